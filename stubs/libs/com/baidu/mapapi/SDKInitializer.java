// Stand-in for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served here): written from this app's callers.
package com.baidu.mapapi;

import android.content.Context;

/**
 * Nothing to set up: the stand-in map, search and location classes work without a key, a
 * native library or a maps host.
 */
public class SDKInitializer {
    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType coordType) {
    }
}
