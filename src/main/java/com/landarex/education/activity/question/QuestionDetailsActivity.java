/*
 * Shows one question, whose id arrives in the "id" intent extra, with its list of entries loaded
 * from the qa/get endpoint. loadDetail sends the request. onSuccess fills the header views and
 * hands the list to the adapter. When the last entry has no user id, it also adds a footer whose
 * reply button opens ReplyQuestionActivity. The adapter never pages: load-more starts disabled,
 * and its listener only reports the end. Views must be bound before the adapter is built, and the
 * adapter must exist before initListeners touches it.
 */
package com.landarex.education.activity.question;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.adapter.QuestionDetailsAdapter;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.model.QuestionDetails;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Call;

public class QuestionDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback{

    /**
     * Last parsed reply; the reply button reads the title from it at click time.
     */
    private QuestionDetails details;

    @BindView(R.id.question_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.tv_question_title)
    TextView tv_question_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.question_image)
    ImageView question_image;
    /**
     * Read from the intent in initViews, then sent with every detail request and passed on to the
     * reply screen.
     */
    private String questionId;

    private QuestionDetailsAdapter adapter;

    private HashMap<Object, Object> requestParams;

    private NetworkRequestHelper.ResponseCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questtion_details);
        initViews();
        initRecyclerView();
        initListeners();
        mSwipeRefreshLayout.setRefreshing(true);
        loadDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the user is logged in, every return to the screen reloads, the first showing
        // included; the footer handling in onSuccess copes with repeated loads.
        if (UserInfo.getInstance().isLogin()) {
            mSwipeRefreshLayout.setRefreshing(true);
            loadDetail();
        }
    }

    private void initViews() {
        ButterKnife.bind(this);
        BaseAplication.getInstance().setCurrentActivity(this);
        adjustTitleHeight(ll_more_message_notice_title);
        tv_home_page_ceter_option.setText("咨询小蜜");
        questionId = getIntent().getStringExtra("id");
    }

    private void initListeners() {
        callback = this;
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        adapter.setEnableLoadMore(false);
    }

    public void loadDetail() {
        requestParams = new HashMap();
        requestParams.put("id", questionId);
        requestParams.put("url", AppConfig.API_BASE_URL + "/qa/get");
        // Uses request code 1023, the only code onSuccess handles.
        NetworkRequestHelper.requestSilently(requestParams, 1023, this);
    }

    @Override
    public void onRefresh() {
        loadDetail();
    }

    @OnClick({R.id.tv_home_page_left_option})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;
        }
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    @Override
    public void onSuccess(String result, int requestCode) {
        System.out.println("----------------问题详情=" + result);
        // The spinner stops on any delivered reply, whatever its status.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case 1023:
                details = new Gson().fromJson(result, QuestionDetails.class);
                if (details.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    tv_question_title.setText("标题:"+details.getData().getQuestion().getTitle());
                    tv_content.setText("问题内容:"+details.getData().getQuestion().getContent());
                    tv_time.setText(details.getData().getQuestion().getCreateTime());
                    // Without a picture URL the image view is set to GONE so it takes no space;
                    // otherwise it is shown, with the placeholder drawable displayed until the
                    // download completes.
                    if (CommonUtils.isEmptyOrNullString(details.getData().getQuestion().getPicUrl())){
                        question_image.setVisibility(View.GONE);
                    }else {
                        question_image.setVisibility(View.VISIBLE);
                        // Glide.with rejects an activity that has already been destroyed, so a
                        // reply that lands after the screen closed skips the image.
                        if (!isDestroyed())
                            Glide.with(this).load(details.getData().getQuestion().getPicUrl()).placeholder(R.drawable.banner).into(question_image);
                    }
                    // Each reload may add a footer, so any earlier one is removed first and at
                    // most one remains.
                    if (adapter.getFooterLayoutCount() != 0){
                        adapter.removeAllFooterView();
                    }

                    if (!CommonUtils.isEmptyOrNullString(details.getData().getList())) {
                        adapter.setNewData(details.getData().getList());
                        // the last entry has no user id: offer the reply footer
                        if (CommonUtils.isEmptyOrNullString(details.getData().getList().get(details.getData().getList().size()-1).getUserId())){
                            // Inflated against the list's parent for layout params but not
                            // attached, because the adapter attaches the footer itself.
                            View view = LayoutInflater.from(this).inflate(R.layout.view_questionfooter, (ViewGroup) mRecyclerView.getParent(), false);
                            TextView reply = (TextView) view.findViewById(R.id.reply);
                            reply.setOnClickListener(createReplyClickListener());
                            adapter.addFooterView(view);
                        }

                    }else {
                        adapter.setNewData(null);
                        adapter.setEmptyView(R.layout.view_gray_null);
                    }
                }else {
                    // A failed status clears the rows the same way an empty list does, but leaves
                    // the header views showing what they last held.
                    adapter.setNewData(null);
                    adapter.setEmptyView(R.layout.view_gray_null);

                }


                break;
        }
    }

    /**
     * Opens ReplyQuestionActivity with this question's id and the title from the latest reply,
     * then finishes this screen so it leaves the back stack.
     */
    private View.OnClickListener createReplyClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuestionDetailsActivity.this,ReplyQuestionActivity.class);
                intent.putExtra("id",questionId);
                intent.putExtra("title",details.getData().getQuestion().getTitle());
                startActivity(intent);
                finish();

            }
        };
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        // After a network failure load-more is switched on; the listener from initRecyclerView
        // answers any resulting request with loadMoreEnd.
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }



    public void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuestionDetailsAdapter();
        mRecyclerView.setAdapter(adapter);
        // Paging is off from the start, since qa/get is asked only for an id and returns the whole
        // list in one reply.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No further page exists, so a load-more request is closed at once as finished.
                adapter.loadMoreEnd();
            }
        }, mRecyclerView);
    }
}
