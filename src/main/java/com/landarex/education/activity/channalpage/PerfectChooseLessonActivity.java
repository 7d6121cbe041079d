/*
 * Shows a pull-to-refresh, paged list of lessons under an advert banner and a type spinner, and
 * lets the user enroll in, favourite or share a lesson. initViews wires the listeners and asks for
 * the type list (code 1005). initRecyclerView builds the adapter, and loadData then asks for the
 * banner (1000) and the first page (1063). Every reply comes back through onSuccess or onError,
 * which switch on the request code. Load-more (1064) appends the page held in pageNo, which
 * showLessons advances. Sharing and saving an image go through saveOrShare, which on API 23+
 * checks storage permissions first and, if it has to ask, resumes in onPermissionsGranted using
 * clickedPosition.
 */
package com.landarex.education.activity.channalpage;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.activity.details.ChannlePageActivity;
import com.landarex.education.activity.details.ProductDetailsActivity;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.adapter.PerfectZhiYeAdapter;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.model.ChooseLesson;
import com.landarex.education.model.HomeAdvertisement;
import com.landarex.education.model.PartnerTypeInfo;
import com.landarex.education.model.SignUp;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.GlideImageLoader;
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
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 精品选课
 */
public class PerfectChooseLessonActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        NetworkRequestHelper.ResponseCallback,EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.perfect_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.spinner_type)
    MaterialSpinner spinner_type;

    /**
     * Holds this activity, set in initViews, so anonymous listeners can hand it to
     * NetworkRequestHelper as the response callback.
     */
    private NetworkRequestHelper.ResponseCallback callback;
    private PerfectZhiYeAdapter adapter;
    /**
     * Replaced by a fresh map before every request; the endpoint travels in the "url" entry next
     * to the query parameters.
     */
    private HashMap<Object, Object> requestParams;
    /**
     * Next page to request from /partner/list. A successful first page resets it to 1 and showLessons adds one
     * after each page, so after a refresh the next load-more asks for page 2.
     */
    private int pageNo = 1;
    /**
     * Page size sent with every list request; a page that returns fewer items than this turns
     * load-more off in showLessons.
     */
    private int perPage = 10;

    private List<String> bannerImages;
    /**
     * Last banner reply whose list was non-empty; banner clicks index into its list, which matches
     * bannerImages position for position.
     */
    private HomeAdvertisement advertisement;
    private ChooseLesson chooseLesson;
    /**
     * Kept beside the adapter's rows so partner ids can be looked up by position when enrolling,
     * copying a link, saving or sharing.
     */
    private List<ChooseLesson.dataEntity.listEntity> lessonList;

    /**
     * Type code sent as partnerType with list requests; it starts from the "type" intent extra and
     * is replaced when the spinner selection changes.
     */
    private String partnerType;
    /**
     * Built together from the type reply, so typeNames.get(i) is what the spinner shows and
     * typeCodes.get(i) is the code sent for it.
     */
    List<String> typeCodes;
    List<String> typeNames;
    private PartnerTypeInfo partnerTypeInfo;
    /**
     * Position in the type list whose code equals partnerType; if several match, the last one
     * wins.
     */
    private int selectedTypeIndex;

    /**
     * Value sent in the last favourite request: 1 means the item was just un-favourited, 0 that it
     * was just favourited. Restoring the flag as collectStatus == 1 puts it back to what it was
     * before the tap.
     */
    private int collectStatus;
    /**
     * Item toggled by the last favourite tap, kept so a failed request can roll back its flag.
     */
    private ChooseLesson.dataEntity.listEntity collectItem;

    private ClipboardManager clipboardManager;
    /**
     * Row of the last share tap; the share board and the permission callbacks read it after the
     * tap has been handled.
     */
    private int clickedPosition;
    /**
     * Request codes for the permission prompt, used to tell which action (save or share) to resume
     * once access is granted.
     */
    private static final int REQUEST_SAVE_IMAGE = 10;
    private static final int REQUEST_SHARE_STORAGE = 11;
    /**
     * Handles taps on the share board. The two custom keywords added in showShareBoard save the QR
     * image or copy a link; any other button shares a web card for the item at clickedPosition to
     * the chosen platform.
     */
    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (snsPlatform.mKeyword.equals("share_custom_save_to_gallery")) {
                saveOrShare(0);
            }else if (snsPlatform.mKeyword.equals("share_custom_copy_linked")){
                // The copied link comes from variableDetailUrl, while the shared card below points
                // at collectUrl.
                clipboardManager.setText(UrlBuilder.variableDetailUrl(lessonList.get(clickedPosition).getPartnerId()));
                ToastUtil.showToast("已复制");
            }
            else {
                UMImage image = new UMImage(PerfectChooseLessonActivity.this, lessonList.get(clickedPosition).getShareImageUrl());
                UMWeb web = new UMWeb(UrlBuilder.collectUrl(lessonList.get(clickedPosition).getPartnerId()));
                web.setTitle(lessonList.get(clickedPosition).getShareTitle());//标题
                web.setThumb(image);  //缩略图
                web.setDescription(lessonList.get(clickedPosition).getShareDesc());//描述
                // The outcome of the share is reported to shareListener, which shows a toast for
                // success, error or cancel.
                new ShareAction(PerfectChooseLessonActivity.this).setPlatform(share_media)
                        .setCallback(shareListener).withMedia(web).share();
            }
        }
    };
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(PerfectChooseLessonActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(PerfectChooseLessonActivity.this, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(PerfectChooseLessonActivity.this, "取消操作", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * initRecyclerView must run before any list reply arrives, because onSuccess calls adapter and
     * lessonList directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channalpage_perfect);
        initViews();
        initRecyclerView();
        loadData();
    }

    private void initViews() {
        // Binding has to come first, since every @BindView field used below is null until then.
        ButterKnife.bind(this);
        tv_home_page_ceter_option.setText("精选好课");
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        callback = this;
        typeCodes = new ArrayList<>();
        typeNames = new ArrayList<>();
        bannerImages = new ArrayList<>();
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());

        partnerType = getIntent().getStringExtra("type");
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The refresh indicator stays on until the first reply or error, and onSuccess and onError
        // both turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // A new selection looks up the type code at the same position and reloads both the banner
        // and page 1.
        spinner_type.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner materialSpinner, int i, long l, String s) {
                partnerType = typeCodes.get(i);
                loadData();
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                // Index i lines up with the advert list because bannerImages was filled from that
                // list in the same order.
                handleBannerClick(advertisement.getData().getList().get(i).getLinkType(),
                        advertisement.getData().getList().get(i).getLinkArg(), advertisement.getData().getList().
                                get(i).getLinkUrl());
            }
        });

        //首先获取分类
        requestParams = new HashMap<>();
        // The type list is fetched once here; reply 1005 fills the spinner.
        requestParams.put("category", "1");
        requestParams.put("isNeedWithUserKey", "no");
        requestParams.put("url", AppConfig.API_BASE_URL + "/partner/type/list");
        NetworkRequestHelper.request(requestParams, 1005, this);
    }

    /**
     * Dispatches on the link type string. "0" opens linkUrl in the web view, and "1" and "2" set
     * ChannlePageActivity.sPendingJump to 2 or 3 and close this screen. "3" opens
     * ChannlePageActivity for the type in linkArg, and "4" opens product details for linkArg. A
     * null, empty or other value does nothing.
     */
    private void handleBannerClick(String linkType, String linkArg, String linkUrl) {
        if (!CommonUtils.isEmptyOrNullString(linkType)) {
            if (linkType.equals("0")) { //连接为外部链接
                Intent intent = new Intent(PerfectChooseLessonActivity.this, AllWebViewActivity.class);
                intent.putExtra("from", "12");
                intent.putExtra("url", linkUrl);
                startActivity(intent);
            } else if (linkType.equals("1")) {
                ChannlePageActivity.sPendingJump = 2;
                finish();
            } else if (linkType.equals("2")) {
                ChannlePageActivity.sPendingJump = 3;
                finish();
            } else if (linkType.equals("3")) { //连接为直达分类
                Intent intent = new Intent(PerfectChooseLessonActivity.this, ChannlePageActivity.class);
                intent.putExtra("type", linkArg);
                startActivity(intent);
            } else if (linkType.equals("4")) { //连接为直达课程
                Intent intent = new Intent(PerfectChooseLessonActivity.this, ProductDetailsActivity.class);
                intent.putExtra("id", linkArg);
                intent.putExtra("isjump", "0");
                startActivity(intent);
            }
        }
    }

    /**
     * The header's left option closes the screen.
     */
    @OnClick({R.id.tv_home_page_left_option})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Used for the first load, for pull-to-refresh and after a type change. It always requests
     * page 1 under code 1063, whose reply resets pageNo, so a refresh never depends on the current
     * pageNo.
     */
    public void loadData() {
        //广告
        requestParams = new HashMap<>();
        requestParams.put("position", "103");
        requestParams.put("isNeedWithUserKey", "no");
        requestParams.put("url", AppConfig.API_BASE_URL + "/banner/get");
        NetworkRequestHelper.request(requestParams, 1000, this);
        //课程
        requestParams = new HashMap<>();
        requestParams.put("page", "1");
        requestParams.put("perPage", String.valueOf(perPage));
        requestParams.put("isNeedWithUserKey", "no");
        requestParams.put("partnerType", partnerType);
        requestParams.put("category", "1");
        requestParams.put("url", AppConfig.API_BASE_URL + "/partner/list");
        NetworkRequestHelper.request(requestParams, 1063, this);
    }

    /**
     * Uses its own request code (1064) so the reply appends to the list instead of replacing it.
     */
    private void loadMoreLessons() {
        requestParams = new HashMap<>();
        requestParams.put("page", String.valueOf(pageNo));
        requestParams.put("perPage", String.valueOf(perPage));
        requestParams.put("isNeedWithUserKey", "no");
        requestParams.put("partnerType", partnerType);
        requestParams.put("category", "1");
        requestParams.put("url", AppConfig.API_BASE_URL + "/partner/list");
        NetworkRequestHelper.request(requestParams, 1064, this);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Every failure stops the refresh indicator. A failed load-more lets the adapter offer a
     * retry, and a failed favourite rolls back the flag flipped optimistically on tap.
     */
    @Override
    public void onError(Call call, Exception e, int requestCode) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        mSwipeRefreshLayout.setRefreshing(false);
        if (requestCode == 1064) {
            adapter.loadMoreFail();
        } else if (requestCode == 1030 && collectItem != null) {
            // Example: tapping a favourited item set its flag to false and collectStatus to 1, and
            // a failure here sets the flag back to true.
            collectItem.setCollectFlag(collectStatus == 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        System.out.println("-----------------精选好课集合页=" + response);
        // Any reply ends the refresh indicator, whichever request it answers.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case 1000: //广告
                HomeAdvertisement ads = new Gson().fromJson(response, HomeAdvertisement.class);
                if (ads.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // The banner is only replaced when the new list is non-empty; otherwise the
                    // previous images stay.
                    if (!CommonUtils.isEmptyOrNullString(ads.getData().getList())) {
                        advertisement = ads;
                        bannerImages.clear();
                        for (int i = 0; i < advertisement.getData().getList().size(); i++) {
                            bannerImages.add(advertisement.getData().getList().get(i).getPicPath());
                        }
                        banner.setImages(bannerImages);
                        banner.start();
                    }
                }
                break;
            case 1005:
                partnerTypeInfo = new Gson().fromJson(response, PartnerTypeInfo.class);
                if (partnerTypeInfo.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(partnerTypeInfo.getData())) {
                        if (!CommonUtils.isEmptyOrNullString(partnerTypeInfo.getData().getList())) {
                            typeCodes.clear();
                            typeNames.clear();
                            for (int j = 0; j < partnerTypeInfo.getData().getList().size(); j++) {
                                typeNames.add(partnerTypeInfo.getData().getList().get(j).getName());
                                typeCodes.add(partnerTypeInfo.getData().getList().get(j).getType());
                                // Records where the current partnerType sits in the new list, so
                                // the spinner can show it.
                                if (partnerType.equals(partnerTypeInfo.getData().getList().get(j).getType())) {
                                    selectedTypeIndex = j;
                                }
                            }
                            spinner_type.setItems(typeNames);
                            // For "-1" the spinner keeps its default position instead of moving to
                            // selectedTypeIndex.
                            if (!partnerType.equals("-1")) {
                                spinner_type.setSelectedIndex(selectedTypeIndex);
                            }
                        } else {
                            spinner_type.invalidate();
                        }
                    }
                }
                break;
            case 1030:
                try {
                    JSONObject object = new JSONObject(response);
                    // On success the optimistic toggle stands and only a toast is shown; a
                    // non-success status rolls it back as onError does.
                    if (object.optString("status").equals(AppConfig.SUCCESS_CODE)) {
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
            case 1034:
                SignUp signUp = new Gson().fromJson(response, SignUp.class);
                // A successful order opens the returned URL in the web view when there is one; any
                // other status shows the server's message.
                if (signUp.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(signUp.getData().getUrl())) {
                        Intent intent = new Intent(PerfectChooseLessonActivity.this, AllWebViewActivity.class);
                        intent.putExtra("from", "4");
                        intent.putExtra("url", signUp.getData().getUrl());
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showToast(signUp.getMessage());
                }
                break;
            case 1063:
                System.out.println("-----------------------产品收藏=" + response);
                //精选好课
                chooseLesson = new Gson().fromJson(response, ChooseLesson.class);
                if (chooseLesson.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Reset before showLessons adds one, so after a refresh the next page asked
                    // for is 2.
                    pageNo = 1;
                    // An empty first page clears both the adapter and lessonList and shows the
                    // empty-state layout.
                    if (CommonUtils.isEmptyOrNullString(chooseLesson.getData().getList())) {
                        adapter.setNewData(new ArrayList<ChooseLesson.dataEntity.listEntity>());
                        lessonList.clear();
                        adapter.setEmptyView(R.layout.view_null); //或者显示一张缺省图页
                    } else {
                        // showLessons replaces the adapter rows; lessonList is then rebuilt from
                        // the same list so positions match.
                        showLessons(true, chooseLesson.getData().getList());
                        lessonList.clear();
                        lessonList.addAll(chooseLesson.getData().getList());
                    }
                }
                break;
            case 1064:
                chooseLesson = new Gson().fromJson(response, ChooseLesson.class);
                if (chooseLesson.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Called even when the page is empty so that showLessons can turn load-more
                    // off; lessonList grows only when items came back.
                    showLessons(false, chooseLesson.getData().getList());
                    if (!CommonUtils.isEmptyOrNullString(chooseLesson.getData().getList())) {
                        lessonList.addAll(chooseLesson.getData().getList());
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
     * Always advances pageNo, then replaces the rows on a refresh or appends them on load-more.
     * With perPage 10, a page of 10 items calls loadMoreComplete so scrolling can fetch more,
     * while a page of 4 (or a null list, counted as 0) turns load-more off.
     */
    private void showLessons(boolean isRefresh, List lessonList) {
        pageNo++;
        int size = lessonList == null ? 0 : lessonList.size();
        if (isRefresh) {
            adapter.setNewData(lessonList);
        } else {
            if (size > 0) {
                adapter.addData(lessonList);
            }
        }
        if (size < perPage) {
            adapter.setEnableLoadMore(false);//显示已全部加载
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * lessonList is created here, before any reply, because the list replies in onSuccess clear
     * and fill it.
     */
    public void initRecyclerView() {
        lessonList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PerfectZhiYeAdapter();
        mRecyclerView.setAdapter(adapter);
        // The adapter calls this when the list is scrolled to its end while load-more is enabled.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreLessons();
            }
        }, mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap needs a logged-in user: without one it opens the login screen,
                // otherwise it creates an order for the row's partner (reply 1034).
                if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                    startActivity(new Intent(PerfectChooseLessonActivity.this, LoginActivity.class));
                } else {
                    //点击item项，报名
                    requestParams = new HashMap<>();
                    requestParams.put("partnerId", lessonList.get(position).getPartnerId());
                    requestParams.put("url", AppConfig.API_BASE_URL + "/order/create");
                    NetworkRequestHelper.request(requestParams, 1034, callback);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {//点击了某个控件
                // The enroll button sends the same /order/create request as a row tap.
                if (view.getId() == R.id.tv_join_now) {
                    requestParams = new HashMap<>();
                    requestParams.put("partnerId", lessonList.get(position).getPartnerId());
                    requestParams.put("url", AppConfig.API_BASE_URL + "/order/create");
                    NetworkRequestHelper.request(requestParams, 1034, callback);
                } else if (view.getId() == R.id.image_collect) {
                    //收藏
                    requestParams = new HashMap<>();
                    // Optimistic toggle: the flag flips and the list redraws at once, while
                    // collectStatus and collectItem keep what is needed to undo it if the request
                    // fails.
                    ChooseLesson.dataEntity.listEntity item = (ChooseLesson.dataEntity.listEntity) adapter.getItem(position);
                    collectItem = item;
                    if (item.isCollectFlag()) {
                        item.setCollectFlag(false);
                        requestParams.put("collectStatus", "1");
                        collectStatus = 1;
                    } else {
                        item.setCollectFlag(true);
                        requestParams.put("collectStatus", "0");
                        collectStatus = 0;
                    }
                    PerfectChooseLessonActivity.this.adapter.notifyDataSetChanged();
                    requestParams.put("partnerId", item.getPartnerId());
                    requestParams.put("url", AppConfig.API_BASE_URL + "/partner/collect");
                    NetworkRequestHelper.request(requestParams, 1030, callback);
                } else if (view.getId() == R.id.share) { //分享
                    // Stored before the login and permission steps, because the share board or the
                    // permission callback uses it later.
                    clickedPosition = position;
                    if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                        startActivity(new Intent(PerfectChooseLessonActivity.this, LoginActivity.class));
                    } else {
                        saveOrShare(1);
                    }
                }
            }
        });
    }

    /**
     * Opens a share board with four platforms plus two custom buttons whose keywords match the
     * checks in shareBoardListener.
     */
    private void showShareBoard() {
        new ShareAction(PerfectChooseLessonActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("share_custom_save_to_gallery", "share_custom_save_to_gallery", "pic_save", "pic_save")
                .addButton("share_custom_copy_linked", "share_custom_copy_linked", "pic_share", "pic_share")
                .setShareboardclickCallback(shareBoardListener)
                .open();
    }


    /**
     * handle the save image or share action
     *
     * @param action 0:save image 1:share to...
     */
    private void saveOrShare(int action) {
        // On API 23 and later both storage permissions are needed. If either is missing, the
        // request code picked here tells onPermissionsGranted whether to save or share. Below API
        // 23 the action runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(PerfectChooseLessonActivity.this, perms)) {
                if (action == 0) {
                    ImageSaver.saveQrCode(this, lessonList.get(clickedPosition).getPartnerId());
                } else {
                    showShareBoard();
                }
            } else {
                if (action == 0) {
                    EasyPermissions.requestPermissions(this, "保存图片需要读取SD卡的权限",
                            REQUEST_SAVE_IMAGE, perms);
                }else {
                    EasyPermissions.requestPermissions(this, "教育之家需要读取SD卡的权限",
                            REQUEST_SHARE_STORAGE, perms);
                }
            }
        }else {
            if (action == 0) {
                ImageSaver.saveQrCode(this, lessonList.get(clickedPosition).getPartnerId());
            } else {
                showShareBoard();
            }
        }
    }

    /**
     * Hands the result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Resumes the action that triggered the prompt, for the row still held in clickedPosition.
        if (requestCode == REQUEST_SAVE_IMAGE) {
            ImageSaver.saveQrCode(this, lessonList.get(clickedPosition).getPartnerId());
        }else if (requestCode == REQUEST_SHARE_STORAGE) {
            showShareBoard();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the dialog that leads to app settings; an ordinary denial
        // does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(PerfectChooseLessonActivity.this, perms)) {
            new AppSettingsDialog.Builder(PerfectChooseLessonActivity.this).setPositiveButton("去设置").setNegativeButton("等一会").setTitle("温馨提示").setRationale
                    ("教育之家需要读取SD卡的权限").build().show();
        }
    }
}
