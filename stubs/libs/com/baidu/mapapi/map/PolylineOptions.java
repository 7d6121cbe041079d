// Stand-in for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served here): written from this app's callers.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;
    private int color = 0xff000000;
    private int width = 5;

    /** The list is copied. */
    public PolylineOptions points(List<LatLng> points) {
        this.points = points == null ? null : new ArrayList<>(points);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    @Override
    Overlay getOverlay() {
        if (points == null || points.size() < 2) {
            throw new IllegalArgumentException("a polyline needs at least two points");
        }
        if (points.contains(null)) {
            throw new IllegalArgumentException("a polyline point is null");
        }
        return new Polyline(points, color, width);
    }
}
