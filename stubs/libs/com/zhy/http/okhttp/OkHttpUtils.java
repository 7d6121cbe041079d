// Stand-in for okhttputils (com.zhy:okhttputils 2.6.2, not served here): written from this app's callers.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/** Holds the shared OkHttpClient that every request built here goes through. */
public class OkHttpUtils {
    private static volatile OkHttpUtils instance;

    private final OkHttpClient okHttpClient;

    private OkHttpUtils(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient == null ? new OkHttpClient() : okHttpClient;
    }

    /** Installs the shared client; later requests use it. */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        synchronized (OkHttpUtils.class) {
            instance = new OkHttpUtils(okHttpClient);
            return instance;
        }
    }

    /** The shared instance; a default client is made when none was installed. */
    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils(null);
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Starts a form POST request. */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
