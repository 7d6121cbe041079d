// Stand-in for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served here): written from this app's callers.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/** A change of {@link MapStatus}, made by {@link MapStatusUpdateFactory}. */
public final class MapStatusUpdate {
    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;
    /** Size in pixels of the whole world at zoom 0. */
    private static final double WORLD_PIXELS = 256;
    /** Share of the view a fitted box may take, leaving a margin round it. */
    private static final double FIT_SHARE = 0.8;

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    MapStatus applyTo(MapStatus current, int width, int height) {
        LatLng newTarget;
        float newZoom;
        if (bounds != null) {
            newTarget = bounds.getCenter();
            newZoom = fitZoom(bounds, width, height);
        } else {
            newTarget = target != null ? target : current.target;
            newZoom = Float.isNaN(zoom) ? current.zoom : zoom;
        }
        return new MapStatus(newTarget, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom)));
    }

    /** The largest zoom at which the box fits the view (Web Mercator, 256-pixel world at zoom 0). */
    private static float fitZoom(LatLngBounds bounds, int width, int height) {
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        double ySpan = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude);
        double zoomX = lngSpan <= 0 ? MAX_ZOOM
                : log2(width * FIT_SHARE * 360.0 / (WORLD_PIXELS * lngSpan));
        double zoomY = ySpan <= 0 ? MAX_ZOOM
                : log2(height * FIT_SHARE * 2 * Math.PI / (WORLD_PIXELS * ySpan));
        return (float) Math.floor(Math.min(zoomX, zoomY));
    }

    /** Where the point falls in a view of this size whose centre shows the status' target, in pixels. */
    static double[] project(LatLng point, MapStatus status, int width, int height) {
        double scale = WORLD_PIXELS * Math.pow(2, status.zoom);
        double x = width / 2.0 + (point.longitude - status.target.longitude) * scale / 360.0;
        double y = height / 2.0
                + (mercatorY(status.target.latitude) - mercatorY(point.latitude)) * scale / (2 * Math.PI);
        return new double[] {x, y};
    }

    private static double mercatorY(double latitude) {
        double clamped = Math.max(-85.0, Math.min(85.0, latitude));
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(clamped) / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
