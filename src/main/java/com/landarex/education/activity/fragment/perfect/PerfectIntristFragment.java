/*
 * Shows a paged, pull-to-refresh list of partner entries from the partner list endpoint, and lets
 * the user open an order page, toggle a collected mark, or share an entry. Every network call goes
 * through NetworkRequestHelper with a numeric id, and onSuccess and onError switch on that id:
 * 1063 for the first page, 1064 for later pages, 1034 for order creation and 1030 for the collect
 * toggle. The lessons list mirrors the adapter's rows, so click handlers look up an entry by its
 * position. Sharing and saving an image first pass a storage permission check, then continue in
 * the share board callbacks.
 */
package com.landarex.education.activity.fragment.perfect;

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
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.adapter.PerfectZhiYeAdapter;
import com.landarex.education.model.ChooseLesson;
import com.landarex.education.model.SignUp;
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

import okhttp3.Request;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PerfectIntristFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback,
        EasyPermissions.PermissionCallbacks {

    private View rootView;
    /**
     * Rebuilt for each request; the endpoint goes in under key "url" alongside the query fields.
     */
    private HashMap<Object, Object> params;
    /**
     * Last parsed list reply, overwritten by each 1063 or 1064 response.
     */
    private ChooseLesson lessonData;
    @BindView(R.id.collect_product_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private PerfectZhiYeAdapter adapter;
    private NetworkRequestHelper.ResponseCallback requestCallback;
    /**
     * Next page to request; starts at 1 and is advanced by updateLessons after each successful
     * page, so it is 2 once the first page arrives.
     */
    private int pageNo = 1;
    /**
     * Sent as perPage; a reply with fewer rows than this ends paging.
     */
    private int pageSize = 10;
    /**
     * Mirror of the adapter rows in the same order, so a click position indexes the same entry
     * here.
     */
    private List<ChooseLesson.dataEntity.listEntity> lessons;
    /**
     * 0 when the last toggle marked the item collected, 1 when it unmarked it; picks the success
     * toast and the flag to restore on failure.
     */
    private int collectStatus;
    /**
     * Item whose collect flag was flipped before the 1030 request, so the flip can be undone if
     * that request fails.
     */
    private ChooseLesson.dataEntity.listEntity collectItem;
    private ClipboardManager clipboardManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_perfect_k12, null);
        init(rootView);
        // The adapter must exist before setListeners attaches load-more and child-click listeners
        // to it.
        initRecyclerView();
        setListeners();
        // Shows the spinner for the first load; onSuccess or onError turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        loadLessons();
        return rootView;
    }

    private void init(View view) {
        ButterKnife.bind(this, view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        lessons = new ArrayList<>();
        // Used by the copy-link share button.
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        StatusBarUtils.setStatusBarMode(getActivity(), StatusBarUtils.getStatusBarMode(getActivity()));
    }

    private void setListeners() {
        // Kept so the anonymous listeners below can pass this fragment as the response callback.
        requestCallback = this;
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Fired by the adapter as scrolling nears the end of the list; loads the page that pageNo
        // points at.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapte, View view, int position) {
                // Tapping a row needs a logged-in user; otherwise the login screen opens and no
                // request is sent.
                if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    params = new HashMap<>();
                    params.put("partnerId", lessons.get(position).getPartnerId());
                    params.put("url", AppConfig.API_BASE_URL + "/order/create");
                    // The 1034 reply carries a URL that onSuccess opens in AllWebViewActivity.
                    NetworkRequestHelper.request(params, 1034, requestCallback);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The join button sends the same order request as a row tap, but without the login
                // check.
                if (view.getId() == R.id.tv_join_now) {
                    params = new HashMap<>();
                    params.put("partnerId", lessons.get(position).getPartnerId());
                    params.put("url", AppConfig.API_BASE_URL + "/order/create");
                    NetworkRequestHelper.request(params, 1034, requestCallback);
                } else if (view.getId() == R.id.image_collect) {
                    params = new HashMap<>();
                    ChooseLesson.dataEntity.listEntity itemData = (ChooseLesson.dataEntity.listEntity) adapter.getItem(position);
                    collectItem = itemData;
                    // The flag is flipped before the server replies; for example a collected item
                    // becomes uncollected and collectStatus 1 is sent.
                    if (itemData.isCollectFlag()) {
                        itemData.setCollectFlag(false);
                        params.put("collectStatus", "1");
                        collectStatus = 1;
                    } else {
                        itemData.setCollectFlag(true);
                        params.put("collectStatus", "0");
                        collectStatus = 0;
                    }
                    // Redraws at once so the icon shows the new state while the request is
                    // pending.
                    PerfectIntristFragment.this.adapter.notifyDataSetChanged();
                    params.put("partnerId", itemData.getPartnerId());
                    params.put("url", AppConfig.API_BASE_URL + "/partner/collect");
                    NetworkRequestHelper.request(params, 1030, requestCallback);
                } else if (view.getId() == R.id.share) {
                    // Stored before the login check; the share board and permission callbacks read
                    // the entry at this position later.
                    selectedPosition = position;
                    if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else
                        handleShareAction(1);
                }
            }
        });
    }

    /**
     * Id 1063 marks a first page: when it arrives pageNo restarts at 1 and the adapter data is
     * replaced.
     */
    public void loadLessons() {
        params = new HashMap<>();
        // Always page 1, independent of pageNo, so a refresh never continues from where scrolling
        // stopped.
        params.put("page", "1");
        params.put("perPage", String.valueOf(pageSize));
        params.put("isNeedWithUserKey", "no");
        params.put("partnerType", "4");
        params.put("category", "1");
        params.put("url", AppConfig.API_BASE_URL + "/partner/list");
        NetworkRequestHelper.request(params, 1063, this);
    }

    /**
     * Requests the page pageNo points at; pageNo advances only when a 1064 reply succeeds, so
     * after a failure the next attempt asks for the same page.
     */
    private void loadNextPage() {
        params = new HashMap<>();
        params.put("page", String.valueOf(pageNo));
        params.put("perPage", String.valueOf(pageSize));
        params.put("isNeedWithUserKey", "no");
        params.put("partnerType", "4");
        params.put("category", "1");
        params.put("url", AppConfig.API_BASE_URL + "/partner/list");
        NetworkRequestHelper.request(params, 1064, this);
    }

    @Override
    public void onRefresh() {
        loadLessons();
    }

    @Override
    public void onProgress(float progress, long total, int id) {

    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        // Any failure stops the refresh spinner; only load-more and collect failures get extra
        // handling.
        mSwipeRefreshLayout.setRefreshing(false);
        if (id == 1064)
            adapter.loadMoreFail();
        else if (id == 1030 && collectItem != null) {
            // Restores the pre-tap flag: collectStatus 1 means the item was collected, so it
            // becomes true again, while 0 makes it false.
            collectItem.setCollectFlag(collectStatus == 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBefore(Request response, int id) {

    }

    @Override
    public void onSuccess(String response, int id) {
        // Each reply, whatever its id, stops the spinner.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (id) {
            case 1063:
                System.out.println("-----------------------产品收藏=" + response);
                lessonData = new Gson().fromJson(response, ChooseLesson.class);
                if (lessonData.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(lessonData.getData().getList())) {
                        pageNo = 1;
                        // updateLessons replaces the adapter data and bumps pageNo to 2; lessons
                        // is then rebuilt to match.
                        updateLessons(true, lessonData.getData().getList());
                        lessons.clear();
                        lessons.addAll(lessonData.getData().getList());
                    }else{
                        // An empty first page clears both the adapter and the mirror and shows the
                        // empty layout.
                        adapter.setNewData(null);
                        lessons.clear();
                        adapter.setEmptyView(R.layout.view_null);
                    }
                }
                break;
            case 1064:
                lessonData = new Gson().fromJson(response, ChooseLesson.class);
                if (lessonData.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Called even for an empty page so its size check can switch load-more off.
                    updateLessons(false, lessonData.getData().getList());
                    if (!CommonUtils.isEmptyOrNullString(lessonData.getData().getList()))
                        lessons.addAll(lessonData.getData().getList());
                } else {
                    adapter.loadMoreFail();
                }
                break;
            case 1034:
                SignUp signUp = new Gson().fromJson(response, SignUp.class);
                if (signUp.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // A success reply without a URL opens nothing.
                    if (!CommonUtils.isEmptyOrNullString(signUp.getData().getUrl())) {
                        Intent intent = new Intent(getActivity(), AllWebViewActivity.class);
                        intent.putExtra("from", "4");
                        intent.putExtra("url", signUp.getData().getUrl());
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showToast(signUp.getMessage());
                }
                break;
            case 1030:
                try {
                    JSONObject object = new JSONObject(response);
                    // Only the status field is read; a non-success status undoes the flip as
                    // onError does, while malformed JSON is only logged and leaves the flipped
                    // flag.
                    if (object.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        if (collectStatus == 0)
                            ToastUtil.showToast("收藏成功");
                        else
                            ToastUtil.showToast("取消收藏成功");
                    } else if (collectItem != null) {
                        collectItem.setCollectFlag(collectStatus == 1);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Advances pageNo on every call, replaces the data when clean is true or appends otherwise,
     * then decides whether more pages exist. With pageSize 10, a page of 10 rows calls
     * loadMoreComplete so scrolling can request the next page, while a page of 7 rows or a null
     * list disables load-more.
     */
    private void updateLessons(boolean clean, List dynamics) {
        pageNo++;
        int size = dynamics == null ? 0 : dynamics.size();
        if (clean) {  //为true是下拉刷新
            adapter.setNewData(dynamics);
        } else {
            if (size > 0)
                adapter.addData(dynamics);
        }
        if (size < pageSize) {
            adapter.setEnableLoadMore(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    public void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PerfectZhiYeAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // Custom buttons are told apart by the keywords set in openShareBoard; any other
            // platform gets a web share.
            if (snsPlatform.mKeyword.equals("share_custom_save_to_gallery")) {
                handleShareAction(0);
            } else if (snsPlatform.mKeyword.equals("share_custom_copy_linked")) {
                // Copies a detail link built from the selected entry's partner id.
                clipboardManager.setText(UrlBuilder.variableDetailUrl(lessons.get(selectedPosition).getPartnerId()));
                ToastUtil.showToast("已复制");
            } else {
                UMImage thumb = new UMImage(getActivity(), lessons.get(selectedPosition).getShareImageUrl());
                // The shared page is built by a different UrlBuilder method than the copied link.
                UMWeb web = new UMWeb(UrlBuilder.collectUrl(lessons.get(selectedPosition).getPartnerId()));
                web.setTitle(lessons.get(selectedPosition).getShareTitle());
                web.setThumb(thumb);
                String desc = lessons.get(selectedPosition).getShareDesc();
                web.setDescription(desc);
                // Outcome toasts come from umShareListener.
                new ShareAction(getActivity()).setPlatform(share_media).setCallback(umShareListener)
                        .withMedia(web)
                        .share();
            }

        }
    };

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

    private void openShareBoard() {
        ShareAction shareAction = new ShareAction(getActivity());
        // Four platforms plus two custom buttons whose keywords shareBoardListener matches.
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("share_custom_save_to_gallery", "share_custom_save_to_gallery", "pic_save", "pic_save")
                .addButton("share_custom_copy_linked", "share_custom_copy_linked", "pic_share", "pic_share")
                .setShareboardclickCallback(shareBoardListener)
                .open();
    }

    //标记是哪个课程
    private int selectedPosition;

    /**
     * shareCat 0 saves the QR image and 1 opens the share board; both run only once storage
     * permission is held.
     */
    private void handleShareAction(int shareCat) {
        // Below Android 6.0 these permissions are granted at install, so the action runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                if (shareCat == 0)
                    ImageSaver.saveQrCode(getActivity(), lessons.get(selectedPosition).getPartnerId());
                else
                    openShareBoard();
            } else {
                // The request code records which action onPermissionsGranted should resume.
                if (shareCat == 0)
                    EasyPermissions.requestPermissions(this, "保存图片需要读取SD卡的权限", REQUEST_SAVE_IMAGE_PERMISSION, perms);
                else
                    EasyPermissions.requestPermissions(this, "教育之家需要读取SD卡的权限", REQUEST_SHARE_PERMISSION, perms);
            }
        } else {
            if (shareCat == 0)
                ImageSaver.saveQrCode(getActivity(), lessons.get(selectedPosition).getPartnerId());
            else {
                openShareBoard();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_SAVE_IMAGE_PERMISSION) {
            // Resumes the interrupted action for the entry at selectedPosition.
            ImageSaver.saveQrCode(getActivity(), lessons.get(selectedPosition).getPartnerId());
        } else if (requestCode == REQUEST_SHARE_PERMISSION)
            openShareBoard();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanently denied permission leads to the settings dialog; a plain denial just
        // drops the action.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setPositiveButton("去设置").setNegativeButton("等一会").setTitle("温馨提示")
                    .setRationale("教育之家需要读取SD卡的权限").build().show();
        }
    }

    /**
     * Request codes tying a permission prompt to the action waiting on it.
     */
    private static final int REQUEST_SAVE_IMAGE_PERMISSION = 10;
    private static final int REQUEST_SHARE_PERMISSION = 11;
}
