// Stand-in for CheckVersionLib (com.allenliu.versionchecklib:library, not served here): written from this app's callers.
package com.allenliu.versionchecklib.core.http;

import java.util.LinkedHashMap;

/** Request parameters of the version check, sent as the query string of the GET request. */
public class HttpParams extends LinkedHashMap<String, Object> {
}
