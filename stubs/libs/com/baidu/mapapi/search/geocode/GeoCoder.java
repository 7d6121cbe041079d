// Stand-in for the Baidu search SDK (com.baidu.lbsyun:BaiduMapSDK_Search, not served here): written from this app's callers.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.StandInPlaces;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Looks the address up in the stand-in's place list ({@link StandInPlaces}) and answers on the
 * main thread with the first place of the given city (else of any city) whose name holds the
 * address, is held in it, or whose full address holds it. No such place gives RESULT_NOT_FOUND and
 * a null location.
 */
public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (destroyed || option == null) {
            return false;
        }
        final GeoCodeResult result = new GeoCodeResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        // the city only narrows the match: an address found nowhere in it is looked up in the other cities
        for (int pass = 0; pass < 2 && result.location == null; pass++) {
            for (StandInPlaces.Place place : StandInPlaces.all()) {
                if ((pass == 1 || StandInPlaces.inCity(place, option.city)) && StandInPlaces.matches(place, option.address)) {
                    result.location = new LatLng(place.latitude, place.longitude);
                    result.error = SearchResult.ERRORNO.NO_ERROR;
                    break;
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** Drops answers not yet delivered; later requests return false. */
    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
