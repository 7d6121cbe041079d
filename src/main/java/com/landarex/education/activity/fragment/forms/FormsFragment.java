/*
 * Shows a paged list of settlement entries from the /account/settle/list endpoint, with
 * swipe-to-refresh and load-more. onCreateView binds the views, builds the adapter with load-more
 * off, then starts reload. Both reload and loadMore send through NetworkRequestHelper with this
 * fragment as callback, and the request code routes each reply in onSuccess and onError. Those
 * callbacks share the page counter, the formList copy of the rows and three flags. onBefore sets
 * the flags when a request is really sent, so a next-page reply still on its way when a reload
 * goes out is dropped rather than appended to the fresh list.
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
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.adapter.MonthFormAdapter;
import com.landarex.education.model.MonthForm;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

public class FormsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback {

    /**
     * Filled by ButterKnife.bind in init, so they are null until onCreateView has run.
     */
    @BindView(R.id.form_list) RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout) SwipeRefreshLayout mSwipeRefreshLayout;
    private MonthFormAdapter formAdapter;
    private HashMap<Object, Object> params;
    private NetworkRequestHelper.ResponseCallback callback;
    /**
     * Page that loadMore asks for next. A successful first page resets it to 1 and applyData
     * raises it to 2; each next-page reply then adds one.
     */
    private int page = 1;
    private int pageSize = 10;
    private MonthForm response;
    private View rootView;
    private List<MonthForm.dataEntity.listEntity> formList;
    /**
     * True from onBefore of a first-page request until its reply or failure; meanwhile loadMore
     * only closes the footer.
     */
    private boolean reloading;
    /**
     * True while a next-page request has been sent and not yet answered.
     */
    private boolean nextPageInFlight;
    /**
     * Set when a reload is sent while a next-page request is pending; the next 1064 reply or
     * failure is then ignored once and the flag cleared.
     */
    private boolean dropNextPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root params are not resolved against the
        // container.
        rootView = inflater.inflate(R.layout.fragment_month_form, null);
        init(rootView);
        setupRecyclerView();
        setupListeners();
        // The spinner is shown by hand because setRefreshing does not fire onRefresh. onSuccess
        // and onError hide it again.
        mSwipeRefreshLayout.setRefreshing(true);
        reload();
        return rootView;
    }

    private void init(View view) {
        ButterKnife.bind(FormsFragment.this, view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        formList = new ArrayList<>();
    }

    private void setupListeners() {
        callback = this;
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The adapter is created in setupRecyclerView, so that method must run before this one or
        // formAdapter is still null here.
        formAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
    }

    // Request code 1063 loads the first page, 1064 the next one.
    public void reload() {
        // Asks for the first page. applyData moves page to 2 once that page arrives, so a later
        // loadMore asks for page 2.
        params = new HashMap<>();
        params.put("page", "1");
        params.put("perPage", String.valueOf(pageSize));
        params.put("url", AppConfig.API_BASE_URL + "/account/settle/list");
        NetworkRequestHelper.request(params, 1063, this);
    }

    private void loadMore() {
        // While a reload is pending no request is sent, because page is about to be reset when the
        // first page arrives; loadMoreComplete just closes the footer.
        if (reloading) {
            formAdapter.loadMoreComplete();
            return;
        }
        params = new HashMap<>();
        // After a reload's first page this is 2, after one next page 3, and so on.
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(pageSize));
        params.put("url", AppConfig.API_BASE_URL + "/account/settle/list");
        NetworkRequestHelper.request(params, 1064, this);
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        // Any failure re-enables load-more and stops the swipe spinner, whichever request failed,
        // unless it is a next-page request started before the latest reload.
        // Only a failed next-page request marks the load-more footer as failed.
        if (requestCode == 1063) {
            reloading = false;
        }
        if (requestCode == 1064) {
            nextPageInFlight = false;
            if (dropNextPage) {
                dropNextPage = false;
                return;
            }
        }
        ToastUtil.showToast("网络连接失败,请稍后再试");
        formAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
        if (requestCode == 1064) {
            formAdapter.loadMoreFail();
        }
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {
    }

    @Override
    public void onSuccess(String str, int requestCode) {
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case 1063:
                System.out.println("-----------------------月度报表=" + str);
                reloading = false;
                // A non-success status leaves the rows, page and load-more state as they were;
                // only the spinner and the reloading flag were reset.
                response = new Gson().fromJson(str, MonthForm.class);
                if (response.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // An empty or null first page clears the rows and sets the empty layout.
                    // applyData is not called.
                    if (!CommonUtils.isEmptyOrNullString(response.getData().getList())) {
                        // Set to 1 and raised by applyData, so with ten rows the next loadMore
                        // asks for page 2.
                        page = 1;
                        applyData(true, response.getData().getList());
                        formAdapter.setEnableLoadMore(true);
                        formList.clear();
                        formList.addAll(response.getData().getList());
                    } else {
                        formAdapter.setNewData(null);
                        formList.clear();
                        formAdapter.setEmptyView(R.layout.view_null);
                    }
                }
                break;
            case 1064:
                nextPageInFlight = false;
                // A reply to a next-page request sent before the latest reload is discarded, so
                // rows of an earlier list are not appended to the new first page.
                if (dropNextPage) {
                    dropNextPage = false;
                    break;
                }
                response = new Gson().fromJson(str, MonthForm.class);
                if (response.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Runs even for an empty list: applyData still advances page and, since zero
                    // is below pageSize, turns load-more off.
                    applyData(false, response.getData().getList());
                    if (!CommonUtils.isEmptyOrNullString(response.getData().getList())) {
                        formList.addAll(response.getData().getList());
                    }
                } else {
                    // A non-success status marks the footer failed so it can be retried; page is
                    // not advanced.
                    formAdapter.loadMoreFail();
                }
                break;
        }
    }

    @Override
    public void onBefore(Request response, int requestCode) {
        // Called only for a request that is really sent (none while offline).
        if (requestCode == 1063) {
            reloading = true;
            // Records whether a next-page reply is still due; that reply, arriving after this
            // reload, will be dropped.
            dropNextPage = nextPageInFlight;
        } else if (requestCode == 1064) {
            nextPageInFlight = true;
        }
    }

    // Advances the page counter; a page shorter than pageSize ends load-more.
    private void applyData(boolean isReload, List data) {
        page++;
        int size = data == null ? 0 : data.size();
        if (isReload) {
            formAdapter.setNewData(data);
        } else {
            if (size > 0) {
                formAdapter.addData(data);
            }
        }
        // With pageSize 10: ten rows keep load-more on through loadMoreComplete; seven or zero
        // rows disable it, as no further page is expected.
        if (size < pageSize) {
            formAdapter.setEnableLoadMore(false);
        } else {
            formAdapter.loadMoreComplete();
        }
    }


    public void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        formAdapter = new MonthFormAdapter();
        mRecyclerView.setAdapter(formAdapter);
        // Load-more stays off until a non-empty first page arrives and onSuccess enables it.
        formAdapter.setEnableLoadMore(false);
    }
}
