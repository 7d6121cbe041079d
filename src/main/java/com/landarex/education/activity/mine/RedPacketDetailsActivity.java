/*
 * Shows the details of one coupon. onCreate binds the views, reads the coupon id from the
 * launching intent and fetches that coupon's record, and pulling down the SwipeRefreshLayout runs
 * the same fetch again. Each request goes through NetworkRequestHelper with this activity as the
 * callback. onSuccess matches the reply by request code 1021, parses it with Gson into a
 * RedpaketDetails and fills the picture, name, validity and rule texts. couponId is set in
 * initView, so initView has to run before loadDetails, which is the order onCreate uses.
 */
package com.landarex.education.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.model.RedpaketDetails;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class RedPacketDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,NetworkRequestHelper.ResponseCallback {

    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.tv_use_rules)
    TextView mUseRules;
    @BindView(R.id.tv_take_rules)
    TextView mTakeRules;

    /**
     * Rebuilt on every load, so a refresh never sends keys left over from an earlier request.
     */
    private HashMap<Object, Object> params;
    private NetworkRequestHelper.ResponseCallback callback;
    private String couponId;
    private RedpaketDetails details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacket_details);
        initView();
        loadDetails();
    }

    private void initView() {
        // Binding has to come first because every later line touches a bound view, and those
        // fields stay null until ButterKnife.bind runs.
        ButterKnife.bind(this);
        tv_home_page_ceter_option.setText("优惠券详情");
        callback = this;
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner is turned on before the first load so the initial request shows progress.
        // Both onSuccess and onError turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // If the intent has no "id" extra, couponId is null and that null goes into the request
        // map under "id".
        couponId = getIntent().getStringExtra("id");
    }

    @OnClick(R.id.tv_home_page_left_option)
    public void click(View v) {
        // Only the back view is routed here, and it closes the screen.
        switch (v.getId()) {
            case R.id.tv_home_page_left_option:
                this.finish();
                break;
        }
    }

    /**
     * The endpoint travels in the map under "url" next to the form values. Request code 1021 is
     * the value onSuccess switches on to recognise this reply.
     */
    public void loadDetails() {
        params = new HashMap<>();
        params.put("isNeedWithUserKey", "no");
        params.put("id", couponId);
        params.put("url", AppConfig.API_BASE_URL + "/coupon/info");
        NetworkRequestHelper.request(params, 1021, this);
    }

    @Override
    public void onRefresh() {
        loadDetails();
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        // The views keep whatever they showed before the failure, so a failed refresh leaves the
        // old details on screen.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }

    @Override
    public void onSuccess(String response, int requestCode) {
        System.out.println("---------------------优惠券详情=" + response);
        // The spinner stops before the reply is parsed, so it also ends for request codes this
        // switch ignores and for replies whose status is not the success code.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case 1021:
                Gson gson = new Gson();
                details = gson.fromJson(response, RedpaketDetails.class);
                // Views are filled only when the status equals the success code. Otherwise the
                // screen keeps its previous content, which on the first load is the layout's
                // defaults. A reply that comes after the screen is gone loads no picture, as Glide
                // refuses a destroyed activity.
                if (details.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!isDestroyed())
                        Glide.with(this).load(details.getData().getPicUrl()).placeholder(R.drawable.banner).into(mIcon);
                    mName.setText(details.getData().getName());
                    // The validity text is a fixed label followed by getEffectiveTime(), shown as
                    // received.
                    mDate.setText("有效期:" + details.getData().getEffectiveTime());
                    mUseRules.setText(details.getData().getUseDesc());
                    mTakeRules.setText(details.getData().getRuleDesc());
                }
                break;
        }
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

}
