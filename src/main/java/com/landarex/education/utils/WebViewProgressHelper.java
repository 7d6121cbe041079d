/*
 * Attaches a WebChromeClient to a WebView that mirrors page-load progress into a ProgressBar. At
 * 100 it hides the bar and also dismisses the shared progress dialog. A null argument leaves
 * everything unchanged.
 */
package com.landarex.education.utils;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * WebView加载时显示进度条
 */
public class WebViewProgressHelper {

    /**
     * 绑定WebView的进度显示
     * @param webView
     * @param progressBar
     */
    public static void bindProgressBar(WebView webView, ProgressBar progressBar) {
        if (null == webView || null == progressBar) {
            return;
        }
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {//载入进度改变而触发
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//如果全部载入,隐藏进度条
                    DialogUtils.dismissProcessDialog();
                } else {
                    // Any progress below 100 shows the bar again, so a new navigation after a
                    // finished load brings it back.
                    if (View.INVISIBLE == progressBar.getVisibility() || View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);//开始加载时显示进度条
                    }
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        };
        // Replaces any WebChromeClient set on this WebView earlier.
        webView.setWebChromeClient(webChromeClient);
    }

}
