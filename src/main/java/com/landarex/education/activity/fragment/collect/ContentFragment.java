/*
 * Shows the user's collected articles as a paged list with pull-to-refresh and load-more, and lets
 * the user open or share any row. onCreateView binds the views, creates the adapter, wires the
 * listeners and requests the first page. onSuccess parses the JSON into ContentShare and,
 * depending on the request code, replaces or appends rows, keeping items in step with the adapter
 * because the click and share handlers index items by position. Sharing checks the login first,
 * then storage permission on Android 6.0 and later, and then opens a share board; selectedPosition
 * carries the tapped row through these asynchronous steps.
 */
package com.landarex.education.activity.fragment.collect;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.activity.spread.ContentDetailsActivity;
import com.landarex.education.adapter.CollectContentAdapter;
import com.landarex.education.model.ContentShare;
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

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 文件描述：我的收藏--文章
 */

public class ContentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    private View rootView;

    @BindView(R.id.collect_content_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private CollectContentAdapter adapter;

    /**
     * 网络请求
     */
    private HashMap<Object, Object> params;
    private NetworkRequestHelper.ResponseCallback callback;
    private ContentShare shareData;
    /**
     * Number of the next page to fetch. A first-page success sets it to 1 and updateList raises it
     * to 2, so the first load-more asks for page 2.
     */
    private int page = 1;
    /**
     * Rows requested per page; it is also the end-of-data test, since a reply with fewer rows than
     * this turns load-more off.
     */
    private int pageSize = 10;
    /**
     * Copy of the rows shown in the adapter, read by position in the click, share and permission
     * handlers.
     */
    private List<ContentShare.dataEntity.listEntity> items;
    /**
     * Used only by the copy-link button on the share board.
     */
    private ClipboardManager clipboard;
    /**
     * Row whose share icon was tapped last; it is read again after a permission dialog or a share
     * board click.
     */
    private int selectedPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_content, null);
        init(rootView);
        // Must run before setupListeners, which registers its listeners on the adapter created
        // here.
        setupRecyclerView();
        setupListeners();
        // Shows the spinner before the first request; onSuccess and onError both hide it again.
        mSwipeRefreshLayout.setRefreshing(true);
        refreshList();
        return rootView;
    }

    private void init(View view) {
        ButterKnife.bind(this, view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        items = new ArrayList<>();
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        StatusBarUtils.setStatusBarMode(getActivity(), StatusBarUtils.getStatusBarMode(getActivity()));
    }

    private void setupListeners() {
        callback = this;
        // Sets the colour of the pull-to-refresh spinner.
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Scrolling to the end of mRecyclerView asks for the next page; the listener only fires
        // while load-more is enabled.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no stored user id, a tap opens the login screen instead of the article.
                if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), ContentDetailsActivity.class);
                    intent.putExtra("id", items.get(position).getId());
                    // For example, user id 7 and post id 42 give WEB_BASE_URL +
                    // "/article/detail?userId=7&postId=42".
                    intent.putExtra("url",AppConfig.WEB_BASE_URL+"/article/detail?userId="+ UserInfo.getInstance().getUserId()+"&postId="+items.get(position).getId());
                   startActivity(intent);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the share view in a row reacts. The position is stored before the login
                // check so the later share steps act on this row.
                if (view.getId() == R.id.share) {
                    selectedPosition = position;
                    if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        // Any argument other than 0 leads to the share board.
                        shareWithPermission(1);
                    }
                }
            }
        });
}

    /**
     * 刷新数据
     */
    public void refreshList() {
        // Requests page 1 and turns load-more off, so a next-page request cannot start while the
        // first page is loading.
        adapter.setEnableLoadMore(false);
        // A new map is built for each request, so the keys from a previous load-more do not carry
        // over.
        params = new HashMap<>();
        params.put("page", "1");
        params.put("perPage", String.valueOf(pageSize));
        params.put("url", AppConfig.API_BASE_URL + "/post/mycollect");
        // Request code 1063 means first page and 1064 means next page. onSuccess and onError
        // branch on these codes.
        NetworkRequestHelper.request(params, 1063, this);
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // The value of page is sent without being advanced; it advances only in updateList on
        // success, so a failed load retries the same page.
        params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(pageSize));
        params.put("url", AppConfig.API_BASE_URL + "/post/mycollect");
        NetworkRequestHelper.request(params, 1064, this);
    }


    /**
     * A pull gesture follows the same path as the initial load.
     */
    @Override
    public void onRefresh() {
        refreshList();
    }

    @Override
    public void onSuccess(String result, int type) {
        // Hides the spinner for both request codes, including replies whose status is not the
        // success code.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (type) {
            case 1063:
                System.out.println("-----------------------文章收藏=" + result);
                shareData = new Gson().fromJson(result, ContentShare.class);
                if (shareData.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(shareData.getData().getList())) {
                        // Reset before updateList, which increments it, so after a refresh the
                        // next page to load is 2.
                        page = 1;
                        updateList(true, shareData.getData().getList());
                        adapter.setEnableLoadMore(true);
                        // The old rows are replaced only after the adapter has the new list,
                        // keeping items the same length as the adapter data.
                        items.clear();
                        items.addAll(shareData.getData().getList());
                    } else {
                        // An empty or missing list clears both the adapter and items and shows the
                        // view_null layout as the empty state.
                        adapter.setNewData(null);
                        items.clear();
                        adapter.setEmptyView(R.layout.view_null);
                    }
                }
                break;
            case 1064:
                shareData = new Gson().fromJson(result, ContentShare.class);
                if (shareData.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Also called with an empty list: it adds nothing, and because 0 is less than
                    // pageSize it switches load-more off.
                    updateList(false, shareData.getData().getList());
                    if (!CommonUtils.isEmptyOrNullString(shareData.getData().getList())) {
                        items.addAll(shareData.getData().getList());
                    }
                } else {
                    // Marks the load-more footer as failed so the adapter can let the user retry.
                    adapter.loadMoreFail();
                }
                break;
        }

    }

    @Override
    public void onProgress(float progress, long total, int type) {

    }

    /**
     * Load-more is switched back on because refreshList turns it off before requesting page 1;
     * only a failed next-page request also marks the footer failed.
     */
    @Override
    public void onError(Call call, Exception ex, int type) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
        if (type == 1064) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }

    /**
     * Adds the page to the adapter and decides whether more pages exist. For example, with page 1
     * and 10 rows in refresh mode: page becomes 2, setNewData shows the rows, and since 10 is not
     * less than 10 loadMoreComplete keeps load-more on. Appending 4 rows adds them and turns
     * load-more off because 4 is less than 10.
     */
    private void updateList(boolean isRefreshing, List data) {
        page = page + 1;
        int size = data == null ? 0 : data.size();
        if (isRefreshing) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        if (size < pageSize) {
            adapter.setEnableLoadMore(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    public void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CollectContentAdapter();
        mRecyclerView.setAdapter(adapter);
        // Load-more stays off until the first page has arrived.
        adapter.setEnableLoadMore(false);
    }

    /**
     * The keywords checked here must equal the first arguments of addButton in showShareBoard; any
     * other click is one of the listed platforms.
     */
    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (snsPlatform.mKeyword.equals("share_custom_save_to_gallery")) {
                // Saving an image writes to storage, so it goes back through the permission check
                // with request 0.
                shareWithPermission(0);
            } else if (snsPlatform.mKeyword.equals("share_custom_copy_linked")) {
                clipboard.setText(UrlBuilder.articleDetailUrl(items.get(selectedPosition).getId()));
                ToastUtil.showToast("已复制");
            } else {
                // Builds a web card with the row's title, summary and picUrl thumbnail linked to
                // its article URL, shares it to the chosen platform, and reports the outcome to
                // shareResultListener.
                UMImage thumb = new UMImage(getActivity(), items.get(selectedPosition).getPicUrl());
                UMWeb web = new UMWeb(UrlBuilder.articleDetailUrl(items.get(selectedPosition).getId()));
                web.setTitle(items.get(selectedPosition).getTitle());
                web.setThumb(thumb);
                web.setDescription(items.get(selectedPosition).getSummary());
                new ShareAction(getActivity()).setPlatform(share_media).setCallback(shareResultListener).withMedia(web).share();
            }
        }
    };

    /**
     * Reports the share outcome to the user as a long toast; the error toast includes the
     * throwable's message.
     */
    private UMShareListener shareResultListener = new UMShareListener() {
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

    /**
     * Lists four platforms plus two custom buttons whose keywords drive shareBoardListener; clicks
     * on the board are delivered there.
     */
    private void showShareBoard() {
        new ShareAction(getActivity())
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("share_custom_save_to_gallery", "share_custom_save_to_gallery", "pic_save", "pic_save")
                .addButton("share_custom_copy_linked", "share_custom_copy_linked", "pic_share", "pic_share")
                .setShareboardclickCallback(shareBoardListener)
                .open();
    }

    /**
     * These two codes let onPermissionsGranted tell which action was waiting for the permission.
     */
    private static final int REQUEST_SAVE_PERMISSION = 10;
    private static final int REQUEST_SHARE_PERMISSION = 11;

    //自定义权限获取：0 保存图片，其他打开分享面板
    private void shareWithPermission(int request) {
        // Below Android 6.0, permissions are granted at install time, so the action runs
        // immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                if (request == 0) {
                    ImageSaver.saveQrCodeWithLogo(getActivity(), UrlBuilder.articleDetailUrl(items.get(selectedPosition).getId()));
                } else {
                    showShareBoard();
                }
            } else {
                if (request == 0) {
                    // The rationale text shown to the user differs by request code, and the code
                    // is passed back in the result.
                    EasyPermissions.requestPermissions(this, "保存图片需要读取SD卡的权限", REQUEST_SAVE_PERMISSION, perms);
                } else {
                    EasyPermissions.requestPermissions(this, "教育之家需要读取SD卡的权限", REQUEST_SHARE_PERMISSION, perms);}
            }
        } else {
            if (request == 0) {
                ImageSaver.saveQrCodeWithLogo(getActivity(), UrlBuilder.articleDetailUrl(items.get(selectedPosition).getId()));
            } else {
                showShareBoard();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Repeats the deferred action for the row still held in selectedPosition.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_SAVE_PERMISSION) {
            ImageSaver.saveQrCodeWithLogo(getActivity(), UrlBuilder.articleDetailUrl(items.get(selectedPosition).getId()));
        } else if (requestCode == REQUEST_SHARE_PERMISSION) {
            showShareBoard();
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings dialog; otherwise nothing happens and the
        // user can tap share again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setPositiveButton("去设置").setNegativeButton("等一会").setTitle("温馨提示").setRationale("教育之家需要读取SD卡的权限").build().show();
        }
    }
}
