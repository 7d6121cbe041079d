/*
 * Driving-route overlay: setData passes the line to the shared draw step, which clears earlier
 * drawings first.
 */
package com.landarex.education.utils.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * Draws a driving route on the map.
 */
public class DrivingRouteOverlay extends RouteOverlay {

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine routeLine) {
        draw(routeLine);
    }
}
