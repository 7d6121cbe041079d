/*
 * Shows the user's wallet amounts and lets the user pull down to reload them. onCreate binds the
 * views, starts the refresh spinner and sends one request, and a pull on the layout sends the same
 * request again. The network helper reports back through this activity's ResponseCallback methods
 * with callback code 1020. onSuccess parses the JSON into PersonalCenter and writes three amount
 * strings into text views. The back view closes the screen, and two other views open the
 * transaction list and the cash-out screen.
 */
package com.landarex.education.activity.cash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.model.PersonalCenter;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Call;

public class MyWalletActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback {

    /**
     * Request description, rebuilt on every call. The "url" entry holds the full endpoint.
     */
    private HashMap<Object, Object> params;
    private NetworkRequestHelper.ResponseCallback callback;
    /**
     * Last parsed reply. It is null after a reply that Gson could not parse.
     */
    private PersonalCenter response;

    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.tv_my_money)
    TextView tv_my_money;
    @BindView(R.id.tv_uncheck_money)
    TextView tv_uncheck_money;
    @BindView(R.id.tv_can_take_money)
    TextView tv_can_take_money;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        initViews();
        // Runs after initViews, so the spinner started there is already showing while this first
        // request is pending.
        requestWalletInfo();
    }

    private void initViews() {
        // Fills the @BindView fields. Every view access below depends on this running first.
        ButterKnife.bind(this);
        tv_home_page_ceter_option.setText("我的钱包");
        callback = this;
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Starts the spinner for the request that onCreate issues right after. Both onSuccess and
        // onError stop it.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * One handler serves three ids, and the switch picks the action from the tapped view's id.
     */
    @OnClick({R.id.tv_home_page_left_option, R.id.turn_cash_now, R.id.tv_money_details})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;
            case R.id.tv_money_details:
                startActivity(new Intent(MyWalletActivity.this, ShouZhiDetailsActivity.class));
                break;
            case R.id.turn_cash_now:
                startActivity(new Intent(MyWalletActivity.this, TurnCashActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Sends the account-info request with code 1020, the code that onSuccess matches on.
     */
    public void requestWalletInfo() {
        params = new HashMap<>();
        params.put("url",
                AppConfig.API_BASE_URL + "/account/info");

        NetworkRequestHelper.requestSilently(params, 1020, MyWalletActivity.this);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh gesture reruns the same request. The layout shows its own spinner for
        // the pull, and either reply callback hides it.
        requestWalletInfo();
    }

    @Override
    public void onError(Call call, Exception e, int callbackCode) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(String response, int callbackCode) {
        System.out.println("---------------------我的钱包=" + response);
        mSwipeRefreshLayout.setRefreshing(false);
        switch (callbackCode) {
            case 1020:
                try {
                    // A reply that does not parse as PersonalCenter throws JsonParseException.
                    // That case is folded into the null case below, so both show the same toast.
                    this.response = new Gson().fromJson(response, PersonalCenter.class);
                } catch (JsonParseException e) {
                    this.response = null;
                }
                if (this.response == null) {
                    ToastUtil.showToast("网络连接失败,请稍后再试");
                    break;
                }
                // Only a reply whose status equals SUCCESS_CODE updates the amounts. Any other
                // status leaves the previous values on screen and shows no message.
                if (this.response.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // The three amounts are shown exactly as the strings in data, with no
                    // formatting.
                    tv_my_money.setText(this.response.getData().getBalAmt());
                    tv_uncheck_money.setText(this.response.getData().getFrezAmt());
                    tv_can_take_money.setText(this.response.getData().getAvaAmt());
                }
            default:
                break;
        }
    }

    /**
     * No work is done before the request starts or while it is in progress.
     */
    @Override
    public void onBefore(Request response, int callbackCode) {

    }

    @Override
    public void onProgress(float progress, long total, int callbackCode) {

    }
}
