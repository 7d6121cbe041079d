/*
 * Shows a searchable, pageable list of online partners filtered by keyword and partner type, and
 * opens a detail screen for a tapped row. Creating the view binds the widgets, requests the type
 * list for the type spinner, builds the adapter and requests the first page. The search key, the
 * type spinner and pull-to-refresh restart from page 1 through loadList, and the adapter's
 * load-more calls loadMore. Both list requests and the type list report to this fragment's
 * onSuccess and onError, which fill the adapter through applyData and mirror its rows in listItems
 * for tap handling.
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
import com.landarex.education.activity.details.ProductDetailsActivity;
import com.landarex.education.adapter.PartnerOnlineAdapter;
import com.landarex.education.model.PartnerOnline;
import com.landarex.education.model.PartnerTypeInfo;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class SearchOnLineFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback {

    @BindView(R.id.online_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private PartnerOnlineAdapter adapter;
    private View rootView;
    private HashMap<Object, Object> params;
    private NetworkRequestHelper.ResponseCallback callback;
    /**
     * Holds the last parsed list response, whether a first page or a following one.
     */
    private PartnerOnline response;
    /**
     * Mirrors the adapter's rows in the same order, so a tap position maps to a partner id.
     */
    private List<PartnerOnline.dataEntity.listEntity> listItems;
    /**
     * Next page to request. A first-page response resets it to 1 and applyData increments it after
     * each page response.
     */
    private int page = 1;
    /**
     * Page size sent with every list request, and the row count that applyData treats as a full
     * page.
     */
    private int perPage = 10;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.spinner_type)
    MaterialSpinner spinner_type;
    /**
     * Starts as the "key" extra of the search and then follows the text watcher.
     */
    private String keyword = "";
    /**
     * Keyword captured by loadList; loadMore sends it so following pages match the first page's
     * query.
     */
    private String listKeyword;

    private PartnerTypeInfo typeResponse;

    /**
     * The value "-1" is what the spinner's first entry selects; that entry is added ahead of the
     * server's types.
     */
    private String partnerType = "-1";
    /**
     * Server type values in spinner order, shifted one slot because of the extra first entry.
     */
    List<String> typeValues;
    List<String> typeNames;

    /**
     * Spinner position of partnerType in the rebuilt list, used to restore the selection.
     */
    private int selectedTypeIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_online, null);
        // Binding must come first because setupRecycler and loadList use the bound views.
        init(rootView);
        setupRecycler();
        mSwipeRefreshLayout.setRefreshing(true);
        loadList();
        return rootView;
    }

    private void init(View parent) {

        ButterKnife.bind(this, parent);

        callback = this;

        typeValues = new ArrayList<>();
        typeNames = new ArrayList<>();
        // May be null when the extra is absent; the watcher is added below, so this value stays
        // untrimmed until the box is edited.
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
                keyword = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is handled and consumed, even when the keyword is empty;
                // other actions return false.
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


        spinner_type.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner materialSpinner, int i, long l, String item) {
                // Position 0 is the extra first entry, so position i maps to typeValues[i - 1].
                if (i == 0) {
                    partnerType = "-1";
                } else {
                    partnerType = typeValues.get(i - 1);
                }
                loadList();
            }
        });


        // Requests the type list for category 0, the same category the list requests send; it is
        // answered as request 1005.
        params = new HashMap<>();
        params.put("category", "0");
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/partner/type/list");
        NetworkRequestHelper.request(params, 1005, this);

    }


    @OnClick({R.id.delete})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.delete:
                // Clearing updates keyword through the watcher but does not reload.
                et_search.setText("");
                break;
        }
    }

    public void loadList() {
        listKeyword = keyword;
        params = new HashMap<>();
        // Always asks for page 1; page itself is reset when the response arrives.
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

    private void loadMore() {
        params = new HashMap<>();
        // page was advanced by applyData, so it is 2 after the first page.
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(perPage));
        // Type is read as it is now, while the keyword comes from listKeyword.
        params.put("partnerType", partnerType);
        params.put("category", "0");
        if (!CommonUtils.isEmptyOrNullString(listKeyword)) {
            params.put("keyword", listKeyword);
        }
        params.put("isNeedWithUserKey", "no");

        params.put("url", AppConfig.API_BASE_URL + "/partner/list");
        // Answered directly by this fragment as request 1064, and onSuccess appends that response
        // to the rows.
        NetworkRequestHelper.request(params, 1064, this);
    }


    @Override
    public void onRefresh() {
        loadList();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Every failure shows a toast and stops the refresh indicator.
        ToastUtil.showToast("网络连接失败,请稍后再试");
        mSwipeRefreshLayout.setRefreshing(false);
        // Only following-page failures mark load-more as failed.
        if (id == 1064) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onSuccess(String response, int id) {
        mSwipeRefreshLayout.setRefreshing(false);

        switch (id) {

            case 1063:

                System.out.println("--------------------------==" + response);

                this.response = new Gson().fromJson(response, PartnerOnline.class);
                // A non-success first page changes nothing, so the previous rows stay.
                if (this.response.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Reset before applyData raises it to 2 for the next loadMore.
                    page = 1;
                    if (!CommonUtils.isEmptyOrNullString(this.response.getData().getList())) {
                        applyData(true, this.response.getData().getList());
                        listItems.clear();
                        listItems.addAll(this.response.getData().getList());
                    } else {
                        // For an empty or missing list, applyData clears the rows and turns
                        // load-more off, then the empty layout is set.
                        applyData(true, this.response.getData().getList());
                        adapter.setEmptyView(R.layout.view_null);
                    }
                }
                break;

            case 1064:

                this.response = new Gson().fromJson(response, PartnerOnline.class);
                if (this.response.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // An empty page still passes through applyData, which turns load-more off
                    // since 0 is below perPage.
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

                            // Example: server types A ("3") and B ("5") with partnerType "5" give
                            // typeNames [全部, A, B] and selectedTypeIndex 2.
                            typeNames.add("全部");
                            for (int i = 0; i < typeResponse.getData().getList().size(); i++) {
                                typeNames.add(typeResponse.getData().getList().get(i).getName());
                                typeValues.add(typeResponse.getData().getList().get(i).getType());

                                if (partnerType.equals(typeResponse.getData().getList().get(i).getType())) {
                                    selectedTypeIndex = i + 1;
                                }
                            }

                            spinner_type.setItems(typeNames);
                            if (!partnerType.equals("-1")) {
                                spinner_type.setSelectedIndex(selectedTypeIndex);
                            }

                        } else {
                            // An empty type list keeps the current items and only redraws.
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
        // Advances page on every response, short or empty included.
        page++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // With perPage 10, 7 rows turn load-more off, while 10 rows complete this load so another
        // page can be requested.
        if (size < perPage) {
            //不足一页, 关闭加载更多
            adapter.setEnableLoadMore(false);

        } else {
            adapter.loadMoreComplete();
        }
    }

    public void setupRecycler() {

        listItems = new ArrayList<>();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PartnerOnlineAdapter();
        mRecyclerView.setAdapter(adapter);
        // Called by the adapter when it wants more rows, until applyData turns load-more off.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
                // listItems mirrors the adapter, so the position gives the tapped partner's id.
                intent.putExtra("id", listItems.get(position).getPartnerId());
                intent.putExtra("isjump", "0");
                startActivity(intent);
            }
        });

    }

}
