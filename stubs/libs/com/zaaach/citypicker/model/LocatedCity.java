// Stand-in for CityPicker (com.zaaach:citypicker, not served here): written from this app's callers.
package com.zaaach.citypicker.model;

/** The city the app located, shown at the top of the picker. */
public class LocatedCity extends City {

    public LocatedCity(String name, String province, String code) {
        super(name, province, "定位城市", code);
    }
}
