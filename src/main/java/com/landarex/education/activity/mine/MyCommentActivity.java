/*
 * Lists the comments returned by the /topic/comment/mine endpoint in a RecyclerView, with
 * pull-to-refresh and paged load-more. A refresh sends request id 1021 for page 1, and reaching
 * the list end sends id 1022 for the current page counter. Both answers arrive in onSuccess, which
 * parses them with Gson and passes them to updateCommentList; that method advances the counter and
 * decides whether more pages may be requested. The comments list mirrors the adapter rows, so an
 * item click can read the tapped entry by position and open the product details screen.
 */
package com.landarex.education.activity.mine;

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
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.activity.details.ProductDetailsActivity;
import com.landarex.education.adapter.CommentMineAdapter;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.model.CommentMine;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

public class MyCommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback {

    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.comment_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private CommentMineAdapter adapter;
    /**
     * Copy of the rows currently in the adapter, in the same order; item clicks index into it, so
     * it must change whenever the adapter data does.
     */
    private List<CommentMine.dataEntity.listEntity> comments;
    private CommentMine commentData;

    /**
     * Next page to ask for on load-more; a successful refresh resets it to 1 and updateCommentList
     * then raises it to 2.
     */
    private int page = 1;
    /**
     * Sent as perPage and also used as the threshold that marks the last page.
     */
    private int pageSize = 10;
    private NetworkRequestHelper.ResponseCallback callback;
    private HashMap<Object, Object> requestParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment);
        initViews();
        initRecyclerView();
        // initViews has already started the refresh spinner, so this first request matches the
        // indicator the user sees.
        requestComments();
    }

    private void initViews() {
        ButterKnife.bind(this);
        tv_home_page_ceter_option.setText("我的评论");
        callback = this;
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setRefreshing(true); // 进入页面自动加载数据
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

    public void requestComments() {
        // Always page 1 regardless of the page field; the counter is reset only when a successful
        // answer arrives.
        requestParams = new HashMap<Object, Object>();
        requestParams.put("page", "1");
        requestParams.put("perPage", String.valueOf(pageSize));
        requestParams.put("url", AppConfig.API_BASE_URL + "/topic/comment/mine");
        // 1021 and 1022 are the ids onSuccess and onError switch on to tell a refresh from a
        // load-more.
        NetworkRequestHelper.request(requestParams, 1021, this);
    }

    // 加载更多评论
    private void loadMoreComments() {
        requestParams = new HashMap<Object, Object>();
        requestParams.put("page", String.valueOf(page));
        requestParams.put("perPage", String.valueOf(pageSize));
        requestParams.put("url", AppConfig.API_BASE_URL + "/topic/comment/mine");
        NetworkRequestHelper.request(requestParams, 1022, this);
    }

    // 下拉刷新评论
    @Override
    public void onRefresh() {
        requestComments();
    }

    @Override
    public void onProgress(float progress, long total, int requestId) {
    }

    @Override
    public void onError(Call call, Exception exception, int requestId) {
        // Both request kinds stop the spinner; only a failed load-more tells the adapter, and page
        // is left unchanged so the retry asks for the same page.
        ToastUtil.showToast("网络连接失败,请稍后再试");
        mSwipeRefreshLayout.setRefreshing(false);
        // 停止加载更多
        if (requestId == 1022) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onBefore(Request response, int requestId) {
    }

    @Override
    public void onSuccess(String result, int requestId) {
        System.out.println("-----------------我的评论=" + result);
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestId) {
            case 1021:
                // A refresh whose status is not the success code only stops the spinner; the rows
                // on screen stay as they were.
                commentData = new Gson().fromJson(result, CommentMine.class);
                if (commentData.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Set before updateCommentList, which increments it, so the next load-more
                    // asks for page 2.
                    page = 1;
                    // When this check fails, the rows and the mirror are cleared and the empty
                    // layout is shown.
                    if (!CommonUtils.isEmptyOrNullString(commentData.getData().getList())) {
                        updateCommentList(true, commentData.getData().getList());
                        // The mirror is replaced after the adapter so both hold the same rows.
                        comments.clear();
                        comments.addAll(commentData.getData().getList());
                    } else {
                        adapter.setNewData(null);
                        comments.clear();
                        adapter.setEmptyView(R.layout.view_null);
                    }
                }
                break;
            case 1022:
                commentData = new Gson().fromJson(result, CommentMine.class);
                if (commentData.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Called even when the list is null or empty: sizeCount is then 0, nothing is
                    // appended, load-more is switched off and page still rises by one.
                    updateCommentList(false, commentData.getData().getList());
                    if (!CommonUtils.isEmptyOrNullString(commentData.getData().getList())) {
                        comments.addAll(commentData.getData().getList());
                    }
                } else {
                    adapter.loadMoreFail();
                }
                break;
        }
    }

    /**
     * Shared tail of both success paths. Example with pageSize 10: a refresh returning 10 rows
     * replaces the adapter data and calls loadMoreComplete so another page may be fetched; a
     * load-more returning 4 rows appends them and disables load-more, since fewer than 10 marks
     * the last page.
     */
    private void updateCommentList(boolean isRefresh, List list) {
        page++;
        int sizeCount = 0;
        if (list == null) {
            sizeCount = 0;
        } else {
            sizeCount = list.size();
        }
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            if (sizeCount > 0) {
                adapter.addData(list);
            }
        }
        if (sizeCount < pageSize) {
            adapter.setEnableLoadMore(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    public void initRecyclerView() {
        comments = new ArrayList<CommentMine.dataEntity.listEntity>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentMineAdapter();
        mRecyclerView.setAdapter(adapter);
        // Fires when the list scrolls to its end while load-more is enabled on the adapter.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreComments();
            }
        }, mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row data is read from the comments mirror by position, which is why the mirror
                // has to track the adapter.
                Intent intent = new Intent(MyCommentActivity.this, ProductDetailsActivity.class);
                intent.putExtra("isjump", "1");
                intent.putExtra("id", comments.get(position).getTopicTitle());
                intent.putExtra("title", comments.get(position).getTopicContent());
                startActivity(intent);
            }
        });
    }
}
