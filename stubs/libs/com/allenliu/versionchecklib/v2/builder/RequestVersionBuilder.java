// Stand-in for CheckVersionLib (com.allenliu.versionchecklib:library, not served here): written from this app's callers.
package com.allenliu.versionchecklib.v2.builder;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

/** The version request: a GET of the URL with the parameters as its query string. */
public class RequestVersionBuilder {

    private String requestUrl;
    private HttpParams requestParams;

    public RequestVersionBuilder setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public RequestVersionBuilder setRequestParams(HttpParams requestParams) {
        this.requestParams = requestParams;
        return this;
    }

    public DownloadBuilder request(RequestVersionListener listener) {
        return new DownloadBuilder(requestUrl, requestParams, listener);
    }
}
