/*
 * Loads coupons of type "-1" from the "/coupon/receive/list" endpoint page by page into a
 * swipe-to-refresh RecyclerView. Page 1 is requested with code 1011 on creation and on every
 * pull-to-refresh, and reaching the list end requests the page held in page with code 1012.
 * Responses come back to this fragment's own callbacks. There fillList replaces or appends the
 * adapter data, advances page and ends load-more after a short page.
 */
package com.landarex.education.activity.fragment.redpacket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.activity.mine.RedPacketDetailsActivity;
import com.landarex.education.adapter.RedPacketListenerAdapter;
import com.landarex.education.base.BaseFragment;
import com.landarex.education.model.MyRedPacket;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.ToastUtil;
import com.landarex.education.utils.view.CustomSwipeToRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

/**
 * 试听券
 */
public class ListenerRedpacketFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
        , NetworkRequestHelper.ResponseCallback {

    private View rootView;
    private MyRedPacket redPacket;
    private NetworkRequestHelper.ResponseCallback callback;
    /**
     * Holds the items in the order the adapter shows them, because item taps and copy clicks read
     * id and code from here by adapter position.
     */
    private List<MyRedPacket.dataEntity.listEntity> redPacketList;
    private RedPacketListenerAdapter listAdapter;
    private HashMap<Object, Object> params;
    /**
     * Next page number for loadNextPage. A successful first page resets it to 1 and fillList
     * raises it to 2, so the next load-more asks for page 2 and moves it to 3 on success.
     */
    private int page = 1;
    /**
     * Page size sent to the server and also the threshold in fillList: a page with fewer than 10
     * items ends load-more.
     */
    private int perPage = 10;
    private ClipboardManager clipboardManager;//剪贴板管理器

    @BindView(R.id.refresh_root)
    CustomSwipeToRefresh refresh_root;

    @BindView(R.id.redpacket_list)
    RecyclerView mRecyclerView;

    public ListenerRedpacketFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_listener_redpacket, null);
        // Must run before setRefreshing, because refresh_root is only assigned by the ButterKnife
        // bind inside initView.
        initView();
        // Shows the spinner during the initial load. onSuccess and onError turn it off again.
        refresh_root.setRefreshing(true);
        requestFirstPage();
        return rootView;
    }

    private void initView() {
        ButterKnife.bind(this, rootView);
        redPacketList = new ArrayList<>();
        callback = this;
        refresh_root.setOnRefreshListener(this);
        refresh_root.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listAdapter = new RedPacketListenerAdapter();
        listAdapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(listAdapter);
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // 上拉加载
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载下一页
                loadNextPage();
            }
        }, mRecyclerView);
        // 详情
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {//点击Item进行跳转
                //跳转
                Intent intent = new Intent(getActivity(), RedPacketDetailsActivity.class);
                // position is the adapter position, used as an index into redPacketList, which is
                // why that list is kept in the adapter's order.
                intent.putExtra("id", redPacketList.get(position).getId());
                startActivity(intent);
            }
        });
        //复制
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the copy button is handled; clicks on any other child view fall through the
                // switch and do nothing.
                switch (view.getId()) {
                    case R.id.tv_copy_num:
                        clipboardManager.setText(redPacketList.get(position).getCode());
                        ToastUtil.showToast("已复制");
                        break;
                }
            }
        });
    }

    /*第一页的请求*/
    public void requestFirstPage() {
        params = new HashMap<>();
        // The page value here is always "1" and ignores the page field; onSuccess resets that
        // field when this response succeeds.
        params.put("page", "1");
        params.put("perPage", String.valueOf(perPage));
        // couponType "-1" is what separates this list from MoneyRedpacketFragment, which sends "1"
        // to the same endpoint.
        params.put("couponType", "-1");
        params.put("url", AppConfig.API_BASE_URL + "/coupon/receive/list");
        // 1011 marks a first-page request. onSuccess and onError branch on this code.
        NetworkRequestHelper.request(params, 1011, this);
    }

    /*下一页*/
    private void loadNextPage() {
        params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(perPage));
        params.put("couponType", "-1");
        params.put("url", AppConfig.API_BASE_URL + "/coupon/receive/list");
        NetworkRequestHelper.request(params, 1012, this);
    }

    /*下拉刷新*/
    @Override
    public void onRefresh() {
        requestFirstPage();
    }

    @Override
    public void onError(Call call, Exception e, int requestName) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        refresh_root.setRefreshing(false);
        if (requestName == 1012) {
            // Only a next-page failure marks the load-more footer as failed; a failed first page
            // leaves the current items on screen.
            listAdapter.loadMoreFail();
        }

    }

    @Override
    public void onProgress(float progress, long total, int requestName) {

    }

    @Override
    public void onBefore(Request response, int requestName) {

    }

    @Override
    public void onSuccess(String result, int requestName) {
        System.out.println("---------------------------试听红包=" + result);
        refresh_root.setRefreshing(false);
        switch (requestName) {
            case 1011:
                Gson gson = new Gson();
                redPacket = gson.fromJson(result, MyRedPacket.class);
                if (redPacket.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Reset before fillList, which increments it, so a non-empty first page leaves
                    // page at 2.
                    page = 1;
                    // An empty or null first page skips fillList, so page stays 1, the old items
                    // are cleared and the empty view is set.
                    if (!CommonUtils.isEmptyOrNullString(redPacket.getData().getList())) {
                        fillList(true, redPacket.getData().getList());
                        redPacketList.clear();
                        redPacketList.addAll(redPacket.getData().getList());
                    } else {
                        redPacketList.clear();
                        listAdapter.setNewData(null);
                        listAdapter.setEmptyView(R.layout.view_null);
                    }
                }
                break;
            case 1012:
                // A successful next page always goes through fillList, even with an empty or null
                // list: page still advances, nothing is added and size 0 is below perPage, so
                // load-more switches off.
                redPacket = new Gson().fromJson(result, MyRedPacket.class);
                if (redPacket.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    fillList(false, redPacket.getData().getList());
                    if (!CommonUtils.isEmptyOrNullString(redPacket.getData().getList())) {
                        redPacketList.addAll(redPacket.getData().getList());
                    }
                } else {
                    // A non-success status is handled like a network error, so the footer shows
                    // its failed state.
                    listAdapter.loadMoreFail();
                }
                break;
        }

    }

    /**
     * Shared by both responses: it advances page, replaces or appends the adapter data, then
     * decides whether more pages may follow. With perPage 10, 10 items call loadMoreComplete so
     * the next scroll to the end loads again, while 7 items switch load-more off.
     */
    private void fillList(boolean isFirstPage, List list) {
        this.page++;
        int size = list == null ? 0 : list.size();

        if (isFirstPage) {
            listAdapter.setNewData(list);
        } else {
            if (size > 0) {
                listAdapter.addData(list);
            }
        }

        if (size < perPage) {
            // 不够一页就不再加载更多
            listAdapter.setEnableLoadMore(false);
        } else {
            listAdapter.loadMoreComplete();
        }
    }
}
