/*
 * Walking-route overlay: setData passes the line to the shared draw step, which clears earlier
 * drawings first.
 */
package com.landarex.education.utils.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/**
 * Draws a walking route on the map.
 */
public class WalkingRouteOverlay extends RouteOverlay {

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine routeLine) {
        draw(routeLine);
    }
}
