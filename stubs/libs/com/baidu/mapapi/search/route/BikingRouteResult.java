// Stand-in for the Baidu search SDK (com.baidu.lbsyun:BaiduMapSDK_Search, not served here): written from this app's callers.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/** Never produced by the stand-in: the app searches no Biking routes. */
public class BikingRouteResult extends SearchResult {
}
