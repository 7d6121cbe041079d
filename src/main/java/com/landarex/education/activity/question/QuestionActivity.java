/*
 * Shows a paged, pull-to-refresh list of questions from the qa/list endpoint and opens a detail or
 * ask screen from it. loadQuestions asks for page 1 and loadMoreQuestions asks for pageNumber.
 * Both replies arrive in onSuccess, told apart by request code 1023 or 1024, and pass through
 * updateQuestionList, which feeds the adapter and advances pageNumber. The adapter and the
 * questions list must stay row for row in step, because an item click looks up its id in questions
 * by adapter position. onCreate must bind the views before building the adapter, and build the
 * adapter before attaching its listeners.
 */
package com.landarex.education.activity.question;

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
import com.landarex.education.adapter.QuestionAdapter;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.model.Qusetion;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

public class QuestionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback{

    /**
     * Last reply parsed in onSuccess, from either request code.
     */
    private Qusetion response;

    /**
     * Holds the same rows as the adapter so that an item click can find the question id by
     * position. Each first page refills it, and each non-empty later page extends it.
     */
    private List<Qusetion.dataEntity.listEntity> questions;

    @BindView(R.id.question_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;

    private QuestionAdapter adapter;

    /**
     * Page that the next load-more request asks for; updateQuestionList sets it to 2 after a full
     * reload and adds one after each successful later page.
     */
    private int pageNumber = 1;

    /**
     * Rows asked for per request, and the threshold updateQuestionList compares each reply against
     * to decide whether more pages may follow.
     */
    private int pageSize = 10;

    private HashMap<Object, Object> requestParams;

    private NetworkRequestHelper.ResponseCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questtion);
        // initListeners uses the adapter that initRecyclerView creates, so swapping these two
        // calls leaves adapter null.
        initViews();
        initRecyclerView();
        initListeners();
        mSwipeRefreshLayout.setRefreshing(true);
        loadQuestions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the user is logged in, each return to this screen reloads page 1, including the
        // first showing, right after onCreate has already started a load.
        if (UserInfo.getInstance().isLogin()) {
            mSwipeRefreshLayout.setRefreshing(true);
            loadQuestions();
        }
    }

    private void initViews() {
        ButterKnife.bind(this);
        BaseAplication.getInstance().setCurrentActivity(this);
        adjustTitleHeight(ll_more_message_notice_title);
        tv_home_page_ceter_option.setText("咨询小蜜");
    }

    private void initListeners() {
        callback = this;
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreQuestions();
            }
        }, mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(QuestionActivity.this,QuestionDetailsActivity.class);
                // Relies on questions holding the same rows in the same order as the adapter.
                intent.putExtra("id",questions.get(position).getId());
                startActivity(intent);


            }
        });
    }

    public void loadQuestions() {
        // Page 1 for a full reload. When a successful response arrives, updateQuestionList moves
        // pageNumber to 2.
        requestParams = new HashMap();
        requestParams.put("page", "1");
        requestParams.put("perPage", String.valueOf(pageSize));
        // The endpoint travels in the same map as the paging fields, under the key url.
        requestParams.put("url", AppConfig.API_BASE_URL + "/qa/list");
        NetworkRequestHelper.requestSilently(requestParams, 1023, this);
    }

    private void loadMoreQuestions() {
        requestParams = new HashMap();
        // Only a successful reply advances pageNumber, so after a failed attempt the next request
        // repeats the same page.
        requestParams.put("page", String.valueOf(pageNumber));
        requestParams.put("perPage", String.valueOf(pageSize));
        requestParams.put("url", AppConfig.API_BASE_URL + "/qa/list");
        NetworkRequestHelper.request(requestParams, 1024, this);
    }

    @Override
    public void onRefresh() {
        loadQuestions();
    }

    @OnClick({R.id.tv_home_page_left_option,R.id.rl_submit_new_ques})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;
            case R.id.rl_submit_new_ques:
                startActivity(new Intent(QuestionActivity.this,AskNewQuestionActivity.class));
                break;
        }
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    @Override
    public void onSuccess(String result, int requestCode) {
        System.out.println("----------------问题列表=" + result);
        // The spinner stops on any delivered reply, whatever its status.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case 1023:
                // Full reload: the adapter gets the new rows and questions is rebuilt to match; an
                // empty or null list also installs the empty placeholder layout.
                response = new Gson().fromJson(result, Qusetion.class);
                // Any status other than SUCCESS_CODE leaves the rows and pageNumber untouched.
                if (response.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(response.getData().getList())) {
                        updateQuestionList(true, response.getData().getList());
                        questions.clear();
                        questions.addAll(response.getData().getList());
                    }else {
                        updateQuestionList(true, response.getData().getList());
                        questions.clear();
                        adapter.setEmptyView(R.layout.view_null);

                    }
                }


                break;
            case 1024:
                response = new Gson().fromJson(result, Qusetion.class);
                if (response.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Called even for an empty page, so that pageNumber advances and the short
                    // size turns load-more off; rows go into questions only when present, matching
                    // addData in updateQuestionList.
                    updateQuestionList(false, response.getData().getList());
                    if (!CommonUtils.isEmptyOrNullString(response.getData().getList())) {
                        questions.addAll(response.getData().getList());
                    }
                } else {
                    // Marks the load-more footer as failed without advancing pageNumber, so a
                    // retry asks for the same page.
                    adapter.loadMoreFail();
                }

                break;
        }
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        // Load-more is switched back on after any network failure, so scrolling can try again.
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case 1024:
                // Only a failed load-more needs the failed footer state; a failed full reload just
                // stops the spinner.
                adapter.loadMoreFail();
                break;
        }
    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }


    /**
     * A reset replaces all rows and sets pageNumber to 2; a later page appends and adds one. With
     * pageSize 10, a reply of 7 rows disables load-more, while 10 rows calls loadMoreComplete so
     * the adapter may ask for the next page. A null list counts as 0 rows and so also ends paging.
     */
    private void updateQuestionList(boolean isReset, List<Qusetion.dataEntity.listEntity> dataList) {
        pageNumber = isReset ? 2 : pageNumber + 1;
        final int size = dataList == null ? 0 : dataList.size();
        if (isReset) {
            adapter.setNewData(dataList);
        } else {
            if (size > 0) {
                adapter.addData(dataList);
            }
        }

        if (size < pageSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.setEnableLoadMore(false);
        } else {
            adapter.loadMoreComplete();
        }

    }

    public void initRecyclerView() {
        questions = new ArrayList<>();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuestionAdapter();
        mRecyclerView.setAdapter(adapter);
    }
}
