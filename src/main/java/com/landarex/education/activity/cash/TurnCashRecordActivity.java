/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more. The
 * first page is requested as page "1" with code 1054. Scrolling to the end makes the adapter call
 * loadNextPage, which sends the current page with code 1055. Both replies reach onSuccess, which
 * parses them with Gson and passes the list to updateList. updateList advances page and turns
 * load-more off once a page holds fewer than perPage rows. onCreate must create the adapter in
 * setupRecyclerView before setListeners attaches to it.
 */
package com.landarex.education.activity.cash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.landarex.education.R;
import com.landarex.education.AppConfig;
import com.landarex.education.adapter.CashRecordAdapter;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.model.CashRecord;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class TurnCashRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback {

    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.refresh_root)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.cash_record_list)
    RecyclerView mRecyclerView;

    private HashMap<Object, Object> params;
    private CashRecordAdapter adapter;
    /**
     * The next page to request. It starts at 1, is reset on a successful first-page reply and is advanced in
     * updateList after each successful page.
     */
    private int page = 1;
    /**
     * Sent to the server as perPage, and also the threshold in updateList: a page shorter than
     * this is treated as the last one.
     */
    private int perPage = 10;
    private CashRecord cashRecord;
    /**
     * Mirrors the rows shown: it is replaced on a non-empty first page and appended to on each
     * later page.
     */
    private List<CashRecord.dataEntity.listEntity> records;
    private NetworkRequestHelper.ResponseCallback requestCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turn_cash_record);
        initViews();
        setupRecyclerView();
        setListeners();
        // The spinner is turned on by hand, because setRefreshing does not fire onRefresh;
        // loadFirstPage is called directly instead.
        mSwipeRefreshLayout.setRefreshing(true);
        loadFirstPage();
    }

    private void initViews() {
        ButterKnife.bind(this);
        BaseAplication.getInstance().setCurrentActivity(this);
        adjustTitleHeight(ll_more_message_notice_title);
        tv_home_page_ceter_option.setText("我的钱包");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        records = new ArrayList<>();
    }

    private void setListeners() {
        requestCallback = this;
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // BaseQuickAdapter calls this when mRecyclerView is scrolled to its end while load-more is
        // enabled.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, mRecyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child click on any row opens the card screen; position is not used.
                startActivity(new Intent(TurnCashRecordActivity.this, ModifyCardActivity.class));
            }
        });
    }

    public void loadFirstPage() {
        // Switched off while the first page is loading, so the adapter does not ask for another
        // page during the reload.
        adapter.setEnableLoadMore(false);
        params = new HashMap<>();
        // Always "1" rather than page, because page is reset only once this request succeeds.
        params.put("page", "1");
        params.put("perPage", String.valueOf(perPage));
        params.put("url", AppConfig.API_BASE_URL + "/account/cash/apply/mylist");
        NetworkRequestHelper.request(params, 1054, this);//1054--提现记录列表
    }

    private void loadNextPage() {
        params = new HashMap<>();
        // Sends page as it stands; after a successful first page, updateList has already moved it
        // to 2.
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(perPage));
        params.put("url", AppConfig.API_BASE_URL + "/account/cash/apply/mylist");
        NetworkRequestHelper.request(params, 1055, this);//1055-- 提现记录列表刷新
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @OnClick(
            {R.id.tv_home_page_left_option}
    )
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;
        }
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        // Load-more is enabled again for either code; for 1055, loadMoreFail also puts the
        // adapter's footer into its failed state.
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
        if (requestCode == 1055) {//加载更多
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onBefore(Request response, int requestCode) {
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    @Override
    public void onSuccess(String result, int requestCode) {
        System.out.println("-----------------------提现记录=" + result);
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case 1054://提现记录列表
                cashRecord = new Gson().fromJson(result, CashRecord.class);
                if (cashRecord.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Example: a first page of 10 rows sets page to 1, then updateList raises it
                    // to 2 and calls loadMoreComplete. A next page of 4 rows is appended, page
                    // becomes 3, and load-more is disabled because 4 < 10.
                    page = 1;
                    if (!CommonUtils.isEmptyOrNullString(cashRecord.getData().getList())) {
                        adapter.setEnableLoadMore(true);
                        updateList(true, cashRecord.getData().getList());
                        records.clear();
                        records.addAll(cashRecord.getData().getList());
                    } else {
                        // An empty first page clears the adapter and shows the empty layout;
                        // load-more stays off from loadFirstPage.
                        adapter.setNewData(null);
                        adapter.setEmptyView(R.layout.view_null);
                    }
                }
                break;
            case 1055://刷新提现列表
                cashRecord = new Gson().fromJson(result, CashRecord.class);
                if (cashRecord.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Runs even for an empty list: nothing is added, page still advances, and
                    // load-more turns off because 0 < perPage.
                    updateList(false, cashRecord.getData().getList());
                    if (!CommonUtils.isEmptyOrNullString(cashRecord.getData().getList())) {
                        records.addAll(cashRecord.getData().getList());
                    }
                } else {
                    // A non-success reply for a later page is shown as a load failure, whereas a
                    // non-success first page leaves the list as it was.
                    adapter.loadMoreFail();
                }
                break;
        }
    }

    private void updateList(boolean isRefresh, List list) {
        page++;
        // A null list counts as length 0, so it is treated like an empty last page.
        int lenth = list == null ? 0 : list.size();
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            if (lenth > 0) {
                adapter.addData(list);
            }
        }
        if (lenth < perPage) {
            adapter.setEnableLoadMore(false);
        } else {
            // loadMoreComplete lets the adapter ask again the next time the list reaches its end.
            adapter.loadMoreComplete();
        }
    }

    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new CashRecordAdapter();
        mRecyclerView.setAdapter(adapter);
        // Starts off; only a non-empty first page turns it on.
        adapter.setEnableLoadMore(false);
    }
}
