/*
 * Shows a searchable, pageable list of offline partners filtered by a keyword, a partner type and
 * a sort order, and opens a map or a detail screen from it. Creating the view binds the widgets,
 * requests the type list for the type spinner, builds the adapter and then requests the first
 * page. The search key, both spinners and pull-to-refresh all restart from the first page through
 * loadList, while the adapter's load-more asks loadMore for the next page. Every response lands in
 * onSuccess or onError, which fill the adapter through applyData and keep listItems in step with
 * it so a tapped row can be mapped to a partner id.
 */
package com.landarex.education.activity.search.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.landarex.education.activity.MapMarkActivity;
import com.landarex.education.activity.details.OffLineProductDetailsActivity;
import com.landarex.education.adapter.PartnerOfflineAdapter;
import com.landarex.education.model.PartnerOffline;
import com.landarex.education.model.PartnerTypeInfo;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.SharedPrefsHelper;
import com.landarex.education.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Search results for offline partners. Responses come back through onSuccess and onError and are
 * routed by request id: 1005 is the type list, 1063 a fresh first page, 1064 a following page.
 */
public class SearchOffLineFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback {

    @BindView(R.id.offline_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private PartnerOfflineAdapter adapter;
    private View rootView;
    private HashMap<Object, Object> params;
    /**
     * Points at this fragment, so the wrapper callback built in loadMore can forward the page
     * responses it accepts.
     */
    private NetworkRequestHelper.ResponseCallback callback;
    /**
     * Holds the last parsed list response, whether a first page or a following one; the map button
     * reads its list.
     */
    private PartnerOffline response;
    /**
     * Mirrors the rows shown by the adapter in the same order, so the item click listener can turn
     * a tap position into a partner id.
     */
    private List<PartnerOffline.dataEntity.listEntity> listItems;
    /**
     * Next page to request. A first-page response resets it to 1 and applyData increments it after
     * every page response, so it is 2 once the first page has arrived.
     */
    private int page = 1;
    /**
     * Page size sent with every list request; applyData also compares each response's row count
     * against it to decide whether more pages can follow.
     */
    private int perPage = 10;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.spinner_type)
    MaterialSpinner spinner_type;
    @BindView(R.id.spinner_sort)
    MaterialSpinner spinner_sort;
    private String keyword = "";
    /**
     * Keyword captured by loadList, so following pages keep the query of the first page even if
     * the search box is edited afterwards.
     */
    private String listKeyword;
    List<String> sortOptions;

    /**
     * Sort spinner position, sent as the sort parameter: 0 for the first option, 1 for the second.
     */
    private int sortIndex = 0;

    private PartnerTypeInfo typeResponse;

    /**
     * The value "-1" is what the spinner's first entry selects; that entry is added in onSuccess
     * ahead of the server's types.
     */
    private String partnerType = "-1";
    /**
     * Server type values in spinner order but shifted one slot, because the spinner has an extra
     * first entry that has no value here.
     */
    List<String> typeValues;
    List<String> typeNames;

    /**
     * Spinner position of partnerType in the rebuilt type list, used to restore the selection
     * after the items are replaced.
     */
    private int selectedTypeIndex;

    /**
     * Advanced by loadList so that page responses requested for an earlier query are dropped.
     */
    private int listGeneration = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_offline, null);
        // init must run first because setupRecycler and loadList use the views it binds.
        init(rootView);
        setupRecycler();
        mSwipeRefreshLayout.setRefreshing(true);
        // Requests the first page using the keyword from the launching intent.
        loadList();
        return rootView;
    }

    private void init(View parent) {

        ButterKnife.bind(this, parent);

        callback = this;

        sortOptions = new ArrayList<>();
        typeValues = new ArrayList<>();
        typeNames = new ArrayList<>();

        // getStringExtra gives null when the extra is absent; the watcher is added below, so this
        // value is kept as given, untrimmed, until the user edits the box.
        keyword = getActivity().getIntent().getStringExtra("key");
        et_search.setText(keyword);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps keyword current on every edit, including the clear from the delete button,
                // but nothing is reloaded until search is pressed.
                keyword = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; returning true consumes it whether
                // or not a search starts, while returning false lets other actions through.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (!CommonUtils.isEmptyOrNullString(keyword)) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                        loadList();

                    } else {
                        ToastUtil.showToast("请输入搜索关键字");
                    }
                    return true;
                }
                return false;
            }
        });

        sortOptions.add("距离优先");
        sortOptions.add("评论优先");


        spinner_sort.setItems(sortOptions);
        spinner_sort.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner materialSpinner, int i, long l, String item) {
                sortIndex = i;
                loadList();
            }
        });

        spinner_type.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner materialSpinner, int i, long l, String item) {
                // Position 0 is the extra first entry, so server types start at position 1 and are
                // read from typeValues at i - 1; for example, position 2 picks typeValues[1].
                if (i == 0) {
                    partnerType = "-1";
                } else {
                    partnerType = typeValues.get(i - 1);
                }
                loadList();
            }
        });


        // Requests the type list for category 2, answered as request 1005; the type spinner has no
        // items until that response fills it.
        params = new HashMap<>();
        params.put("category", "2");
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/partner/type/list");
        NetworkRequestHelper.request(params, 1005, this);

    }


    @OnClick({R.id.delete, R.id.image_map})
    public void click(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.delete:
                et_search.setText("");
                break;
            case R.id.image_map:
                // With no response or no rows a toast is shown; otherwise MapMarkActivity gets the
                // rows of the most recently parsed page response.
                if (response == null || CommonUtils.isEmptyOrNullString(response.getData())) {
                    ToastUtil.showToast("附近暂无商家");
                } else if (CommonUtils.isEmptyOrNullString(response.getData().getList())) {
                    ToastUtil.showToast("附近暂无商家");
                } else {
                    intent = new Intent(getActivity(), MapMarkActivity.class);
                    intent.putExtra("data", (Serializable) response.getData().getList());
                    startActivity(intent);
                }
                break;
        }
    }

    public void loadList() {
        // Advancing the generation makes loadMore's wrapper drop any next-page response still
        // pending from the previous query.
        listGeneration++;
        listKeyword = keyword;
        params = new HashMap<>();
        // Always asks for page 1; the page counter is reset when the response arrives, not here.
        params.put("page", "1");
        params.put("perPage", String.valueOf(perPage));
        params.put("locationCoordinate", "0");
        params.put("partnerType", partnerType);
        params.put("sort", String.valueOf(sortIndex));
        if (!CommonUtils.isEmptyOrNullString(keyword)) {
            params.put("keyword", keyword);
        }
        // Location fields are sent only when shared preferences hold a value; each value is read
        // once to test it and again to store it.
        if (!CommonUtils.isEmptyOrNullString(SharedPrefsHelper.getInstance().getString("local_shared_file", "address", ""))) {
            params.put("locationAddress", SharedPrefsHelper.getInstance().getString("local_shared_file", "address", ""));
        }
        if (!CommonUtils.isEmptyOrNullString(SharedPrefsHelper.getInstance().getString("local_shared_file", "lat", ""))) {
            params.put("locationLat", SharedPrefsHelper.getInstance().getString("local_shared_file", "lat", ""));
        }
        if (!CommonUtils.isEmptyOrNullString(SharedPrefsHelper.getInstance().getString("local_shared_file", "lng", ""))) {
            params.put("locationLng", SharedPrefsHelper.getInstance().getString("local_shared_file", "lng", ""));
        }
        if (!CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
            params.put("userId", UserInfo.getInstance().getUserId());
        }
        params.put("isNeedWithUserKey", "no");

        params.put("url", AppConfig.API_BASE_URL + "/partner/offline/list");
        // Answered directly by this fragment, so first-page responses are not filtered by
        // generation.
        NetworkRequestHelper.request(params, 1063, this);
    }

    private void loadMore() {
        params = new HashMap<>();
        // page was advanced by applyData after the previous response, so it is 2 right after the
        // first page.
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(perPage));
        params.put("locationCoordinate", "0");
        // Type and sort are read as they are now; changing either runs loadList, which advances
        // the generation, so pages fetched under the old values are dropped.
        params.put("partnerType", partnerType);
        params.put("sort", String.valueOf(sortIndex));
        if (!CommonUtils.isEmptyOrNullString(listKeyword)) {
            params.put("keyword", listKeyword);
        }
        if (!CommonUtils.isEmptyOrNullString(SharedPrefsHelper.getInstance().getString("local_shared_file", "address", ""))) {
            params.put("locationAddress", SharedPrefsHelper.getInstance().getString("local_shared_file", "address", ""));
        }
        if (!CommonUtils.isEmptyOrNullString(SharedPrefsHelper.getInstance().getString("local_shared_file", "lat", ""))) {
            params.put("locationLat", SharedPrefsHelper.getInstance().getString("local_shared_file", "lat", ""));
        }
        if (!CommonUtils.isEmptyOrNullString(SharedPrefsHelper.getInstance().getString("local_shared_file", "lng", ""))) {
            params.put("locationLng", SharedPrefsHelper.getInstance().getString("local_shared_file", "lng", ""));
        }
        if (!CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
            params.put("userId", UserInfo.getInstance().getUserId());
        }
        params.put("isNeedWithUserKey", "no");

        params.put("url", AppConfig.API_BASE_URL + "/partner/offline/list");
        // Captures the generation at request time. For example, a page sent at generation 3 whose
        // answer arrives after the user changed the sort (generation 4) reaches neither onSuccess
        // nor onError, so it cannot append old rows or move page.
        final int generation = listGeneration;
        NetworkRequestHelper.request(params, 1064, new NetworkRequestHelper.ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (generation == listGeneration) {
                    callback.onError(call, e, id);
                }
            }

            @Override
            public void onSuccess(String response, int id) {
                if (generation == listGeneration) {
                    callback.onSuccess(response, id);
                }
            }

            @Override
            public void onProgress(float progress, long total, int id) {

            }

            @Override
            public void onBefore(Request response, int id) {

            }
        });
    }


    @Override
    public void onRefresh() {
        loadList();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Every failure, whatever its request id, shows a toast and stops the refresh indicator.
        ToastUtil.showToast("网络连接失败,请稍后再试");
        mSwipeRefreshLayout.setRefreshing(false);
        if (id == 1064) {
            // Only following-page failures mark the adapter's load-more as failed; first-page and
            // type-list failures leave the adapter as it was.
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onSuccess(String response, int id) {

        System.out.println("-----------------线下教育集合页=" + response);

        mSwipeRefreshLayout.setRefreshing(false);

        switch (id) {

            case 1063:

                this.response = new Gson().fromJson(response, PartnerOffline.class);
                // A non-success status on the first page changes nothing, so the adapter keeps its
                // previous rows.
                if (this.response.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Reset before applyData, which raises it to 2, the page loadMore asks for
                    // next.
                    page = 1;
                    if (!CommonUtils.isEmptyOrNullString(this.response.getData().getList())) {
                        applyData(true, this.response.getData().getList());
                        // listItems is cleared after the adapter takes the new rows, so it matches
                        // them position for position.
                        listItems.clear();
                        listItems.addAll(this.response.getData().getList());
                    } else {
                        // For an empty or missing list, applyData clears the rows and turns
                        // load-more off before the empty layout is set.
                        applyData(true, this.response.getData().getList());
                        adapter.setEmptyView(R.layout.view_null);
                    }
                }
                break;

            case 1064:

                this.response = new Gson().fromJson(response, PartnerOffline.class);
                if (this.response.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // An empty page still goes through applyData, which turns load-more off
                    // because 0 is below perPage.
                    applyData(false, this.response.getData().getList());
                    if (!CommonUtils.isEmptyOrNullString(this.response.getData().getList())) {
                        listItems.addAll(this.response.getData().getList());
                    }
                } else {
                    adapter.loadMoreFail();
                }
                break;

            case 1005:

                typeResponse = new Gson().fromJson(response, PartnerTypeInfo.class);

                if (typeResponse.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(typeResponse.getData())) {
                        if (!CommonUtils.isEmptyOrNullString(typeResponse.getData().getList())) {

                            typeValues.clear();
                            typeNames.clear();

                            // The leading entry shifts every server type one position later in
                            // typeNames than in typeValues.
                            typeNames.add("全部");
                            for (int i = 0; i < typeResponse.getData().getList().size(); i++) {
                                typeNames.add(typeResponse.getData().getList().get(i).getName());
                                typeValues.add(typeResponse.getData().getList().get(i).getType());

                                // Example: with server types A ("3") and B ("5") and partnerType
                                // "5", typeNames becomes [全部, A, B] and selectedTypeIndex 2.
                                if (partnerType.equals(typeResponse.getData().getList().get(i).getType())) {
                                    selectedTypeIndex = i + 1;
                                }
                            }

                            spinner_type.setItems(typeNames);
                            // With the default "-1", the spinner stays on its first entry.
                            if (!partnerType.equals("-1")) {
                                spinner_type.setSelectedIndex(selectedTypeIndex);
                            }

                        } else {
                            // An empty type list leaves the spinner's items unchanged and only
                            // redraws it.
                            spinner_type.invalidate();
                        }
                    }
                }
                break;

        }

    }

    @Override
    public void onProgress(float progress, long total, int id) {

    }

    @Override
    public void onBefore(Request response, int id) {

    }

    private void applyData(boolean isRefresh, List data) {
        // Every call advances page, even for an empty or short page.
        page++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // Example with perPage 10: 7 rows turn load-more off, while exactly 10 rows complete this
        // load and allow another request.
        if (size < perPage) {
            //不足一页, 关闭加载更多
            adapter.setEnableLoadMore(false);

        } else {
            adapter.loadMoreComplete();
        }
    }

    public void setupRecycler() {

        // Must exist before any list response arrives, since onSuccess fills it.
        listItems = new ArrayList<>();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PartnerOfflineAdapter();
        mRecyclerView.setAdapter(adapter);
        // The adapter calls this when it wants more rows; applyData turns it off after a short
        // page, and loadList re-enables it through setNewData.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), OffLineProductDetailsActivity.class);
                // Reads from listItems, which mirrors the adapter rows, to get the tapped
                // partner's id.
                intent.putExtra("id", listItems.get(position).getPartnerId());
                startActivity(intent);
            }
        });

    }

}
