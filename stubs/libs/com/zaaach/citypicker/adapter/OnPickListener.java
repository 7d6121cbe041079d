// Stand-in for CityPicker (com.zaaach:citypicker, not served here): written from this app's callers.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {

    /** A row was picked; position is its row in the picker's list (0 = the located city). */
    void onPick(int position, City data);

    /** The picker asks the app to locate; the app answers with CityPicker.locateComplete. */
    void onLocate();

    void onCancel();
}
