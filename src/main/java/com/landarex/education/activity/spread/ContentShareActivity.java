/*
 * Shows a paged, searchable list of articles from the post list endpoint, and lets a logged-in
 * user open an article or share it. onCreate builds the views, the adapter and the listeners, then
 * requests page 1. Every network answer returns through onSuccess or onError, keyed by request
 * code 1059 (first page) or 1060 (next page), and bindData advances pageNumber and decides whether
 * load-more stays on. contentList holds the loaded articles by position. selectedPosition carries
 * the row whose share button was tapped through the permission request, the share board and its
 * callbacks.
 */
package com.landarex.education.activity.spread;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.activity.mine.MyCollectActivity;
import com.landarex.education.adapter.ContentShareAdapter;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.base.BaseAplication;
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

import okhttp3.Call;
import okhttp3.Request;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Des:内容推广
 */

public class ContentShareActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback,EasyPermissions.PermissionCallbacks{
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.tv_home_page_right_option_with_image)
    TextView tv_home_page_right_option_with_image;
    @BindView(R.id.content_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.et_search)
    EditText et_search;
    private ContentShareAdapter adapter;
    private HashMap<Object, Object> requestParams;
    private NetworkRequestHelper.ResponseCallback resultCallback;
    /**
     * Page to ask for in loadNextPage. bindData raises it after each successful response, so it
     * becomes 2 once the first page arrives.
     */
    private int pageNumber = 1;
    /**
     * Sent as perPage and also used as the last-page test in bindData: any page with fewer than 10
     * items ends load-more.
     */
    private int pageSize = 10;
    /**
     * Articles loaded so far, indexed by adapter position. The item click, share, copy-link and
     * save handlers read the id, title, picture and summary from it.
     */
    private List<ContentShare.dataEntity.listEntity> contentList;
    /**
     * Last parsed response, overwritten by every onSuccess.
     */
    private ContentShare response;
    /**
     * Trimmed text of the search box, updated on each keystroke. It is read only when a first-page
     * load starts.
     */
    private String searchKeyword;
    // The keyword of the list currently shown, reused by load-more.
    private String listKeyword;
    /**
     * Text-only clipboard, used to copy article links from the share board.
     */
    private ClipboardManager clipboardManager;
    /**
     * Adapter position of the row whose share button was last tapped. The permission result and
     * share board click arrive later and read the article from this index.
     */
    private int selectedPosition;

    /**
     * Request codes given to EasyPermissions, so onPermissionsGranted knows whether to save the QR
     * image or open the share board.
     */
    private static final int PERMISSION_REQUEST_SAVE = 10;
    private static final int PERMISSION_REQUEST_SHARE = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_share);
        initViews();
        // Must run before initListeners, which attaches load-more and child-click listeners to the
        // adapter created here.
        initRecyclerView();
        initListeners();
        // Shows the spinner at once; onSuccess or onError hides it.
        mSwipeRefreshLayout.setRefreshing(true);
        loadFirstPage();
    }

    private void initViews() {
        // Binding comes first because every following line uses the bound views.
        ButterKnife.bind(this);
        BaseAplication.getInstance().addActivity(this);
        adjustTitleHeight(ll_more_message_notice_title);
        tv_home_page_ceter_option.setText("精选文章");
        tv_home_page_right_option_with_image.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        contentList = new ArrayList<>();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private void initListeners() {
        resultCallback = this;
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Fires when the list reaches its end while load-more is enabled. bindData turns it off
        // once a short page arrives.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, mRecyclerView);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only stores the keyword. The list reloads on the keyboard search action or the
                // search button, not while typing.
                searchKeyword = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the event unconsumed, so the keyboard keeps its default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadFirstPage();
                }
                return false;
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guests go to login. A logged-in user gets a detail URL built from their user id
                // and the post id, e.g. .../article/detail?userId=U&postId=P.
                if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())){
                    startActivity(new Intent(ContentShareActivity.this,LoginActivity.class));
                }else {
                    Intent intent = new Intent(ContentShareActivity.this,ContentDetailsActivity.class);
                    intent.putExtra("id",contentList.get(position).getId());
                    intent.putExtra("url",AppConfig.WEB_BASE_URL+"/article/detail?userId="+UserInfo.getInstance().getUserId()+"&postId="+contentList.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId()==R.id.share){
                    // The position is stored before the login check, so the asynchronous
                    // permission and share-board steps know which article was chosen.
                    // checkStoragePermission(1) opens the share board once storage access is
                    // available.
                    selectedPosition=position;
                    if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())){
                        startActivity(new Intent(ContentShareActivity.this,LoginActivity.class));
                    }else {
                        checkStoragePermission(1);
                    }
                }
            }
        });
    }

    /**
     * Request code 1059 makes onSuccess replace the list instead of appending. pageNumber is reset
     * on success so the following load-more asks for page 2.
     */
    public void loadFirstPage() {
        // Snapshot of the keyword for this list; loadNextPage reuses it.
        listKeyword = searchKeyword;
        requestParams = new HashMap<>();
        requestParams.put("page", "1");
        requestParams.put("perPage", String.valueOf(pageSize));
        requestParams.put("isNeedWithUserKey","no");
        // The keyword parameter is added only when the search text is non-empty.
        if (!CommonUtils.isEmptyOrNullString(searchKeyword)) requestParams.put("keyword", searchKeyword);
        requestParams.put("classify", "-1");
        requestParams.put("url", AppConfig.API_BASE_URL + "/post/list");
        NetworkRequestHelper.request(requestParams, 1059, this);
    }

    private void loadNextPage() {
        // Uses listKeyword rather than the live search text. Typing without searching therefore
        // cannot append pages for a different keyword. Request code 1060 makes onSuccess append
        // instead of replace.
        requestParams = new HashMap<>();
        requestParams.put("page", String.valueOf(pageNumber));
        requestParams.put("perPage", String.valueOf(pageSize));
        requestParams.put("isNeedWithUserKey","no");
        if (!CommonUtils.isEmptyOrNullString(listKeyword)) requestParams.put("keyword", listKeyword);
        requestParams.put("classify", "-1");
        requestParams.put("url", AppConfig.API_BASE_URL + "/post/list");
        NetworkRequestHelper.request(requestParams, 1060, this);
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @OnClick({R.id.tv_home_page_left_option, R.id.tv_home_page_right_option_with_image,R.id.tv_search,R.id.delete})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_home_page_left_option:
                this.finish();
                break;
            case R.id.tv_home_page_right_option_with_image:
                startActivity(new Intent(this,MyCollectActivity.class));
                break;
            case R.id.tv_search:
                loadFirstPage();
                break;
            case R.id.delete:
                et_search.setText("");
                break;
        }
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
        if (requestCode == 1060) adapter.loadMoreFail();
    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }

    @Override
    public void onSuccess(String result, int requestCode) {
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            // first page
            case 1059:
                System.out.println("-----------------------内容推广=" + result);
                com.google.gson.Gson gson = new com.google.gson.Gson();
                response = gson.fromJson(result, ContentShare.class);
                if (response.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Trace: pageNumber is set to 1 here, then bindData increments it to 2 for the
                    // next load-more.
                    pageNumber = 1;
                    if (!CommonUtils.isEmptyOrNullString(response.getData().getList())) {
                        bindData(true, response.getData().getList());
                        contentList.clear();
                        contentList.addAll(response.getData().getList());
                    }else {
                        // An empty or null list still goes to the adapter, which clears the old
                        // rows, and then the empty layout is shown.
                        bindData(true, response.getData().getList());
                        adapter.setEmptyView(R.layout.view_null);
                    }
                }
                break;
            // next page
            case 1060:
                response = new com.google.gson.Gson().fromJson(result, ContentShare.class);
                if (response.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // bindData runs even for an empty page; 0 < pageSize then turns load-more off.
                    bindData(false, response.getData().getList());
                    if (!CommonUtils.isEmptyOrNullString(response.getData().getList()))
                        contentList.addAll(response.getData().getList());
                } else {
                    // A non-success status marks load-more failed without moving pageNumber.
                    adapter.loadMoreFail();
                }
                break;
        }
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    /**
     * Advances pageNumber once per successful response, then either replaces (first page) or
     * appends rows. A null list counts as size 0. With pageSize 10, a page of 7 disables
     * load-more. A page of 10 calls loadMoreComplete, so reaching the end requests the next page.
     */
    private void bindData(boolean isRefresh, List data) {
        pageNumber++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) adapter.addData(data);
        }
        if (size < pageSize) {
            adapter.setEnableLoadMore(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    public void initRecyclerView() {
        // Creates the adapter that initListeners and bindData rely on.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContentShareAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
    }

    /**
     * Handles taps on the board opened by openShareBoard. The two custom keywords save a QR image
     * (through the permission check again) or copy the article link. Any other entry is a platform
     * and receives a web card built from the selected article's link, title, picture and summary.
     */
    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
           if (snsPlatform.mKeyword.equals("share_custom_save_to_gallery")){
               checkStoragePermission(0);
            }else if(snsPlatform.mKeyword.equals("share_custom_copy_linked")){
               clipboardManager.setText(UrlBuilder.articleDetailUrl(contentList.get(selectedPosition).getId()));
               ToastUtil.showToast("已复制");
           }else{
               UMImage image = new UMImage(ContentShareActivity.this, contentList.get(selectedPosition).getPicUrl());
               UMWeb web = new UMWeb(UrlBuilder.articleDetailUrl(contentList.get(selectedPosition).getId()));
               web.setTitle(contentList.get(selectedPosition).getTitle());
               web.setThumb(image);
               web.setDescription(contentList.get(selectedPosition).getSummary());
               new ShareAction(ContentShareActivity.this).setPlatform(share_media).setCallback(umShareListener).withMedia(web).share();
           }
        }
    };

    /**
     * Reports the outcome of a platform share with a long toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(ContentShareActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(ContentShareActivity.this, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(ContentShareActivity.this, "取消操作", Toast.LENGTH_LONG).show();
        }
    };

    private void openShareBoard() {
        // Four platform entries plus two custom buttons. shareBoardListener matches on the custom
        // buttons' keywords.
        new ShareAction(ContentShareActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE)
                .addButton("share_custom_save_to_gallery","share_custom_save_to_gallery","pic_save","pic_save")
                .addButton("share_custom_copy_linked", "share_custom_copy_linked", "pic_share", "pic_share")
                .setShareboardclickCallback(shareBoardListener).open();
    }

    // id 0: save image to gallery, otherwise open the share board
    private  void checkStoragePermission(int id) {
        // On API 23 and above, the action runs at once if both storage permissions are held.
        // Otherwise they are requested with the matching code, and the action resumes in
        // onPermissionsGranted. Below API 23 it runs directly. Saving encodes the article link as
        // a QR image through ImageSaver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(ContentShareActivity.this, perms)) {
                if (id==0){
                    ImageSaver.saveQrCodeWithLogo(ContentShareActivity.this, UrlBuilder.articleDetailUrl(contentList.get(selectedPosition).getId()));
                }else {
                    openShareBoard();
                }
            } else {
                if (id==0){
                    EasyPermissions.requestPermissions(this, "保存图片需要读取SD卡的权限", PERMISSION_REQUEST_SAVE, perms);
                }else {
                    EasyPermissions.requestPermissions(this, "教育之家需要读取SD卡的权限", PERMISSION_REQUEST_SHARE, perms);
                }
            }
        } else {
            if (id==0){
                ImageSaver.saveQrCodeWithLogo(ContentShareActivity.this, UrlBuilder.articleDetailUrl(contentList.get(selectedPosition).getId()));
            }else {
                openShareBoard();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Finishes the action deferred in checkStoragePermission, using selectedPosition from the
        // tap.
        if (requestCode==PERMISSION_REQUEST_SAVE){
            ImageSaver.saveQrCodeWithLogo(ContentShareActivity.this, UrlBuilder.articleDetailUrl(contentList.get(selectedPosition).getId()));
        }else if(requestCode==PERMISSION_REQUEST_SHARE){
            openShareBoard();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A settings dialog appears only when the system will no longer prompt. Any other denial
        // is silent, and the user can tap again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setPositiveButton("去设置").setNegativeButton("等一会").setTitle("温馨提示").setRationale("教育之家需要读取SD卡的权限").build().show();
        }
    }
}
