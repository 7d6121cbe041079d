// Stand-in for CityPicker (com.zaaach:citypicker, not served here): written from this app's callers.
package com.zaaach.citypicker.model;

/** A city listed in the picker's hot-city part, above the full list. */
public class HotCity extends City {

    public HotCity(String name, String province, String code) {
        super(name, province, "热门城市", code);
    }
}
