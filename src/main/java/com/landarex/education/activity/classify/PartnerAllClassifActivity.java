/*
 * Shows online merchants by category: a left list of categories loaded once, and a right paged
 * list of merchants filtered by the chosen category and an optional search keyword. onCreate
 * requests the categories (id 1005) and the first merchant page (id 1063), and scrolling to the
 * end requests further pages (id 1064). Every reply comes back through onSuccess or onError, which
 * dispatch on that id. Tapping a category, submitting a search or pulling to refresh restarts
 * paging through loadFirstPage. Load-more replies can still arrive after such a restart, so
 * pendingLoadMores and staleLoadMores count them and the outdated ones are discarded.
 */
package com.landarex.education.activity.classify;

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
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.activity.details.ProductDetailsActivity;
import com.landarex.education.adapter.PartnerAllclassifyAdapter;
import com.landarex.education.adapter.PartnerClassifyAdapter;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.model.PartnerOnline;
import com.landarex.education.model.PartnerTypeInfo;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.FullyLinearLayoutManager;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

/**
 * 在线商家全部分类
 */
public class PartnerAllClassifActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.left_list)
    RecyclerView mClassifyRecyclerView;
    @BindView(R.id.right_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private PartnerClassifyAdapter classifyAdapter;
    private PartnerTypeInfo typeInfo;
    private PartnerTypeInfo.dataEntity.listEntity selectedType;
    private List<PartnerOnline.dataEntity.listEntity> partners;
    private PartnerAllclassifyAdapter partnerAdapter;
    /**
     * Page number that loadNextPage sends next; a successful first-page reply resets it to 1, and
     * updateList then raises it to 2.
     */
    private int page = 1;
    /**
     * Page size sent to the server. updateList also uses it as the threshold for deciding whether
     * more pages remain.
     */
    private int perPage = 10;
    /**
     * Follows the search box text, trimmed, on every keystroke, whether or not a search has been
     * submitted.
     */
    private String keyword = "";
    // The keyword of the list currently shown, reused by load-more.
    private String listKeyword = "";
    /**
     * Category filter sent with every list request; "-1" stays in use until a category row is
     * tapped, including for the first page requested in onCreate.
     */
    private String partnerType = "-1";
    /**
     * Load-more requests still awaiting a reply, and how many of those were sent before the last
     * restart of paging and so must be ignored.
     */
    private int pendingLoadMores = 0;
    private int staleLoadMores = 0;
    /**
     * Replaced by a fresh map for each request, so one request's keys never carry into the next.
     */
    private HashMap<Object, Object> params;
    private NetworkRequestHelper.ResponseCallback listener;
    private PartnerOnline partnerOnline;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channalpage_all_classif);
        initViews();
        initRecyclerViews();
        //商家分页
        loadFirstPage();
    }

    private void initViews() {
        ButterKnife.bind(this);
        // init listener
        listener = PartnerAllClassifActivity.this;
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner is shown at once because onCreate starts the first page load; onSuccess and
        // onError turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        //搜索框绑定Enter事件
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only records the text; nothing is requested until the search action or another
                // reload.
                keyword = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isenter = false;
                // Only the search action is consumed by returning true; any other editor action
                // returns false and keeps its default behavior.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH: {
                        isenter = true;
                        // An empty query is refused with a toast instead of reloading. Clearing
                        // the box and pulling to refresh is what brings back the unfiltered list.
                        if (!CommonUtils.isEmptyOrNullString(keyword)) {
                            //搜索键盘还原
                            InputMethodManager input = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            input.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            loadFirstPage();
                        } else {
                            ToastUtil.showToast("请输入搜索关键字");
                        }
                    }
                    break;
                }
                return isenter;
            }
        });

        //分类
        params = new HashMap<>();
        params.put("category", "0");
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/partner/type/list");
        NetworkRequestHelper.request(params, 1005, this);
    }

    @OnClick({R.id.tv_home_page_left_option, R.id.delete})
    public void click(View view) {
        // Back closes the screen. Delete empties the search box, which also clears keyword through
        // the TextWatcher but does not reload.
        switch (view.getId()) {
            case R.id.tv_home_page_left_option: {
                finish();
            }
            break;
            case R.id.delete: {
                et_search.setText("");
            }
            break;
        }
    }

    public void loadFirstPage() {
        // Snapshots the keyword so later pages keep the query this list was built with, even if
        // the search box is edited in the meantime.
        listKeyword = keyword;
        // Every load-more already sent becomes stale here. Example: two load-more requests in
        // flight make pendingLoadMores 2, so staleLoadMores becomes 2 and the next two 1064
        // replies are dropped.
        staleLoadMores = pendingLoadMores;
        params = new HashMap<>();
        // Always page 1; the page field is reset only when this reply succeeds.
        params.put("page", "1");
        params.put("perPage", String.valueOf(perPage));
        params.put("partnerType", partnerType);
        params.put("category", "0");
        //搜索关键字
        if (!CommonUtils.isEmptyOrNullString(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/partner/list");
        NetworkRequestHelper.request(params, 1063, this);
    }

    /**
     * The adapter calls this when the list is scrolled to its end. It uses listKeyword rather than
     * keyword, so the next page matches the results already listed.
     */
    private void loadNextPage() {
        params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(perPage));
        params.put("partnerType", partnerType);
        params.put("category", "0");
        //搜索关键字
        if (!CommonUtils.isEmptyOrNullString(listKeyword)) {
            params.put("keyword", listKeyword);
        }
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/partner/list");
        NetworkRequestHelper.request(params, 1064, this);
    }

    /**
     * Must be called once for each 1064 reply, success or error, so that pendingLoadMores keeps
     * matching the requests still out. While staleLoadMores is above zero, each arriving reply
     * uses up one count and is reported stale, whichever request it answers.
     */
    private boolean isStaleLoadMoreReply() {
        pendingLoadMores--;
        if (staleLoadMores > 0) {
            staleLoadMores--;
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A stale load-more failure is dropped silently, so the spinner and footer of the newer
        // list are left alone.
        if (id == 1064 && isStaleLoadMoreReply()) {
            return;
        }
        ToastUtil.showToast("网络连接失败,请稍后再试");
        // Any failure stops the spinner; nothing is retried automatically.
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a load-more failure changes the footer; a failed first page or category request
        // leaves the adapter as it was.
        if (id == 1064) {
            partnerAdapter.loadMoreFail();
        }
    }

    @Override
    public void onProgress(float progress, long total, int id) {

    }

    @Override
    public void onBefore(Request response, int id) {
        // Called only for a request that is really sent (none while offline).
        if (id == 1064) {
            // Counting here, rather than in loadNextPage, means a request that is never sent is
            // never waited for.
            pendingLoadMores++;
        }
    }

    @Override
    public void onSuccess(String string, int id) {
        System.out.println("-----------------在线商家全部分类="+string);
        // Checked first, so a stale reply neither stops the spinner nor changes the list.
        if (id == 1064 && isStaleLoadMoreReply()) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        switch (id) {
            case 1005: {
                typeInfo = new Gson().fromJson(string, PartnerTypeInfo.class);
                // A non-success status is ignored for categories and first pages; only a load-more
                // reply reports failure to the adapter.
                if (typeInfo.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(typeInfo.getData()) && !CommonUtils.isEmptyOrNullString(typeInfo.getData().getList())) {
                        selectedType = typeInfo.getData().getList().get(0);
                        selectedType.setShow(true);
                        classifyAdapter.setNewData(typeInfo.getData().getList());
                    }
                }
            }
            break;
            case 1063: {
                partnerOnline = new Gson().fromJson(string, PartnerOnline.class);
                if (partnerOnline.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Reset before updateList, which increments it, so the next load-more asks for
                    // page 2.
                    page = 1;
                    if (!CommonUtils.isEmptyOrNullString(partnerOnline.getData().getList())) {
                        updateList(true, partnerOnline.getData().getList());
                        partners.clear();
                        partners.addAll(partnerOnline.getData().getList());
                    } else {
                        // An empty or missing list still goes through updateList. This clears the
                        // adapter and turns load-more off, since 0 is below perPage, before the
                        // empty-state layout is shown.
                        updateList(true, partnerOnline.getData().getList());
                        partnerAdapter.setEmptyView(R.layout.view_null);
                    }
                }
            }
            break;
            case 1064: {
                partnerOnline = new Gson().fromJson(string, PartnerOnline.class);
                if (partnerOnline.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Called even for an empty page, so that page still advances and load-more
                    // gets switched off.
                    updateList(false, partnerOnline.getData().getList());
                    if (!CommonUtils.isEmptyOrNullString(partnerOnline.getData().getList())) {
                        partners.addAll(partnerOnline.getData().getList());
                    }
                } else {
                    partnerAdapter.loadMoreFail();
                }
            }
            break;
        }
    }

    @SuppressWarnings("unchecked")
    private void updateList(boolean isFirstPage, List newEntries) {
        // Advances page on every call, whether or not entries arrived.
        page++;
        // A null list counts as zero entries.
        int newEntriesCount = newEntries == null ? 0 : newEntries.size();
        if (isFirstPage) {
            partnerAdapter.setNewData(newEntries);
        } else if (newEntriesCount > 0) {
            partnerAdapter.addData(newEntries);
        }

        // A short page ends paging. Example with perPage 10: 10 entries mark the load finished and
        // allow another request, while 7 entries disable load-more for this list.
        if (newEntriesCount < perPage) {
            partnerAdapter.setEnableLoadMore(false);
        } else {
            partnerAdapter.loadMoreComplete();
        }
    }

    public void initRecyclerViews() {
        mClassifyRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        mClassifyRecyclerView.setNestedScrollingEnabled(false);
        classifyAdapter = new PartnerClassifyAdapter();
        //关闭加载更多功能
        mClassifyRecyclerView.setAdapter(classifyAdapter);
        classifyAdapter.setEnableLoadMore(false);

        //分类详情商品数据
        partners = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        partnerAdapter = new PartnerAllclassifyAdapter();
        mRecyclerView.setAdapter(partnerAdapter);
        partnerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //详情加载更多
                loadNextPage();
            }
        }, mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转在线商家详情
                Intent intent = new Intent(PartnerAllClassifActivity.this, ProductDetailsActivity.class);
                intent.putExtra("id", partners.get(position).getPartnerId());
                intent.putExtra("isjump", "0");
                startActivity(intent);
            }
        });

        mClassifyRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the type from typeInfo's list, which is the same list given to
                // classifyAdapter, so the positions match.
                partnerType = typeInfo.getData().getList().get(position).getType();

                // Clears the flag on every row first so that only the tapped category is shown as
                // selected; selectedType ends on the tapped row.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    selectedType = (PartnerTypeInfo.dataEntity.listEntity) adapter.getItem(i);
                    selectedType.setShow(false);
                }
                selectedType = (PartnerTypeInfo.dataEntity.listEntity) adapter.getItem(position);
                selectedType.setShow(true);
                adapter.notifyDataSetChanged();
                //分页
                loadFirstPage();
            }
        });
    }
}
