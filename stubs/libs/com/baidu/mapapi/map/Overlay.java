// Stand-in for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served here): written from this app's callers.
package com.baidu.mapapi.map;

/** Something drawn on a {@link BaiduMap}: a {@link Marker} or a {@link Polyline}. */
public abstract class Overlay {
    BaiduMap map;
    private final int zIndex;

    Overlay(int zIndex) {
        this.zIndex = zIndex;
    }

    public int getZIndex() {
        return zIndex;
    }

    /** Takes the overlay off its map; nothing happens when it is on none. */
    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
