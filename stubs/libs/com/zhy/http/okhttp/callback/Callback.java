// Stand-in for okhttputils (com.zhy:okhttputils 2.6.2, not served here): written from this app's callers.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Receives the outcome of a request. parseNetworkResponse runs on the network thread; the other
 * methods run on the main thread.
 */
public abstract class Callback<T> {

    /** Called before the request is sent. */
    public void onBefore(Request request, int id) {
    }

    /** Called last, after onResponse or onError. */
    public void onAfter(int id) {
    }

    /** Progress of a transfer; not reported for plain form posts. */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
