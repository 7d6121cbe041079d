// Stand-in for the Baidu location SDK (com.baidu.lbsyun:BaiduMapSDK_Location, not served here): written from this app's callers.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
