/*
 * Shows the user's collected partner products as a paged, pull-to-refresh list, and lets each row
 * be opened, added to a PK comparison or shared. onCreateView binds the views, builds the adapter
 * and then wires the listeners, in that order, because setupListeners uses the adapter; it then
 * requests page 1. Every network reply comes back to onSuccess or onError, which tell the first
 * page (1063), the following pages (1064) and PK additions (1099) apart by request code. The page
 * counter, the items list mirrored from the adapter and selectedPosition are shared by the list
 * callbacks, the share board and the permission callbacks.
 */
package com.landarex.education.activity.fragment.collect;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.activity.details.ProductDetailsActivity;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.adapter.CollectProductAdapter;
import com.landarex.education.model.ChooseLesson;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.StatusBarUtils;
import com.landarex.education.utils.ToastUtil;
import com.landarex.education.utils.share.ImageSaver;
import com.landarex.education.utils.share.UrlBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ProductFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback , EasyPermissions.PermissionCallbacks{
    private View rootView;
    @BindView(R.id.collect_product_list)
    RecyclerView mRecyclerView;
    /**
     * Page number that loadNextPage sends. A successful first page sets it to 1 and updatePageData
     * raises it to 2, and each successful later page raises it again, so a failed load asks for
     * the same page again.
     */
    private int page = 1;
    /**
     * Page size sent to the server; a reply with fewer rows than this is taken as the last page.
     */
    private int perPage = 10;
    private CollectProductAdapter adapter;
    private NetworkRequestHelper.ResponseCallback callback;
    private HashMap<Object, Object> requestParams;
    private ChooseLesson response;
    /**
     * Holds the same rows in the same order as the adapter's data, so click positions index both;
     * every load path updates the two together.
     */
    private List<ChooseLesson.dataEntity.listEntity> items;
    private ClipboardManager clipboardManager;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Row chosen for sharing. The share board listener and the permission callbacks read it after
     * the click has returned.
     */
    private int selectedPosition;
    // 保存图片的请求码
    private static final int SAVE_PERMISSION_REQUEST = 10;
    // 分享的请求码
    private static final int SHARE_PERMISSION_REQUEST = 11;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collect_lesson, null);
        // init must run first because it binds mRecyclerView and mSwipeRefreshLayout, which the
        // next two calls use.
        init(rootView);
        initRecyclerView();
        setupListeners();
        // Shows the spinner for the first load; onSuccess and onError hide it.
        mSwipeRefreshLayout.setRefreshing(true);
        loadFirstPage();
        return rootView;
    }

    private void init(View view) {
        // Assigns the RecyclerView and SwipeRefreshLayout fields through
        // ProductFragment_ViewBinding; every later use of them depends on this.
        ButterKnife.bind(this, view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        items = new ArrayList<>();
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        StatusBarUtils.setStatusBarMode(getActivity(), StatusBarUtils.getStatusBarMode(getActivity()));
    }

    private void setupListeners() {
        callback = this;
        // 这里的是下拉刷新的圆圈的颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        // Fires when the list is scrolled to its end while load more is enabled; updatePageData
        // and onError decide when that is.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, mRecyclerView);



        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row taps need a logged-in user; with no user id, the login screen opens instead
                // of the details screen.
                if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
                    intent.putExtra("id", items.get(position).getPartnerId());
                    intent.putExtra("title", items.get(position).getPartnerName());
                    intent.putExtra("isjump", "0");
                    startActivity(intent);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Three child views are handled: tv_pk adds the partner to PK, check opens the
                // details screen and share opens the share board.
                if (view.getId() == R.id.tv_pk) {
                    final ChooseLesson.dataEntity.listEntity entity = (ChooseLesson.dataEntity.listEntity) adapter.getItem(position);
                    // A row already flagged sends no request, so repeated taps do not add it
                    // twice. The flag is set and redrawn before the request, and resetPkFlag
                    // undoes it when the request fails or its reply does not report success.
                    if (!entity.isPkFlag()) {
                        entity.setPkFlag(true);
                        ProductFragment.this.adapter.notifyDataSetChanged();


                        requestParams = new HashMap<>();
                        requestParams.put("partnerId", items.get(position).getPartnerId());
                        requestParams.put("url", AppConfig.API_BASE_URL + "/partner/pk/add");

                        // Handles the flag rollback here, then passes every event on to the
                        // fragment's own methods, where code 1099 shows the result toast.
                        NetworkRequestHelper.request(requestParams, 1099, new NetworkRequestHelper.ResponseCallback() {
                            @Override
                            public void onError(Call call, Exception e, int requestCode) {
                                resetPkFlag(entity);
                                ProductFragment.this.onError(call, e, requestCode);
                            }

                            @Override
                            public void onBefore(Request response, int requestCode) {
                                ProductFragment.this.onBefore(response, requestCode);
                            }

                            @Override
                            public void onSuccess(String result, int requestCode) {
                                try {
                                    // A reply whose status is not AppConfig.SUCCESS_CODE, or that
                                    // is not JSON, clears the flag again.
                                    if (!new JSONObject(result).optString("status").equals(AppConfig.SUCCESS_CODE)) {
                                        resetPkFlag(entity);
                                    }
                                } catch (JSONException e) {
                                    resetPkFlag(entity);
                                }
                                ProductFragment.this.onSuccess(result, requestCode);
                            }

                            @Override
                            public void onProgress(float progress, long total, int requestCode) {
                                ProductFragment.this.onProgress(progress, total, requestCode);
                            }
                        });
                    }
                } else if (view.getId() == R.id.check) {
                    Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
                    intent.putExtra("id", items.get(position).getPartnerId());
                    intent.putExtra("title", items.get(position).getPartnerName());
                    intent.putExtra("isjump", "0");
                    startActivity(intent);
                } else if (view.getId() == R.id.share) {
                    // Stored before the login check so it is already set when the share board or a
                    // permission callback reads it.
                    selectedPosition = position;
                    if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        // 1 opens the share board; 0, sent by the board's save button, saves the
                        // QR code.
                        performShareAction(1);
                    }
                }
            }
        });
    }

    public void loadFirstPage() {
        // Kept off while page 1 loads so the end-of-list listener cannot request a next page
        // against a counter that is about to be reset.
        adapter.setEnableLoadMore(false); // 重置
        requestParams = new HashMap<>();

        // Always asks for page 1; the page field is reset only when this reply succeeds.
        requestParams.put("page", "1");
        requestParams.put("perPage", String.valueOf(perPage));
        requestParams.put("category", "0");


        requestParams.put("url", AppConfig.API_BASE_URL + "/partner/collect/list");

        NetworkRequestHelper.request(requestParams, 1063, this);
    }

    /**
     * Requests the page held in page; the reply arrives with code 1064.
     */
    private void loadNextPage() {
        requestParams = new HashMap<>();
        requestParams.put("page", String.valueOf(page));
        requestParams.put("perPage", String.valueOf(perPage));
        requestParams.put("category", "0");

        requestParams.put("url", AppConfig.API_BASE_URL + "/partner/collect/list");
        NetworkRequestHelper.request(requestParams, 1064, this);
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        // Any failed request, PK included, re-enables load more and stops the spinner; for a
        // next-page failure, loadMoreFail also lets the user retry the same page.
        ToastUtil.showToast("网络连接失败,请稍后再试");
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
        if (requestCode == 1064) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // The spinner is stopped for every code, 1099 included.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case 1063:
                System.out.println( "-----------------------产品收藏=" + result);
                response = new Gson().fromJson(result, ChooseLesson.class);
                // When the status is not success, the list is left as it was.
                if (response.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(response.getData().getList())) {

                        adapter.setEnableLoadMore(true);
                        // Example with perPage 10: a first page of 10 rows leaves page at 2 after
                        // updatePageData and keeps load more on; a first page of 3 rows also
                        // leaves page at 2 but turns load more off.
                        page = 1;
                        updatePageData(true, response.getData().getList());

                        items.clear();
                        items.addAll(response.getData().getList());

                    } else {
                        // An empty or missing list clears both the adapter and items and shows the
                        // empty view.
                        adapter.setNewData(new ArrayList<ChooseLesson.dataEntity.listEntity>());
                        items.clear();
                        adapter.setEmptyView(R.layout.view_null);
                    }
                }
                break;
            case 1064:
                response = new Gson().fromJson(result, ChooseLesson.class);
                if (response.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Called even for an empty list, so a size of 0 turns load more off as the end
                    // of the data.
                    updatePageData(false, response.getData().getList());

                    if (!CommonUtils.isEmptyOrNullString(response.getData().getList())) {
                        items.addAll(response.getData().getList());
                    }
                } else {
                    // The footer then offers a retry; page is unchanged, so the same page is
                    // requested again.
                    adapter.loadMoreFail();
                }
                break;

            case 1099:
                try {
                    JSONObject jo = new JSONObject(result);
                    // Only shows the server's answer; the PK flag itself is handled by the
                    // callback created in setupListeners.
                    if (jo.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        ToastUtil.showToast("添加PK成功");
                    } else {
                        ToastUtil.showToast(jo.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    /**
     * Raises page on every call, then either replaces the rows (refresh) or appends them, skipping
     * the append for an empty or null list. Load more ends when fewer than perPage rows arrive,
     * e.g. 7 of 10, and otherwise stays ready for the next page.
     */
    private void updatePageData(boolean isRefresh, List data) {
        page++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        if (size < perPage) {
            adapter.setEnableLoadMore(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Undoes the PK flag set before the request; notifyDataSetChanged redraws all rows because
     * only the entity, not its position, is at hand.
     */
    private void resetPkFlag(ChooseLesson.dataEntity.listEntity entity) {
        entity.setPkFlag(false);
        adapter.notifyDataSetChanged();
    }

    public void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CollectProductAdapter();
        mRecyclerView.setAdapter(adapter);
        // Stays off until the first page succeeds, so no next-page request can start before page
        // has been set.
        adapter.setEnableLoadMore(false);
    }

    /**
     * shareBoardListener matches the two custom buttons by their keyword; the four platforms fall
     * to its last branch.
     */
    private void openShareBoard() {
        // 分享的平台：微信、朋友圈、QQ、QQ空间
        new ShareAction(getActivity()).
                setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).
                addButton("share_custom_save_to_gallery", "share_custom_save_to_gallery", "pic_save", "pic_save").
                addButton("share_custom_copy_linked", "share_custom_copy_linked", "pic_share", "pic_share").
                setShareboardclickCallback(shareBoardListener).open();
    }

    private void performShareAction(int saveAction) {
        // Storage permissions are requested at run time only from Android 6.0 on; below that they
        // are granted at install, so the action runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,};
            if (EasyPermissions.hasPermissions(getActivity(), PERMISSIONS)) {
                if (saveAction == 0)
                    ImageSaver.saveQrCode(getActivity(), items.get(selectedPosition).getPartnerId());
                else
                    openShareBoard();
            } else {
                // The request code records which action to resume, and onPermissionsGranted reads
                // it once the user answers.
                if (saveAction == 0)
                    EasyPermissions.requestPermissions(ProductFragment.this, "保存图片需要读取SD卡的权限", SAVE_PERMISSION_REQUEST, PERMISSIONS);
                else
                    EasyPermissions.requestPermissions(ProductFragment.this, "教育之家需要读取SD卡的权限", SHARE_PERMISSION_REQUEST, PERMISSIONS);
            }
        } else {
            if (saveAction == 0)
                ImageSaver.saveQrCode(getActivity(), items.get(selectedPosition).getPartnerId());
            else
                openShareBoard();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reads the result and calls onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, ProductFragment.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == SAVE_PERMISSION_REQUEST) {
            ImageSaver.saveQrCode(getActivity(), items.get(selectedPosition).getPartnerId());
        } else if (requestCode == SHARE_PERMISSION_REQUEST) {
            openShareBoard();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A plain denial does nothing. Only when a permission is denied for good is the user sent
        // to the app settings screen, since the system will not ask again.
        if (EasyPermissions.somePermissionPermanentlyDenied(ProductFragment.this, perms)) {
            new AppSettingsDialog.Builder(ProductFragment.this)
                    .setPositiveButton("去设置")
                    .setNegativeButton("等一会")
                    .setTitle("温馨提示")
                    .setRationale("教育之家需要读取SD卡的权限")
                    .build()
                    .show();
        }
    }

    /**
     * Set as a field initializer, so it exists before any share board opens. Save runs
     * performShareAction(0), which checks storage permission again; copy puts the partner's detail
     * URL on the clipboard; any platform gets a web card with the row's share title, description
     * and image.
     */
    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (snsPlatform.mKeyword.equals("share_custom_save_to_gallery")) {
                performShareAction(0);
            } else if (snsPlatform.mKeyword.equals("share_custom_copy_linked")) {
                clipboardManager.setText(UrlBuilder.variableDetailUrl(items.get(selectedPosition).getPartnerId()));
                ToastUtil.showToast("已复制");
            } else {
                UMImage thumb = new UMImage(getActivity(), items.get(selectedPosition).getShareImageUrl());
                String url = UrlBuilder.variableDetailUrl(items.get(selectedPosition).getPartnerId());
                UMWeb web = new UMWeb(url);
                web.setTitle(items.get(selectedPosition).getShareTitle());
                web.setThumb(thumb);
                web.setDescription(items.get(selectedPosition).getShareDesc());
                new ShareAction(getActivity()).setPlatform(share_media)
                        .setCallback(umShareListener)
                        .withMedia(web)
                        .share();
            }
        }
    };

    /**
     * Reports the outcome of a platform share started by shareBoardListener as a long toast;
     * onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(getActivity(), "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(getActivity(), "取消操作", Toast.LENGTH_LONG).show();
        }
    };
}
