/*
 * Fetches details for the partner ids passed in the "id" extra from /partner/info/list and shows
 * them as a comparison table in rv, with one header column per product. onCreate binds the views
 * and reads the extra, then loadDetails sends request 1021. onSuccess copies the returned entries
 * into selectedList and builds a TabAdapter wrapped in a HeaderWrapper, whose header row comes
 * from createHeaderView plus addTitle. selectedList is the shared state: the table, the header
 * titles and each delete icon's tag index all come from it, so every change rebuilds the adapter,
 * wrapper and header together.
 */
package com.landarex.education.activity.contrast;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.model.ContrastDetails;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;
import com.landarex.education.utils.contrastciew.DividerItemDecoration;
import com.landarex.education.utils.contrastciew.FreeRecyclerView;
import com.landarex.education.utils.contrastciew.adapter.HeaderWrapper;
import com.landarex.education.utils.contrastciew.adapter.TabAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ContrastDetailsActivity extends BaseActivity implements NetworkRequestHelper.ResponseCallback {
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.rv)
    FreeRecyclerView rv;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    // 产品id（从上一个页面传过来的）
    private String partnerIds;
    private HashMap<Object, Object> params;
    private NetworkRequestHelper.ResponseCallback callback;
    private ContrastDetails contrastDetails;
    private TabAdapter tabAdapter;
    private HeaderWrapper headerWrapper;
    private View headerView;
    // 选中的几个的集合
    private List<ContrastDetails.dataEntity.listEntity> selectedList;
    /**
     * Maps each product name to its partnerId and is filled in onSuccess; if two entries share a
     * name, the later id wins.
     */
    private HashMap<String, String> partnerIdMap;
    /**
     * Shared by every delete icon; each icon's tag holds its index in selectedList, as set by
     * addTitle.
     */
    View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Removes only while more than two remain; with 3 products one tap leaves 2, and the
            // next tap shows the toast.
            if (selectedList.size() > 2) {
                // The Integer tag is unboxed to int so that remove(int) removes by index, not by
                // object.
                int position = (int) v.getTag();
                selectedList.remove(position);
                // The table is rebuilt instead of notified because the header tags are indexes
                // that shift; removing index 0 of three turns the old index 2 into 1.
                tabAdapter = new TabAdapter(selectedList, rv);
                headerWrapper = new HeaderWrapper(rv, tabAdapter);
                headerView = createHeaderView();
                addTitle(headerView);
                headerWrapper.addHeaderView(headerView);
                rv.setAdapter(headerWrapper);
            } else {
                ToastUtil.showToast("对比功能需至少保留两项产品进行对比");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contrast_details);

        initViews();
        loadDetails();
    }

    private void initViews() {
        ButterKnife.bind(this);
        tv_home_page_ceter_option.setText("产品对比");
        // 产品的id集合
        partnerIds = getIntent().getStringExtra("id");
        callback = this;
        selectedList = new ArrayList<>();
        partnerIdMap = new HashMap<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(this, 0);
        rv.addItemDecoration(divider);
    }

    /**
     * Appends one title view to the header's tab_root row for each entry of selectedList, in list
     * order.
     */
    private void addTitle(View headerView) {
        LinearLayout viewById = (LinearLayout) headerView.findViewById(R.id.tab_root);
        for (int i = 0; i < selectedList.size(); i++) {
            View view = View.inflate(ContrastDetailsActivity.this, R.layout.wide_table_title, null);
            TextView textView = (TextView) view.findViewById(R.id.wide_content);
            textView.setText(selectedList.get(i).getPartnerName());

            ImageView imgDelete = view.findViewById(R.id.img_delete);
            // Tag i lets deleteListener find which entry to remove.
            imgDelete.setTag(i);
            imgDelete.setOnClickListener(deleteListener);
            viewById.addView(view);
        }
    }

    /**
     * 返回产品name布局
     *
     * @return
     */
    private View createHeaderView() {
        // A new header is inflated each time, so addTitle never appends to titles left from an
        // earlier build.
        View inflate = View.inflate(ContrastDetailsActivity.this, R.layout.wide_item, null);
        inflate.setBackgroundColor(ContrastDetailsActivity.this.getResources().getColor(R.color.white));
        return inflate;
    }

    @OnClick(R.id.tv_home_page_left_option)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_home_page_left_option:// 返回
                finish();
                break;
        }
    }

    /**
     * 加载对比页面的详情内容
     */
    public void loadDetails() {
        params = new HashMap<>();
        // Sent exactly as received from the intent, which gives null if the extra was not
        // supplied.
        params.put("partnerIds", partnerIds);
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/partner/info/list");
        // Request code 1021 routes the response to the list branch of onSuccess.
        NetworkRequestHelper.request(params, 1021, this);
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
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
        System.out.println("--------------------------------产品对比=" + response);
        switch (requestCode) {
            case 1021:
                contrastDetails = new Gson().fromJson(response, ContrastDetails.class);
                if (contrastDetails.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // An empty list leaves rv without an adapter and shows no message.
                    if (!CommonUtils.isEmptyOrNullString(contrastDetails.getData().getList())) {
                        // selectedList starts empty in initViews and this load runs once from
                        // onCreate, so afterwards it holds exactly the entries in the response.
                        selectedList.addAll(contrastDetails.getData().getList());
                        for (int i = 0; i < contrastDetails.getData().getList().size(); i++) {
                            partnerIdMap.put(contrastDetails.getData().getList().get(i).getPartnerName(), contrastDetails.getData().getList().get(i).getPartnerId());
                        }
                        // Uses the same build sequence as deleteListener, reading from
                        // selectedList.
                        tabAdapter = new TabAdapter(selectedList, rv);
                        headerWrapper = new HeaderWrapper(rv, tabAdapter);
                        headerView = createHeaderView();
                        addTitle(headerView);
                        headerWrapper.addHeaderView(headerView);
                        rv.setAdapter(headerWrapper);
                    }
                } else {
                    // Only a status other than AppConfig.SUCCESS_CODE gets this toast; nothing
                    // reloads automatically.
                    ToastUtil.showToast("数据加载失败,刷新重试");
                }
                break;
            case 1099:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        ToastUtil.showToast("添加PK成功");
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
}
