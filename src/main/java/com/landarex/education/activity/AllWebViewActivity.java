/*
 * Shows one web page from the 'url' extra in an AdvancedWebView, with a header title chosen from
 * the 'from' extra. initWebView binds the views, sets the title, configures the web view and its
 * two clients, then starts loading; onCreate must set the layout first, because binding looks up
 * views in it. Through the AdvancedWebView.Listener callbacks this class implements, the page
 * stays hidden from load start until it finishes or fails. Links stay inside the view, except URLs
 * with an 'alipay' prefix, which go to an external app. Lifecycle and activity-result calls are
 * passed on to the web view.
 */
package com.landarex.education.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landarex.education.R;
import com.landarex.education.base.BaseActivity;

import im.delight.android.webview.AdvancedWebView;

public class AllWebViewActivity extends BaseActivity implements AdvancedWebView.Listener {
    @BindView(R.id.webview)
    AdvancedWebView mWebView;
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    private String webUrl;
    /**
     * Code from the 'from' extra, read here and again in the title callback, so it decides both
     * the fixed header text and whether the page title replaces it.
     */
    private String fromSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_webview);
        initWebView();
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        // Binding must come before any use of the views below; it fills mWebView and the header
        // text view from the layout set in onCreate.
        ButterKnife.bind(this);
        fromSource = getIntent().getStringExtra("from");
        webUrl = getIntent().getStringExtra("url");
        // The 'from' extra is expected to be present, since equals is called on it directly. Codes
        // 9 and 14 show the caller's 'title' extra, and codes 4, 11 and 12 wait for the page's own
        // title in onReceivedTitle. The other listed codes get fixed text, and an unlisted code
        // leaves the layout's text.
        if (fromSource.equals("1")) {
            tv_home_page_ceter_option.setText("活动中心");
        } else if (fromSource.equals("2")) {
            tv_home_page_ceter_option.setText("购买协议");
        } else if (fromSource.equals("3")) {
            tv_home_page_ceter_option.setText("关于我们");
        } else if (fromSource.equals("5")) {
            tv_home_page_ceter_option.setText("联系我们");
        } else if (fromSource.equals("6")) {
            tv_home_page_ceter_option.setText("平台合作");
        } else if (fromSource.equals("7")) {
            tv_home_page_ceter_option.setText("帮助中心");
        } else if (fromSource.equals("8")) {
            tv_home_page_ceter_option.setText("公告详情");
        } else if (fromSource.equals("9")) {
            tv_home_page_ceter_option.setText(getIntent().getStringExtra("title"));
        } else if (fromSource.equals("10")) {
            tv_home_page_ceter_option.setText("奖励说明");
        }else if (fromSource.equals("13")) {
            tv_home_page_ceter_option.setText("教育之家注册及使用协议");
        }else if (fromSource.equals("14")) {
            tv_home_page_ceter_option.setText(getIntent().getStringExtra("title"));
        }else if (fromSource.equals("15")) {
            tv_home_page_ceter_option.setText("共享经济用户服务协议");
        }else if (fromSource.equals("16")) {
            tv_home_page_ceter_option.setText("隐私政策");
        }
        // Registers this activity for the page start, finish and error callbacks that switch the
        // web view's visibility.
        mWebView.setListener(this, this);
        mWebView.setGeolocationEnabled(false);
        // Mixed content and cookies, third-party ones included, are allowed for every page this
        // view loads.
        mWebView.setMixedContentAllowed(true);
        mWebView.setCookiesEnabled(true);
        mWebView.setThirdPartyCookiesEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

            }

            // Always returns true, so the WebView never follows a link by itself. http and https
            // URLs, which both match the 'http' prefix, are loaded again through loadUrl.
            // 'alipay'-prefixed URLs go to an external app, and any other scheme is dropped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                final AllWebViewActivity activity = AllWebViewActivity.this;
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(activity)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        activity.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    return true;
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only for codes 4, 11 and 12 does the loaded page's title replace the header;
                // other codes keep the text set in initWebView.
                if (fromSource.equals("4") || fromSource.equals("12") || fromSource.equals("11")) {
                    tv_home_page_ceter_option.setText(title);
                }
            }
        });
        // Loading starts last, after the listener and both clients are set, so the first page's
        // callbacks reach them.
        mWebView.loadUrl(webUrl);
    }

    /**
     * 页面点击事件
     */
    @OnClick({R.id.tv_home_page_left_option})
    public void click(View v) {
        // Only the back arrow is bound to this handler, so the default branch does nothing.
        switch (v.getId()) {
            case R.id.tv_home_page_left_option:
                this.finish();
                break;
            default:
                break;
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        // The web view is resumed after the activity and paused before it, so it runs only while
        // the activity is in the foreground.
        mWebView.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the web view before the activity is torn down; no web view call may follow
        // this.
        mWebView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passed on so the web view receives the results of activities it started for the page.
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPageStarted(String url, Bitmap bitmap) {
        // Hidden while a page loads; onPageFinished or onPageError makes it visible again.
        mWebView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageFinished(String url) {
        mWebView.setVisibility(View.VISIBLE);
    }

    /**
     * Download and external-page callbacks are left empty, so these events are ignored. An error
     * shows the WebView again.
     */
    @Override
    public void onDownloadRequested(String url, String userAgent, String contentDisposition, long contentLength, String mimeType, String filename) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        mWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onExternalPageRequest(String url) {

    }
}
