/*
 * Lists the user's wallet transactions page by page, filtered by two spinners. The first load,
 * each pull-to-refresh and each spinner choice restart at page 1 through requestTransactions,
 * which uses callback code 1012. Reaching the end of the list asks for the next page through
 * requestMoreTransactions, which uses code 1013. Both codes come back to onSuccess or onError,
 * which pass the parsed list to appendTransactions. That method advances pageNum and decides
 * whether load-more stays on. pageNum, pageSize and the two filter ints are shared by both request
 * builders, so a filter choice also applies to later pages.
 */
package com.landarex.education.activity.cash;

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
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.adapter.ShouZhiDetailsAdapter;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.model.ShouZhiDetails;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;
import com.landarex.education.utils.view.CustomSwipeToRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

public class ShouZhiDetailsActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback {
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.refresh_root)
    CustomSwipeToRefresh refresh_root;
    @BindView(R.id.income_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.spinner_brand)
    MaterialSpinner spinner_brand;
    @BindView(R.id.spinner_from)
    MaterialSpinner spinner_from;
    /**
     * Created in initRecyclerView. requestTransactions calls into it, so it must exist before the
     * first request is sent.
     */
    private ShouZhiDetailsAdapter adapter;
    private HashMap<Object, Object> params;
    private NetworkRequestHelper.ResponseCallback callback;

    /**
     * Last parsed page, overwritten by every successful reply.
     */
    private ShouZhiDetails result;
    List<String> typeOptions, tranTypeOptions;
    /**
     * -1 means no filter. The values 0 and 1 are sent as type "1" and "-1".
     */
    private int typeFilter = -1;// 类型过滤
    /**
     * -1 means no filter. Any other value is sent unchanged as tranType, and the spinner listener
     * sets it from a fixed table.
     */
    private int tranTypeFilter = -1;// 分类过滤

    /**
     * Page to ask for next. requestTransactions resets it to 1, and appendTransactions raises it
     * by one for each page it records. For example, after page 1 arrives it is 2, so the next
     * load-more asks for page 2.
     */
    private int pageNum = 1;
    /**
     * Also the threshold in appendTransactions: a page with fewer than 10 records is taken as the
     * last one.
     */
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouzhi_details);
        initViews();
        initSpinners();
        // Must run before requestTransactions, which calls adapter.setEnableLoadMore and would hit
        // a null adapter otherwise.
        initRecyclerView();
        // Shows the spinner for the first request. onSuccess and onError hide it.
        refresh_root.setRefreshing(true);
        requestTransactions();
    }

    private void initViews() {
        ButterKnife.bind(this);
        adjustTitleHeight(ll_more_message_notice_title);
        tv_home_page_ceter_option.setText("我的钱包");
        refresh_root.setOnRefreshListener(this);
        refresh_root.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    @OnClick(R.id.tv_home_page_left_option)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Restarts from page 1 and switches load-more off so a scroll cannot ask for a later page
     * while page 1 is in flight.
     */
    public void requestTransactions() {
        pageNum = 1;
        adapter.setEnableLoadMore(false);

        params = new HashMap<>();
        params.put("url",
                AppConfig.API_BASE_URL + "/account/transaction/list");

        params.put("page", String.valueOf(pageNum));
        params.put("perPage", String.valueOf(pageSize));

        // For example, choosing the second type entry gives typeFilter 0, which is sent as type
        // "1". The third entry gives 1, which is sent as "-1". Anything else sends an empty
        // string.
        if (typeFilter == 0) {
            params.put("type", "1");
        } else if (typeFilter == 1) {
            params.put("type", "-1");
        } else {
            //全部
            params.put("type", "");
        }

        if (tranTypeFilter == -1) {
            //全部
            params.put("tranType", "");
        } else {
            params.put("tranType", String.valueOf(tranTypeFilter));
        }

        // Code 1012 marks a first-page reply, so onSuccess replaces the list instead of appending
        // to it.
        NetworkRequestHelper.request(params, 1012, ShouZhiDetailsActivity.this);
    }

    /**
     * Builds the same query as requestTransactions but keeps pageNum as appendTransactions left
     * it, and uses code 1013 so the reply is appended. The two copies of the filter logic must
     * change together, or later pages would be filtered differently from page 1.
     */
    private void requestMoreTransactions() {
        params = new HashMap<>();
        params.put("url",
                AppConfig.API_BASE_URL + "/account/transaction/list");

        params.put("page", String.valueOf(pageNum));
        params.put("perPage", String.valueOf(pageSize));

        if (typeFilter == 0) {
            params.put("type", "1");
        } else if (typeFilter == 1) {
            params.put("type", "-1");
        } else {
            //全部
            params.put("type", "");
        }

        if (tranTypeFilter == -1) {
            //全部
            params.put("tranType", "");
        } else {
            params.put("tranType", String.valueOf(tranTypeFilter));
        }

        NetworkRequestHelper.request(params, 1013, ShouZhiDetailsActivity.this);
    }

    @Override
    public void onRefresh() {
        requestTransactions();
    }

    @Override
    public void onError(Call call, Exception e, int callbackCode) {
        // On any failure the spinner stops. Only a failed 1013 is reported to the adapter as a
        // failed load-more.
        refresh_root.setRefreshing(false);
        ToastUtil.showToast("网络连接失败,请稍后再试");

        if (callbackCode == 1013) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onSuccess(String response, int callbackCode) {
        System.out.println("-----------------------收支response==" + response);
        refresh_root.setRefreshing(false);
        switch (callbackCode) {
            case 1012:
                Gson gson = new Gson();
                result = gson.fromJson(response, ShouZhiDetails.class);

                if (result.getStatus().equals(
                        AppConfig.SUCCESS_CODE)) {
                    // When this check passes, appendTransactions takes the page. Otherwise the
                    // list is still passed to setNewData, which clears rows left from an earlier
                    // filter, and the empty layout is set.
                    if (!CommonUtils.isEmptyOrNullString(result
                            .getData().getList())) {
                        appendTransactions(true, result.getData().getList());
                    } else {
                        adapter.setNewData(result.getData().getList());
                        adapter.setEmptyView(R.layout.view_null);
                    }
                } else {
                    // A non-success status sets the empty layout without calling setNewData, so
                    // the adapter keeps whatever rows it already held.
                    adapter.setEmptyView(R.layout.view_null);
                }
                break;
            case 1013:
                result = new Gson().fromJson(response, ShouZhiDetails.class);

                if (result.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Load-more pages always go through appendTransactions, even when empty. That
                    // way pageNum still advances and a short page turns load-more off.
                    appendTransactions(false, result.getData().getList());
                } else {
                    // A non-success next page is reported to the adapter as a failed load-more,
                    // the same as a network failure.
                    adapter.loadMoreFail();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBefore(Request response, int callbackCode) {

    }

    @Override
    public void onProgress(float progress, long total, int callbackCode) {

    }

    /**
     * Records a page that has arrived. pageNum advances first, then isFirst chooses between
     * replacing the list (page 1) and appending to it (later pages), and the page's size decides
     * whether more pages may exist. For example, with pageSize 10 a full page of 10 calls
     * loadMoreComplete and keeps load-more on. A page of 4, or a null list counted as 0, turns
     * load-more off.
     */
    private void appendTransactions(boolean isFirst, List transactions) {
        pageNum += 1;

        int recordCount = transactions == null ? 0 : transactions.size();
        if (isFirst) {
            adapter.setNewData(transactions);
        } else if (recordCount > 0) {
            adapter.addData(transactions);
        }

        if (recordCount < pageSize) {
            adapter.setEnableLoadMore(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Spinner positions index into these lists, so the listeners' position mapping depends on this
     * order.
     */
    private void initSpinners() {
        typeOptions = new ArrayList<>();
        typeOptions.add("全部");
        typeOptions.add("收入");
        typeOptions.add("支出");

        tranTypeOptions = new ArrayList<>();
        tranTypeOptions.add("全部");
        tranTypeOptions.add("提现");
        tranTypeOptions.add("一级佣金");
        tranTypeOptions.add("二级佣金");
        tranTypeOptions.add("收徒奖励");
        tranTypeOptions.add("调帐+");
        tranTypeOptions.add("调帐-");
        tranTypeOptions.add("调帐扣税");
        tranTypeOptions.add("调帐减税");
        tranTypeOptions.add("提现驳回");
        tranTypeOptions.add("月结扣税");

        spinner_brand.setItems(typeOptions);
        spinner_from.setItems(tranTypeOptions);

        spinner_brand.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                //全部:-1;收入：0；支出：1
                typeFilter = position - 1;
                requestTransactions();
            }
        });

        spinner_from.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                //全部:-1
                tranTypeFilter = position - 1;
                if (position == 0) {
                    tranTypeFilter = -1;
                } else {
                    // Past the fourth entry the codes are not position - 1. Positions 1 to 4 map
                    // to 0 to 3, then positions 5 to 10 map to 6 to 11, so 4 and 5 are never sent.
                    // For example, the sixth item (position 5) sends tranType "6".
                    switch (position) {
                        case 1: //提现
                            tranTypeFilter = 0;
                            break;
                        case 2: //一级佣金
                            tranTypeFilter = 1;
                            break;
                        case 3: //二级佣金
                            tranTypeFilter = 2;
                            break;
                        case 4: //收徒奖励
                            tranTypeFilter = 3;
                            break;
                        case 5: //调帐+
                            tranTypeFilter = 6;
                            break;
                        case 6: //调帐-
                            tranTypeFilter = 7;
                            break;
                        case 7: //调帐扣税
                            tranTypeFilter = 8;
                            break;
                        case 8: //调帐减税
                            tranTypeFilter = 9;
                            break;
                        case 9: //提现驳回
                            tranTypeFilter = 10;
                            break;
                        case 10: //月结扣税
                            tranTypeFilter = 11;
                            break;
                    }
                }

                // A new filter restarts from page 1 and turns load-more off until that filtered
                // first page arrives.
                requestTransactions();
            }
        });
    }

    public void initRecyclerView() {
        callback = this;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ShouZhiDetailsAdapter();
        mRecyclerView.setAdapter(adapter);

        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests pageNum, which appendTransactions has already moved past the last page
                // received.
                requestMoreTransactions();
            }
        }, mRecyclerView);
    }
}
