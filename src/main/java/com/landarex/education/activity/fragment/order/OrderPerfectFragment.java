/*
 * Shows a pull-to-refresh, paged list of the user's orders from the "/order/list/mine" endpoint
 * with partnerCategory "1", rendered by MyOrderAdapter. onCreateView binds the views, builds the
 * adapter, wires the listeners and then starts the first load. loadOrders (request code 1021)
 * always requests page 1, and loadNextPage (request code 1022) requests the stored page. Both
 * answer through onSuccess or onError, which branch on the request code. updateList advances page
 * and switches load-more off once a short page arrives, and page, params, order and orders are
 * rewritten by each response.
 */
package com.landarex.education.activity.fragment.order;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.adapter.MyOrderAdapter;
import com.landarex.education.model.MyOrder;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.StatusBarUtils;
import com.landarex.education.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class OrderPerfectFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback {

    /**
     * Filled by ButterKnife.bind in init, reusing the same layout ids as the other order list
     * fragments.
     */
    @BindView(R.id.order_offline_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Mirror of the rows on screen: a refresh replaces its contents and load-more appends to it.
     */
    private List<MyOrder.dataEntity.listEntity> orders;
    private MyOrderAdapter adapter;
    /**
     * Next page for load-more; a non-empty refresh leaves it at 2, and each successful load-more
     * raises it by one.
     */
    private int page = 1;
    /**
     * Sent as perPage and also used by updateList as the end-of-data threshold.
     */
    private int pageSize = 10;
    private MyOrder order;
    private View rootView;
    private NetworkRequestHelper.ResponseCallback callback;
    /**
     * Rebuilt for each request, with the endpoint stored under "url".
     */
    private HashMap<Object, Object> params;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_offline, null);
        init(rootView);
        // Must precede setupListeners, which needs the adapter created here.
        initRecyclerView();
        setupListeners();
        // A programmatic load does not show the spinner by itself; onSuccess and onError hide it
        // again.
        mSwipeRefreshLayout.setRefreshing(true);
        loadOrders();
        return rootView;
    }

    private void init(View view) {
        ButterKnife.bind(this, view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        orders = new ArrayList<>();
        StatusBarUtils.setStatusBarMode(getActivity(), StatusBarUtils.getStatusBarMode(getActivity()));
    }

    private void setupListeners() {
        callback = this;

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The adapter calls this when the list is scrolled to its end, bound to mRecyclerView.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, mRecyclerView);
    }

    /**
     * 加载订单
     */
    public void loadOrders() {
        params = new HashMap<>();
        // Always "1" rather than page, so a refresh restarts from the top.
        params.put("page", "1");
        params.put("perPage", String.valueOf(pageSize));
        params.put("partnerCategory", "1");
        params.put("url", AppConfig.API_BASE_URL + "/order/list/mine");
        // 1021 marks a first load or refresh for onSuccess and onError.
        NetworkRequestHelper.request(params, 1021, this);
    }

    /**
     * 分页加载
     */
    private void loadNextPage() {
        params = new HashMap<>();
        // A failed load-more leaves page unchanged, so the retry fetches the same page.
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(pageSize));
        params.put("partnerCategory", "1");
        params.put("url", AppConfig.API_BASE_URL + "/order/list/mine");
        // 1022 marks a load-more request.
        NetworkRequestHelper.request(params, 1022, this);

    }

    @Override
    public void onRefresh() {
        // Triggered by the swipe gesture, which already shows the spinner.
        loadOrders();
    }


    /**
     * @param icall 发起请求的call对象
     * @param exception 异常对象
     * @param requestCode 请求码
     */
    @Override
    public void onError(Call icall, Exception exception, int requestCode) {
        ToastUtil.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25,\u8bf7\u7a0d\u540e\u518d\u8bd5");
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a load-more failure puts the footer into its failed state; a failed refresh keeps
        // the current rows.
        if (requestCode == 1022) {
            adapter.loadMoreFail();
        }
    }

    /**
     *
     * @param resultString   请求后返回的Response转成功String
     * @param requestCode       请求码
     */
    @Override
    public void onSuccess(String resultString, int requestCode) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Other codes are ignored once the spinner is hidden.
        switch (requestCode){
            case 1021:
                //初次进入和刷新时候得数据
                order = new Gson().fromJson(resultString, MyOrder.class);
                // A non-success refresh leaves rows, orders and page as they were.
                if(order.getStatus().equals(AppConfig.SUCCESS_CODE)){
                    page = 1;
                    // An empty first page clears the list and shows the empty view. updateList is
                    // skipped, so page stays 1.
                    if(CommonUtils.isEmptyOrNullString(order.getData().getList())){
                        // Null clears the rows; updateList is not run, so the load-more state is
                        // not touched here.
                        adapter.setNewData(null);
                        orders.clear();
                        adapter.setEmptyView(R.layout.view_null);

                    }else {
                        // Sets the rows and raises page from 1 to 2.
                        updateList(true, order.getData().getList());
                        orders.clear();
                        orders.addAll(order.getData().getList());
                    }
                }
                break;
            case 1022:


                //加载更多数据
                order = new Gson().fromJson(resultString, MyOrder.class);
                // A non-success status marks the footer failed without advancing page.
                if(order.getStatus().equals(AppConfig.SUCCESS_CODE)){
                    updateList(false, order.getData().getList());
                    // page has already advanced in updateList even for an empty result; only a
                    // non-empty page is added to the mirror.
                    if(!CommonUtils.isEmptyOrNullString(order.getData().getList())){
                        orders.addAll(order.getData().getList());
                    }
                } else {
                    adapter.loadMoreFail();
                }
            break;
        }
    }

    /**
     * 进度回调，此处不处理
     */
    @Override
    public void onProgress(float progress, long total, int id) {

    }

    @Override
    public void onBefore(Request response, int requestCode) {}

    /**
     * 页面更新
     *
     */
    private void updateList(boolean isRefresh, List list) {
        // Incremented before the size check, so an empty load-more still advances it, for example
        // from 2 to 3.
        page++;
        // A null list counts as size 0.
        int size = list == null ? 0 : list.size();
        if(isRefresh){
            adapter.setNewData(list);
        }else {
            // An empty page appends nothing.
            if(size > 0){
                adapter.addData(list);
            }
        }
        // With pageSize 10, 4 rows end paging by disabling load-more, while 10 rows complete the
        // load and keep it on.
        if(size < pageSize){
            adapter.setEnableLoadMore(false);
        }else {

            adapter.loadMoreComplete();
        }
    }



    public void initRecyclerView() {
        // The adapter is created here, and setupListeners relies on it.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyOrderAdapter();
        mRecyclerView.setAdapter(adapter);
    }
}
