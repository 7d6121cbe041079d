/*
 * Shows a searchable, sortable, paged list of offline partners. On creation it binds views, asks
 * the server for the partner type list (request code 1005) and then for the first page of partners
 * (1063). Scrolling to the end asks for the next page (1064). All three answers come back to this
 * activity's ResponseCallback methods and are told apart by request code. The search action, both
 * spinners and pull-to-refresh all call loadPartnerList, which reads the shared keyword, type and
 * sort fields, so whatever those hold at that moment decides the query.
 */
package com.landarex.education.activity.channalpage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.landarex.education.R;
import com.landarex.education.activity.details.OffLineProductDetailsActivity;
import com.landarex.education.adapter.PartnerOfflineAdapter;
import com.landarex.education.AppConfig;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.model.PartnerOffline;
import com.landarex.education.model.PartnerTypeInfo;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.SharedPrefsHelper;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

/**
 * 描述：线下页面
 */

public class OffLinePartnerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback {
    @BindView(R.id.offline_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.spinner_type)
    MaterialSpinner spinner_type;

    @BindView(R.id.spinner_sort)
    MaterialSpinner spinner_sort;

    /**
     * Rebuilt as a new map before every request, so keys of an earlier request such as category
     * are not carried into a later one; the url entry names the endpoint for NetworkRequestHelper.
     */
    private HashMap<Object, Object> requestParams;

    private PartnerOfflineAdapter adapter;
    /**
     * Rows currently listed, kept beside the adapter because item clicks look up the partner id
     * here by adapter position; a 1063 answer replaces its contents and a 1064 answer appends to
     * them.
     */
    private List<PartnerOffline.dataEntity.listEntity> partnerList;

    private PartnerTypeInfo typeInfo;
    /**
     * Position of the intent's type in the server's type list, set while the 1005 answer is
     * parsed; it stays 0 when no entry matches.
     */
    private int selectedTypeIndex;
    private PartnerOffline partnerData;

    private String keyword = "";
    // The keyword of the list currently shown, reused by load-more.
    private String listKeyword = "";
    /**
     * Next page for load-more: a first-page success resets it to 1, showPartners then raises it to
     * 2, and each later load-more answer raises it again, even an empty one.
     */
    private int page = 1;
    private int perPage = 10;
    /**
     * Index chosen in the sort spinner, sent unchanged as the sort parameter: 0 for distance
     * first, 1 for best rated first, in the order the labels are added.
     */
    private int sortIndex = 0;
    /**
     * Type sent as partnerType; it starts from the intent's type extra and later takes the value
     * behind the chosen type spinner entry.
     */
    private String partnerType;
    List<String> sortLabels;
    /**
     * Spinner labels and, at the same positions in typeValues, the type values sent to the server;
     * both are filled together from the 1005 answer, so a spinner index picks the matching value.
     */
    List<String> typeLabels;
    List<String> typeValues;

    private NetworkRequestHelper.ResponseCallback httpCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channalpage_offline);
        initViews();
        initRecyclerView();
        // The refresh indicator switched on in initViews goes off at the first answer, which may
        // be the type list rather than this page.
        loadPartnerList();
    }

    private void initViews() {
        ButterKnife.bind(this);
        httpCallback = this;

        sortLabels = new ArrayList<>();
        typeValues = new ArrayList<>();
        typeLabels = new ArrayList<>();

        // The caller's type extra sets the initial filter and is matched against the server's type
        // list to preselect the type spinner.
        partnerType = getIntent().getStringExtra("type");
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Shows the refresh indicator for the first load. onSuccess and onError switch it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        //搜索输入框监听事件
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the trimmed text current on every keystroke, so the search action and any
                // later reload use it.
                keyword = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //搜索输入框监听事件
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it, and
                // other actions return false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty keyword shows a prompt asking for a search term and leaves the list
                    // as it is; otherwise the keyboard is toggled away and page one is reloaded
                    // with the keyword.
                    if (!CommonUtils.isEmptyOrNullString(keyword)) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        loadPartnerList();
                    } else {
                        ToastUtil.showToast("请输入搜索关键字");

                    }
                    return true;
                }
                return false;
            }
        });

        //排序表单内容
        sortLabels.add("距离优先");
        sortLabels.add("好评优先");
        spinner_sort.setItems(sortLabels);
        spinner_sort.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner materialSpinner, int i, long l, String s) {
                // A new sort reloads from page one and keeps the current keyword and type.
                sortIndex = i;
                loadPartnerList();
            }
        });

        //列表内容
        spinner_type.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner materialSpinner, int i, long l, String s) {
                // Index i maps the chosen label to its type value, because typeValues was filled
                // in step with the spinner's labels.
                partnerType = typeValues.get(i);
                loadPartnerList();
            }
        });

        // Type list request for category 2; its answer fills the type spinner.
        requestParams = new HashMap<Object, Object>();
        requestParams.put("category", "2");
        requestParams.put("isNeedWithUserKey", "no");
        requestParams.put("url", AppConfig.API_BASE_URL + "/partner/type/list");
        NetworkRequestHelper.request(requestParams, 1005, this);// 获取线下分类

    }

    @OnClick({R.id.tv_home_page_left_option, R.id.delete})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_home_page_left_option://头部的返回键
                this.finish();
                break;

            case R.id.delete:
                // Clearing the text also empties keyword through the TextWatcher, but the list is
                // not reloaded until the next search, refresh or spinner change.
                et_search.setText("");
                break;
        }
    }

    /**
     * 拉取线下教育集合信息
     */
    public void loadPartnerList() {
        // The snapshot is taken when the request is sent, not when it succeeds.
        listKeyword = keyword;
        requestParams = new HashMap<Object, Object>();
        requestParams.put("page", "1");
        requestParams.put("perPage", String.valueOf(perPage));
        // locationCoordinate is always 0; the stored address, latitude and longitude are each
        // added only when the local_shared_file preferences hold a non-empty value.
        requestParams.put("locationCoordinate", "0");
        requestParams.put("partnerType", partnerType);
        requestParams.put("sort", String.valueOf(sortIndex));
        if (!CommonUtils.isEmptyOrNullString(keyword)) {
            requestParams.put("keyword", keyword);
        }
        if (!CommonUtils.isEmptyOrNullString(SharedPrefsHelper.getInstance().getString("local_shared_file", "address", ""))) {
            requestParams.put("locationAddress", SharedPrefsHelper.getInstance().getString("local_shared_file", "address", ""));
        }
        if (!CommonUtils.isEmptyOrNullString(SharedPrefsHelper.getInstance().getString("local_shared_file", "lat", ""))) {
            requestParams.put("locationLat", SharedPrefsHelper.getInstance().getString("local_shared_file", "lat", ""));
        }
        if (!CommonUtils.isEmptyOrNullString(SharedPrefsHelper.getInstance().getString("local_shared_file", "lng", ""))) {
            requestParams.put("locationLng", SharedPrefsHelper.getInstance().getString("local_shared_file", "lng", ""));
        }

        if (!CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId()))
            requestParams.put("userId", UserInfo.getInstance().getUserId());
        requestParams.put("isNeedWithUserKey", "no");
        requestParams.put("url", AppConfig.API_BASE_URL + "/partner/offline/list");
        NetworkRequestHelper.request(requestParams, 1063, this);
    }

    /**
     * 上拉加载更多
     */
    private void loadMorePartners() {
        // Same query as loadPartnerList except that the page comes from the page field and the
        // keyword from listKeyword, so appended rows match the search already shown.
        requestParams = new HashMap<Object, Object>();
        requestParams.put("page", String.valueOf(page));
        requestParams.put("perPage", String.valueOf(perPage));
        requestParams.put("locationCoordinate", "0");
        requestParams.put("partnerType", partnerType);
        requestParams.put("sort", String.valueOf(sortIndex));
        if (!CommonUtils.isEmptyOrNullString(listKeyword)) {
            requestParams.put("keyword", listKeyword);
        }
        if (!CommonUtils.isEmptyOrNullString(SharedPrefsHelper.getInstance().getString("local_shared_file", "address", ""))) {
            requestParams.put("locationAddress", SharedPrefsHelper.getInstance().getString("local_shared_file", "address", ""));
        }
        if (!CommonUtils.isEmptyOrNullString(SharedPrefsHelper.getInstance().getString("local_shared_file", "lat", ""))) {
            requestParams.put("locationLat", SharedPrefsHelper.getInstance().getString("local_shared_file", "lat", ""));
        }
        if (!CommonUtils.isEmptyOrNullString(SharedPrefsHelper.getInstance().getString("local_shared_file", "lng", ""))) {
            requestParams.put("locationLng", SharedPrefsHelper.getInstance().getString("local_shared_file", "lng", ""));
        }
        if (!CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId()))
            requestParams.put("userId", UserInfo.getInstance().getUserId());
        requestParams.put("isNeedWithUserKey", "no");
        requestParams.put("url", AppConfig.API_BASE_URL + "/partner/offline/list");
        NetworkRequestHelper.request(requestParams, 1064, this);// 上拉加载更多
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page one with whatever is in the search box, even if the search
        // action was never pressed.
        loadPartnerList();
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        // Every failed request hides the indicator; only a failed load-more also marks the
        // adapter's load-more as failed, ending its loading state.
        mSwipeRefreshLayout.setRefreshing(false);
        if (requestCode == 1064) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }

    @Override
    public void onSuccess(String response, int requestCode) {
        System.out.println("-----------------线下教育集合页=" + response);
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case 1005://线下分类列表
                typeInfo = new Gson().fromJson(response, PartnerTypeInfo.class);
                // Type entries are used only when the status equals AppConfig.SUCCESS_CODE and
                // data is present; an empty list just redraws the spinner with its current items.
                if (typeInfo.getStatus().equals(AppConfig.SUCCESS_CODE) && !CommonUtils.isEmptyOrNullString(typeInfo.getData())) {
                    if (!CommonUtils.isEmptyOrNullString(typeInfo.getData().getList())) {
                        // Cleared first so a repeated answer does not duplicate entries. Example:
                        // types t1, t2, t3 with partnerType t2 give labels in that order and
                        // selectedTypeIndex 1.
                        typeValues.clear();
                        typeLabels.clear();
                        for (int i = 0; i < typeInfo.getData().getList().size(); i++) {
                            typeLabels.add(typeInfo.getData().getList().get(i).getName());
                            typeValues.add(typeInfo.getData().getList().get(i).getType());
                            if (partnerType.equals(typeInfo.getData().getList().get(i).getType())) {
                                selectedTypeIndex = i;
                            }
                        }
                        spinner_type.setItems(typeLabels);
                        // A type of -1 leaves the spinner on its default entry instead of
                        // selecting the matched one.
                        if (!partnerType.equals("-1")) {
                            spinner_type.setSelectedIndex(selectedTypeIndex);
                        }
                    } else {
                        spinner_type.invalidate();
                    }
                }
                break;
            case 1063://线下教育集合第一页
                Gson gson = new Gson();
                partnerData = gson.fromJson(response, PartnerOffline.class);
                if (partnerData.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Reset before showPartners raises it, so after a first page the next
                    // load-more asks for page 2.
                    page = 1;
                    if (!CommonUtils.isEmptyOrNullString(partnerData.getData().getList())) {
                        showPartners(true, partnerData.getData().getList());

                        partnerList.clear();
                        partnerList.addAll(partnerData.getData().getList());
                    } else {
                        // An empty first page still replaces the adapter data, removing old rows,
                        // and view_null is set as the empty view.
                        showPartners(true, partnerData.getData().getList());

                        adapter.setEmptyView(R.layout.view_null);
                    }
                }
                break;
            case 1064://线下教育集合加载更多
                partnerData = new Gson().fromJson(response, PartnerOffline.class);
                if (partnerData.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // showPartners runs even for an empty page, which then turns load-more off.
                    showPartners(false, partnerData.getData().getList());

                    if (!CommonUtils.isEmptyOrNullString(partnerData.getData().getList()))
                        partnerList.addAll(partnerData.getData().getList());
                } else {
                    // A non-success status fails the load-more as a network error would, but shows
                    // no toast.
                    adapter.loadMoreFail();
                }
                break;
        }
    }

    /**
     * Applies a page to the adapter and updates paging; page rises on every call. isNew replaces
     * the adapter data, otherwise only non-empty data is appended, and null counts as zero rows. A
     * page shorter than perPage turns load-more off, a full one just completes the current load.
     * Example with perPage 10: a first page of 10 rows leaves page 2 with load-more on; a next
     * page of 4 rows is appended, page becomes 3 and load-more turns off.
     */
    private void showPartners(boolean isNew, List data) {
        page++;
        final int size = data == null ? 0 : data.size();
        if (isNew) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        if (size < perPage) {
            adapter.setEnableLoadMore(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * 初始化Recyclerview
     */
    public void initRecyclerView() {
        partnerList = new ArrayList<PartnerOffline.dataEntity.listEntity>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new PartnerOfflineAdapter();
        mRecyclerView.setAdapter(adapter);

        // Called when the list scrolls to its end while load-more is enabled; showPartners and
        // loadMoreFail set that state.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMorePartners();
            }
        }, mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(OffLinePartnerActivity.this, OffLineProductDetailsActivity.class);
                // The adapter position is used to index partnerList, so that list has to hold the
                // shown rows in the same order.
                intent.putExtra("id", partnerList.get(position).getPartnerId());
                startActivity(intent);
            }
        });
    }

}
