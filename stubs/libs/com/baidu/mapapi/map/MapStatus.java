// Stand-in for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served here): written from this app's callers.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Where the map looks and how close. */
public final class MapStatus {
    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "target " + target + ", zoom " + zoom;
    }

    /** A status to apply with MapStatusUpdateFactory.newMapStatus; what is left unset stays as it is. */
    public static final class Builder {
        private float zoom = Float.NaN;

        public Builder() {
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(null, zoom);
        }
    }
}
