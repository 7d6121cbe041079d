// Stand-in for the Baidu location SDK (com.baidu.lbsyun:BaiduMapSDK_Location, not served here): written from this app's callers.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

/**
 * start() reports one fix, on the main thread, to every registered listener: a copy of the
 * location set with {@link #setStandInLocation}, or by default the first place of
 * {@link StandInPlaces} with the places of its city, nearest first, as its POI list. The city and
 * POI list are left out when the option does not ask for them.
 */
public final class LocationClient {
    private static volatile BDLocation standInLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
    }

    /** Stand-in: the fix every client reports from now on; null goes back to the default place. */
    public static void setStandInLocation(BDLocation location) {
        standInLocation = location == null ? null : new BDLocation(location);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        final BDLocation fix = locate();
        final List<BDAbstractLocationListener> targets = new ArrayList<>(listeners);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDAbstractLocationListener listener : targets) {
                    listener.onReceiveLocation(new BDLocation(fix));
                }
            }
        });
    }

    /** Drops the fix that start() has not reported yet. */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    private BDLocation locate() {
        BDLocation set = standInLocation;
        BDLocation fix = set != null ? new BDLocation(set) : defaultLocation();
        if (!option.isNeedAddress) {
            fix.setCity(null);
        }
        if (!option.isNeedLocationPoiList) {
            fix.setPoiList(null);
        }
        return fix;
    }

    private static BDLocation defaultLocation() {
        StandInPlaces.Place here = StandInPlaces.defaultPlace();
        BDLocation location = new BDLocation();
        location.setLocType(BDLocation.TypeNetWorkLocation);
        location.setLatitude(here.latitude);
        location.setLongitude(here.longitude);
        location.setCity(here.city);
        List<Poi> pois = new ArrayList<>();
        List<StandInPlaces.Place> nearby = StandInPlaces.nearby(here.city, here.latitude, here.longitude);
        for (int i = 0; i < nearby.size(); i++) {
            pois.add(new Poi("standin-poi-" + i, nearby.get(i).name, 1.0 - i * 0.1));
        }
        location.setPoiList(pois);
        return location;
    }
}
