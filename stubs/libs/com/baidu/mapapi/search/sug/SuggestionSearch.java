// Stand-in for the Baidu search SDK (com.baidu.lbsyun:BaiduMapSDK_Search, not served here): written from this app's callers.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.StandInPlaces;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers on the main thread with the places of the stand-in's list ({@link StandInPlaces})
 * matching the keyword: those of the given city first, then those of other cities. An empty
 * keyword or no match gives RESULT_NOT_FOUND and a null list.
 */
public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || option == null) {
            return false;
        }
        List<SuggestionResult.SuggestionInfo> inCity = new ArrayList<>();
        List<SuggestionResult.SuggestionInfo> elsewhere = new ArrayList<>();
        for (StandInPlaces.Place place : StandInPlaces.all()) {
            if (StandInPlaces.matches(place, option.keyword)) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo(place.name,
                        place.city, place.district, new LatLng(place.latitude, place.longitude));
                (StandInPlaces.inCity(place, option.city) ? inCity : elsewhere).add(info);
            }
        }
        inCity.addAll(elsewhere);
        final SuggestionResult result = new SuggestionResult();
        if (inCity.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.suggestions = inCity;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetSuggestionResult(result);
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
