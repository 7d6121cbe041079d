/*
 * Lists notices in a pull-to-refresh RecyclerView and loads them page by page from the notice list
 * endpoint. onCreate binds the views, builds the adapter and asks for page 1. Pull-to-refresh
 * repeats that request, while the adapter's load-more callback asks for page pageNum. Both kinds
 * of reply come back to onSuccess or onError, told apart by request id 1021 for the first page and
 * 1022 for later pages. refreshNotices then updates the adapter and advances pageNum. noticeList
 * mirrors the adapter's items so an item click can open the matching notice in AllWebViewActivity.
 */
package com.landarex.education.activity;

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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.landarex.education.R;
import com.landarex.education.adapter.MoreNoticeAdapter;
import com.landarex.education.AppConfig;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.model.HomeNotice;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class NoticeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback {
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.notice_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private MoreNoticeAdapter adapter;
    /**
     * Page to request next. A successful first page resets it to 1, and only refreshNotices advances it, after
     * a successful page.
     */
    private int pageNum = 1;
    /**
     * This is the page size sent to the server, and also the threshold refreshNotices uses to
     * decide whether another page exists.
     */
    private int perPage = 10;
    private HashMap<Object, Object> params;
    /**
     * Kept in step with the adapter, because item clicks index into this list by adapter position.
     */
    private List<HomeNotice.dataEntity.listEntity> noticeList;
    private HomeNotice notice;
    private NetworkRequestHelper.ResponseCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        initViews();

        initRecyclerView();

        loadNotices();
    }

    private void initViews() {
        ButterKnife.bind(this);
        tv_home_page_ceter_option.setText("最新消息");
        callback = this;

        //setColorSchemeColors()可以设置进度条的颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Shows the spinner for the first load started in onCreate. onSuccess and onError hide
        // it.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @OnClick({R.id.tv_home_page_left_option})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_home_page_left_option:
                finish();

                break;
        }
    }

    /**
     * Always asks for page 1 under id 1021, whatever pageNum holds, so a refresh restarts paging.
     */
    public void loadNotices() {
        params = new HashMap<>();
        params.put("page", "1");
        params.put("perPage", String.valueOf(perPage));
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/notice/list");
        NetworkRequestHelper.request(params, 1021, this);
    }

    /**
     * Asks for the page in pageNum under id 1022, and the reply appends to the list.
     */
    private void loadMoreNotices() {
        params = new HashMap<>();
        params.put("page", String.valueOf(pageNum));
        params.put("perPage", String.valueOf(perPage));
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/notice/list");
        NetworkRequestHelper.request(params, 1022, this);
    }

    @Override
    public void onRefresh() {
        loadNotices();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a failed next-page request marks the adapter's load-more as failed. A failed first
        // page just stops the spinner.
        if (id == 1022) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onBefore(Request response, int id) {

    }

    @Override
    public void onProgress(float progress, long total, int id) {

    }

    @Override
    public void onSuccess(String result, int id) {
        System.out.println("-----------------公告=" + result);
        mSwipeRefreshLayout.setRefreshing(false);
        switch (id) {
            case 1021:
                notice = new Gson().fromJson(result, HomeNotice.class);
                // A first page that does not carry the success status changes nothing, and the
                // list stays as it was.
                if (notice.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // The reset to 1 is followed by the increment in refreshNotices. For example,
                    // after any successful refresh the next load-more asks for page 2.
                    pageNum = 1;
                    // An empty or null list is still handed to the adapter, noticeList is emptied,
                    // and the empty-state layout view_null is shown.
                    if (CommonUtils.isEmptyOrNullString(notice.getData().getList())) {
                        refreshNotices(true, notice.getData().getList());
                        noticeList.clear();
                        adapter.setEmptyView(R.layout.view_null);
                    } else {
                        refreshNotices(true, notice.getData().getList());

                        // The list is cleared before refilling so that positions line up with the
                        // adapter's new data.
                        noticeList.clear();
                        noticeList.addAll(notice.getData().getList());
                    }
                }

                break;
            case 1022:
                notice = new Gson().fromJson(result, HomeNotice.class);
                if (notice.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // refreshNotices runs even for an empty page, so pageNum still advances and
                    // load-more gets switched off.
                    refreshNotices(false, notice.getData().getList());

                    if (!CommonUtils.isEmptyOrNullString(notice.getData().getList())) {
                        noticeList.addAll(notice.getData().getList());
                    }

                } else {
                    adapter.loadMoreFail();
                }

                break;
        }
    }

    /**
     * Advances pageNum and then replaces the adapter data on a refresh, or appends it when loading
     * more. It decides from the page size whether paging goes on.
     */
    private void refreshNotices(boolean isRefresh, List<HomeNotice.dataEntity.listEntity> notices) {
        pageNum = pageNum + 1;
        int size = notices == null ? 0 : notices.size();
        if (isRefresh) {
            adapter.setNewData(notices);
        } else {
            if (size > 0) {
                adapter.addData(notices);
            }
        }

        // A page shorter than perPage is treated as the last one. With perPage 10, a page of 7
        // turns load-more off, while a full page of 10 marks loading complete so another page can
        // be asked for, even if that next page turns out empty.
        if (size < perPage) {
            adapter.setEnableLoadMore(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    public void initRecyclerView() {
        noticeList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MoreNoticeAdapter();
        mRecyclerView.setAdapter(adapter);
        // Passing the RecyclerView lets the adapter fire onLoadMoreRequested as the list nears its
        // end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreNotices();
            }
        }, mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent noticeIntent = new Intent(NoticeActivity.this, AllWebViewActivity.class);
                noticeIntent.putExtra("from", "8");
                // The position is used to read noticeList, so that list must always match what the
                // adapter shows.
                noticeIntent.putExtra("url", AppConfig.WEB_BASE_URL + "/notice/detail?detail_id=" + noticeList.get(position).getId());
                startActivity(noticeIntent);
            }
        });
    }
}
