/*
 * Shows one comment with its paged list of replies, and opens CommentActivity to reply either to
 * that comment or to any listed reply. The intent supplies the comment under "data", the topic id
 * under "id" and "mPartnerId", which is sent as topicName in list requests. loadComments fetches
 * page 1 under request id 1032 and replaces the list. loadMoreComments fetches the current page
 * under 1033 and appends it. onSuccess routes each response by id, and refreshList advances page
 * and switches load-more on or off. commentList mirrors the adapter's data so item clicks can find
 * a reply by position, and any return from the reply screen reloads from the first page.
 */
package com.landarex.education.activity.details;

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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.adapter.CommentDetailsAdapter;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.model.Comment;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentDetailsActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback {
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.user_icon)
    CircleImageView user_icon;
    @BindView(R.id.reply_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * page is the next page to request: loadComments resets it to 1 and refreshList increments it
     * after each successful list response.
     */
    private int page = 1;
    private int pageSize = 10;
    private CommentDetailsAdapter adapter;
    private String topicId;
    private Comment commentResponse;
    private String commentId;
    private HashMap<Object, Object> params;
    /**
     * Holds the same replies the adapter shows, in the same order, so a clicked position maps to
     * the right reply.
     */
    private List<Comment.dataEntity.listEntity> commentList;
    private Comment.dataEntity.listEntity comment;
    private String partnerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_details);
        initView();
        // The spinner is turned on by hand for the first load; onSuccess and onError both turn it
        // off again.
        mSwipeRefreshLayout.setRefreshing(true);
        loadComments();
    }

    private void initView() {
        ButterKnife.bind(this);
        // 设置刷新控件颜色
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));// #2FDFBD

        tv_home_page_ceter_option.setText("评论详情");
        commentList = new ArrayList<>();
        // The intent must carry a serialized comment under "data". Its id is the parent for the
        // reply list and the target of replies from the reply button.
        comment = (Comment.dataEntity.listEntity) getIntent().getSerializableExtra("data");
        commentId = comment.getId();
        topicId = getIntent().getStringExtra("id");
        partnerId = getIntent().getStringExtra("mPartnerId");

        tv_name.setText(comment.getUserName());
        tv_content.setText(comment.getContent());
        tv_time.setText(comment.getCreateTime());
        Glide.with(CommentDetailsActivity.this).load(comment.getUserHeadImage()).placeholder(R.drawable.my_user_icon).into(user_icon);
        //列表初始化
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentDetailsAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        // Runs when the list scrolls to its end while load-more is enabled; refreshList disables
        // it once a short page arrives.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreComments();
            }
        }, mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CommentDetailsActivity.this, CommentActivity.class);
                intent.putExtra("id", topicId);
                // Replying to a reply sends that reply's id as commentId, with from "1" so that
                // CommentActivity includes it.
                intent.putExtra("commentId", commentList.get(position).getId());
                intent.putExtra("from","1");
                startActivityForResult(intent, 1002);
            }
        });
    }

    @OnClick({R.id.tv_home_page_left_option, R.id.tv_reply})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;
            case R.id.tv_reply:
                Intent intent = new Intent(this, CommentActivity.class);
                intent.putExtra("id", topicId);
                intent.putExtra("commentId", comment.getId());
                intent.putExtra("from","1");
                startActivityForResult(intent, 1002);
                break;
        }
    }

    public void loadComments() {
        page = 1;
        params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(pageSize));
        params.put("topicType", "1");
        params.put("topicName", partnerId);
        // Restricts the list to replies under the shown comment.
        params.put("topParentId", comment.getId());
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/topic/comment/list");
        NetworkRequestHelper.request(params, 1032, this);
    }

    /**
     * Uses the same parameters as loadComments but leaves page as it is, so it asks for the page
     * after the last one loaded. The id 1033 makes the response append instead of replace.
     */
    private void loadMoreComments() {
        params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(pageSize));
        params.put("topicType", "1");
        params.put("topicName", partnerId);
        params.put("topParentId", comment.getId());
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/topic/comment/list");
        NetworkRequestHelper.request(params, 1033, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every return from CommentActivity, whatever the request or result code, so a
        // new reply shows up from page 1.
        loadComments();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a load-more failure needs the adapter told, so it can mark its footer as failed; a
        // refresh failure just stops the spinner.
        if (id == 1033) {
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
    public void onSuccess(String response, int id) {
        System.out.println("--------------------回复详情=" + response);
        mSwipeRefreshLayout.setRefreshing(false);
        switch (id) {
            case 1032:
                commentResponse = new Gson().fromJson(response, Comment.class);
                if (commentResponse.getStatus().equals(AppConfig.SUCCESS_CODE)) {//成功
                    // The topicId from the server replaces the one from the intent, so reply
                    // screens opened later use it.
                    topicId = commentResponse.getData().getTopicId();
                    // An empty or missing list clears both the adapter and commentList and shows
                    // the empty layout, keeping the two in step.
                    if (!CommonUtils.isEmptyOrNullString(commentResponse.getData().getList())) {
                        commentList.clear();
                        commentList.addAll(commentResponse.getData().getList());
                        // With true the adapter's data is replaced; page goes from 1 to 2.
                        refreshList(true, commentResponse.getData().getList());
                    } else {
                        adapter.setNewData(null);
                        commentList.clear();
                        adapter.setEmptyView(R.layout.view_null);
                    }
                }
                break;
            case 1033:
                commentResponse = new Gson().fromJson(response, Comment.class);
                if (commentResponse.getStatus().equals(AppConfig.SUCCESS_CODE)) {//成功
                    if (!CommonUtils.isEmptyOrNullString(commentResponse.getData().getList())) {
                        commentList.addAll(commentResponse.getData().getList());
                    }
                    // Runs even for an empty page, so a size of 0 still turns load-more off.
                    refreshList(false, commentResponse.getData().getList());
                } else {
                    // A non-success status on load-more is treated like a network failure for the
                    // footer.
                    adapter.loadMoreFail();
                }
                break;
            case 1064:
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    if (jsonObject.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        ToastUtil.showToast("评论成功");
                        setResult(1001);
                        finish();
                    } else {
                        ToastUtil.showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadComments();
    }

    /**
     * 刷新列表
     */
    private void refreshList(boolean isRefresh, List result) {
        // Example with pageSize 10: a first load of 10 moves page to 2 and keeps load-more on; a
        // later page of 4 is appended, page becomes 3, and load-more is switched off.
        page++;
        int size = (result == null) ? 0 : result.size();
        if (isRefresh) {
            //加载数据
            adapter.setNewData(result);
        } else {
            if (size > 0) {
                adapter.addData(result);
            }
        }
        // A page shorter than pageSize counts as the last one, and a full page only completes this
        // load-more round. For example, if the total is exactly 20, the third request returns
        // nothing before loading stops.
        if (size < pageSize) {
            //没有更多数据了
            adapter.setEnableLoadMore(false);
        } else {
            adapter.loadMoreComplete();
        }
    }
}
