/*
 * Shows the user's saved comparison list in a pull-to-refresh RecyclerView and lets them open a
 * product, add products, delete entries or start a comparison. The list is fetched with request
 * code 1021 and deletions are posted with 1022. Both replies come back to onSuccess or onError,
 * because this activity is itself the network callback. The editMode field switches the header
 * between view mode (back, add, compare) and edit mode (cancel, select all, delete). In edit mode,
 * tapping a row toggles that item's choose flag instead of opening its details. The last good
 * response is kept in contrastList, which every click handler reads.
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
import com.google.gson.Gson;
import com.landarex.education.R;
import com.landarex.education.AppConfig;
import com.landarex.education.activity.details.ProductDetailsActivity;
import com.landarex.education.adapter.ContrastListAdapter;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.model.ContrastList;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContrastListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ContrastListAdapter.OnChooseListener, NetworkRequestHelper.ResponseCallback {
    private ContrastListAdapter adapter;
    /**
     * Request parameters, rebuilt before each request; the "url" entry carries the endpoint
     * alongside the form fields.
     */
    private HashMap<Object, Object> params;
    private NetworkRequestHelper.ResponseCallback callback;
    /**
     * Stays null until the first 1021 request succeeds, which is why the select-all, delete and
     * compare branches check it before use.
     */
    private ContrastList contrastList;

    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_right_option)
    TextView tv_home_page_right_option;
    @BindView(R.id.contrast_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_start_contrast)
    TextView tv_start_contrast;
    @BindView(R.id.tv_add_more)
    TextView tv_add_more;
    @BindView(R.id.tv_left_arrow)
    TextView tv_left_arrow;
    @BindView(R.id.tv_left_cancel)
    TextView tv_left_cancel;
    @BindView(R.id.tv_detele)
    TextView tv_detele;

    private int editMode = 0; //0 默认 1编辑
    /**
     * Partner IDs gathered on each delete tap; cleared first so an earlier tap leaves nothing
     * behind.
     */
    private List<String> deleteIds;
    private ContrastList.dataEntity.listEntity chosenItem;
    /**
     * Comma-joined form of deleteIds, sent when more than one item is picked.
     */
    private String deleteIdList = "";
    /**
     * Partner IDs gathered on each compare tap and joined into compareIdList for the details
     * screen.
     */
    private List<String> compareIds;
    private String compareIdList = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView binds views, and the adapter must exist
        // before loadList, because onSuccess writes into it.
        setContentView(R.layout.activity_contrast_list);
        initView();
        setupRecyclerView();
        loadList();
    }

    private void initView() {
        // Binds the annotated fields and the click method through
        // ContrastListActivity_ViewBinding; every view field is null until this runs.
        ButterKnife.bind(this);
        tv_home_page_ceter_option.setText("对比列表");
        tv_home_page_right_option.setVisibility(View.VISIBLE);
        tv_home_page_right_option.setText("编辑");
        callback = this;
        deleteIds = new ArrayList<>();
        compareIds = new ArrayList<>();
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner shown for the first load is cleared in onSuccess or onError.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @OnClick({R.id.tv_left_arrow, R.id.tv_home_page_right_option, R.id.tv_left_cancel, R.id.tv_add_more, R.id.tv_detele, R.id.tv_start_contrast})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_left_arrow:
                finish();
                break;
            case R.id.tv_home_page_right_option:
                // The first tap on the right header option enters edit mode; while in edit mode,
                // the same option acts as select all.
                if (editMode == 0) {//0 默认 1编辑
                    editMode = 1;
                    tv_left_arrow.setVisibility(View.GONE);
                    tv_left_cancel.setVisibility(View.VISIBLE);
                    tv_home_page_right_option.setText("全选");
                    tv_add_more.setVisibility(View.GONE);
                    tv_start_contrast.setVisibility(View.GONE);
                    tv_detele.setVisibility(View.VISIBLE);
                } else if (contrastList != null) {
                    // Select all clears every choose flag, and the delete and compare branches
                    // below collect the items whose flag is false, so a false flag marks an item
                    // as picked.
                    for (int i = 0; i < contrastList.getData().getList().size(); i++) {
                        contrastList.getData().getList().get(i).setChooseStatus(false);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_left_cancel:
                tv_left_arrow.setVisibility(View.VISIBLE);
                tv_left_cancel.setVisibility(View.GONE);
                editMode = 0;
                tv_home_page_right_option.setText("编辑");
                tv_add_more.setVisibility(View.VISIBLE);
                tv_start_contrast.setVisibility(View.VISIBLE);
                tv_detele.setVisibility(View.GONE);
                break;
            case R.id.tv_add_more:
                // Request code 1001 is never checked; onActivityResult reloads the list for any
                // result.
                startActivityForResult(new Intent(ContrastListActivity.this, ContrastChooseActivity.class), 1001);
                break;
            case R.id.tv_detele:
                if (contrastList == null) break;
                compareIdList = "";
                deleteIdList = "";
                deleteIds.clear();
                for (int i = 0; i < contrastList.getData().getList().size(); i++) {
                    if (!contrastList.getData().getList().get(i).isChooseStatus()) {
                        deleteIds.add(contrastList.getData().getList().get(i).getPartnerId());
                    }
                }
                if (deleteIds.size() == 0) {
                    ToastUtil.showToast("请至少选择一项产品删除");
                } else if (deleteIds.size() == 1) {
                    params = new HashMap<>();
                    params.put("partnerId", deleteIds.get(0));
                    params.put("url", AppConfig.API_BASE_URL + "/partner/pk/remove");
                    NetworkRequestHelper.requestSilently(params, 1022, this);
                } else {
                    // Each ID is prepended with a trailing comma, so IDs [a, b, c] become
                    // "c,b,a,": reversed order, with a comma at the end.
                    for (int i = 0; i < deleteIds.size(); i++) {
                        deleteIdList = deleteIds.get(i) + "," + deleteIdList;
                    }
                    params = new HashMap<>();
                    params.put("partnerId", deleteIdList);
                    params.put("url", AppConfig.API_BASE_URL + "/partner/pk/remove");
                    NetworkRequestHelper.requestSilently(params, 1022, this);
                }
                break;
            case R.id.tv_start_contrast:
                if (contrastList == null) break;
                compareIds.clear();
                compareIdList = "";
                for (int i = 0; i < contrastList.getData().getList().size(); i++) {
                    if (!contrastList.getData().getList().get(i).isChooseStatus()) {
                        compareIds.add(contrastList.getData().getList().get(i).getPartnerId());
                    }
                }
                // With fewer than two items picked, only a toast is shown. Two or more are joined
                // in the same reversed, comma-terminated way and passed as the "id" extra.
                if (compareIds.size() == 0 || compareIds.size() == 1) {
                    ToastUtil.showToast("请至少选择两款车产品进行对比");
                } else {
                    for (int i = 0; i < compareIds.size(); i++) {
                        compareIdList = compareIds.get(i) + "," + compareIdList;
                    }
                    Intent intent = new Intent(ContrastListActivity.this, ContrastDetailsActivity.class);
                    intent.putExtra("id", compareIdList);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request or result code, so returning from the chooser always
        // refreshes the list.
        loadList();
    }

    /**
     * Requests page 1 with 200 rows under code 1021. Load-more is switched off in
     * setupRecyclerView, so nothing past this one page is ever requested.
     */
    public void loadList() {
        params = new HashMap<>();
        params.put("page", "1");
        params.put("perPage", "200");
        params.put("url", AppConfig.API_BASE_URL + "/partner/pk/list");
        NetworkRequestHelper.requestSilently(params, 1021, this);
    }

    @Override
    public void onRefresh() {
        loadList();
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int requestCode) {
        // Shared by both request codes, so a failed delete and a failed load show the same toast.
        // Stopping the spinner here keeps a failed pull-to-refresh from spinning on.
        ToastUtil.showToast("网络连接失败,请稍后再试");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBefore(okhttp3.Request response, int requestCode) {

    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    @Override
    public void onSuccess(String response, int requestCode) {
        System.out.println("-----------------对比列表=" + response);
        // Stops the spinner for both codes. After a delete, the reload that follows runs without a
        // spinner.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case 1021:
                ContrastList result = new Gson().fromJson(response, ContrastList.class);
                // On a non-success status, the old contrastList and adapter rows are kept and only
                // the empty view is set.
                if (result.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    contrastList = result;
                    // Both branches replace the rows; the empty branch also installs view_null so
                    // an empty list shows a placeholder.
                    if (!CommonUtils.isEmptyOrNullString(contrastList.getData().getList())) {
                        adapter.setNewData(contrastList.getData().getList());
                    } else {
                        adapter.setNewData(contrastList.getData().getList());
                        adapter.setEmptyView(R.layout.view_null);
                    }
                } else {
                    adapter.setEmptyView(R.layout.view_null);
                }
                break;
            case 1022:
                try {
                    JSONObject json = new JSONObject(response);
                    // On success, the header goes back to view mode with the same steps as the
                    // cancel button, and the list is fetched again so deleted rows disappear.
                    // Otherwise the server's message is shown and edit mode stays on.
                    if (json.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        ToastUtil.showToast("删除成功");
                        tv_left_arrow.setVisibility(View.VISIBLE);
                        tv_left_cancel.setVisibility(View.GONE);
                        editMode = 0;
                        tv_home_page_right_option.setText("编辑");
                        tv_add_more.setVisibility(View.VISIBLE);
                        tv_start_contrast.setVisibility(View.VISIBLE);
                        tv_detele.setVisibility(View.GONE);
                        loadList();
                    } else {
                        ToastUtil.showToast(json.optString("message"));
                    }
                } catch (JSONException e1) {
                    // A malformed reply is only logged; edit mode and the list are left as they
                    // were.
                    e1.printStackTrace();
                }
                break;
        }
    }

    public void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContrastListAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // Calling loadMoreEnd at once tells the adapter there are no further pages, matching the
        // single-page fetch in loadList.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                adapter.loadMoreEnd();
            }
        }, mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In view mode, a tap opens that row's product details, indexing contrastList's
                // list, which is the list given to setNewData.
                if (editMode == 0) {
                    Intent intent = new Intent(ContrastListActivity.this, ProductDetailsActivity.class);
                    intent.putExtra("id", contrastList.getData().getList().get(position).getPartnerId());
                    intent.putExtra("title", contrastList.getData().getList().get(position).getPartnerName());
                    intent.putExtra("isjump", "0");
                    startActivity(intent);
                } else {
                    // In edit mode, the tapped row's flag is flipped and the whole list redrawn.
                    // The outer adapter is named explicitly because the parameter shadows it.
                    ContrastList.dataEntity.listEntity item = (ContrastList.dataEntity.listEntity) adapter.getItem(position);
                    if (item.isChooseStatus()) {
                        item.setChooseStatus(false);
                    } else {
                        item.setChooseStatus(true);
                    }
                    ContrastListActivity.this.adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onChoose(int position, ContrastList.dataEntity.listEntity item) {
        // Adapter callback that flips the same choose flag as an edit-mode row tap; chosenItem
        // holds the last item passed in.
        chosenItem = item;
        if (chosenItem.isChooseStatus()) {
            chosenItem.setChooseStatus(false);
        } else {
            chosenItem.setChooseStatus(true);
        }
        adapter.notifyDataSetChanged();
    }
}
