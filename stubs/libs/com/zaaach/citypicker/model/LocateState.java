// Stand-in for CityPicker (com.zaaach:citypicker, not served here): written from this app's callers.
package com.zaaach.citypicker.model;

/** States passed to CityPicker.locateComplete. */
public class LocateState {
    public static final int LOCATING = 123;
    public static final int SUCCESS = 132;
    public static final int FAILURE = 321;
}
