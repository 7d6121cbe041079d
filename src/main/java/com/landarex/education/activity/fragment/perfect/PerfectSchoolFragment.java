/*
 * Shows a pull-to-refresh, paged list of partner entries and handles the actions on each row:
 * opening an order page, toggling a favourite, and saving or sharing. Every network call goes
 * through NetworkRequestHelper with this fragment as the callback. onSuccess and onError tell the
 * replies apart by the integer id passed with each request. The fields page, lessons, collectItem,
 * collectStatus and sharePosition carry state from a request or tap to its later callback, and
 * lessons mirrors the adapter's rows so that click positions can be looked up in it.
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

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PerfectSchoolFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback, EasyPermissions.PermissionCallbacks {
    private View rootView;
    /**
     * Next page to request on load-more. loadPartners always sends 1 and updateList raises this
     * after each list it applies, so once the first page arrives it is 2.
     */
    private int page = 1;
    /**
     * Page size sent to the server and also the threshold in updateList: a page with fewer rows
     * than this turns load-more off.
     */
    private int perPage = 10;
    private ChooseLesson lessonData;
    /**
     * Kept in step with the adapter's rows so a clicked position indexes the same entry here; a
     * refresh replaces it and a load-more appends to it.
     */
    private List<ChooseLesson.dataEntity.listEntity> lessons;
    private PerfectZhiYeAdapter adapter;
    /**
     * Request parameters, rebuilt for every call; the "url" entry carries the endpoint alongside
     * the form fields.
     */
    private HashMap<Object, Object> params;
    private NetworkRequestHelper.ResponseCallback requestCallback;
    /**
     * Direction of the last favourite toggle: 1 when the item was unflagged, 0 when it was
     * flagged. It picks the success message and is used to restore the flag on failure.
     */
    private int collectStatus;
    /**
     * Row whose share button was last tapped; the share board, the QR save and the permission
     * callbacks all read lessons at this index later.
     */
    private int sharePosition;
    /**
     * Item from the last favourite toggle, whose flag is put back if that request fails.
     */
    private ChooseLesson.dataEntity.listEntity collectItem;
    /**
     * Request codes passed to EasyPermissions so that onPermissionsGranted knows whether to save
     * the QR image or open the share board.
     */
    private static final int REQUEST_SAVE_PERMISSION = 10;
    private static final int REQUEST_SHARE_PERMISSION = 11;
    @BindView(R.id.collect_product_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private ClipboardManager clipboard;

    /**
     * Order matters: init binds the views, initRecyclerView creates the adapter that initListeners
     * attaches to, and only then is the first page requested. The spinner shown here is cleared in
     * onSuccess or onError.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_perfect_k12, null);
        init(rootView);
        initRecyclerView();
        initListeners();
        mSwipeRefreshLayout.setRefreshing(true);
        loadPartners();
        return rootView;
    }

    private void init(View view) {
        ButterKnife.bind(this, view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        lessons = new ArrayList<>();
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        StatusBarUtils.setStatusBarMode(getActivity(), StatusBarUtils.getStatusBarMode(getActivity()));
    }

    private void initListeners() {
        // Stored so the anonymous listeners below can pass this fragment as the callback.
        requestCallback = this;
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        // Fires when the list scrolls to its end while load-more is enabled; updateList turns it
        // off once a short page arrives.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMorePartners();
            }
        }, mRecyclerView);

        // A row tap sends the order request only for a logged-in user, meaning a non-empty user
        // id; otherwise the login screen opens and no request is made. The reply is handled under
        // id 1034 in onSuccess.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    params = new HashMap<>();
                    params.put("partnerId", lessons.get(position).getPartnerId());
                    params.put("url", AppConfig.API_BASE_URL + "/order/create");
                    NetworkRequestHelper.request(params, 1034, requestCallback);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The join button sends the same order request as a row tap.
                if (view.getId() == R.id.tv_join_now) {
                    params = new HashMap<>();
                    params.put("partnerId", lessons.get(position).getPartnerId());
                    params.put("url", AppConfig.API_BASE_URL + "/order/create");
                    NetworkRequestHelper.request(params, 1034, requestCallback);
                } else if (view.getId() == R.id.image_collect) {
                    params = new HashMap<>();
                    ChooseLesson.dataEntity.listEntity item = (ChooseLesson.dataEntity.listEntity) adapter.getItem(position);
                    collectItem = item;

                    // The flag is flipped before the request so the row updates at once. Example:
                    // a flagged item becomes unflagged and collectStatus 1 is sent; if the request
                    // fails, the flag is set back to collectStatus == 1, which is true.
                    if (item.isCollectFlag()) {
                        item.setCollectFlag(false);
                        params.put("collectStatus", "1");
                        collectStatus = 1;
                    } else {
                        item.setCollectFlag(true);
                        params.put("collectStatus", "0");
                        collectStatus = 0;
                    }

                    PerfectSchoolFragment.this.adapter.notifyDataSetChanged();
                    params.put("partnerId", item.getPartnerId());
                    params.put("url", AppConfig.API_BASE_URL + "/partner/collect");
                    NetworkRequestHelper.request(params, 1030, requestCallback);
                } else if (view.getId() == R.id.share) {
                    // Stored before the login check because saveOrShare and the later share
                    // callbacks read lessons at this index.
                    sharePosition = position;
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
     * 获取课程
     */
    public void loadPartners() {
        // A refresh always asks for page 1. updateList advances page after every successful
        // list response.
        params = new HashMap<>();
        params.put("page", "1");
        params.put("perPage", String.valueOf(perPage));
        params.put("isNeedWithUserKey", "no");
        params.put("partnerType", "3");
        params.put("category", "1");
        params.put("url", AppConfig.API_BASE_URL + "/partner/list");
        NetworkRequestHelper.request(params, 1063, this);
    }

    /**
     * Same query as loadPartners but with the current page and a different id, so onSuccess
     * appends instead of replacing and onError can mark the load-more as failed.
     */
    private void loadMorePartners() {
        params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(perPage));
        params.put("isNeedWithUserKey", "no");
        params.put("partnerType", "3");
        params.put("category", "1");
        params.put("url", AppConfig.API_BASE_URL + "/partner/list");
        NetworkRequestHelper.request(params, 1064, this);
    }

    @Override
    public void onRefresh() {
        loadPartners();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        mSwipeRefreshLayout.setRefreshing(false);

        if (id == 1064) {
            adapter.loadMoreFail();
        } else if (id == 1030 && collectItem != null) {
            collectItem.setCollectFlag(collectStatus == 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBefore(Request response, int id) {

    }

    @Override
    public void onProgress(float progress, long total, int id) {

    }

    @Override
    public void onSuccess(String string, int id) {
        // The spinner is cleared for every reply id, not only for list loads.
        mSwipeRefreshLayout.setRefreshing(false);

        switch (id) {
        case 1030:
            try {
                JSONObject json = new JSONObject(string);

                // A non-success status undoes the optimistic flag change the same way onError
                // does; a JSON parse error leaves the flipped flag in place.
                if (json.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                    if (collectStatus == 0) {
                        ToastUtil.showToast("收藏成功");
                    } else {
                        ToastUtil.showToast("取消收藏成功");
                    }
                } else if (collectItem != null) {
                    collectItem.setCollectFlag(collectStatus == 1);
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;

        case 1063:
            System.out.println("-----------------------产品收藏=" + string);
            lessonData = new Gson().fromJson(string, ChooseLesson.class);

            if (lessonData.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                // When the first page comes back empty, the rows and lessons are cleared and the
                // empty view is shown.
                if (!CommonUtils.isEmptyOrNullString(lessonData.getData().getList())) {
                    // Reset to 1 so that updateList raises it to 2 and the next load-more asks for
                    // the second page.
                    page = 1;
                    updateList(true, lessonData.getData().getList());
                    lessons.clear();
                    lessons.addAll(lessonData.getData().getList());
                } else {
                    adapter.setNewData(null);
                    lessons.clear();
                    adapter.setEmptyView(R.layout.view_null);
                }
            }
            break;

        case 1064:
            lessonData = new Gson().fromJson(string, ChooseLesson.class);

            if (lessonData.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                // Called even for an empty or null list so that load-more gets turned off; lessons
                // only grows when rows arrive.
                updateList(false, lessonData.getData().getList());

                if (!CommonUtils.isEmptyOrNullString(lessonData.getData().getList())) {
                    lessons.addAll(lessonData.getData().getList());
                }
            } else {
                adapter.loadMoreFail();
            }
            break;

        case 1034:
            SignUp signUp = new Gson().fromJson(string, SignUp.class);

            if (signUp.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                // A successful reply opens the returned URL in AllWebViewActivity, while an empty
                // URL does nothing. A failed status shows the server's message.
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
        }
    }

    /**
     * Applies a page of rows and decides whether load-more stays on. Example with perPage 10: ten
     * rows are shown and the footer completes so the next page can load, while seven rows or a
     * null list (counted as 0) turn load-more off. On refresh the rows replace the adapter's data;
     * on load-more they are appended only if there are any. page is incremented in every case.
     */
    private void updateList(boolean isRefresh, List item) {
        page++;
        int num;
        if (item == null) { // 返回数据为空,代表没更多了
            num = 0;
        } else {
            num = item.size();
        }

        if (isRefresh) {
            adapter.setNewData(item);
        } else {
            if (num > 0) {
                adapter.addData(item);
            }
        }

        if (num < perPage) {
            adapter.setEnableLoadMore(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Must run before initListeners, which registers its listeners on the adapter created here.
     */
    public void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PerfectZhiYeAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Handles taps on the share board. The two custom keywords match the buttons added in
     * showShareBoard: one saves the QR image and one copies the detail link. Any other platform
     * gets a web card built from the entry at sharePosition, with its title, description and
     * thumbnail image.
     */
    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (snsPlatform.mKeyword.equals("share_custom_save_to_gallery")) {
                saveOrShare(0);
            } else if (snsPlatform.mKeyword.equals("share_custom_copy_linked")) {
                clipboard.setText(UrlBuilder.variableDetailUrl(lessons.get(sharePosition).getPartnerId()));
                ToastUtil.showToast("已复制");
            } else {
                UMImage image = new UMImage(getActivity(), lessons.get(sharePosition).getShareImageUrl());
                UMWeb web = new UMWeb(UrlBuilder.collectUrl(lessons.get(sharePosition).getPartnerId()));
                web.setTitle(lessons.get(sharePosition).getShareTitle());
                web.setThumb(image);
                web.setDescription(lessons.get(sharePosition).getShareDesc());
                new ShareAction(getActivity()).setPlatform(share_media).setCallback(shareListener).withMedia(web).share();
            }
        }
    };

    /**
     * Opens the board with four social targets plus two custom buttons whose keywords
     * shareBoardListener checks.
     */
    private void showShareBoard() {
        new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                       .addButton("share_custom_save_to_gallery", "share_custom_save_to_gallery", "pic_save", "pic_save")
                       .addButton("share_custom_copy_linked", "share_custom_copy_linked", "pic_share", "pic_share").setShareboardclickCallback(shareBoardListener).open();
    }

    /**
     * Reports the outcome of a platform share with a long toast; the start event is ignored.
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

    /**
     * flag 0 saves the QR image for the entry at sharePosition and any other value opens the share
     * board. From Android 6.0 both need the storage read and write permissions first; if they are
     * missing, a request is made with the matching code and the action resumes in
     * onPermissionsGranted. Below 6.0 the action runs directly.
     */
    private void saveOrShare(int flag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            String[] perms = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
            if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
                if (flag == 0) {
                    EasyPermissions.requestPermissions(this, "保存图片需要读取SD卡的权限", REQUEST_SAVE_PERMISSION, perms);
                } else {
                    EasyPermissions.requestPermissions(this, "教育之家需要读取SD卡的权限", REQUEST_SHARE_PERMISSION, perms);
                }
            } else {
                if (flag == 0) {
                    ImageSaver.saveQrCode(getActivity(), lessons.get(sharePosition).getPartnerId());
                } else {
                    showShareBoard();
                }
            }
        } else {//6.0才用动态权限
            if (flag == 0) {
                ImageSaver.saveQrCode(getActivity(), lessons.get(sharePosition).getPartnerId());
            } else {
                showShareBoard();
            }
        }
    }

    /**
     * Passes the system result on to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Resumes the action that was waiting on the permission, chosen by the request code that
     * saveOrShare used.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        if (requestCode == REQUEST_SAVE_PERMISSION) {//保存图片授权后回调
            ImageSaver.saveQrCode(getActivity(), lessons.get(sharePosition).getPartnerId());
        } else if (requestCode == REQUEST_SHARE_PERMISSION) {
            showShareBoard();
        }
    }

    /**
     * Only a permanent denial gets a response here, a dialog that offers the app settings screen;
     * a plain denial does nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this).setPositiveButton("去设置").setNegativeButton("等一会").setTitle("温馨提示").setRationale("教育之家需要读取SD卡的权限").build().show();
        }
    }
}
