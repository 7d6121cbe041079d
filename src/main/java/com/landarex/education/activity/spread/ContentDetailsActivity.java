/*
 * Shows an article page. A web view loads the URL from the intent while a silent request (id 1073)
 * for the post's details decides whether the title bar's right button offers to collect or to
 * un-collect. Tapping that button sends a collect request whose id, 1074 or 1075, depends on the
 * current collected flag. onSuccess flips the flag and the label only when the reply's status
 * equals the success code. The web view follows the activity's resume, pause, destroy, activity
 * results and back key, and stays hidden between page start and page finish.
 */
package com.landarex.education.activity.spread;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.model.ContentDetails;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;

import im.delight.android.webview.AdvancedWebView;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 【文章详情】
 */

public class ContentDetailsActivity extends BaseActivity implements NetworkRequestHelper.ResponseCallback, AdvancedWebView.Listener {

    /**
     * Replaced with a new map before each request rather than cleared.
     */
    private HashMap<Object, Object> requestParams;
    /**
     * Holds the last parsed reply for id 1073.
     */
    private ContentDetails details;

    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.tv_home_page_right_option)
    TextView tv_home_page_right_option;


    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.webview)
    AdvancedWebView mWebView;

    /**
     * Both values come from the intent extras "id" and "url" and are used as they are.
     */
    private String postId;
    /**
     * Mirrors the right button's label. It stays false until the 1073 reply sets it, so a tap
     * before that reply sends the collect request, id 1075.
     */
    private boolean collected;//是否收藏
    private String webUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_details);
        initView();
        // initView must run first, because loadDetails reads postId and webUrl and uses the bound
        // web view.
        loadDetails();
    }

    private void initView() {
        ButterKnife.bind(this);
        BaseAplication.getInstance().setCurrentActivity(this);
        adjustTitleHeight(ll_more_message_notice_title);
        tv_home_page_ceter_option.setText("文章详情");
        // The button is shown before the details arrive, and the 1073 branch hides it again if the
        // status check fails.
        tv_home_page_right_option.setVisibility(View.VISIBLE);


        postId = getIntent().getStringExtra("id");
        webUrl = getIntent().getStringExtra("url");

    }

    private void loadDetails() {
        requestParams = new HashMap<>();
        requestParams.put("postId", postId);
        requestParams.put("isNeedWithUserKey", "no");
        requestParams.put("userId", UserInfo.getInstance().getUserId());
        requestParams.put("url", AppConfig.API_BASE_URL + "/post/detail");
        // The details request and the page load below start independently, so either one may
        // finish first.
        NetworkRequestHelper.requestSilently(requestParams, 1073, this);

        // Registers this activity for the page callbacks implemented further down.
        mWebView.setListener(this, this);
        mWebView.setGeolocationEnabled(false);
        mWebView.setMixedContentAllowed(true);
        mWebView.setCookiesEnabled(true);
        mWebView.setThirdPartyCookiesEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        mWebView.loadUrl(webUrl);

    }

    @OnClick({R.id.tv_home_page_left_option, R.id.tv_home_page_right_option})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;
            case R.id.tv_home_page_right_option:
                // Example: when the label reads 取消收藏, collected is true, so a tap sends
                // collectStatus "1" with id 1074, and the reply then switches the label back.
                if (collected) {
                    requestParams = new HashMap<>();
                    requestParams.put("postId", postId);
                    requestParams.put("collectStatus", "1");
                    requestParams.put("url", AppConfig.API_BASE_URL + "/post/collect");
                    NetworkRequestHelper.requestSilently(requestParams, 1074, ContentDetailsActivity.this);

                } else {
                    requestParams = new HashMap<>();
                    requestParams.put("postId", postId);
                    requestParams.put("collectStatus", "0");
                    requestParams.put("url", AppConfig.API_BASE_URL + "/post/collect");
                    NetworkRequestHelper.requestSilently(requestParams, 1075, ContentDetailsActivity.this);
                }
                break;
        }

    }


    @Override
    public void onSuccess(String response, int id) {
        switch (id) {
            case 1073:
                System.out.println("----------------------v==" + response);
                // The whole reply is parsed with Gson, and only a status equal to
                // AppConfig.SUCCESS_CODE keeps the button. INVISIBLE hides the button but keeps
                // its space in the title bar.
                details = new com.google.gson.Gson().fromJson(response, ContentDetails.class);
                if (details.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // The flag and the label are always set together, so later taps send the
                    // request that matches the text on screen.
                    if (details.getData().isCollectFlag()) {
                        collected = true;
                        tv_home_page_right_option.setText("取消收藏");
                    } else {
                        collected = false;
                        tv_home_page_right_option.setText("点我收藏");
                    }

                } else {
                    tv_home_page_right_option.setVisibility(View.INVISIBLE);
                }
                break;
            case 1074:  //【取消】收藏
                // The flag and the label change only when status equals the success code.
                // Otherwise the server's message is shown and the state is left as it was, and
                // JSON that cannot be parsed is only printed.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        ToastUtil.showToast("已取消");
                        tv_home_page_right_option.setText("点我收藏");
                        collected = false;
                    } else {
                        ToastUtil.showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 1075:  //【点我】收藏
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        ToastUtil.showToast("已收藏");
                        tv_home_page_right_option.setText("取消收藏");
                        collected = true;
                    } else {
                        ToastUtil.showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }

    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Shows the same toast for every id and changes neither the flag nor the label.
        ToastUtil.showToast("网络连接失败,请稍后再试");
    }

    @Override
    public void onBefore(Request response, int id) {

    }

    @Override
    public void onProgress(float progress, long total, int id) {

    }


    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();
        // The web view resumes after the activity, and on pause and destroy it is handled before
        // super.
        mWebView.onResume();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mWebView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Forwarded so the web view receives the results of activities it started.
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only when mWebView.onBackPressed() returns true. Otherwise the press is
        // consumed here.
        if (!mWebView.onBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // This callback hides the web view, and onPageFinished shows it again.
        mWebView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageFinished(String url) {
        mWebView.setVisibility(View.VISIBLE);
    }

    /**
     * Page errors, download requests and external page requests arrive here and are ignored.
     */
    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

}
