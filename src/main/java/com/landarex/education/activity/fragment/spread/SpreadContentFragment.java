/*
 * Shows a paged, searchable list of shareable content posts, and lets a logged-in user open a
 * post, share it, copy its link or save a QR image. loadFirstPage and loadNextPage each build a
 * fresh parameter map, including the target URL, and send it with request code 1059 or 1060.
 * onSuccess parses the body with Gson, and updateList then updates the adapter and the page
 * counter, while contentList mirrors the adapter rows for click handling. A share tap records
 * selectedPosition and checks storage permission before the share board opens. The board and
 * permission callbacks then act on that stored item.
 */
package com.landarex.education.activity.fragment.spread;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.activity.spread.ContentDetailsActivity;
import com.landarex.education.adapter.SpreadContentAdapter;
import com.landarex.education.model.ContentShare;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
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

public class SpreadContentFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback, EasyPermissions.PermissionCallbacks {
    /**
     * Request codes given to EasyPermissions; after the permission check they also choose between
     * saving the QR image and opening the share board.
     */
    private final static int PERMISSION_SAVE_IMAGE = 10;
    private final static int PERMISSION_SHARE = 11;

    private NetworkRequestHelper.ResponseCallback callback;
    /**
     * Rebuilt for each request; the endpoint travels in the same map under the "url" key, next to
     * the query values.
     */
    private HashMap<Object,Object> params;
    private SpreadContentAdapter adapter;

    /**
     * page is the next page number to fetch: a successful first page sets it to 1 and updateList
     * raises it to 2, and each successful load-more raises it by one again.
     */
    private int page = 1,pageSize = 10;
    private String keyword;
    /**
     * requestedKeyword is the keyword sent with the pending first-page request; listKeyword is
     * adopted only when that response succeeds, so paging matches the list on screen.
     */
    private String requestedKeyword, listKeyword;

    @BindView(R.id.content_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.et_search)
    EditText et_search;

    private ContentShare contentShare;
    /**
     * Holds the same items as the adapter in the same order, so adapter positions index into it.
     */
    private List<ContentShare.dataEntity.listEntity> contentList;
    private int selectedPosition;//选中的分享项
    private ClipboardManager clipboardManager;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_spread_content, null);
        // The views must be bound before setupRecyclerView and setListeners touch them, and
        // setListeners needs the adapter that setupRecyclerView creates.
        init(rootView);
        setupRecyclerView();
        setListeners();
        // The spinner is shown before the first request; onSuccess and onError both hide it.
        mSwipeRefreshLayout.setRefreshing(true);
        loadFirstPage();
        return rootView;
    }

    private void init(View rootView){
        ButterKnife.bind(this,rootView);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        contentList = new ArrayList<>();
        // Used only by the copy-link share button.
        clipboardManager = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);

    }

    private void setListeners() {
        callback = this;
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Called by the adapter when the user scrolls to the end of the list while load-more is
        // enabled.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, mRecyclerView);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The keyword only takes effect on the next first-page request; load-more keeps
                // the keyword of the list currently shown.
                keyword = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the default handling of the editor action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    loadFirstPage();//点击查询按钮
                }
                return false;
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Users without a user id are sent to the login screen instead of the post.
                if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), ContentDetailsActivity.class);
                    intent.putExtra("id", contentList.get(position).getId());
                    // For example, user U and post P give WEB_BASE_URL +
                    // "/article/detail?userId=U&postId=P".
                    intent.putExtra("url", AppConfig.WEB_BASE_URL + "/article/detail" +
                                            "?userId=" + UserInfo.getInstance().getUserId() +
                                            "&postId=" + contentList.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.share) {
                    // Stored before the login check so the later permission and share-board
                    // callbacks know which item to act on.
                    selectedPosition = position;
                    if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }else {
                        checkPermissionAndRun(PERMISSION_SHARE);
                    }
                }
            }
        });
    }

    public void loadFirstPage(){
        // Snapshots the text box now, so edits made while the request is in flight do not change
        // which keyword the list is said to show.
        requestedKeyword = keyword;
        params = new HashMap<>();
        // Always page 1, whatever the page counter holds; the counter is reset only when this
        // response succeeds.
        params.put("page", "1");
        params.put("perPage",String.valueOf(pageSize));
        params.put("isNeedWithUserKey", "no");
        // An empty or blank keyword is left out entirely rather than sent as an empty value.
        if (!CommonUtils.isEmptyOrNullString(keyword)){
            params.put("keyword", keyword);
        }
        params.put("caregory","0");
        params.put("classify","-1");
        params.put("url", AppConfig.API_BASE_URL + "/post/list");
        // Code 1059 marks a first-page response in onSuccess and onError.
        NetworkRequestHelper.request(params, 1059, this);//加载第一页
    }

    private void loadNextPage(){
        params = new HashMap<>();
        params.put("page",String.valueOf(page));
        params.put("perPage",String.valueOf(pageSize));
        params.put("isNeedWithUserKey", "no");
        // Uses listKeyword, not keyword, so typing without searching does not mix results from two
        // queries.
        if (!CommonUtils.isEmptyOrNullString(listKeyword)){
            params.put("keyword", listKeyword);
        }
        params.put("caregory","0");
        params.put("classify","-1");
        params.put("url", AppConfig.API_BASE_URL + "/post/list");
        // Code 1060 marks a load-more response.
        NetworkRequestHelper.request(params, 1060, this);//加载更多
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @OnClick({R.id.delete, R.id.tv_search})
    public void click(View v){
        switch (v.getId()){
            case R.id.delete:
                // Clearing the text makes the watcher set keyword to "", but the list reloads only
                // on the next search or refresh.
                et_search.setText("");
                break;
            case R.id.tv_search:
                loadFirstPage();
                break;
        }
    }

    @Override
    public void onError(Call call, Exception ex, int requestCode) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        // Load-more is turned back on after any failure; for a failed load-more the adapter also
        // shows its retry state.
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
        if (requestCode == 1060){
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onSuccess(String body, int requestCode) {
        // The refresh spinner is hidden for both request codes, even when the response status is
        // not a success.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode){
            case 1059:
                System.out.println("-----------------------内容推广=" + body);
                Gson gson = new Gson();
                contentShare = gson.fromJson(body, ContentShare.class);
                // A first page with a non-success status leaves the current list, page and
                // listKeyword unchanged.
                if (contentShare.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    page = 1;
                    listKeyword = requestedKeyword;
                    // updateList replaces the adapter data, then contentList is refilled from the
                    // same list so positions stay aligned.
                    updateList(true, contentShare.getData().getList());
                    contentList.clear();
                    if (!CommonUtils.isEmptyOrNullString(contentShare.getData().getList())){
                        contentList.addAll(contentShare.getData().getList());
                    }else {
                        // With no items, the adapter shows the empty layout instead of rows.
                        adapter.setEmptyView(R.layout.view_null);
                    }
                }
                break;
            case 1060:
                contentShare = new Gson().fromJson(body, ContentShare.class);
                if (contentShare.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Appends to the adapter first and to contentList afterwards, keeping both in
                    // the same order.
                    updateList(false, contentShare.getData().getList());
                    if (!CommonUtils.isEmptyOrNullString(contentShare.getData().getList())){
                        contentList.addAll(contentShare.getData().getList());
                    }
                } else {
                    adapter.loadMoreFail();
                }
                break;
        }
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }

    /**
     * true replaces the adapter data and false appends to it; page rises by one on every call.
     * With pageSize 10, a list of 7 (or null, counted as 0) disables load-more, while a list of 10
     * marks the load complete so another page can be requested.
     */
    private void updateList(boolean hasTrueOrFalse, List list) {
        page++;
        int size = list == null ? 0 : list.size();
        if (hasTrueOrFalse) {
            adapter.setNewData(list);
        } else {
            if (size > 0) {
                adapter.addData(list);
            }
        }
        if (size < pageSize) {
            /*不够一页时关闭加载更多*/
            adapter.setEnableLoadMore(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    public void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SpreadContentAdapter();
        mRecyclerView.setAdapter(adapter);
        // Paging starts enabled. updateList turns it off on a short page, and onError turns it
        // back on.
        adapter.setEnableLoadMore(true);
    }

    /**
     * The two custom keys must match the buttons added in showShareBoard; any other platform gets
     * a web card for the selected post.
     */
    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (snsPlatform.mKeyword.equals("share_custom_save_to_gallery")){//保存图片
                checkPermissionAndRun(PERMISSION_SAVE_IMAGE);
            }else if (snsPlatform.mKeyword.equals("share_custom_copy_linked")){//复制链接
                clipboardManager.setText(UrlBuilder.articleDetailUrl(contentList.get(selectedPosition).getId()));
                ToastUtil.showToast("已复制");
            }else {
                // Builds the card from the selected item's picture, detail URL, title and summary.
                UMImage image = new UMImage(getActivity(), contentList.get(selectedPosition).getPicUrl());
                UMWeb web = new UMWeb(UrlBuilder.articleDetailUrl(contentList.get(selectedPosition).getId()));
                web.setTitle(contentList.get(selectedPosition).getTitle());//标题
                web.setThumb(image);  //缩略图
                web.setDescription(contentList.get(selectedPosition).getSummary());//描述
                new ShareAction(getActivity()).setPlatform(share_media).setCallback(shareListener).withMedia(web).share();
            }
        }
    };

    private void showShareBoard() {
        // Shows four social platforms plus two custom buttons, whose clicks are handled by
        // shareBoardListener.
        new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("share_custom_save_to_gallery", "share_custom_save_to_gallery", "pic_save", "pic_save")
                .addButton("share_custom_copy_linked", "share_custom_copy_linked", "pic_share", "pic_share")
                .setShareboardclickCallback(shareBoardListener).open();
    }

    /**
     * Reports the share outcome to the user with a long toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(),"分享成功",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(),"失败"+t.getMessage(),Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(),"取消操作",Toast.LENGTH_LONG).show();
        }
    };

    /**
     * On API 23 and above both storage permissions must be held before either action runs; below
     * that the action runs at once. A missing permission is requested with the same code, so
     * onPermissionsGranted can finish the action.
     */
    private void checkPermissionAndRun(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                if (requestCode == PERMISSION_SAVE_IMAGE) {
                    ImageSaver.saveQrCodeWithLogo(getActivity(), UrlBuilder.articleDetailUrl(contentList.get(selectedPosition).getId()));
                } else {
                    showShareBoard();
                }
            } else {
                if (requestCode == PERMISSION_SAVE_IMAGE) {
                    EasyPermissions.requestPermissions(this, "保存图片需要读取SD卡的权限", PERMISSION_SAVE_IMAGE, perms);
                } else {
                    EasyPermissions.requestPermissions(this, "教育之家需要读取SD卡的权限", PERMISSION_SHARE, perms);
                }
            }
        } else {
            if (requestCode == PERMISSION_SAVE_IMAGE) {
                ImageSaver.saveQrCodeWithLogo(getActivity(), UrlBuilder.articleDetailUrl(contentList.get(selectedPosition).getId()));
            } else {
                showShareBoard();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Runs the same action that checkPermissionAndRun would have run once permission was held.
        if (requestCode == PERMISSION_SAVE_IMAGE) {
            ImageSaver.saveQrCodeWithLogo(getActivity(), UrlBuilder.articleDetailUrl(contentList.get(selectedPosition).getId()));
        } else if (requestCode == PERMISSION_SHARE) {
            showShareBoard();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A plain denial does nothing; only a permanent denial opens the dialog that leads to the
        // app settings.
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
