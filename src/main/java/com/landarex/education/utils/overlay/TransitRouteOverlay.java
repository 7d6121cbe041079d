/*
 * Transit-route overlay: setData passes the line to the shared draw step, which clears earlier
 * drawings first.
 */
package com.landarex.education.utils.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

/**
 * Draws a transit route on the map.
 */
public class TransitRouteOverlay extends RouteOverlay {

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(TransitRouteLine routeLine) {
        draw(routeLine);
    }
}
