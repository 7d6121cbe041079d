/*
 * Shows a paged list of customer orders from /order/list/customer, filtered by three spinners:
 * partner type, partner and order status. Each filter change and each swipe calls refresh, which
 * asks for page 1 with the current filter fields; refresh(true) also reloads the partner spinner's
 * entries from /partner/list/base through a silent request. loadMore sends the same filters with
 * the page counter. Replies reach onSuccess or onError keyed by request code (1004 partners, 1063
 * first page, 1064 next page), which update the adapter, the page counter and the customerList
 * copy of the rows.
 */
package com.landarex.education.activity.fragment.forms;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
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
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.adapter.MyCustmorAdapter;
import com.landarex.education.model.HomeEnglish;
import com.landarex.education.model.MyCustmor;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

public class MyCustmorFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback {
    @BindView(R.id.customer_list) RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.spinner_type) MaterialSpinner spinner_type;
    @BindView(R.id.spinner_id) MaterialSpinner spinner_id;
    @BindView(R.id.spinner_status) MaterialSpinner spinner_status;
    /**
     * partnerNames holds the partner spinner entries behind a leading entry, while partnerIds
     * holds only the real partners, so spinner position i matches partnerIds index i-1.
     */
    List<String> partnerNames;
    List<String> partnerIds;
    List<String> partnerTypes;
    List<String> statusNames;
    private MyCustmorAdapter customerAdapter;
    private HashMap<Object, Object> params;
    private NetworkRequestHelper.ResponseCallback callback;
    /**
     * Page that loadMore asks for next; a successful first page sets it to 1 and applyData raises
     * it to 2.
     */
    private int page = 1;
    private int pageSize = 10;
    private HomeEnglish partnerResponse;
    /**
     * Type sent with the partner list request: "-1" for the leading entry, otherwise the spinner
     * position as text.
     */
    private String selectedType = "-1";
    /**
     * The three filters below are added to order requests only when non-empty; null or empty means
     * no filter.
     */
    private String partnerId;
    private String orderStatus;
    /**
     * Matches selectedType except for the leading entry, which gives "", so the order request
     * omits the type while the partner request sends "-1".
     */
    private String partnerType;
    private MyCustmor customerResponse;
    private View rootView;
    private List<MyCustmor.dataEntity.listEntity> customerList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root params are not resolved against the
        // container.
        rootView = inflater.inflate(R.layout.fragment_custmor, null);
        init(rootView);
        setupRecyclerView();
        mSwipeRefreshLayout.setRefreshing(true);
        refresh(true);
        return rootView;
    }

    private void init(View view) {
        ButterKnife.bind(MyCustmorFragment.this, view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        callback = this;
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        customerList = new ArrayList<>();
        partnerNames = new ArrayList<>();
        partnerIds = new ArrayList<>();
        partnerTypes = new ArrayList<>();
        statusNames = new ArrayList<>();
        partnerTypes.add("全部");
        partnerTypes.add("职业·考证");
        partnerTypes.add("K12教育");
        partnerTypes.add("留学·游学");
        partnerTypes.add("兴趣·培训");
        spinner_type.setItems(partnerTypes);
        spinner_type.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // E.g. position 2 sets both selectedType and partnerType to "2"; position 0 gives
                // "-1" and "".
                if (position == 0) {
                    selectedType = "-1";
                    partnerType = "";
                } else {
                    selectedType = String.valueOf(position);
                    partnerType = String.valueOf(position);
                }
                // A new type clears the partner filter and reloads both the orders and the partner
                // list for that type.
                partnerId = "";
                refresh(true);
            }
        });
        statusNames.add("全部");
        statusNames.add("提交");
        statusNames.add("交易成功");
        statusNames.add("交易过期");
        spinner_status.setItems(statusNames);
        spinner_status.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                if (position == 0) {
                    orderStatus = "";
                } else {
                    // Positions are shifted by one for the leading entry: position 1 sends status
                    // "0", position 3 sends "2".
                    orderStatus = String.valueOf(position - 1);
                }
                refresh(true);
            }
        });
        spinner_id.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                if (position == 0) {
                    partnerId = "";
                } else {
                    // E.g. position 3 reads partnerIds.get(2), the third partner from the last
                    // partner list reply.
                    partnerId = partnerIds.get(position - 1);
                }
                // refresh(false) keeps the partner entries, since only the partner changed and the
                // type did not.
                refresh(false);
            }
        });
    }

    /**
     * Sent with requestSilently and code 1004; onSuccess rebuilds the partner spinner from the
     * reply.
     */
    private void loadPartners(String type) {
        params = new HashMap<>();
        params.put("partnerType", type);
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/partner/list/base");
        NetworkRequestHelper.requestSilently(params, 1004, this);
    }

    // Request code 1063 loads the first page, 1064 the next one.
    public void refresh(boolean isNeedLoadingSpinner) {
        // A new map is built for each request, so a filter cleared since the last request is not
        // sent again.
        params = new HashMap<>();
        params.put("page", "1");
        params.put("perPage", String.valueOf(pageSize));
        if (!CommonUtils.isEmptyOrNullString(partnerType)) {
            params.put("partnerType", partnerType);
        }
        if (!CommonUtils.isEmptyOrNullString(orderStatus)) {
            params.put("orderStatus", orderStatus);
        }
        if (!CommonUtils.isEmptyOrNullString(partnerId)) {
            params.put("partnerId", partnerId);
        }
        params.put("url", AppConfig.API_BASE_URL + "/order/list/customer");
        NetworkRequestHelper.request(params, 1063, this);
        // The flag only decides whether the partner list for selectedType is reloaded too; the
        // swipe spinner is set elsewhere.
        if (isNeedLoadingSpinner) {
            loadPartners(selectedType);
        }
    }

    private void loadMore() {
        params = new HashMap<>();
        // Same filters as refresh, so each next page belongs to the same filtered list; page comes
        // from the last applyData.
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(pageSize));
        if (!CommonUtils.isEmptyOrNullString(partnerType)) {
            params.put("partnerType", partnerType);
        }
        if (!CommonUtils.isEmptyOrNullString(orderStatus)) {
            params.put("orderStatus", orderStatus);
        }
        if (!CommonUtils.isEmptyOrNullString(partnerId)) {
            params.put("partnerId", partnerId);
        }
        params.put("url", AppConfig.API_BASE_URL + "/order/list/customer");
        NetworkRequestHelper.request(params, 1064, this);
    }

    @Override
    public void onRefresh() {
        refresh(true);
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        // Runs for every request code, the partner list included: toast, load-more re-enabled and
        // spinner stopped; only a 1064 failure marks the footer failed.
        ToastUtil.showToast("网络连接失败,请稍后再试");
        customerAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
        if (requestCode == 1064) {
            customerAdapter.loadMoreFail();
        }
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {
    }

    @Override
    public void onSuccess(String str, int requestCode) {
        // The swipe spinner stops on whichever reply comes first, the partner list or the order
        // page.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case 1004:
                System.out.println("----------------------------合作方=" + str);
                partnerResponse = new Gson().fromJson(str, HomeEnglish.class);
                if (partnerResponse.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Both lists are cleared and refilled together, so spinner positions stay one
                    // ahead of partnerIds indexes.
                    partnerNames.clear();
                    partnerIds.clear();
                    partnerNames.add("全部");
                    if (!CommonUtils.isEmptyOrNullString(partnerResponse.getData().getList())) {
                        for (int i = 0; i < partnerResponse.getData().getList().size(); i++) {
                            partnerNames.add(partnerResponse.getData().getList().get(i).getPartnerName());
                            partnerIds.add(partnerResponse.getData().getList().get(i).getPartnerId());
                        }
                        spinner_id.setItems(partnerNames);
                    } else {
                        // With no partners, the spinner is reset to the leading entry only.
                        spinner_id.setItems(partnerNames);
                    }
                }
                break;
            case 1063:
                System.out.println("-----------------------我的客户=" + str);
                customerResponse = new Gson().fromJson(str, MyCustmor.class);
                if (customerResponse.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Reset before applyData, which raises it to 2 for the next loadMore.
                    page = 1;
                    if (!CommonUtils.isEmptyOrNullString(customerResponse.getData().getList())) {
                        applyData(true, customerResponse.getData().getList());
                        customerAdapter.setEnableLoadMore(true);
                        customerList.clear();
                        customerList.addAll(customerResponse.getData().getList());
                    } else {
                        // An empty or null first page still passes through applyData, which clears
                        // the adapter with setNewData and turns load-more off.
                        applyData(true, customerResponse.getData().getList());
                        customerAdapter.setEmptyView(R.layout.view_null);
                    }
                }
                break;
            case 1064:
                customerResponse = new Gson().fromJson(str, MyCustmor.class);
                if (customerResponse.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // An empty next page also advances page and, being below pageSize, turns
                    // load-more off through applyData.
                    applyData(false, customerResponse.getData().getList());
                    if (!CommonUtils.isEmptyOrNullString(customerResponse.getData().getList())) {
                        customerList.addAll(customerResponse.getData().getList());
                    }
                } else {
                    // A non-success status marks the footer failed so it can be retried; page is
                    // not advanced.
                    customerAdapter.loadMoreFail();
                }
                break;
        }
    }

    @Override
    public void onBefore(Request response, int requestCode) {
    }

    // Advances the page counter; a page shorter than pageSize ends load-more.
    private void applyData(boolean isReload, List data) {
        // E.g. pageSize 10: a full page of ten rows keeps load-more on; seven or zero rows disable
        // it.
        page++;
        int size = data == null ? 0 : data.size();
        if (isReload) {
            customerAdapter.setNewData(data);
        } else {
            if (size > 0) {
                customerAdapter.addData(data);
            }
        }
        if (size < pageSize) {
            customerAdapter.setEnableLoadMore(false);
        } else {
            customerAdapter.loadMoreComplete();
        }
    }

    public void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        customerAdapter = new MyCustmorAdapter();
        mRecyclerView.setAdapter(customerAdapter);
        // Load-more starts off and is enabled by onSuccess after a non-empty first page.
        customerAdapter.setEnableLoadMore(false);
        customerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
    }

}
