/*
 * Shows a paged, pull-to-refresh list of collected offline partners, sending the location saved in
 * shared preferences with each request, and opens a partner's detail screen on tap. onCreateView
 * binds the views and listeners in init, creates the adapter and its load-more hook in
 * initRecyclerView, then sends the first page. Replies arrive in onSuccess or onError, keyed by
 * request id: 1063 is the first page and 1064 a next page. The page counter and the partners list,
 * which mirrors the adapter rows, are shared between these callbacks.
 */
package com.landarex.education.activity.fragment.collect;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.activity.details.OffLineProductDetailsActivity;
import com.landarex.education.adapter.PartnerOfflineAdapter;
import com.landarex.education.model.PartnerOffline;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.SharedPrefsHelper;
import com.landarex.education.utils.StatusBarUtils;
import com.landarex.education.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflinePartnerFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback {


    private View rootView;

    private HashMap<Object, Object> requestParams;
    private NetworkRequestHelper.ResponseCallback httpCallback;

    @BindView(R.id.collect_offline_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private PartnerOffline partnerResponse;
    private PartnerOfflineAdapter adapter;
    private List<PartnerOffline.dataEntity.listEntity> partners;
    private int page = 1;
    private final int pageSize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collect_offline_partner, null);
        init(rootView);
        // Creates the adapter that onSuccess and onError use, so it must run before loadFirstPage.
        initRecyclerView();

        // onSuccess or onError turns the spinner off again.
        mSwipeRefreshLayout.setRefreshing(true);
        loadFirstPage();

        return rootView;
    }

    private void init(View view) {
        ButterKnife.bind(this, view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        partners = new ArrayList<>();
        StatusBarUtils.setStatusBarMode(getActivity(), StatusBarUtils.getStatusBarMode(getActivity()));

        httpCallback = this;
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), OffLineProductDetailsActivity.class);
                // partners mirrors the adapter rows, so the tapped position picks the same
                // partner.
                intent.putExtra("id", partners.get(position).getPartnerId());
                startActivity(intent);
            }
        });
    }


    /**
     * Always asks for page 1 but leaves the page field alone; onSuccess resets it to 1, and
     * updateList moves it to 2 once a successful reply arrives.
     */
    public void loadFirstPage() {
        requestParams = new HashMap<>();
        requestParams.put("page", "1");
        requestParams.put("perPage", String.valueOf(pageSize));
        requestParams.put("locationCoordinate", "0");
        // Each saved location value is sent only when it is non-empty, so a device with no stored
        // address, lat or lng leaves those keys out.
        if (!CommonUtils.isEmptyOrNullString(SharedPrefsHelper.getInstance().getString("local_shared_file", "address", ""))) {
            requestParams.put("locationAddress", SharedPrefsHelper.getInstance().getString("local_shared_file", "address", ""));
        }
        if (!CommonUtils.isEmptyOrNullString(SharedPrefsHelper.getInstance().getString("local_shared_file", "lat", ""))) {
            requestParams.put("locationLat", SharedPrefsHelper.getInstance().getString("local_shared_file", "lat", ""));
        }
        if (!CommonUtils.isEmptyOrNullString(SharedPrefsHelper.getInstance().getString("local_shared_file", "lng", ""))) {
            requestParams.put("locationLng", SharedPrefsHelper.getInstance().getString("local_shared_file", "lng", ""));
        }
        requestParams.put("url", AppConfig.API_BASE_URL + "/partner/offline/collect/list");
        NetworkRequestHelper.request(requestParams, 1063, this);
    }

    /**
     * Same query as loadFirstPage, but with the current page and id 1064; page advances only after
     * a successful reply, so a failed load asks for the same page again.
     */
    private void loadNextPage() {
        requestParams = new HashMap<>();
        requestParams.put("page", String.valueOf(page));
        requestParams.put("perPage", String.valueOf(pageSize));
        requestParams.put("locationCoordinate", "0");
        if (!CommonUtils.isEmptyOrNullString(SharedPrefsHelper.getInstance().getString("local_shared_file", "address", ""))) {
            requestParams.put("locationAddress", SharedPrefsHelper.getInstance().getString("local_shared_file", "address", ""));
        }
        if (!CommonUtils.isEmptyOrNullString(SharedPrefsHelper.getInstance().getString("local_shared_file", "lat", ""))) {
            requestParams.put("locationLat", SharedPrefsHelper.getInstance().getString("local_shared_file", "lat", ""));
        }
        if (!CommonUtils.isEmptyOrNullString(SharedPrefsHelper.getInstance().getString("local_shared_file", "lng", ""))) {
            requestParams.put("locationLng", SharedPrefsHelper.getInstance().getString("local_shared_file", "lng", ""));
        }
        requestParams.put("url", AppConfig.API_BASE_URL + "/partner/offline/collect/list");
        NetworkRequestHelper.request(requestParams, 1064, this);
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        // Sets the empty-list layout for any failed request, including a next-page one.
        adapter.setEmptyView(R.layout.view_null);
        mSwipeRefreshLayout.setRefreshing(false);
        // Marks the load-more footer as failed so that the same page can be asked for again.
        if (id == 1064) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onBefore(Request body, int what) {

    }

    @Override
    public void onProgress(float progress, long total, int id) {

    }

    @Override
    public void onSuccess(String response, int id) {
        mSwipeRefreshLayout.setRefreshing(false);
        switch (id) {
            case 1063:
                System.out.println("-----------------------实地教学收藏=" + response);
                partnerResponse = new Gson().fromJson(response, PartnerOffline.class);
                if (partnerResponse.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Reset here rather than in loadFirstPage, so a failing status leaves the
                    // counter where it was.
                    page = 1;
                    if (!CommonUtils.isEmptyOrNullString(partnerResponse.getData().getList())) {
                        // Enabled before updateList, so updateList can still switch it off when
                        // the first page is shorter than pageSize.
                        adapter.setEnableLoadMore(true);
                        updateList(true, partnerResponse.getData().getList());
                        partners.clear();
                        partners.addAll(partnerResponse.getData().getList());
                    } else {
                        // Called with the empty or null list so the rows are cleared and load-more
                        // is turned off; page still moves on to 2.
                        updateList(true, partnerResponse.getData().getList());
                        partners.clear();
                        adapter.setEmptyView(R.layout.view_null);
                    }
                }
                break;
            case 1064:
                partnerResponse = new Gson().fromJson(response, PartnerOffline.class);
                if (partnerResponse.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Called for an empty page too, so load-more gets turned off.
                    updateList(false, partnerResponse.getData().getList());
                    if (!CommonUtils.isEmptyOrNullString(partnerResponse.getData().getList())) {
                        partners.addAll(partnerResponse.getData().getList());
                    }
                } else {
                    adapter.loadMoreFail();
                }
                break;
            case 1099:
                try {
                    // Reads status and message without throwing on missing keys; text that is not
                    // JSON is only logged.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        ToastUtil.showToast("添加PK成功");
                    } else {
                        ToastUtil.showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Advances page on every call; a first page replaces the rows and a later non-empty page is
     * appended. Fewer than pageSize items, such as 7 or a null list, end load-more, while a full
     * page of 10 completes the load so the next scroll can continue.
     */
    private void updateList(boolean isFirstPage, List list) {
        page++;
        int size = (list == null) ? 0 : list.size();
        if (isFirstPage) {
            adapter.setNewData(list);
        } else {
            if (size > 0) {
                adapter.addData(list);
            }
        }

        if (size < pageSize) {
            adapter.setEnableLoadMore(false);
        } else {
            adapter.loadMoreComplete();
        }
    }


    public void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PartnerOfflineAdapter();
        mRecyclerView.setAdapter(adapter);
        // The adapter calls loadNextPage when the end of the list is reached while load-more is
        // enabled.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                          @Override
                                          public void onLoadMoreRequested() {
                                              loadNextPage();
                                          }
                                      }
                , mRecyclerView);
    }
}
