/*
 * Shows a purchase screen for one fixed product id. On creation it binds its views and asks the
 * server for the product's price, and pull-to-refresh repeats that request. Tapping buy while the
 * agreement box is ticked asks the server to create an order, and tapping the agreement link opens
 * it in a web view. Both requests use NetworkRequestHelper with this fragment as callback, and
 * onSuccess routes each reply by the id sent with it: 1021 for the price, 1020 for the order. An
 * order whose data status is "1" saves a user type and returns to MainActivity; any other
 * successful order opens PayActivity.
 */
package com.landarex.education.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.landarex.education.AppConfig;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.activity.PayActivity;
import com.landarex.education.model.CreateOrder;
import com.landarex.education.model.GoodsGet;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.SharedPrefsHelper;
import com.landarex.education.utils.StatusBarUtils;
import com.landarex.education.utils.ToastUtil;
import com.landarex.education.utils.view.CustomSwipeToRefresh;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Call;

public class JoinFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback {

    private NetworkRequestHelper.ResponseCallback callback;
    /**
     * Starts true, so buying is allowed until the user unticks the checkbox. Only the checkbox
     * listener changes it.
     */
    private boolean agreedToTerms = true;

	/*****************************
     * 服务器返回数据
	 */
    private CreateOrder orderResult;
    /**
     * Latest parsed price reply; each new reply replaces it.
     */
    private GoodsGet goodsResult;

    /**
     * Each request builds a fresh map and stores it here, with the endpoint under the "url" key
     * alongside the request values.
     */
    private HashMap<Object, Object> params;

    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;

    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;

    @BindView(R.id.tv_home_page_left_option)
    RelativeLayout tv_home_page_left_option;

    @BindView(R.id.refresh_root)
    CustomSwipeToRefresh refresh_root;

    @BindView(R.id.scrollview)
    NestedScrollView scrollview;

    @BindView(R.id.tv_deal)
    CheckBox mCb;

    @BindView(R.id.money)
    TextView money;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_join, null);

        init(rootView);

        // The price request starts while the view is being created, and its reply fills the money
        // text view that init() has already bound.
        loadGoodsInfo();

        return rootView;
    }

    private void init(View view) {
        // ButterKnife.bind constructs JoinFragment_ViewBinding, which fills the @BindView fields
        // and wires click(). It must run before any field below is used.
        ButterKnife.bind(this, view);

        StatusBarUtils.setStatusBarMode(getActivity(), StatusBarUtils.getStatusBarMode(getActivity()));

        tv_home_page_left_option.setVisibility(View.INVISIBLE);
        tv_home_page_ceter_option.setText("加盟");

        callback = this;

        refresh_root.setOnRefreshListener(this);
        refresh_root.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Swipe-to-refresh is enabled only while the scroll view is at the top (scrollY 0), so
        // dragging down in the middle of the content scrolls rather than reloading. The null check
        // covers scroll events after the binding has cleared refresh_root.
        scrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (refresh_root != null) {
                    refresh_root.setEnabled(scrollview.getScrollY() == 0);
                }
            }
        });

        mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreedToTerms = isChecked;
            }
        });
    }

    /**
     * 加载产品信息
     */
    private void loadGoodsInfo() {
        params = new HashMap<>();
        params.put("url", AppConfig.API_BASE_URL + "/goods/get");
        params.put("goodsId", "100001");
        params.put("isNeedWithUserKey", "no");
        // Id 1021 routes the reply to the price branch of onSuccess. Unlike the order request,
        // this one sends isNeedWithUserKey as "no".
        NetworkRequestHelper.requestSilently(params, 1021, this);
    }

    @Override
    public void onRefresh() {
        loadGoodsInfo();
    }

    @OnClick({R.id.tv_buy, R.id.deal})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                // If the box is unticked, a toast is shown and nothing is sent. Otherwise an order
                // is requested for the same product id, and the reply comes back under id 1020.
                if (!agreedToTerms) {
                    ToastUtil.showToast("您需要同意教育之家购买协议");
                    return;
                }
                params = new HashMap<>();
                params.put("url", AppConfig.API_BASE_URL + "/goods/order/create");
                params.put("goodsId", "100001");
                NetworkRequestHelper.requestSilently(params, 1020, this);
                break;
            case R.id.deal:
                // Opens the agreement page in AllWebViewActivity, passing its address and a "from"
                // value of "2".
                Intent intent = new Intent(getActivity(), AllWebViewActivity.class);
                intent.putExtra("from", "2");
                intent.putExtra("url", AppConfig.WEB_BASE_URL + "/static/ShopApply.html");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBefore(Request response, int id) {
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Any failed request, whether from a refresh or a buy tap, stops the refresh spinner and
        // shows one generic network toast.
        refresh_root.setRefreshing(false);
        ToastUtil.showToast("网络连接失败,请稍后再试");
    }

    @Override
    public void onSuccess(String message, int messageId) {
        // The spinner is stopped for either reply, since a refresh may be in progress when it
        // arrives.
        refresh_root.setRefreshing(false);
        switch (messageId) {
            case 1021:
                goodsResult = new Gson().fromJson(message, GoodsGet.class);
                // On success the price is shown through String.valueOf(double), so a price of 199
                // appears as "199.0". A status of "40001" shows nothing, and any other status
                // shows the server's message.
                if (goodsResult.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    money.setText(String.valueOf(goodsResult.getData().getPrice().doubleValue()));
                } else if (!goodsResult.getStatus().equals("40001")) {
                    ToastUtil.showToast(goodsResult.getMessage());
                }
                break;

            case 1020:
                orderResult = new Gson().fromJson(message, CreateOrder.class);
                if (orderResult.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (orderResult.getData().getStatus().equals("1")) {
                        // The user type is written to the local_shared_file preferences before any
                        // screen change.
                        SharedPrefsHelper.getInstance().putString("local_shared_file", "user_type", "1");
                        // The reply can arrive after the fragment has left its activity, when
                        // getActivity() is null. In that case the preference is still written but
                        // no screen is started.
                        if (getActivity() == null) {
                            break;
                        }
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    } else if (getActivity() != null) {
                        // PayActivity receives the order id, the amount as a string formatted like
                        // the price (for example "199.0"), and the invite code.
                        Intent intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("id", orderResult.getData().getId());
                        intent.putExtra("money", String.valueOf(orderResult.getData().getMoney().doubleValue()));
                        intent.putExtra("code",orderResult.getData().getInviteCode());
                        startActivity(intent);
                    }
                } else if (!orderResult.getStatus().equals("40001")) {
                    ToastUtil.showToast(orderResult.getMessage());
                }
                break;
        }
    }

    @Override
    public void onProgress(float progress, long total, int messageId) {
    }
}
