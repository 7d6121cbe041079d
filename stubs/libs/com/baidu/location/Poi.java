// Stand-in for the Baidu location SDK (com.baidu.lbsyun:BaiduMapSDK_Location, not served here): written from this app's callers.
package com.baidu.location;

/** A named place near a location fix. */
public class Poi {
    final String id;
    final String name;
    final double rank;

    public Poi(String id, String name, double rank) {
        this.id = id;
        this.name = name;
        this.rank = rank;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
