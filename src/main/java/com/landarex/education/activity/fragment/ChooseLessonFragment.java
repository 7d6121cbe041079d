/*
 * Shows a paged, pull-to-refresh list of lessons from the partner list endpoint, filtered by the
 * partner type picked in a radio group. A full load (request code 1063) always asks for page 1. A
 * load-more (1064) asks for the page held in the page field. Both answers reach onSuccess, which
 * parses them with Gson and passes the list to showLessons. showLessons advances the page counter
 * and decides whether the adapter may ask for more. The lessons list mirrors the rows on screen,
 * so a tapped row's id and name can be looked up for the details screen.
 */
package com.landarex.education.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.landarex.education.activity.search.SearchActivity;
import com.landarex.education.adapter.ChooseLessonAdapter;
import com.landarex.education.model.ChooseLesson;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.StatusBarUtils;
import com.landarex.education.utils.ToastUtil;
import com.landarex.education.utils.view.CustomSwipeToRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

/**
 * Acts as its own refresh listener and network callback, so every response for this screen comes
 * back through onSuccess or onError, told apart by request code.
 */
public class ChooseLessonFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback {

    private View rootView;
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.tv_home_page_left_option)
    RelativeLayout tv_home_page_left_option;
    @BindView(R.id.refresh_root)
    CustomSwipeToRefresh refresh_root;
    @BindView(R.id.lesson_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.rp_choose_lesson)
    RadioGroup rp_choose_lesson;
    /**
     * Rebuilt for every request; it carries the target URL under the key "url" alongside the query
     * values.
     */
    private HashMap<Object, Object> params;
    private NetworkRequestHelper.ResponseCallback callback;
    /**
     * Copy of the rows the adapter shows, in the same order; item clicks index into it by adapter
     * position, so it has to change whenever the adapter's data changes.
     */
    private List<ChooseLesson.dataEntity.listEntity> lessons;
    private ChooseLesson lessonData;
    private ChooseLessonAdapter adapter;
    /**
     * Next page to ask for on load-more. A successful full load resets it to 1 and showLessons
     * then bumps it to 2, so the first load-more requests page 2 and, if that succeeds, the next
     * asks for page 3. A failed load-more leaves it unchanged, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Rows per request; a page shorter than this is taken as the last one.
     */
    private int pageSize = 10;
    /**
     * Partner type code sent with each request, set from the checked radio button; it starts at 1,
     * the code used for rb_english.
     */
    private int partnerType = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_choose_lesson, null);

        init(rootView);
        // Has to run before the first request, because onSuccess and onError call into the adapter
        // that setupRecyclerView creates.
        setupRecyclerView();
        requestLessons();
        return rootView;
    }

    private void init(View view) {
        ButterKnife.bind(this, view);
        StatusBarUtils.setStatusBarMode(getActivity(), StatusBarUtils.getStatusBarMode(getActivity()));
        tv_home_page_left_option.setVisibility(View.INVISIBLE);
        tv_home_page_ceter_option.setText("选课");
        lessons = new ArrayList<>();
        callback = this;
        refresh_root.setOnRefreshListener(this);
        refresh_root.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // Switching tab sets the type code (1 to 4) and reloads from page 1; a checked id outside
        // these four cases changes nothing.
        rp_choose_lesson.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_english:
                        partnerType = 1;
                        requestLessons();
                        break;
                    case R.id.rb_school:
                        partnerType = 2;
                        requestLessons();
                        break;
                    case R.id.rb_overseas:
                        partnerType = 3;
                        requestLessons();
                        break;
                    case R.id.rb_test:
                        partnerType = 4;
                        requestLessons();
                        break;
                }
            }
        });
    }

    /**
     * 初始请求选课
     */
    private void requestLessons() {
        params = new HashMap<>();
        // Sent as the literal 1 rather than from the page field; the field is reset only once a
        // successful answer arrives.
        params.put("page", "1");
        params.put("perPage", String.valueOf(pageSize));
        params.put("partnerType", String.valueOf(partnerType));
        params.put("category", "0");
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/partner/list");
        // Request code 1063 marks this as a full load for the callbacks.
        NetworkRequestHelper.request(params, 1063, this);
    }

    /**
     * 请求更多选课
     */
    private void requestMoreLessons() {
        params = new HashMap<>();
        // Uses the counter that showLessons advanced after the previous successful load.
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(pageSize));
        params.put("partnerType", String.valueOf(partnerType));
        params.put("category", "0");
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/partner/list");
        // Code 1064 marks an append for the callbacks.
        NetworkRequestHelper.request(params, 1064, this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses the full load and keeps the current partner type.
        requestLessons();
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        // The spinner is cleared for either request code. Only an append also needs the adapter
        // told that loading more failed, so its footer stops showing progress.
        refresh_root.setRefreshing(false);
        if (requestCode == 1064) {
            adapter.loadMoreFail();
        }
        ToastUtil.showToast("网络连接失败,请稍后再试");
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        refresh_root.setRefreshing(false);
        switch (requestCode) {
            case 1063:
                System.out.println("-----------------------选课=" + result);
                lessonData = new Gson().fromJson(result, ChooseLesson.class);
                // A status other than the success code leaves the list as it was; only the spinner
                // is stopped.
                if (lessonData.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Set to 1 here and bumped to 2 by showLessons, ready for the first load-more.
                    page = 1;
                    if (!CommonUtils.isEmptyOrNullString(lessonData.getData().getList())) {
                        // Load-more is switched back on because an earlier short page may have
                        // turned it off; showLessons turns it off again if this page is short too.
                        adapter.setEnableLoadMore(true);
                        showLessons(true, lessonData.getData().getList());
                        lessons.clear();
                        lessons.addAll(lessonData.getData().getList());
                    } else {
                        // An empty or null list still goes through showLessons, so the adapter's
                        // rows are replaced and load-more is disabled; then the placeholder layout
                        // becomes the empty view.
                        showLessons(true, lessonData.getData().getList());
                        adapter.setEmptyView(R.layout.view_null);
                    }
                }
                break;
            case 1064:
                lessonData = new Gson().fromJson(result, ChooseLesson.class);
                if (lessonData.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // showLessons adds the rows to the adapter first, then they go into the
                    // lessons mirror, so both lists keep the same order.
                    showLessons(false, lessonData.getData().getList());
                    if (!CommonUtils.isEmptyOrNullString(lessonData.getData().getList())) {
                        lessons.addAll(lessonData.getData().getList());
                    }
                } else {
                    // A non-success status on an append is treated like a network failure, so the
                    // footer leaves its loading state.
                    adapter.loadMoreFail();
                }
                break;

        }
    }

    @OnClick({R.id.tv_search})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_search://搜索
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }

    /**
     * 展示选课列表
     */
    private void showLessons(boolean isRefresh, List lists) {
        // The page counter goes up on every call, whether or not rows came back, and a null list
        // counts as size 0. With pageSize 10, a page of 7 rows disables load-more as the last
        // page, while 10 rows only ends the current loading state so the next scroll to the end
        // asks again.
        page++;
        final int size = lists == null ? 0 : lists.size();
        if (isRefresh) {
            // A refresh replaces the adapter's rows; an append adds rows only when there are some
            // to add.
            adapter.setNewData(lists);
        } else {
            if (size > 0) {
                adapter.addData(lists);
            }
        }
        if (size < pageSize) {
            adapter.setEnableLoadMore(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }

    public void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ChooseLessonAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        // Called by the adapter when the list is scrolled to its end while load-more is enabled.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestMoreLessons();
            }
        }, mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
                // The adapter position indexes the lessons mirror; the id, the name and a fixed
                // isjump value of "0" go to the details screen as extras.
                intent.putExtra("id", lessons.get(position).getPartnerId());
                intent.putExtra("title", lessons.get(position).getPartnerName());
                intent.putExtra("isjump", "0");
                startActivity(intent);
            }
        });
    }
}
