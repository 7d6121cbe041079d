/*
 * Lists the sub-categories of one of three top-level categories in a three-column grid, fetched
 * from /partner/type/list with the chosen category number. Tapping a category row resets the row
 * highlights and markers, marks the chosen one, stores its number in classifyType and requests
 * again. Pull-to-refresh repeats the request for the current classifyType. Replies arrive through
 * the ResponseCallback methods under request code 1021 and either fill the adapter or show an
 * empty layout. Tapping a grid item opens a partner-list screen chosen by classifyType and passes
 * the item's type, read from the last parsed reply.
 */
package com.landarex.education.activity.classify;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.landarex.education.activity.channalpage.OffLinePartnerActivity;
import com.landarex.education.activity.channalpage.OnLinePartnerActivity;
import com.landarex.education.activity.channalpage.PerfectChooseLessonActivity;
import com.landarex.education.adapter.AllClassifyAdapter;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.model.PartnerTypeInfo;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 全部分类页
 */
public class HomeAllClassifyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback {
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;

    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.classify_list)
    RecyclerView mRecyclerView;
    private AllClassifyAdapter adapter;
    private HashMap<Object, Object> requestParams;
    private NetworkRequestHelper.ResponseCallback listener;
    @BindView(R.id.tab1)
    View tab1;
    @BindView(R.id.tab2)
    View tab2;
    @BindView(R.id.tab3)
    View tab3;

    @BindView(R.id.rl_type2)
    RelativeLayout rl_type2;
    @BindView(R.id.rl_type1)
    RelativeLayout rl_type1;
    @BindView(R.id.rl_type0)
    RelativeLayout rl_type0;

    @BindView(R.id.image_classify)
    ImageView image_classify;
    @BindView(R.id.tv_classify_name)
    TextView tv_classify_name;

    /**
     * Last parsed reply; item taps read the type at the tapped position from its list, so it has
     * to match the rows the adapter shows.
     */
    private PartnerTypeInfo partnerTypeInfo;

    /**
     * Incremented by updateList after every filled reply; it is not sent with the request.
     */
    private int page = 1;
    /**
     * Page size threshold: a reply with fewer rows than this turns load-more off.
     */
    private int pageSize = 10;
    /**
     * Selected category, 0, 1 or 2; it starts at 2, so the first request asks for category 2, the
     * rl_type2 row.
     */
    private int classifyType = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_classify);
        initView();
        // The adapter has to exist before the first reply arrives, since onSuccess calls it.
        initRecyclerView();

        requestClassifyList();
    }

    private void initView() {
        ButterKnife.bind(this);
        tv_home_page_ceter_option.setText("全部分类");
        listener = this;
        //设置刷新圈圈颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner starts before the first request. Both onSuccess and onError turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        //开启刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(this);


    }

    @OnClick({R.id.tv_home_page_left_option, R.id.rl_type0, R.id.rl_type1, R.id.rl_type2})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;
            case R.id.rl_type0:
                // The row-to-marker pairing is not in order: rl_type0 shows tab2, rl_type1 shows
                // tab3 and rl_type2 shows tab1.
                resetTabs();
                tab2.setVisibility(View.VISIBLE);
                rl_type0.setBackgroundColor(getResources().getColor(R.color.second_bg));
                image_classify.setBackgroundResource(R.drawable.classify_0);
                tv_classify_name.setText("在线教育");
                classifyType = 0;
                requestClassifyList();
                break;

            case R.id.rl_type1:
                resetTabs();
                tab3.setVisibility(View.VISIBLE);
                rl_type1.setBackgroundColor(getResources().getColor(R.color.second_bg));
                image_classify.setBackgroundResource(R.drawable.classify_1);
                tv_classify_name.setText("精选好课");
                classifyType = 1;
                requestClassifyList();
                break;

            case R.id.rl_type2:
                resetTabs();
                tab1.setVisibility(View.VISIBLE);
                rl_type2.setBackgroundColor(getResources().getColor(R.color.second_bg));
                image_classify.setBackgroundResource(R.drawable.classify_2);
                tv_classify_name.setText("实地教学");
                classifyType = 2;
                requestClassifyList();
                break;

            default:
                break;
        }
    }

    /**
     * 重置不同类型课程的tab
     */
    private void resetTabs() {
        // Hides all three markers and whitens all three rows, so the caller then highlights
        // exactly one.
        tab1.setVisibility(View.GONE);
        tab2.setVisibility(View.GONE);
        tab3.setVisibility(View.GONE);

        rl_type2.setBackgroundColor(getResources().getColor(R.color.white));
        rl_type1.setBackgroundColor(getResources().getColor(R.color.white));
        rl_type0.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * 请求父类分类的url : /partner/type/list
     */

    public void requestClassifyList() {
        // A fresh map per call; the category is sent as text, for example "2" for the default.
        requestParams = new HashMap<>();
        requestParams.put("category", String.valueOf(classifyType));
        requestParams.put("isNeedWithUserKey", "no");
        requestParams.put("url", AppConfig.API_BASE_URL + "/partner/type/list");
        NetworkRequestHelper.request(requestParams, 1021, listener);
    }


    @Override
    public void onRefresh() {
        // A swipe-down reloads the category currently selected, not the default one.
        requestClassifyList();
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        // The spinner must stop here, or it would keep turning after a failed request.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }

    @Override
    public void onSuccess(String responseResult, int rquestCode) {
        System.out.println("-----------------全部分类=" + responseResult);
        // The spinner stops before the request code is checked, so any reply ends it.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (rquestCode) {
            case 1021:
                Gson gson = new Gson();
                partnerTypeInfo = gson.fromJson(responseResult, PartnerTypeInfo.class);
                // A reply whose status is not SUCCESS_CODE leaves the grid as it was.
                if (partnerTypeInfo.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(partnerTypeInfo.getData())) {
                        if (!CommonUtils.isEmptyOrNullString(partnerTypeInfo.getData().getList())) {
                            updateList(true, partnerTypeInfo.getData().getList());
                        } else {
                            // The placeholder is set and the adapter's existing rows are
                            // cleared here.
                            adapter.setNewData(null);
                            adapter.setEmptyView(R.layout.view_null);
                        }
                    } else {
                        // Same handling when the reply has no data object at all: clear the rows
                        // and show the placeholder.
                        adapter.setNewData(null);
                        adapter.setEmptyView(R.layout.view_null);
                    }
                }
                break;
        }
    }

    /**
     * Always called with isRefresh true here, so the rows are replaced; the append path runs only
     * for isRefresh false.
     */
    private void updateList(boolean isRefresh, List data) {
        page++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // Example: 7 rows is fewer than 10, so load-more is turned off; 10 or more rows only end
        // the current load-more state.
        if (size < pageSize) {
            adapter.setEnableLoadMore(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    public void initRecyclerView() {

        // Three items per grid row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new AllClassifyAdapter();
        mRecyclerView.setAdapter(adapter);
        // Load-more starts off; updateList keeps it off or completes it, and never turns it on.
        adapter.setEnableLoadMore(false);

        // The target screen depends on classifyType at tap time: 0 opens OnLinePartnerActivity, 1
        // PerfectChooseLessonActivity and 2 OffLinePartnerActivity.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener(){
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                //点击子类别后,跳转到列表
                //在线教育
                if(classifyType == 0){
                    Intent intent = new Intent(HomeAllClassifyActivity.this, OnLinePartnerActivity.class);
                    // The tapped item's type, taken from partnerTypeInfo, goes to the next screen
                    // under the "type" extra.
                    intent.putExtra("type", partnerTypeInfo.getData().getList().get(position).getType());
                    startActivity(intent);

                }else if(classifyType == 1){
                    //精选
                    Intent intent = new Intent(HomeAllClassifyActivity.this, PerfectChooseLessonActivity.class);
                    intent.putExtra("type", partnerTypeInfo.getData().getList().get(position).getType());
                    startActivity(intent);

                }else if(classifyType == 2){
                    //实地教育
                    Intent intent = new Intent(HomeAllClassifyActivity.this, OffLinePartnerActivity.class);
                    intent.putExtra("type", partnerTypeInfo.getData().getList().get(position).getType());
                    startActivity(intent);
                }

            }
        });
    }

}
