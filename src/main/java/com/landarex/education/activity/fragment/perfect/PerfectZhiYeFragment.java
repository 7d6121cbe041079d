/*
 * Shows a pull-to-refresh, paged list of partner products and lets a user sign up for, collect or
 * share each one. List loads, sign-ups and collect toggles all go through NetworkRequestHelper
 * with a numeric request code. onSuccess and onError branch on that code to update the adapter and
 * lessonList, the copy of the rows that click handlers index by position. A collect tap flips the
 * row's flag at once, and collectStatus with collectItem lets a failed reply flip it back. Sharing
 * and saving first pass a storage permission check, with the chosen row held in selectedPosition
 * until the permission callback or share board runs.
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

public class PerfectZhiYeFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.collect_product_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Starts at 1 and is reset when a first page arrives; updateList bumps it after every successful
     * list response, so it always names the next page to ask for.
     */
    private int page = 1;
    /**
     * Page size sent with every list request; a reply with fewer rows than this turns load-more
     * off in updateList.
     */
    private int perPage = 10;
    private PerfectZhiYeAdapter adapter;
    private View rootView;
    /**
     * Rebuilt as a fresh map before each request, and carries the endpoint under the "url" key
     * alongside the form fields.
     */
    private HashMap<Object, Object> requestParams;
    /**
     * Set to this fragment in setListeners so the anonymous listeners can hand it to
     * NetworkRequestHelper.
     */
    private NetworkRequestHelper.ResponseCallback requestCallback;
    private ChooseLesson chooseLesson;
    /**
     * Holds the same rows the adapter shows, kept in step by onSuccess; click, share and save
     * handlers read partner ids from it by adapter position.
     */
    private List<ChooseLesson.dataEntity.listEntity> lessonList;
    /**
     * 0 means the last tap asked to collect and 1 to uncollect; onSuccess picks its toast from it,
     * and failure handling restores the flag to collectStatus == 1.
     */
    private int collectStatus;//收藏状态
    /**
     * Row whose collect flag the last tap flipped; only one pending toggle is tracked, so a second
     * tap before the reply replaces it.
     */
    private ChooseLesson.dataEntity.listEntity collectItem;

    /**
     * EasyPermissions request codes; onPermissionsGranted uses them to resume whichever of save or
     * share asked.
     */
    private static final int REQUEST_CODE_SAVE_IMAGE = 10;
    private static final int REQUEST_CODE_SHARE = 11;
    /**
     * Adapter position of the row whose share icon was tapped, read later by the share board and
     * the permission callbacks.
     */
    private int selectedPosition;
    private ClipboardManager clipboard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_perfect_zhiye, null);
        // The order matters: init binds the views, initRecyclerView creates the adapter that
        // setListeners attaches to, and the spinner is shown before the first request whose reply
        // hides it.
        init(rootView);
        initRecyclerView();
        setListeners();
        mSwipeRefreshLayout.setRefreshing(true);
        loadFirstPage();
        return rootView;
    }

    private void init(View itemView) {
        ButterKnife.bind(this, itemView);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        lessonList = new ArrayList<>();
        // The older android.text.ClipboardManager; its setText is used by the copy-link share
        // button.
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        StatusBarUtils.setStatusBarMode(getActivity(), StatusBarUtils.getStatusBarMode(getActivity()));
    }

    private void setListeners() {
        requestCallback = this;
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Fires when the list scrolls to its end while load-more is enabled; updateList disables
        // it once a short page arrives.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty or missing user id means no one is signed in, so tapping a row opens
                // login instead of creating an order.
                if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    //跳转到报名页面
                    requestParams = new HashMap<>();
                    // position indexes lessonList, which must match the adapter's order for the
                    // right partner to be used.
                    requestParams.put("partnerId", lessonList.get(position).getPartnerId()); // 产品id
                    requestParams.put("url", AppConfig.API_BASE_URL + "/order/create");
                    NetworkRequestHelper.request(requestParams, 1034, requestCallback);
                }
            }
        });

        //点击报名和收藏点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The join button sends the same order request as a row tap, code 1034, so
                // onSuccess handles both alike.
                if (view.getId() == R.id.tv_join_now) {
                    //报名
                    requestParams = new HashMap<>();
                    requestParams.put("partnerId", lessonList.get(position).getPartnerId());
                    requestParams.put("url", AppConfig.API_BASE_URL + "/order/create");
                    NetworkRequestHelper.request(requestParams, 1034, requestCallback);

                } else if (view.getId() == R.id.image_collect) {
                    //收藏
                    requestParams = new HashMap<Object, Object>();
                    ChooseLesson.dataEntity.listEntity listEntity = (ChooseLesson.dataEntity.listEntity) adapter.getItem(position);
                    collectItem = listEntity;
                    // The flag flips before the server answers so the icon changes at once. For
                    // example, a collected row (true) becomes false and sends "1"; if that fails,
                    // it is set back to true because collectStatus == 1.
                    if (listEntity.isCollectFlag()) {
                        listEntity.setCollectFlag(false);
                        requestParams.put("collectStatus", "1");
                        collectStatus = 1;
                    } else {
                        listEntity.setCollectFlag(true);
                        requestParams.put("collectStatus", "0");
                        collectStatus = 0;
                    }
                    //刷新适配器
                    PerfectZhiYeFragment.this.adapter.notifyDataSetChanged();
                    requestParams.put("partnerId", listEntity.getPartnerId());
                    requestParams.put("url", AppConfig.API_BASE_URL + "/partner/collect");
                    NetworkRequestHelper.request(requestParams, 1030, requestCallback);
                } else if (view.getId() == R.id.share) {
                    //分享
                    selectedPosition = position;
                    if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        // Flag 1 opens the share board, which itself offers save (flag 0) and copy
                        // link.
                        saveOrShare(1);
                    }
                }
            }
        });
    }

    /**
     * 首页数据请求
     */
    public void loadFirstPage() {
        // Always asks for page 1; the page field is reset only when the reply succeeds, so a
        // failed refresh leaves paging where it was.
        requestParams = new HashMap<>();
        requestParams.put("page", "1");
        requestParams.put("perPage", String.valueOf(perPage));
        requestParams.put("isNeedWithUserKey", "no"); // 是否需要用户id
        requestParams.put("partnerType", "1");
        requestParams.put("category", "1");
        requestParams.put("url", AppConfig.API_BASE_URL + "/partner/list");
        // Codes 1063, 1064, 1030 and 1034 are how onSuccess and onError tell requests apart; each
        // must stay unique within this fragment.
        NetworkRequestHelper.request(requestParams, 1063, this);
    }

    /**
     * 下一页刷新
     */
    private void loadNextPage() {
        requestParams = new HashMap<>();
        // Uses the counter that updateList advanced; after a successful first page it is 2.
        requestParams.put("page", String.valueOf(page));
        requestParams.put("perPage", String.valueOf(perPage));
        requestParams.put("isNeedWithUserKey", "no");
        requestParams.put("partnerType", "1");
        requestParams.put("category", "1");
        requestParams.put("url", AppConfig.API_BASE_URL + "/partner/list");
        NetworkRequestHelper.request(requestParams, 1064, this);
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    /**
     * 网络请求失败
     */
    @Override
    public void onError(Call response, Exception exception, int httpType) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        // Every failed request stops the spinner; only load-more and collect failures get extra
        // handling.
        mSwipeRefreshLayout.setRefreshing(false);
        // 上拉加载请求失败
        if (httpType == 1064) {
            // Marks the footer as failed so the user can retry; page was not advanced, so the
            // retry asks for the same page.
            adapter.loadMoreFail();
        } else if (httpType == 1030 && collectItem != null) {
            // Undoes the early flip: collectStatus 1 meant the row had been collected, so its flag
            // returns to true.
            collectItem.setCollectFlag(collectStatus == 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onProgress(float percent, long total, int httpType) {

    }

    @Override
    public void onBefore(Request response, int httpType) {

    }

    /**
     * 网络请求成功
     */
    @Override
    public void onSuccess(String response, int httpType) {
        // The spinner is stopped for every reply code, not just list loads.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (httpType) {
            case 1063:
                System.out.println("-----------------------产品收藏=" + response);
                chooseLesson = new Gson().fromJson(response, ChooseLesson.class);
                if (chooseLesson.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Reset to 1 before updateList increments it, leaving page at 2 for the next
                    // load-more.
                    page = 1;
                    if (!CommonUtils.isEmptyOrNullString(chooseLesson.getData().getList())) {
                        // The adapter gets the reply list while lessonList is cleared and refilled
                        // with the same rows in the same order.
                        updateList(true, chooseLesson.getData().getList());
                        lessonList.clear();
                        lessonList.addAll(chooseLesson.getData().getList());
                    } else {
                        // An empty or null list still goes through updateList, which clears the
                        // adapter and, with size 0 below perPage, turns load-more off.
                        updateList(true, chooseLesson.getData().getList());
                        lessonList.clear();
                        adapter.setEmptyView(R.layout.view_null);
                    }
                }
                break;
            case 1064:
                //下一页数据请求成功
                chooseLesson = new Gson().fromJson(response, ChooseLesson.class); // 转换成实体类
                if (chooseLesson.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Called even for an empty page so load-more gets disabled; page still
                    // advances.
                    updateList(false, chooseLesson.getData().getList());
                    if (!CommonUtils.isEmptyOrNullString(chooseLesson.getData().getList())) {
                        // Appended only when non-empty, matching updateList, which skips addData
                        // for an empty page.
                        lessonList.addAll(chooseLesson.getData().getList());
                    }
                } else {
                    // A non-success status leaves page unchanged, so a retry asks for the same
                    // page.
                    adapter.loadMoreFail();
                }
                break;
            case 1030:
                try {
                    // Collect replies are read as raw JSON and only status is checked; optString
                    // returns an empty string instead of throwing when status is absent.
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    if (status.equals(AppConfig.SUCCESS_CODE)) {
                        if (collectStatus == 0) {
                            ToastUtil.showToast("收藏成功");
                        } else {
                            ToastUtil.showToast("取消收藏成功");
                        }
                    } else if (collectItem != null) {
                        // The server refused the toggle, so the flag is restored the same way
                        // onError does.
                        collectItem.setCollectFlag(collectStatus == 1);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON only logs the stack trace; the flipped flag stays as
                    // the user set it.
                    e.printStackTrace();
                }
                break;
            case 1034:
                //报名成功，跳转到通用web页面
                SignUp signUp = new Gson().fromJson(response, SignUp.class); // 转换成实体类
                if (signUp.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // A successful sign-up without a URL shows nothing.
                    if (!CommonUtils.isEmptyOrNullString(signUp.getData().getUrl())) {
                        Intent intent = new Intent(getActivity(), AllWebViewActivity.class);
                        intent.putExtra("from", "4");
                        intent.putExtra("url", signUp.getData().getUrl());
                        startActivity(intent);
                    }
                } else {
                    // On failure the server's own message is shown.
                    ToastUtil.showToast(signUp.getMessage());
                }

                break;
            default:
                break;
        }
    }

    /**
     * 更新list列表
     */
    private void updateList(boolean firstPage, List<ChooseLesson.dataEntity.listEntity> array) {
        // Advances page for every successful list reply, including an empty one.
        page++;
        int size = array == null ? 0 : array.size();
        // A first page replaces all rows; later pages append only when they have rows.
        if (firstPage) {
            adapter.setNewData(array);
        } else if (size > 0) {
            adapter.addData(array);
        }
        // 本页条数不足一页时不再加载更多
        if (size < perPage) {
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

    /**
     * 显示分享面板
     */
    private void showShareBoard() {
        // Adds two custom buttons beside the four platforms; their keyword strings are what
        // shareBoardListener compares against.
        new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("share_custom_save_to_gallery", "share_custom_save_to_gallery", "pic_save", "pic_save")
                .addButton("share_custom_copy_linked", "share_custom_copy_linked", "pic_share", "pic_share")
                .setShareboardclickCallback(shareBoardListener).open();
    }

    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // Custom buttons are told apart by mKeyword; any other entry is one of the four
            // platforms and is shared as a web link.
            if (snsPlatform.mKeyword.equals("share_custom_save_to_gallery")) {
                // 保存
                saveOrShare(0);
            } else if (snsPlatform.mKeyword.equals("share_custom_copy_linked")) {
                // 复制链接
                clipboard.setText(UrlBuilder.variableDetailUrl(lessonList.get(selectedPosition).getPartnerId()));
                ToastUtil.showToast("已复制");
            } else {
                // Builds a web card from the selected row's share image, title and description,
                // and shares it to the chosen platform, with results reported to shareListener.
                UMImage image = new UMImage(getActivity(), lessonList.get(selectedPosition).getShareImageUrl());
                UMWeb web = new UMWeb(UrlBuilder.collectUrl(lessonList.get(selectedPosition).getPartnerId()));
                web.setTitle(lessonList.get(selectedPosition).getShareTitle());//标题
                web.setThumb(image);  //缩略图
                web.setDescription(lessonList.get(selectedPosition).getShareDesc());//描述
                new ShareAction(getActivity()).setPlatform(share_media).setCallback(shareListener).withMedia(web).share();
            }
        }
    };

    /**
     * 分享操作的回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Each share result only shows a toast; nothing else changes.
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "取消操作", Toast.LENGTH_LONG).show();

        }
    };

    /**
     * 储存二维码图片或分享操作
     *
     * @param flag 0-保存 1-分享
     */
    private void saveOrShare(int flag) {
        // Runtime permissions exist only from Android 6.0 (M); below that, storage access is
        // granted at install, so the action runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                if (flag == 0) {
                    ImageSaver.saveQrCode(getActivity(), lessonList.get(selectedPosition).getPartnerId());
                } else {
                    showShareBoard();
                }
            } else {
                if (flag == 0) {
                    // The request code records which action to resume once the permission is
                    // granted.
                    EasyPermissions.requestPermissions(this, "保存图片需要读取SD卡的权限",
                            REQUEST_CODE_SAVE_IMAGE, perms);
                } else {
                    EasyPermissions.requestPermissions(this, "教育之家需要读取SD卡的权限",
                            REQUEST_CODE_SHARE, perms);
                }
            }
        } else {
            if (flag == 0) {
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
        // Forwards the result so EasyPermissions calls onPermissionsGranted or onPermissionsDenied
        // on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Resumes the action that asked, using the selectedPosition saved at tap time.
        if (requestCode == REQUEST_CODE_SAVE_IMAGE) {
            ImageSaver.saveQrCode(getActivity(), lessonList.get(selectedPosition).getPartnerId());
        } else if (requestCode == REQUEST_CODE_SHARE) {
            showShareBoard();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings dialog; after a plain denial nothing happens
        // until the user taps again and is asked again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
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
