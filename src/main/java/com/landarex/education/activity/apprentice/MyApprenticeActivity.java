/*
 * Shows the user's invitees as a paged list with pull-to-refresh and load-more, with three
 * team-income figures above it. onCreate binds the views and builds the adapter, then loadData
 * sends two requests: the first page of the invite list (code 1021) and the monthly team income
 * (code 1058). When the list reaches its end, the adapter's load-more listener sends code 1022 for
 * the current page. Every reply comes back through onSuccess or onError, keyed by request code.
 * updateList advances the shared page counter and tells the adapter whether more pages remain.
 */
package com.landarex.education.activity.apprentice;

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
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.adapter.MyApprenticeAdapter;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.model.MyApprentice;
import com.landarex.education.model.TeamIncome;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class MyApprenticeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback {

    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;

    private NetworkRequestHelper.ResponseCallback callback;
    /**
     * Each request gets a fresh map, so filling the parameters for the second request in loadData
     * never changes the map already handed over for the first.
     */
    private HashMap<Object, Object> requestParams;
    private MyApprentice apprenticeData;
    /**
     * Mirrors the rows shown in the adapter. A first-page reply clears it and refills it; a
     * load-more reply appends to it.
     */
    private List<MyApprentice.dataEntity.listEntity> apprenticeList;
    private MyApprenticeAdapter apprenticeAdapter;
    private TeamIncome teamIncome;

    @BindView(R.id.shouyi_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tv_this_month)
    TextView tv_this_month;
    @BindView(R.id.tv_last_month)
    TextView tv_last_month;
    @BindView(R.id.tv_all)
    TextView tv_all;

    /**
     * The next page number to request. loadData resets it to 1, and updateList adds 1 after each
     * successful list reply. After a first page of 10 rows it is 2, so the next load-more asks for
     * page 2.
     */
    private int page = 1;
    /**
     * Sent as perPage. updateList also uses it as the threshold for deciding whether another page
     * may exist.
     */
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_apprentice);
        initViews();
        // Must run before any reply can arrive, because onSuccess and onError use
        // apprenticeAdapter and apprenticeList.
        initRecyclerView();
        loadData();
    }

    private void initViews() {
        ButterKnife.bind(this);
        tv_home_page_ceter_option.setText("我的徒弟");

        callback = this;
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner shows from the start because onCreate loads at once. onSuccess or onError
        // hides it.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @OnClick({R.id.tv_home_page_left_option})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;
        }
    }

    public void loadData() {
        // Pull-to-refresh lands here as well, so the list always restarts from the first page.
        page = 1;
        requestParams = new HashMap<>();
        requestParams.put("page", String.valueOf(page));
        requestParams.put("perPage", String.valueOf(pageSize));
        requestParams.put("url", AppConfig.API_BASE_URL + "/user/invite/list");
        // Code 1021 marks this as a first-page reply, so onSuccess replaces the rows instead of
        // appending them.
        NetworkRequestHelper.request(requestParams, 1021, this);

        requestParams = new HashMap<>();
        requestParams.put("url", AppConfig.API_BASE_URL + "/account/income/team/byMonth");
        // This request is independent of the list request, so its reply may arrive before or after
        // the list reply.
        NetworkRequestHelper.request(requestParams, 1058, this);
    }

    /**
     * page is not reset here. It already holds the next page, because updateList advanced it after
     * the previous reply.
     */
    private void loadMoreData() {
        requestParams = new HashMap<>();
        requestParams.put("page", String.valueOf(page));
        requestParams.put("perPage", String.valueOf(pageSize));
        requestParams.put("url", AppConfig.API_BASE_URL + "/user/invite/list");
        NetworkRequestHelper.request(requestParams, 1022, this);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        // The spinner is hidden whichever request failed.
        mSwipeRefreshLayout.setRefreshing(false);
        if (requestCode == 1022) {
            // Only a failed load-more is reported to the adapter, which marks that attempt as
            // failed instead of leaving it loading.
            apprenticeAdapter.loadMoreFail();
        }
    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Any reply hides the spinner, including the income reply, which may arrive before the
        // list reply.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case 1021: {
                System.out.println("-----------------我的徒弟=" + result);
                Gson gson = new Gson();
                apprenticeData = gson.fromJson(result, MyApprentice.class);
                if (apprenticeData.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(apprenticeData.getData().getList())) {
                        // updateList hands the rows to the adapter and moves page to 2.
                        // apprenticeList is then rebuilt from the same rows.
                        updateList(true, apprenticeData.getData().getList());
                        apprenticeList.clear();
                        apprenticeList.addAll(apprenticeData.getData().getList());
                    } else {
                        // An empty first page clears the rows and shows the empty layout.
                        // updateList is not called, so page stays at 1.
                        apprenticeAdapter.setNewData(null);
                        apprenticeAdapter.setEmptyView(R.layout.view_null);
                    }
                }
                break;
            }
            case 1022: {
                Gson gson = new Gson();
                apprenticeData = gson.fromJson(result, MyApprentice.class);
                if (apprenticeData.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // updateList runs even for an empty page. Then size 0 is less than pageSize,
                    // load-more is switched off, and page still advances.
                    updateList(false, apprenticeData.getData().getList());
                    if (!CommonUtils.isEmptyOrNullString(apprenticeData.getData().getList())) {
                        apprenticeList.addAll(apprenticeData.getData().getList());
                    }
                } else {
                    // A reply whose status is not success ends the load-more attempt as failed,
                    // the same as a network error.
                    apprenticeAdapter.loadMoreFail();
                }
                break;
            }
            case 1058: {
                System.out.println("---------------------收益总会=" + result);
                Gson gson = new Gson();
                teamIncome = gson.fromJson(result, TeamIncome.class);
                if (teamIncome.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(teamIncome.getData().getList())) {
                        // entries: this month, last month, total
                        tv_this_month.setText("+" + ((TeamIncome.dataEntity.listEntity) teamIncome.getData().getList().get(0)).getTeamIncome());
                        tv_last_month.setText("+" + ((TeamIncome.dataEntity.listEntity) teamIncome.getData().getList().get(1)).getTeamIncome());
                        tv_all.setText("+" + ((TeamIncome.dataEntity.listEntity) teamIncome.getData().getList().get(2)).getTeamIncome());
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    /**
     * Advances page and feeds the adapter. Example: a refresh with 10 rows sets page to 2,
     * replaces the data, and since 10 is not less than 10, calls loadMoreComplete. A load-more
     * with 4 rows then sets page to 3, appends them, and switches load-more off.
     */
    private void updateList(boolean isRefresh, List resultList) {
        page += 1;
        // A null list counts as zero rows, so it is never handed to addData.
        int size = resultList == null ? 0 : resultList.size();
        if (isRefresh) {
            apprenticeAdapter.setNewData(resultList);
        } else {
            if (size > 0)
                apprenticeAdapter.addData(resultList);
        }
        // a short page means there is nothing more to load
        if (size < pageSize) {
            apprenticeAdapter.setEnableLoadMore(false);
        } else {
            apprenticeAdapter.loadMoreComplete();
        }
    }

    public void initRecyclerView() {
        apprenticeList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        apprenticeAdapter = new MyApprenticeAdapter();
        mRecyclerView.setAdapter(apprenticeAdapter);
        // The adapter calls this listener when the list is scrolled to its end. Passing
        // mRecyclerView attaches the load-more behaviour to that view.
        apprenticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreData();
            }
        },mRecyclerView);
    }
}
