/*
 * Shows the partner product list fetched from /partner/list, reloads it on pull-to-refresh, and
 * adds a tapped product to the PK comparison list through /partner/pk/add. onCreate binds the
 * views, builds the RecyclerView and adapter, then starts the first load. Both requests go through
 * NetworkRequestHelper with this activity as callback, and onSuccess tells them apart by request
 * code: 1021 for the list, 1099 for the add. The parsed partnerList is kept in a field because the
 * item click listener reads the product at the tapped position from it. A successful add returns
 * result 1001 and closes the activity.
 */
package com.landarex.education.activity.contrast;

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
import com.landarex.education.activity.mine.MyCollectActivity;
import com.landarex.education.adapter.ContrastChoosepkAdapter;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.model.PartnerList;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ContrastChooseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback {
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.contrast_choose_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    // 访问网络的参数
    private HashMap<Object, Object> params;
    // 网络负责类的回调接口
    private NetworkRequestHelper.ResponseCallback callback;
    /**
     * Created in initRecyclerView, which must run before any response arrives because onSuccess
     * writes into it.
     */
    private ContrastChoosepkAdapter adapter;
    // 产品列表的实体类
    private PartnerList partnerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contrast_choose);

        initViews();
        initRecyclerView();
        // Runs last so that the adapter already exists when onSuccess fills it.
        loadPartnerList();
    }

    private void initViews() {
        ButterKnife.bind(this);
        tv_home_page_ceter_option.setText("对比列表");
        // Kept in a field because the anonymous item listener in initRecyclerView cannot pass
        // this, which there would mean the listener itself.
        callback = this;
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner is shown at once because the first load starts in onCreate. Both onSuccess
        // and onError turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @OnClick({R.id.tv_home_page_left_option, R.id.rl_collect})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_home_page_left_option:// 返回
                finish();
                break;
            case R.id.rl_collect:// 收藏
                startActivity(new Intent(ContrastChooseActivity.this, MyCollectActivity.class));
                break;
        }
    }

    /**
     * 产品列表
     */
    public void loadPartnerList() {
        // A new map for each request, because params is also reused by the add-to-PK request in
        // the item listener.
        params = new HashMap<>();
        params.put("isNeedWithUserKey", "no");
        params.put("partnerType", "-1");
        params.put("url", AppConfig.API_BASE_URL + "/partner/list");
        // Request code 1021 routes the response to the list branch of onSuccess.
        NetworkRequestHelper.request(params, 1021, this);
    }

    /**
     * SwipeRefreshLayout进度的下拉刷新负责说明
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the whole list; the spinner the layout shows is turned off again
        // in onSuccess or onError.
        loadPartnerList();
    }

    /**
     * OkHttp连接失败的情况下的处理
     *
     * @param call
     * @param e
     * @param requestCode
     */
    @Override
    public void onError(Call call, Exception e, int requestCode) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    /**
     * OkHttp连接成功的情况下的处理
     *
     * @param response
     * @param requestCode
     */
    @Override
    public void onSuccess(String response, int requestCode) {
        System.out.println("--------------------------------选择对比=" + response);
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case 1021:
                // Replaces the field, so later item clicks index into the newest list.
                partnerList = new Gson().fromJson(response, PartnerList.class);
                // A status other than AppConfig.SUCCESS_CODE, or an empty list, clears the rows
                // and shows the view_null layout instead.
                if (partnerList.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(partnerList.getData().getList())) {
                        adapter.setNewData(partnerList.getData().getList());
                    } else {
                        adapter.setNewData(null);
                        adapter.setEmptyView(R.layout.view_null);
                    }
                } else {
                    adapter.setNewData(null);
                    adapter.setEmptyView(R.layout.view_null);
                }
                break;
            case 1099:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        ToastUtil.showToast("添加PK成功");
                        // Result code 1001 goes back to the activity that started this one, but
                        // only after a successful add.
                        setResult(1001);
                        finish();
                    } else {
                        ToastUtil.showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    // A response that cannot be parsed is only printed, and the activity stays
                    // open.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 设置RecyclerView
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContrastChoosepkAdapter();
        mRecyclerView.setAdapter(adapter);

        // Every load-more request is answered at once with loadMoreEnd, so the list is one page
        // and no further fetch happens.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                adapter.loadMoreEnd();
            }
        }, mRecyclerView);

        // 添加item监听,移入PK列表
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isPkFlag marks a product that is already in the PK list, so it is not sent
                // again.
                if (partnerList.getData().getList().get(position).isPkFlag()) {// 已pk
                    ToastUtil.showToast("该产品已在PK列表中");
                } else {
                    params = new HashMap<>();
                    // The tapped position indexes partnerList directly; for example, position 2
                    // sends the partnerId of the third entry.
                    params.put("partnerId", partnerList.getData().getList().get(position).getPartnerId());
                    params.put("url", AppConfig.API_BASE_URL + "/partner/pk/add");
                    // Uses callback rather than this, which inside the listener is not the
                    // activity; code 1099 selects the add branch of onSuccess.
                    NetworkRequestHelper.request(params, 1099, callback);
                }
            }
        });
    }
}
