/*
 * Shows a paged, pull-to-refresh list of partner entries from the /partner/list endpoint and lets
 * the user collect, join or share each one. Every server call goes through NetworkRequestHelper
 * with an integer request code, and onSuccess and onError dispatch on that same code: 1063 for the
 * first page, 1064 for further pages, 1030 for the collect toggle and 1034 for order creation.
 * lessonList is kept in step with the adapter's data and is what the click, share and permission
 * handlers index by position. Sharing and saving first pass a storage-permission check in
 * saveOrShare, whose outcome may continue in the EasyPermissions callbacks, and the share board
 * sends each tap back through shareBoardListener.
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

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own refresh listener, network callback and permission callback, so all three kinds
 * of result arrive in the methods below.
 */
public class PerfectK12Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper
        .ResponseCallback, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.collect_product_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Holds this fragment; it is assigned in initListeners so the anonymous click listeners can
     * pass it to NetworkRequestHelper.request.
     */
    private NetworkRequestHelper.ResponseCallback callback;

    private View rootView;
    /**
     * Next page number that loadMore requests; after a non-empty first page it is set to 1 and
     * then raised to 2 by applyListData, and each further page raises it by one.
     */
    private int page = 1;
    /**
     * Sent as perPage; a response with fewer entries than this marks the list as fully loaded.
     */
    private int pageSize = 10;
    /**
     * Rebuilt for every request; the "url" entry carries the endpoint alongside the form fields.
     */
    private HashMap<Object, Object> params;

    private ChooseLesson chooseLesson;

    private PerfectZhiYeAdapter adapter;

    /**
     * Value last sent as collectStatus: 0 when collecting and 1 when cancelling; it picks the
     * success toast and the flag that is restored on failure.
     */
    private int collectStatus;
    /**
     * Entry whose collect flag was flipped most recently; only this entry is reverted when a
     * collect request fails.
     */
    private ChooseLesson.dataEntity.listEntity collectItem;
    private List<ChooseLesson.dataEntity.listEntity> lessonList;
    /**
     * Request codes that tell onPermissionsGranted whether to save the image or open the share
     * board.
     */
    private static final int SAVE_IMAGE_PERMISSION_REQUEST = 10;
    private static final int SHARE_PERMISSION_REQUEST = 11;
    /**
     * Set by the share click before saveOrShare runs, and read later by the share board and
     * permission callbacks, which run after the click has returned.
     */
    private int selectedPosition;// 选中的位置
    private ClipboardManager clipboard;


    /**
     * Handles taps on the share board; the two custom keywords must match the ones registered in
     * showShareBoard, and any other tap is a platform button that shares a web link for the
     * selected entry.
     */
    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // Saving goes back through saveOrShare(0), so the storage permission is checked again
            // before the image is written.
            if (snsPlatform.mKeyword.equals("share_custom_save_to_gallery")) {
                saveOrShare(0);
            } else if (snsPlatform.mKeyword.equals("share_custom_copy_linked")) {
                // The copied link is built with variableDetailUrl, while the platform share below
                // uses collectUrl; both take the entry's partnerId.
                clipboard.setText(UrlBuilder.variableDetailUrl(
                        lessonList.get(selectedPosition).getPartnerId()));
                ToastUtil.showToast("已复制");
            } else {
                UMImage image = new UMImage(getActivity(), lessonList.get(selectedPosition).getShareImageUrl());
                UMWeb web = new UMWeb(UrlBuilder.collectUrl(lessonList.get(selectedPosition).getPartnerId()));
                web.setTitle(lessonList.get(selectedPosition).getShareTitle());//标题
                web.setThumb(image);  //缩略图
                web.setDescription(lessonList.get(selectedPosition).getShareDesc());//描述
                // share_media is the platform the user picked on the board, and the outcome is
                // reported to shareListener.
                new ShareAction(getActivity()).setPlatform(share_media).setCallback(
                        shareListener).withMedia(web).share();
            }
        }
    };
    /**
     * Reports the share outcome as a long toast; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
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


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout attributes are not resolved
        // against the container.
        rootView = inflater.inflate(R.layout.fragment_perfect_k12, null);
        // The order matters: init binds the views, initAdapter needs the bound RecyclerView, and
        // initListeners registers listeners on the adapter, which would still be null if the calls
        // were swapped.
        init(rootView);
        initAdapter();
        initListeners();
        // The spinner is turned on by hand because this first load is not started by a swipe;
        // onSuccess and onError turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        loadList();
        return rootView;
    }

    private void init(View rootView) {
        // Fills mRecyclerView and mSwipeRefreshLayout through PerfectK12Fragment_ViewBinding;
        // nothing below may touch them before this call.
        ButterKnife.bind(this, rootView);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        lessonList = new ArrayList<>();
        // This is android.text.ClipboardManager, whose setText copies plain text; the share board
        // uses it for the copy-link button.
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Sets the status bar mode to the value read back from the same activity.
        StatusBarUtils.setStatusBarMode(getActivity(), StatusBarUtils.getStatusBarMode(getActivity()));
    }

    private void initListeners() {
        callback = this;
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Fires when the list reaches its end while load-more is enabled, and applyListData
        // switches load-more on or off from each page's size.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);

        // A tap on a row opens login when no user id is stored; otherwise it asks the server to
        // create an order for that row, and the answer arrives as code 1034.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    params = new HashMap<>();
                    // position indexes lessonList, so lessonList must stay in the same order as
                    // the adapter.
                    params.put("partnerId", lessonList.get(position).getPartnerId());
                    params.put("url", AppConfig.API_BASE_URL + "/order/create");
                    NetworkRequestHelper.request(params, 1034, callback);
                }
            }
        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are told apart by view id, and the join button sends the same order
                // request as a row tap.
                if (view.getId() == R.id.tv_join_now) {

                    params = new HashMap<>();
                    params.put("partnerId", lessonList.get(position).getPartnerId());
                    params.put("url", AppConfig.API_BASE_URL + "/order/create");
                    NetworkRequestHelper.request(params, 1034, callback);
                } else if (view.getId() == R.id.image_collect) {
                    params = new HashMap<>();

                    // The item comes from the adapter, and it is the same object that lessonList
                    // holds, so flipping its flag changes what both see.
                    ChooseLesson.dataEntity.listEntity data = (ChooseLesson.dataEntity
                            .listEntity) adapter.getItem(position);
                    collectItem = data;
                    // The flag is flipped before the request is sent, so the icon changes at once;
                    // for example, an entry that is already collected sends collectStatus "1", and
                    // if the call fails restoreCollectFlag sets it back to true.
                    if (data.isCollectFlag()) {
                        //取消收藏
                        data.setCollectFlag(false);
                        params.put("collectStatus", "1");
                        collectStatus = 1;
                    } else {
                        //收藏
                        data.setCollectFlag(true);
                        params.put("collectStatus", "0");
                        collectStatus = 0;
                    }
                    PerfectK12Fragment.this.adapter.notifyDataSetChanged();//更新选择图标
                    params.put("partnerId", data.getPartnerId());
                    params.put("url", AppConfig.API_BASE_URL + "/partner/collect");
                    NetworkRequestHelper.request(params, 1030, callback);

                } else if (view.getId() == R.id.share) {
                    // Stored before the login check so that later callbacks read the row that was
                    // tapped.
                    selectedPosition = position;
                    if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        saveOrShare(1);
                    }
                }
            }
        });
    }

    /**
     * Always asks for page 1 of the same filtered list; the 1063 response replaces the adapter
     * data.
     */
    public void loadList() {
        params = new HashMap<>();
        params.put("page", "1");
        params.put("perPage", String.valueOf(pageSize));
        params.put("isNeedWithUserKey", "no");
        params.put("partnerType", "2");
        params.put("category", "1");
        params.put("url", AppConfig.API_BASE_URL + "/partner/list");
        NetworkRequestHelper.request(params, 1063, this);
    }

    /**
     * Same query as loadList but with the current page counter; the 1064 response is appended.
     */
    private void loadMore() {
        params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(pageSize));
        params.put("isNeedWithUserKey", "no");
        params.put("partnerType", "2");
        params.put("category", "1");
        params.put("url", AppConfig.API_BASE_URL + "/partner/list");
        NetworkRequestHelper.request(params, 1064, this);
    }

    /**
     * A swipe reloads from page 1, but the page field itself is reset only once a non-empty
     * response arrives.
     */
    @Override
    public void onRefresh() {
        //刷新
        loadList();
    }

    /**
     * Every failed request hides the refresh spinner; a failed page load marks the adapter's
     * load-more as failed, and a failed collect reverts the flag that was flipped early.
     */
    @Override
    public void onError(Call call, final Exception e, int requestCode) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        mSwipeRefreshLayout.setRefreshing(false);
        if (requestCode == 1064) {
            adapter.loadMoreFail();
        } else if (requestCode == 1030) {
            restoreCollectFlag();
        }
    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Cleared for every response code, including responses that do not come from a refresh.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case 1030:
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    // Any status other than AppConfig.SUCCESS_CODE undoes the local flag change.
                    if (object.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        if (collectStatus == 0) {
                            ToastUtil.showToast("收藏成功");
                        } else {
                            ToastUtil.showToast("取消收藏成功");
                        }
                    } else {
                        restoreCollectFlag();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1034:
                //购买
                SignUp signUp = new Gson().fromJson(result, SignUp.class);
                // On success, a non-empty returned url opens in AllWebViewActivity; on failure the
                // server's message is shown.
                if (signUp.getStatus().equals(AppConfig.SUCCESS_CODE)) {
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

            case 1063:
                System.out.println("-----------------------产品收藏=" + result);
                chooseLesson = new Gson().fromJson(result, ChooseLesson.class);
                if (chooseLesson.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // applyListData runs before lessonList is refilled, and both end up holding
                    // the same entries. An empty first page clears both and sets the empty view.
                    if (!CommonUtils.isEmptyOrNullString(chooseLesson.getData().getList())) {
                        // Reset before applyListData, which then increments it, so the next
                        // loadMore asks for page 2.
                        page = 1;
                        applyListData(true, chooseLesson.getData().getList());
                        lessonList.clear();
                        lessonList.addAll(chooseLesson.getData().getList());
                    } else {
                        adapter.setNewData(null);
                        lessonList.clear();
                        adapter.setEmptyView(R.layout.view_null);
                    }
                }
                break;

            case 1064:
                chooseLesson = new Gson().fromJson(result, ChooseLesson.class);
                if (chooseLesson.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Called even for an empty or null page: with a length of 0 nothing is added
                    // and load-more is switched off.
                    applyListData(false, chooseLesson.getData().getList());
                    if (!CommonUtils.isEmptyOrNullString(chooseLesson.getData().getList())) {
                        lessonList.addAll(chooseLesson.getData().getList());
                    }
                } else {
                    // A non-success status is handled like a network failure for paging.
                    adapter.loadMoreFail();
                }
                break;
        }
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    /**
     * Advances page on every call, then replaces or appends the adapter data and decides whether
     * more pages may exist; with pageSize 10, a page of 10 entries calls loadMoreComplete so that
     * scrolling can fetch the next page, while a page of 7, or none, disables load-more.
     */
    private void applyListData(boolean isRefresh, List list) {
        page++;
        int length = list == null ? 0 : list.size();
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            if (length > 0) {
                adapter.addData(list);
            }
        }

        if (length < pageSize) {
            adapter.setEnableLoadMore(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Puts the flag back to its state before the toggle: collectStatus 1 meant cancelling a
     * collected entry, so true is restored, and 0 restores false; nothing happens before the first
     * toggle.
     */
    private void restoreCollectFlag() {
        if (collectItem != null) {
            collectItem.setCollectFlag(collectStatus == 1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Must run after the views are bound and before initListeners.
     */
    public void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PerfectZhiYeAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 显示分享面板
     */
    private void showShareBoard() {
        // Offers four platforms plus two custom buttons, whose keyword strings are the ones tested
        // in shareBoardListener.
        new ShareAction(getActivity())
                .setDisplayList(
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("share_custom_save_to_gallery", "share_custom_save_to_gallery", "pic_save", "pic_save")
                .addButton("share_custom_copy_linked", "share_custom_copy_linked", "pic_share", "pic_share")
                .setShareboardclickCallback(shareBoardListener).open();
    }

    /**
     * 保存或显示分享面板 0-保存 1-分享
     *
     * @param type
     */
    private void saveOrShare(int type) {
        // Runtime storage permissions exist only from API 23 (M); on older devices the action runs
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE};
            // When both permissions are already granted, the action runs at once.
            if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                if (type == 0) {
                    ImageSaver.saveQrCode(getActivity(), lessonList.get(selectedPosition).getPartnerId());
                } else {
                    showShareBoard();
                }
            } else {
                // Do not have permissions, request them now
                if (type == 0) {
                    // The request code lets onPermissionsGranted resume the same action after the
                    // permission dialog.
                    EasyPermissions.requestPermissions(this, "保存图片需要读取SD卡的权限",
                            SAVE_IMAGE_PERMISSION_REQUEST,
                            perms);
                } else {
                    EasyPermissions.requestPermissions(this, "教育之家需要读取SD卡的权限",
                            SHARE_PERMISSION_REQUEST,
                            perms);
                }
            }
        } else {
            if (type == 0) {
                ImageSaver.saveQrCode(getActivity(), lessonList.get(selectedPosition).getPartnerId());
            } else {
                showShareBoard();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // selectedPosition still holds the row that was chosen before the permission dialog.
        if (requestCode == SAVE_IMAGE_PERMISSION_REQUEST) {
            ImageSaver.saveQrCode(getActivity(), lessonList.get(selectedPosition).getPartnerId());
        } else if (requestCode == SHARE_PERMISSION_REQUEST) {
            showShareBoard();
        }
    }

    /**
     * A plain denial does nothing, so the save or share is dropped until the user taps again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this)
                    .setPositiveButton("去设置")
                    .setNegativeButton("等一会")
                    .setTitle("温馨提示")
                    .setRationale("教育之家需要读取SD卡的权限")
                    .build()
                    .show();
        }
    }

}
