// Stand-in for CheckVersionLib (com.allenliu.versionchecklib:library, not served here): written from this app's callers.
// The download of the new package is a device action: the update dialog's button does not download.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs the version request on excuteMission: the listener gets the body (or a failure message) on
 * the main thread, and a non-null UIData it returns is shown in an update dialog.
 */
public class DownloadBuilder {

    private static final String TAG = "AllenVersionChecker";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String requestUrl;
    private final HttpParams requestParams;
    private final RequestVersionListener requestVersionListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ForceUpdateListener forceUpdateListener;
    private boolean forceRedownload;
    private boolean showDownloadingDialog = true;
    private boolean showNotification = true;
    private boolean showDownloadFailDialog = true;

    DownloadBuilder(String requestUrl, HttpParams requestParams, RequestVersionListener listener) {
        this.requestUrl = requestUrl;
        this.requestParams = requestParams;
        this.requestVersionListener = listener;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    /**
     * This value is stored only for the log line of the update button. In the library it decides
     * whether a package already on disk is fetched again, but this stub never fetches one.
     */
    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public DownloadBuilder setShowDownloadFailDialog(boolean showDownloadFailDialog) {
        this.showDownloadFailDialog = showDownloadFailDialog;
        return this;
    }

    /** Sends the request off the main thread. */
    public void excuteMission(final Context context) {
        HttpUrl base = requestUrl == null ? null : HttpUrl.parse(requestUrl);
        if (base == null) {
            postFailure("bad request url: " + requestUrl);
            return;
        }
        HttpUrl.Builder url = base.newBuilder();
        if (requestParams != null) {
            for (Map.Entry<String, Object> param : requestParams.entrySet()) {
                Object value = param.getValue();
                url.addQueryParameter(param.getKey(), value == null ? "" : String.valueOf(value));
            }
        }
        Request request = new Request.Builder().url(url.build()).get().build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                try {
                    final String text = body != null ? body.string() : "";
                    if (!response.isSuccessful()) {
                        postFailure("HTTP " + response.code() + " " + response.message());
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            UIData uiData = requestVersionListener.onRequestVersionSuccess(text);
                            if (uiData != null) {
                                showUpdateDialog(context, uiData);
                            }
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    private void postFailure(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                requestVersionListener.onRequestVersionFailure(message);
            }
        });
    }

    private void showUpdateDialog(Context context, final UIData uiData) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(uiData.title())
                .setMessage(uiData.content())
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Accepting the update only writes this log line. The library downloads
                        // the package from downloadUrl, while this stub downloads nothing. As a
                        // result, forceRedownload, showDownloadingDialog, showNotification and
                        // showDownloadFailDialog change nothing here except this message.
                        Log.i(TAG, "update accepted; downloading " + uiData.downloadUrl()
                                + " is a device action the stand-in does not perform (forceRedownload="
                                + forceRedownload + ", showDownloadingDialog=" + showDownloadingDialog
                                + ", showNotification=" + showNotification + ", showDownloadFailDialog="
                                + showDownloadFailDialog + ")");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateDeclined();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        updateDeclined();
                    }
                })
                .show();
    }

    private void updateDeclined() {
        if (forceUpdateListener != null) {
            forceUpdateListener.onShouldForceUpdate();
        }
    }
}
