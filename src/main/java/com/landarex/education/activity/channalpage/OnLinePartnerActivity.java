/*
 * Shows a paged, searchable list of online learning partners under a banner carousel and a
 * partner-type spinner. Every network call goes through NetworkRequestHelper.request with a
 * request code, and onSuccess and onError branch on that code: 1005 fills the spinner, 1000 fills
 * the banner, 1063 replaces the list with page 1, 1064 appends the next page, and 1034 opens the
 * page of a created order. loadPartners is the reload used at start, on pull-to-refresh, on search
 * and on a type change, and it resends both the banner request and page 1. The fields page,
 * params, partnerList and adapter are shared between these callbacks and the load-more listener.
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
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.activity.details.ChannlePageActivity;
import com.landarex.education.activity.details.ProductDetailsActivity;
import com.landarex.education.adapter.PartnerOnlineAdapter;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.model.HomeAdvertisement;
import com.landarex.education.model.PartnerOnline;
import com.landarex.education.model.PartnerTypeInfo;
import com.landarex.education.model.SignUp;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.GlideImageLoader;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 渠道——在线学习合作商
 */
public class OnLinePartnerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback {
    @BindView(R.id.online_list)
    RecyclerView mRecyclerView;
    /**
     * Filled together from the type-list response, so index i of typeNames is the spinner label
     * for the partnerType value at index i of typeValues.
     */
    List<String> typeValues;
    List<String> typeNames;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;//刷新控件
    private PartnerOnlineAdapter adapter;
    /**
     * page is the next page to request. A successful first page resets it to 1 and every list response moves
     * it on by one in showPartners. With perPage 10, a refresh that returns 10 rows leaves page at
     * 2 for the next load-more.
     */
    private int page = 1, perPage = 10;
    /**
     * Replaced by a new map before each request, so no request carries entries left over from the
     * previous one.
     */
    private HashMap<Object, Object> params;
    /**
     * Starts as the intent's "type" extra and then follows the spinner selection; every list
     * request sends it as the partnerType filter.
     */
    private String partnerType;
    /**
     * Index in typeValues of the entry matching partnerType, found while the spinner is filled; it
     * keeps its previous value (0 at first) when no entry matches.
     */
    private int selectedTypeIndex;
    private PartnerOnline partnerOnline;
    private PartnerTypeInfo typeInfo;
    /**
     * Holds this activity so the anonymous child-click listener can pass it as the callback, since
     * this inside that listener is the listener itself.
     */
    private NetworkRequestHelper.ResponseCallback callback;
    private List<String> picPaths;
    /**
     * The last banner response with a non-empty list; banner click positions index into its list,
     * which is in the same order as picPaths.
     */
    private HomeAdvertisement advertisement;
    /**
     * Holds the same rows as the adapter, so a clicked position can be mapped to its partnerId and
     * its sub-list.
     */
    private List<PartnerOnline.dataEntity.listEntity> partnerList;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.spinner_type)
    MaterialSpinner spinner_type;

    /**
     * Updated on every edit of the search box and sent only when not empty, so clearing the box
     * drops the keyword filter from the next reload.
     */
    private String keyword = "";
    // The keyword of the list currently shown, reused by load-more.
    private String listKeyword = "";
    @BindView(R.id.et_search)
    EditText et_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channalpage_online);
        // initViews must run first because it binds the views that initRecyclerView and the
        // response handlers use.
        initViews();

        initRecyclerView();
        loadPartners();
    }

    private void initViews() {
        ButterKnife.bind(this);
        callback = this;
        typeValues = new ArrayList<>();
        typeNames = new ArrayList<>();
        picPaths = new ArrayList<>();
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        // A missing extra leaves partnerType null, and that null is what the first list request
        // sends.
        partnerType = getIntent().getStringExtra("type");

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        //刷新
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyword = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty box only shows a toast and keeps the current list; returning true
                    // consumes the search action in both cases.
                    if (!CommonUtils.isEmptyOrNullString(keyword)) {
                        //隐藏软键盘
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        loadPartners();
                    } else {
                        ToastUtil.showToast("请输入搜索关键字");
                    }
                    return true;
                }
                // Editor actions other than search are left to default handling.
                return false;

            }
        });

        spinner_type.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {

            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // position works as an index into typeValues because the spinner items are
                // typeNames in the same order.
                partnerType = typeValues.get(position);

                loadPartners();
            }


        });

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes the list of the stored advertisement, whose pictures were
                // loaded into the banner in the same order.
                handleBannerClick(advertisement.getData().getList().get(position).getLinkType(), advertisement.getData().getList().get(position).getLinkArg(), advertisement.getData().getList().get(position).getLinkUrl());
            }
        });


        // Requests the partner type list once; the 1005 response fills the spinner.
        params = new HashMap<>();
        params.put("category", "0");
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/partner/type/list");
        NetworkRequestHelper.request(params, 1005, this);
    }

    @OnClick({R.id.tv_home_page_left_option, R.id.delete})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;
            case R.id.delete:
                // The text watcher then empties keyword, but no reload happens until the next
                // search, refresh or type change.
                et_search.setText("");
                break;
        }
    }

    /**
     * 广告跳转部分
     */
    private void handleBannerClick(String type, String arg, String url) {
        // Link types are the strings "0" to "4"; any other value does nothing.
        if (CommonUtils.isEmptyOrNullString(type)) return;

        // Type "0" opens the link URL in the in-app web view.
        if (type.equals("0")) {
            Intent intent = new Intent(OnLinePartnerActivity.this, AllWebViewActivity.class);
            intent.putExtra("from", "12");
            intent.putExtra("url", url

            );
            startActivity(intent);

        } else if (type.equals("1")) {
            // Types "1" and "2" set ChannlePageActivity.sPendingJump to 2 or 3 and close this
            // screen without starting another activity.
            ChannlePageActivity.sPendingJump = 2;
            finish();

        } else if (type.equals("2")) {
            ChannlePageActivity.sPendingJump = 3;
            finish();

        } else if (type.equals("3")) {
            //页面跳转
            Intent intent = new Intent(OnLinePartnerActivity.this, ChannlePageActivity.class);
            // Type "3" opens ChannlePageActivity with the link argument as its type.
            intent.putExtra("type", arg);
            startActivity(intent);

        } else if (type.equals("4")) {
            // Type "4" opens product details for the id in the link argument.
            Intent intent = new Intent(OnLinePartnerActivity.this, ProductDetailsActivity.class);
            intent.putExtra("id", arg);
            intent.putExtra("isjump", "0");
            startActivity(intent);
        }
    }

    /**
     * Refreshes the banner and requests page 1 under the current type and keyword; both responses
     * come back through onSuccess.
     */
    public void loadPartners() {
        params = new HashMap<>();
        params.put("position", "102");
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/banner/get");
        NetworkRequestHelper.request(params, 1000, this);

        // Saves the keyword so later load-more pages use the same filter even if the box is edited
        // without a search.
        listKeyword = keyword;
        params = new HashMap<>();
        // Always page 1 here; the page field is reset only when this response succeeds.
        params.put("page", "1");
        params.put("perPage", String.valueOf(perPage));
        params.put("partnerType", partnerType);
        params.put("category", "0");
        if (!CommonUtils.isEmptyOrNullString(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/partner/list");
        NetworkRequestHelper.request(params, 1063, this);
    }

    /**
     * Requests the page number held in page with the filter of the list on screen; the adapter
     * calls this when the list is scrolled to its end.
     */
    private void loadMorePartners() {
        params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(perPage));
        params.put("partnerType", partnerType);
        params.put("category", "0");
        if (!CommonUtils.isEmptyOrNullString(listKeyword)) {
            params.put("keyword", listKeyword);
        }
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/partner/list");
        NetworkRequestHelper.request(params, 1064, this);
    }

    @Override
    public void onRefresh() {
        loadPartners();
    }


    @Override
    public void onError(Call call, Exception e, int requestCode) {
        // Every failed request stops the refresh spinner; only a failed load-more also marks the
        // adapter's load-more as failed.
        ToastUtil.showToast("网络连接失败,请稍后再试");
        mSwipeRefreshLayout.setRefreshing(false);
        if (requestCode == 1064) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onSuccess(String string, int requestCode) {
        // Runs for every response code, so after a reload the first of the banner and list
        // responses to arrive stops the spinner.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case 1000: {//请求轮播图信息
                HomeAdvertisement ads = new Gson().fromJson(string, HomeAdvertisement.class);
                if (ads.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // An empty banner list keeps the previous images and the previous
                    // advertisement.
                    if (!CommonUtils.isEmptyOrNullString(ads.getData().getList())) {
                        advertisement = ads;
                        picPaths.clear();
                        for (int i = 0; i < advertisement.getData().getList().size(); i++) {
                            picPaths.add(advertisement.getData().getList().get(i).getPicPath());
                        }
                        banner.setImages(picPaths);
                        banner.start();//开始轮播
                    }
                }
            }
            break;

            case 1005: {
                typeInfo = new Gson().fromJson(string, PartnerTypeInfo.class);
                if (typeInfo.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(typeInfo.getData())) {
                        if (!CommonUtils.isEmptyOrNullString(typeInfo.getData().getList())) {
                            typeValues.clear();
                            typeNames.clear();
                            for (int i = 0; i < typeInfo.getData().getList().size(); i++) {
                                typeNames.add(typeInfo.getData().getList().get(i).getName());
                                typeValues.add(typeInfo.getData().getList().get(i).getType());
                                if (partnerType.equals(typeInfo.getData().getList().get(i).getType())) {
                                    selectedTypeIndex = i;
                                }
                            }
                            spinner_type.setItems(typeNames);
                            // For "-1" no selected index is set, so selectedTypeIndex is not
                            // applied to the spinner.
                            if (!partnerType.equals("-1")) {
                                spinner_type.setSelectedIndex(selectedTypeIndex);
                            }
                        } else {
                            spinner_type.invalidate();
                        }
                    }
                }
            }
            break;

            case 1034: {
                SignUp signUp = new Gson().fromJson(string, SignUp.class);
                if (signUp.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(signUp.getData().getUrl())) {
                        Intent intent = new Intent(OnLinePartnerActivity.this, AllWebViewActivity.class);
                        intent.putExtra("from", "4");
                        intent.putExtra("url", signUp.getData().getUrl()

                        );
                        startActivity(intent);
                    }
                } else {
                    // A failed order shows the server's message.
                    ToastUtil.showToast(signUp.getMessage());
                }
            }
            break;

            case 1063: {
                System.out.println("--------------------------==" + string);
                partnerOnline = new Gson().fromJson(string, PartnerOnline.class);
                if (partnerOnline.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    page = 1;
                    if (!CommonUtils.isEmptyOrNullString(partnerOnline.getData().getList())) {
                        // The adapter gets the rows first, then partnerList is rebuilt from the
                        // same rows so click positions line up.
                        showPartners(true, partnerOnline.getData().getList());
                        partnerList.clear();
                        partnerList.addAll(partnerOnline.getData().getList());
                    } else {
                        showPartners(true, partnerOnline.getData().getList());
                        // An empty first page still goes through showPartners, which empties the
                        // adapter and turns off load-more, before the empty layout is shown.
                        adapter.setEmptyView(R.layout.view_null);
                    }
                }
            }
            break;

            case 1064: {
                partnerOnline = new Gson().fromJson(string, PartnerOnline.class);
                if (partnerOnline.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Runs even when the page is empty, so load-more gets turned off.
                    showPartners(false, partnerOnline.getData().getList());
                    if (!CommonUtils.isEmptyOrNullString(partnerOnline.getData().getList())) {
                        partnerList.addAll(partnerOnline.getData().getList());
                    }
                } else {
                    // A non-success status is treated like a network failure for load-more.
                    adapter.loadMoreFail();
                }
            }
            break;
        }
    }

    @Override
    public void onProgress(float v, long l, int requestCode) {

    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }

    /**
     * isRefresh replaces the adapter's data; otherwise the rows are appended, and only when there
     * are any.
     */
    private void showPartners(boolean isRefresh, List<PartnerOnline.dataEntity.listEntity> list) {
        // Advances even on an empty or short page; a successful first page resets it.
        page++;
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            if (size > 0) {
                adapter.addData(list);
            }
        }
        // With perPage 10, a page of 7 rows turns off load-more, while a page of 10 completes the
        // load so another page can be requested.
        if (size < perPage) {
            //不够一页时关闭加载更多
            adapter.setEnableLoadMore(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    public void initRecyclerView() {
        partnerList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(OnLinePartnerActivity.this));
        adapter = new PartnerOnlineAdapter();
        mRecyclerView.setAdapter(adapter);
        // Passing mRecyclerView lets the adapter call loadMorePartners when the list is scrolled
        // to its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMorePartners();
            }
        }, mRecyclerView);
        //点击跳转产品详情
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(OnLinePartnerActivity.this, ProductDetailsActivity.class);
                // position indexes partnerList, which holds the rows the adapter shows.
                intent.putExtra("id", partnerList.get(position).getPartnerId());
                intent.putExtra("isjump", "0");
                startActivity(intent);
            }
        });
        //点击课程项，请求创建订单接口
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                params = new HashMap<>();
                // ll_lesson_one, ll_lesson_two and ll_lesson_three pick entries 0, 1 and 2 of the
                // row's sub-list, so the row must have at least that many entries.
                if (view.getId() == R.id.ll_lesson_one) {
                    params.put("partnerId", partnerList.get(position).getSubList().get(0).getPartnerId());
                } else if (view.getId() == R.id.ll_lesson_two) {
                    params.put("partnerId", partnerList.get(position).getSubList().get(1).getPartnerId());
                } else if (view.getId() == R.id.ll_lesson_three) {
                    params.put("partnerId", partnerList.get(position).getSubList().get(2).getPartnerId());
                }
                params.put("url", AppConfig.API_BASE_URL + "/order/create");
                // The 1034 response opens the URL returned for the order.
                NetworkRequestHelper.request(params, 1034, callback);
            }
        });

    }
}
