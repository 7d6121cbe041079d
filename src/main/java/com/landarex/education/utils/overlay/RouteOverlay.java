package com.landarex.education.utils.overlay;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a route on the map: a line from the route's start to its end, with a marker at each end. The
 * route overlays' setData draws right away, so callers never add them to the map themselves.
 */
class RouteOverlay {
    private static final int ROUTE_COLOR = Color.parseColor("#8ec62f");
    private static final int ROUTE_WIDTH = 10;

    private final BaiduMap baiduMap;
    // What setData put on the map, so a second call replaces it instead of stacking.
    private final List<Overlay> drawnOverlays = new ArrayList<>();
    private final List<LatLng> routePoints = new ArrayList<>();

    RouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    /**
     * Removes what this overlay drew before, then draws the new route. A null line, or one
     * missing either end, leaves nothing drawn.
     */
    void draw(RouteLine routeLine) {
        for (Overlay overlay : drawnOverlays) {
            overlay.remove();
        }
        drawnOverlays.clear();
        routePoints.clear();
        if (routeLine == null || routeLine.getStarting() == null || routeLine.getTerminal() == null
                || routeLine.getStarting().getLocation() == null || routeLine.getTerminal().getLocation() == null) {
            return;
        }
        LatLng start = routeLine.getStarting().getLocation();
        LatLng end = routeLine.getTerminal().getLocation();
        routePoints.add(start);
        routePoints.add(end);
        drawnOverlays.add(baiduMap.addOverlay(new PolylineOptions()
                .points(routePoints)
                .color(ROUTE_COLOR)
                .width(ROUTE_WIDTH)));
        drawnOverlays.add(baiduMap.addOverlay(new MarkerOptions()
                .position(start)
                .title("起点")
                .icon(BitmapDescriptorFactory.fromResource(android.R.drawable.ic_menu_mylocation))));
        drawnOverlays.add(baiduMap.addOverlay(new MarkerOptions()
                .position(end)
                .title("终点")
                .icon(BitmapDescriptorFactory.fromResource(android.R.drawable.ic_menu_myplaces))));
    }

    /**
     * Moves the map so the whole route shows. Does nothing before a route is drawn.
     */
    public void zoomToSpan() {
        if (routePoints.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : routePoints) {
            builder.include(point);
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }
}
