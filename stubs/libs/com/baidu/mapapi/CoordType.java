// Stand-in for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served here): written from this app's callers.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL,
    GCJ02
}
