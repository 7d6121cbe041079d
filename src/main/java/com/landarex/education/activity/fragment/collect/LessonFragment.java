/*
 * Shows a paged list of collected lessons (category 1) with pull-to-refresh and load-on-scroll,
 * and lets each row start an order or be shared. onCreateView binds the views, builds the adapter,
 * wires the listeners and sends the first page. Every server reply comes back through onSuccess or
 * onError, told apart by the request id: 1063 is the first page, 1064 a next page and 1034 an
 * order. The page counter, the lessons list that mirrors the adapter rows, and the selected row
 * are shared by the network, share and permission callbacks. Two counters let next-page replies to
 * requests sent before a refresh be dropped.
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
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.adapter.CollectLessonAdapter;
import com.landarex.education.model.ChooseLesson;
import com.landarex.education.model.SignUp;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.CommonUtils;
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

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the three callback interfaces itself, so refresh, network and permission events all
 * land on this fragment.
 */
public class LessonFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback
        , EasyPermissions.PermissionCallbacks {

    private View rootView;

    /**
     * Rebuilt for every request; it holds the query fields plus the endpoint under the "url" key,
     * and the id passed with it is the one onSuccess and onError switch on.
     */
    private HashMap<Object, Object> requestParams;
    /**
     * Set to this in setupListeners; the anonymous listeners use it because inside them this would
     * mean the listener.
     */
    private NetworkRequestHelper.ResponseCallback httpCallback;

    @BindView(R.id.collect_product_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private ChooseLesson lessonResponse;
    private CollectLessonAdapter adapter;
    /**
     * Mirrors the adapter rows, so a click position indexes the same lesson; it is refilled on a
     * first page and appended to on each next page.
     */
    private List<ChooseLesson.dataEntity.listEntity> lessons;
    private ClipboardManager clipboardManager;

    /**
     * Next page number to request: loadFirstPage resets it to 1 and updateList advances it after
     * each successful list reply, so after a full first page it is 2.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * Row whose share button was tapped last; the share board and the permission callbacks read it
     * after the tap handler has returned.
     */
    private int selectedPosition;

    // 调用存储卡权限请求码
    private static final int savePermissionRequest = 0x0a;
    /**
     * Request code for storage access before the share board opens; onPermissionsGranted tells it
     * apart from savePermissionRequest.
     */
    private static final int sharePermissionRequest = 0x0b;
    /**
     * Next-page requests sent and not yet answered, and how many of those replies belong to a list
     * that loadFirstPage has since replaced and must be ignored.
     */
    private int pendingNextPageRequests;
    private int staleNextPageReplies;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_perfect_zhiye, null);
        init(rootView);
        // Must run after init, which binds mRecyclerView, and before setupListeners and
        // loadFirstPage, which both use the adapter it creates.
        initRecyclerView();
        setupListeners();

        // The spinner is switched off in onSuccess or onError when this first request returns.
        mSwipeRefreshLayout.setRefreshing(true);
        loadFirstPage();

        return rootView;
    }

    private void init(View view) {
        ButterKnife.bind(this, view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        lessons = new ArrayList<>();
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        StatusBarUtils.setStatusBarMode(getActivity(), StatusBarUtils.getStatusBarMode(getActivity()));
    }

    private void setupListeners() {
        httpCallback = this;
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        // The adapter calls this when the list reaches its end while load-more is enabled;
        // loadFirstPage and updateList switch that on and off.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                          @Override
                                          public void onLoadMoreRequested() {
                                              loadNextPage();
                                          }
                                      },
                mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap needs a logged-in user; without a user id the login screen opens and
                // no order is requested.
                if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    requestParams = new HashMap<>();
                    // Request 1034 creates an order for the tapped lesson's partner; onSuccess
                    // opens the URL it returns.
                    requestParams.put("partnerId", lessons.get(position).getPartnerId());
                    requestParams.put("url", AppConfig.API_BASE_URL + "/order/create");
                    NetworkRequestHelper.request(requestParams, 1034, httpCallback);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The join button sends the same order request as a row tap, without the login
                // check the row tap makes.
                if (view.getId() == R.id.tv_join_now) {
                    requestParams = new HashMap<>();
                    requestParams.put("partnerId", lessons.get(position).getPartnerId());
                    requestParams.put("url", AppConfig.API_BASE_URL + "/order/create");
                    NetworkRequestHelper.request(requestParams, 1034, httpCallback);
                } else if (view.getId() == R.id.share) {
                    // Stored before the permission check because the share may only happen later,
                    // in onPermissionsGranted.
                    selectedPosition = position;
                    if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        performSaveOrShare(1);
                    }
                }
            }
        });

    }


    public void loadFirstPage() {
        page = 1;
        // Every next-page request still in flight belongs to the list being replaced, so that many
        // upcoming 1064 replies are marked to be dropped; two unanswered requests make the next
        // two 1064 replies be ignored.
        staleNextPageReplies = pendingNextPageRequests;
        // Load-more stays off until a successful first page turns it back on, so a scroll cannot
        // ask for page 2 of a list that is being replaced.
        adapter.setEnableLoadMore(false);

        requestParams = new HashMap<>();
        requestParams.put("page", String.valueOf(page));
        requestParams.put("perPage", String.valueOf(pageSize));
        requestParams.put("category", "1");
        requestParams.put("url", AppConfig.API_BASE_URL + "/partner/collect/list");
        NetworkRequestHelper.request(requestParams, 1063, this);
    }

    /**
     * Sends the current page without changing it; page advances only in updateList after a
     * successful reply, so a failed load asks for the same page again.
     */
    private void loadNextPage() {
        requestParams = new HashMap<>();
        requestParams.put("page", String.valueOf(page));
        requestParams.put("perPage", String.valueOf(pageSize));
        requestParams.put("category", "1");
        requestParams.put("url", AppConfig.API_BASE_URL + "/partner/collect/list");
        NetworkRequestHelper.request(requestParams, 1064, this);
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        mSwipeRefreshLayout.setRefreshing(false);
        // Because of the && order, the stale counters are only touched for next-page replies;
        // loadMoreFail marks the load-more footer as failed.
        if (id == 1064 && !isStaleNextPageReply()) {
            adapter.loadMoreFail();
        }
    }

    /**
     * Accounts for one answered next-page request and reports whether it was one of those
     * loadFirstPage marked stale; each call uses up at most one mark, so pending 2 and stale 1
     * become pending 1 and stale 0, returning true.
     */
    private boolean isStaleNextPageReply() {
        pendingNextPageRequests--;
        if (staleNextPageReplies > 0) {
            staleNextPageReplies--;
            return true;
        }
        return false;
    }

    @Override
    public void onBefore(Request body, int what) {
        // Called only for a request that is really sent (none while offline).
        if (what == 1064) {
            // Counted here rather than in loadNextPage, so a request that never goes out is never
            // counted.
            pendingNextPageRequests++;
        }
    }

    @Override
    public void onProgress(float progress, long total, int id) {

    }

    @Override
    public void onSuccess(String response, int id) {
        mSwipeRefreshLayout.setRefreshing(false);
        switch (id) {
            case 1034:
                SignUp signUpVar = new Gson().fromJson(response, SignUp.class);
                // A success status with an empty URL does nothing; any other status shows the
                // server's message.
                if (signUpVar.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(signUpVar.getData().getUrl())) {
                        Intent in = new Intent(getActivity(), AllWebViewActivity.class);
                        in.putExtra("from", "4");
                        in.putExtra("url", signUpVar.getData().getUrl());
                        startActivity(in);
                    }
                } else {
                    ToastUtil.showToast(signUpVar.getMessage());
                }
                break;
            case 1063:
                System.out.println("-----------------------产品收藏=" + response);
                lessonResponse = new Gson().fromJson(response, ChooseLesson.class);
                if (lessonResponse.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // A failing status leaves the old rows in place, with load-more still off from
                    // loadFirstPage.
                    if (!CommonUtils.isEmptyOrNullString(lessonResponse.getData().getList())) {
                        updateList(true, lessonResponse.getData().getList());
                        // Runs after updateList, so load-more ends up enabled even when updateList
                        // switched it off for a first page shorter than pageSize.
                        adapter.setEnableLoadMore(true);
                        lessons.clear();
                        lessons.addAll(lessonResponse.getData().getList());
                    } else {
                        // An empty result clears both the rows and the mirror list and shows the
                        // empty layout; page stays 1 because updateList is not called.
                        adapter.setNewData(null);
                        lessons.clear();
                        adapter.setEmptyView(R.layout.view_null);
                    }
                }
                break;
            case 1064:
                // Checked before parsing so that every 1064 reply lowers the pending count exactly
                // once.
                if (isStaleNextPageReply()) {
                    break;
                }
                lessonResponse = new Gson().fromJson(response, ChooseLesson.class);
                if (lessonResponse.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Called for an empty page too, so updateList can switch load-more off.
                    updateList(false, lessonResponse.getData().getList());
                    if (!CommonUtils.isEmptyOrNullString(lessonResponse.getData().getList())) {
                        lessons.addAll(lessonResponse.getData().getList());
                    }
                } else {
                    adapter.loadMoreFail();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Advances page and feeds one reply into the adapter: a first page replaces all rows, and a
     * later page is appended when it has items. Fewer than pageSize items are taken as the last
     * page and turn load-more off, while a full page completes the current load so the next scroll
     * can ask again; 10 items leave load-more on, while 4 items or null turn it off.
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
        adapter = new CollectLessonAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 分享
     */
    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // The keywords match the custom buttons added in showShareBoard; saving goes back
            // through performSaveOrShare, so storage access is checked again.
            if (snsPlatform.mKeyword.equals("share_custom_save_to_gallery")) {
                performSaveOrShare(0);
            } else if (snsPlatform.mKeyword.equals("share_custom_copy_linked")) {
                // Copies the lesson's detail link, not the collect link that the platform share
                // below uses.
                clipboardManager.setText(UrlBuilder.variableDetailUrl(lessons.get(selectedPosition).getPartnerId()));
                ToastUtil.showToast("已复制");
            } else {
                UMImage umImage = new UMImage(getActivity(), lessons.get(selectedPosition).getShareImageUrl());

                UMWeb web = new UMWeb(UrlBuilder.collectUrl(lessons.get(selectedPosition).getPartnerId()));
                web.setTitle(lessons.get(selectedPosition).getShareTitle());//标题
                web.setThumb(umImage);  //缩略图
                web.setDescription(lessons.get(selectedPosition).getShareDesc());//描述

                // shareListener is declared further down, but it is only read when a platform is
                // tapped, after construction, so it is set by then.
                new ShareAction(getActivity())
                        .setPlatform(share_media)
                        .setCallback(shareListener)
                        .withMedia(web)
                        .share();
            }
        }
    };

    /**
     * Opens the share panel with four platforms and two custom buttons whose keyword strings must
     * match those compared in shareBoardListener.
     */
    private void showShareBoard() {
        new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("share_custom_save_to_gallery", "share_custom_save_to_gallery", "pic_save", "pic_save")
                .addButton("share_custom_copy_linked", "share_custom_copy_linked", "pic_share", "pic_share")
                .setShareboardclickCallback(shareBoardListener)
                .open();
    }

    // 处理分享和保存二维码的权限
    private void performSaveOrShare(int type) {
        // From Android 6.0 storage access is granted at run time, so it is checked here; on older
        // versions it was granted at install and the action runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                if (type == 0) {
                    ImageSaver.saveQrCode(getActivity(), lessons.get(selectedPosition).getPartnerId());
                } else {
                    showShareBoard();
                }
            } else {
                if (type == 0) {
                    // The request code carries the pending action to onPermissionsGranted, since
                    // the answer arrives after this method returns.
                    EasyPermissions.requestPermissions(this, "保存图片需要读取SD卡的权限", savePermissionRequest, perms);
                } else {
                    EasyPermissions.requestPermissions(this, "教育之家需要读取SD卡的权限", sharePermissionRequest, perms);
                }
            }
        } else {
            if (type == 0) {
                ImageSaver.saveQrCode(getActivity(), lessons.get(selectedPosition).getPartnerId());
            } else {
                showShareBoard();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Only the action whose code was requested is carried out; selectedPosition still points
        // at the row tapped before the dialog.
        if (requestCode == savePermissionRequest) { // 保存本地存储
            ImageSaver.saveQrCode(getActivity(), lessons.get(selectedPosition).getPartnerId());
        } else if (requestCode == sharePermissionRequest) { // 分享
            showShareBoard();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // A plain denial does nothing; only when the user chose not to be asked again is the
        // settings dialog offered, since the system prompt can no longer appear.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this).setPositiveButton("去设置").setNegativeButton("等一会").setTitle("温馨提示").setRationale("教育之家需要读取SD卡的权限").build().show();
        }
    }


    //分享结果回调
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // Each outcome of a platform share is reported with a long toast; onStart does nothing.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "取消操作", Toast.LENGTH_LONG).show();
        }
    };
}
