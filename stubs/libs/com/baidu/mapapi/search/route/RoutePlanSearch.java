// Stand-in for the Baidu search SDK (com.baidu.lbsyun:BaiduMapSDK_Search, not served here): written from this app's callers.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.StandInPlaces;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;

/**
 * Answers each search on the main thread, through the listener set at that time, with one route
 * line going straight from the start node to the end node: its distance is the great-circle
 * distance in metres and its duration that distance at the mode's speed. A node without a
 * location gives RESULT_NOT_FOUND and no route lines.
 */
public class RoutePlanSearch {
    /** Speeds in metres per second. */
    static final double WALKING_SPEED = 1.2;
    static final double TRANSIT_SPEED = 6.0;
    static final double DRIVING_SPEED = 10.0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (destroyed || option == null) {
            return false;
        }
        final WalkingRouteResult result = new WalkingRouteResult();
        WalkingRouteLine line = new WalkingRouteLine();
        if (plan(line, option.from, option.to, WALKING_SPEED, result)) {
            result.routeLines = Collections.singletonList(line);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        if (destroyed || option == null) {
            return false;
        }
        final TransitRouteResult result = new TransitRouteResult();
        TransitRouteLine line = new TransitRouteLine();
        if (plan(line, option.from, option.to, TRANSIT_SPEED, result)) {
            result.routeLines = Collections.singletonList(line);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetTransitRouteResult(result);
                }
            }
        });
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (destroyed || option == null) {
            return false;
        }
        final DrivingRouteResult result = new DrivingRouteResult();
        DrivingRouteLine line = new DrivingRouteLine();
        if (plan(line, option.from, option.to, DRIVING_SPEED, result)) {
            result.routeLines = Collections.singletonList(line);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    /** Drops answers not yet delivered; later searches return false. */
    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private static boolean plan(RouteLine line, PlanNode from, PlanNode to, double speed, SearchResult result) {
        if (from == null || to == null || from.location == null || to.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return false;
        }
        LatLng start = from.location;
        LatLng end = to.location;
        double metres = StandInPlaces.distance(start.latitude, start.longitude, end.latitude, end.longitude);
        line.setStarting(RouteNode.location(start));
        line.setTerminal(RouteNode.location(end));
        line.setDistance((int) Math.round(metres));
        line.setDuration((int) Math.round(metres / speed));
        result.error = SearchResult.ERRORNO.NO_ERROR;
        return true;
    }
}
