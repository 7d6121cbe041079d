/*
 * Shows coupons in a two-column, paged, pull-to-refresh grid from the coupon list endpoint, and
 * lets the user claim one from its row. A full load (request code 1011) always asks for page 1,
 * and a load-more (1012) asks for the page counter. A claim (1013) posts the coupon id to the
 * receive endpoint. All three answers come back through onSuccess, told apart by the code.
 * showCoupons advances the page counter and decides whether more pages may be requested, while the
 * redPackets list mirrors the grid so clicks can find the tapped coupon.
 */
package com.landarex.education.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.activity.mine.MyRedPacketActivity;
import com.landarex.education.activity.mine.RedPacketDetailsActivity;
import com.landarex.education.adapter.RedPacketAdapter;
import com.landarex.education.model.RedPacket;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.StatusBarUtils;
import com.landarex.education.utils.ToastUtil;
import com.landarex.education.utils.view.CustomSwipeToRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FavourableFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback {

    private View rootView;
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.tv_home_page_left_option)
    RelativeLayout tv_home_page_left_option;
    @BindView(R.id.refresh_root)
    CustomSwipeToRefresh refresh_root;
    @BindView(R.id.redpacket_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    /**
     * Shared by list and claim requests and rebuilt for each one; the target URL travels under the
     * key "url".
     */
    private HashMap<Object, Object> params;
    /**
     * Holds this fragment so the anonymous child-click listener, where this means the listener
     * itself, can pass the fragment as the claim request's callback.
     */
    private NetworkRequestHelper.ResponseCallback callback;
    /**
     * Copy of the coupons the adapter shows, in the same order; taps and claims index into it by
     * adapter position.
     */
    private List<RedPacket.dataEntity.listEntity> redPackets;
    private RedPacket redPacketData;
    private RedPacketAdapter adapter;
    /**
     * Next page for load-more. A successful full load sets it to 1 and showCoupons bumps it to 2,
     * so the first load-more asks for page 2; a failed load-more leaves it as is, so a retry asks
     * for the same page.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Sent unchanged as the couponType parameter on every list request; nothing here changes it.
     */
    private String couponType = "-1";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_favourable, null);

        init(rootView);
        // The first load does not come from a swipe, so the spinner is shown by hand. onSuccess or
        // onError turns it off.
        refresh_root.setRefreshing(true);
        requestCoupons();
        return rootView;
    }

    private void init(View view) {
        ButterKnife.bind(this, view);
        StatusBarUtils.setStatusBarMode(getActivity(), StatusBarUtils.getStatusBarMode(getActivity()));
        tv_home_page_left_option.setVisibility(View.INVISIBLE);
        tv_home_page_ceter_option.setText("福利");
        callback = this;
        refresh_root.setOnRefreshListener(this);
        refresh_root.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // Swipe-to-refresh is enabled only at scroll offset 0, so a downward drag while the
        // content is scrolled moves it back up instead of starting a refresh.
        scrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (refresh_root != null) {
                    refresh_root.setEnabled(scrollview.getScrollY() == 0);
                }
            }
        });

        redPackets = new ArrayList<>();
        // The adapter is built here, before onCreateView sends the first request, because every
        // callback uses it.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new RedPacketAdapter();
        adapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestMoreCoupons();
            }
        }, mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), RedPacketDetailsActivity.class);
                // The adapter position indexes the redPackets mirror to find the coupon id for the
                // details screen.
                intent.putExtra("id", redPackets.get(position).getId());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_take_now:
                        // Only a coupon whose status is "0" is claimed; any other status shows a
                        // toast that the coupons are gone, and no request is sent.
                        if (redPackets.get(position).getStatus().equals("0")) {
                            params = new HashMap<>();
                            params.put("id", redPackets.get(position).getId());
                            params.put("url", AppConfig.API_BASE_URL + "/coupon/receive");
                            // The claim result arrives under code 1013 and does not reload the
                            // list, so the row keeps its old status until the next refresh.
                            NetworkRequestHelper.request(params, 1013, callback);
                        } else {
                            ToastUtil.showToast("来晚一步,优惠券已抢光");
                        }
                        break;
                }
            }
        });

    }

    @OnClick({R.id.tv_my_redpacket})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_my_redpacket:
                startActivity(new Intent(getActivity(), MyRedPacketActivity.class));
                break;
        }
    }

    public void requestCoupons() {
        params = new HashMap<>();
        // Sent as the literal 1; the page field is reset only when a successful answer arrives.
        params.put("page", "1");
        params.put("perPage", String.valueOf(pageSize));
        params.put("couponType", couponType);
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/coupon/list");
        // Code 1011 marks a full load for onSuccess and onError.
        NetworkRequestHelper.request(params, 1011, this);
    }

    /**
     * 请求更多优惠券
     */
    private void requestMoreCoupons() {
        params = new HashMap<>();
        // Uses the counter that showCoupons advanced after the previous successful load.
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(pageSize));
        params.put("couponType", couponType);
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/coupon/list");
        NetworkRequestHelper.request(params, 1012, this);
    }

    @Override
    public void onRefresh() {
        requestCoupons();
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        // A failed claim or full load only stops the spinner and shows the toast; an append also
        // tells the adapter that loading more failed.
        refresh_root.setRefreshing(false);
        if (requestCode == 1012) {
            adapter.loadMoreFail();
        }
        ToastUtil.showToast("网络连接失败,请稍后再试");
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        System.out.println("---------------------------试听红包=" + result);
        refresh_root.setRefreshing(false);
        switch (requestCode) {
            case 1011:
                redPacketData = new Gson().fromJson(result, RedPacket.class);
                if (redPacketData.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Set to 1 here and bumped to 2 by showCoupons, ready for the first load-more.
                    page = 1;
                    if (!CommonUtils.isEmptyOrNullString(redPacketData.getData().getList())) {
                        showCoupons(true, redPacketData.getData().getList());
                        redPackets.clear();
                        redPackets.addAll(redPacketData.getData().getList());
                    } else {
                        // An empty or null list still goes through showCoupons, which replaces the
                        // rows and disables load-more, before the placeholder is set as the empty
                        // view.
                        showCoupons(true, redPacketData.getData().getList());
                        adapter.setEmptyView(R.layout.view_null);
                    }
                } else {

                    // A non-success status on a full load only sets the placeholder as the empty
                    // view; the rows and the page counter stay as they were.
                    adapter.setEmptyView(R.layout.view_null);
                }
                break;
            case 1012:
                redPacketData = new Gson().fromJson(result, RedPacket.class);
                if (redPacketData.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // showCoupons appends to the adapter first, then the mirror gets the same
                    // rows, keeping both lists in step.
                    showCoupons(false, redPacketData.getData().getList());
                    if (!CommonUtils.isEmptyOrNullString(redPacketData.getData().getList())) {
                        redPackets.addAll(redPacketData.getData().getList());
                    }
                } else {
                    // A non-success status on an append is treated like a network failure for the
                    // footer.
                    adapter.loadMoreFail();
                }
                break;
            case 1013:
                try {
                    // The claim answer is read with a plain JSONObject. A status equal to the
                    // success code gives a success toast, and anything else shows the server's
                    // message field. Text that does not parse only logs the stack trace.
                    JSONObject object = new JSONObject(result);
                    if (object.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        ToastUtil.showToast("领取成功");
                    } else {
                        ToastUtil.showToast(object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }

    /**
     * 展示优惠券列表
     */
    private void showCoupons(boolean isRefresh, List lists) {
        // Runs on every successful list load, even an empty one, and a null list counts as size 0.
        // With pageSize 10, a page of 4 coupons disables load-more as the last page, while 10
        // coupons only ends the current loading state.
        page++;
        final int size = lists == null ? 0 : lists.size();
        if (isRefresh) {
            adapter.setNewData(lists);
        } else {
            if (size > 0) {
                adapter.addData(lists);
            }
        }
        if (size < pageSize) {
            adapter.setEnableLoadMore(false);
        } else {
            adapter.loadMoreComplete();
        }
    }
}
