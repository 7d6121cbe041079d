// Stand-in for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served here): written from this app's callers.
package com.baidu.mapapi.map;

/** What to add with {@link BaiduMap#addOverlay}: a {@link MarkerOptions} or a {@link PolylineOptions}. */
public abstract class OverlayOptions {
    OverlayOptions() {
    }

    abstract Overlay getOverlay();
}
