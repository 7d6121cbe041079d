// Stand-in for CityPicker (com.zaaach:citypicker, not served here): written from this app's callers.
package com.zaaach.citypicker;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Shows a city list dialog over the activity's support FragmentManager. Each from() gives a new
 * builder; locateComplete reaches the dialog that is showing, whichever builder showed it.
 */
public class CityPicker {

    static final String TAG = "CityPicker";

    private final WeakReference<FragmentActivity> activity;
    private boolean enableAnimation;
    private int animationStyle;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities;
    private OnPickListener onPickListener;

    private CityPicker(FragmentActivity activity) {
        this.activity = new WeakReference<FragmentActivity>(activity);
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        this.enableAnimation = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    /** null: the picker starts in the locating state and asks the listener to locate. */
    public CityPicker setLocatedCity(LocatedCity locatedCity) {
        this.locatedCity = locatedCity;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        this.hotCities = hotCities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
        return this;
    }

    public void show() {
        FragmentActivity host = activity.get();
        if (host == null) {
            return;
        }
        FragmentManager manager = host.getSupportFragmentManager();
        Fragment showing = manager.findFragmentByTag(TAG);
        if (showing instanceof CityPickerDialogFragment) {
            ((CityPickerDialogFragment) showing).dismissAllowingStateLoss();
        }
        CityPickerDialogFragment dialog = new CityPickerDialogFragment();
        dialog.setUp(enableAnimation ? animationStyle : 0, locatedCity, hotCities, onPickListener);
        dialog.show(manager, TAG);
        manager.executePendingTransactions();
    }

    /** Hands the located city (state: a LocateState value) to the picker that is showing, if any. */
    public void locateComplete(LocatedCity location, int state) {
        FragmentActivity host = activity.get();
        if (host == null) {
            return;
        }
        Fragment showing = host.getSupportFragmentManager().findFragmentByTag(TAG);
        if (showing instanceof CityPickerDialogFragment) {
            ((CityPickerDialogFragment) showing).locationChanged(location, state);
        }
    }
}
