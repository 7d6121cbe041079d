/*
 * Shows one partner category as a banner of adverts above a paged, searchable list of partners,
 * with a detail, share and PK action on each row, each needing a logged-in user. Every server call
 * goes through NetworkRequestHelper with this activity as the callback. The integer id passed in
 * (1000 banner, 1059 first list page, 1060 next page, 1099 PK add) decides which branch of
 * onSuccess or onError handles the reply. refreshData sends the banner and first-page requests and
 * copies the list type and keyword into listType and listKeyword, which loadMorePartners reuses so
 * later pages match the first. The row chosen for sharing is kept in clickedPosition so the share
 * board, permission callbacks and image saver all read the same partner.
 */
package com.landarex.education.activity.details;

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
import com.google.gson.Gson;
import com.landarex.education.AppConfig;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.activity.fragment.listener.ScrollListener;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.adapter.ChannlePageAdapter;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.model.HomeAdvertisement;
import com.landarex.education.model.PartnerList;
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

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ChannlePageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback,EasyPermissions.PermissionCallbacks {
    private ChannlePageAdapter adapter;
    /**
     * Static and public, so it outlives this activity; handleAdvertClick sets it to 2 or 3 just
     * after finish() for link types 1 and 2, and nothing in this class reads or resets it.
     */
    public static int sPendingJump = 0;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.page_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Rebuilt as a new map for every request; besides the query fields it carries the endpoint
     * under the "url" key, which each request builder adds.
     */
    private HashMap<Object, Object> params;
    /**
     * Trimmed text of the search box, updated on every keystroke; it only takes effect when a
     * refresh or a type-3 advert reload copies it into a request and into listKeyword.
     */
    private String searchKeyword;
    /**
     * Next page to request. A successful first page resets it to 1, and updatePartnerList adds one after every
     * list response.
     */
    private int page = 1;
    /**
     * Page size sent with every list request, and the threshold updatePartnerList uses: a reply
     * with fewer rows than this turns load-more off.
     */
    private int perPage = 10;
    /**
     * Rows matching what the adapter shows, indexed by click position for the detail, PK and share
     * actions; onSuccess fills it alongside setNewData and addData.
     */
    private List<PartnerList.dataEntity.listEntity> partners;
    /**
     * Holds this activity so the anonymous PK click listener can pass it as the request callback.
     */
    private NetworkRequestHelper.ResponseCallback requestCallback;
    private String partnerType;
    /**
     * Type and keyword of the list now shown; loadMorePartners sends these rather than partnerType
     * and searchKeyword, so text typed between pages does not change the query of the next page.
     */
    private String listType;
    private String listKeyword;
    private PartnerList partnerList;
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    private ClipboardManager clipboard;
    /**
     * Row index of the last share tap, read later by the share board and the permission callbacks,
     * which run after their dialogs return.
     */
    private int clickedPosition;
    /**
     * Row whose PK flag was last set before its request; onError and a failed 1099 reply use it to
     * clear the flag again.
     */
    private PartnerList.dataEntity.listEntity pkItem;
    @BindView(R.id.banner)
    Banner banner;
    private List<String> bannerImages;
    /**
     * Last successful banner response; banner clicks index its list by position, so it is replaced
     * only when a reply has a non-empty list.
     */
    private HomeAdvertisement advertisement;
    private static ScrollListener sListener;
    /**
     * Set when the launch intent has a non-empty "from" extra; back and the left title button then
     * start MainActivity instead of finishing.
     */
    private boolean returnToMain;//是否回主页
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;

    /**
     * Order matters: initRecyclerView creates the adapter that initListeners attaches listeners
     * to, and the spinner is shown before refreshData because every reply in onSuccess turns it
     * off.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channle_page);
        initViews();
        initRecyclerView();
        initListeners();
        mSwipeRefreshLayout.setRefreshing(true);
        refreshData();
    }

    /**
     * Binds the annotated views first, since everything after uses them. The "type" extra picks
     * the title text for codes 1 to 4 and becomes partnerType, the category sent with every
     * refresh; any other code leaves the title as the layout has it.
     */
    private void initViews() {
        ButterKnife.bind(this);
        BaseAplication.getInstance().setCurrentActivity(this);
        adjustTitleHeight(ll_more_message_notice_title);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        partners = new ArrayList();
        bannerImages = new ArrayList<>();
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        partnerType = getIntent().getStringExtra("type");
        if (partnerType.equals("1")) {
            tv_home_page_ceter_option.setText("职业·考证");
        } else if (partnerType.equals("2")) {
            tv_home_page_ceter_option.setText("K12教育");
        } else if (partnerType.equals("3")) {
            tv_home_page_ceter_option.setText("留学·游学");
        } else if (partnerType.equals("4")) {
            tv_home_page_ceter_option.setText("兴趣·培训");
        }
        if (!CommonUtils.isEmptyOrNullString(getIntent().getStringExtra("from"))) {
            returnToMain = true;
        } else {
            returnToMain = false;
        }
    }

    public static void setListener(ScrollListener listener) {

        sListener = listener;
    }


    /**
     * Needs the adapter from initRecyclerView. Load-more is tied to mRecyclerView, so the adapter
     * calls loadMorePartners when the list is scrolled to its end.
     */
    private void initListeners() {
        requestCallback = this;
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMorePartners();
            }
        }, mRecyclerView);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only caches the text; a search runs when the keyboard's search action or the
                // search button fires.
                searchKeyword = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 搜索课程
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 搜索键的监听事件
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshData();
                }
                // Returning false leaves the action unconsumed, so the default handling of the
                // search key still runs.
                return false;
            }
        });

        // Tapping a row opens its details, or the login screen when there is no user id; position
        // indexes partners, which must hold the same rows as the adapter.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                    startActivity(new Intent(ChannlePageActivity.this, LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(ChannlePageActivity.this, ProductDetailsActivity.class);
                intent.putExtra("id", partners.get(position).getPartnerId());
                intent.putExtra("title", partners.get(position).getPartnerName());
                intent.putExtra("isjump", "0");
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
                // Share stores the row in clickedPosition, then requires a logged-in user and runs
                // performShareAction(1), which opens the share board once storage permission is
                // held.
                if (view.getId() == R.id.share) {
                    clickedPosition = position;
                    if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                        startActivity(new Intent(ChannlePageActivity.this, LoginActivity.class));
                        return;
                    }
                    performShareAction(1);
                } else if (view.getId() == R.id.tv_pk) {
                    final PartnerList.dataEntity.listEntity listBean = (PartnerList.dataEntity.listEntity) adapter.getItem(position);
                    if (!listBean.isPkFlag()) {
                        listBean.setPkFlag(true);
                        pkItem = listBean;
                        // The listener's parameter named adapter hides the field, so the field is
                        // reached through the outer instance.
                        ChannlePageActivity.this.adapter.notifyDataSetChanged();
                        params = new HashMap<>();
                        params.put("partnerId", partners.get(position).getPartnerId());
                        params.put("url", AppConfig.API_BASE_URL + "/partner/pk/add");
                        NetworkRequestHelper.request(params, 1099, requestCallback);
                    }

                }
            }
        });

        // Indexes advertisement by the clicked position, so it relies on the banner images having
        // been built from that same response in onSuccess.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                /**
                 * 点击广告后的逻辑
                 */
                handleAdvertClick(advertisement.getData().getList().get(position).getLinkType(),
                        advertisement.getData().getList().get(position).getLinkArg(),
                        advertisement.getData().getList().get(position).getLinkUrl());
            }
        });
    }
    //广告跳转便利化方法
    private void handleAdvertClick(String linkType, String linkArg, String linkUrl) {
        // Link type 0 opens linkUrl in the web view, 1 and 2 close this screen leaving 2 or 3 in
        // sPendingJump, 3 reloads the list with linkArg as its type, 4 opens the product whose id
        // is linkArg; any other type does nothing.
        if (linkType.equals("0")) {
            Intent intent1 = new Intent(this, AllWebViewActivity.class);
            intent1.putExtra("from", "12");
            intent1.putExtra("url", linkUrl);
            startActivity(intent1);
        } else if (linkType.equals("1")) {
            finish();
            sPendingJump = 2;
        } else if (linkType.equals("2")) {
            finish();
            sPendingJump = 3;
        } else if (linkType.equals("3")) {
            // The reload uses id 1059, so it replaces the list. Later load-more pages use linkArg
            // too, until a refresh goes back to partnerType.
            params = new HashMap<>();
            params.put("page", "1");
            params.put("perPage", String.valueOf(perPage));
            params.put("isNeedWithUserKey", "no");
            if (!CommonUtils.isEmptyOrNullString(searchKeyword)) {
                params.put("keyword", searchKeyword);
            }
            listType = linkArg;
            listKeyword = searchKeyword;
            params.put("partnerType", linkArg);
            params.put("url", AppConfig.API_BASE_URL + "/partner/list");
            NetworkRequestHelper.request(params, 1059, this);

        } else if (linkType.equals("4")) {
            Intent intent = new Intent(this, ProductDetailsActivity.class);
            intent.putExtra("id", linkArg);
            intent.putExtra("isjump", "0");
            startActivity(intent);
        }

    }

    /**
     * Sends two separate requests whose replies may arrive in either order, and each reply stops
     * the refresh spinner. The list request always asks for page 1 and saves partnerType and
     * searchKeyword as listType and listKeyword for later pages.
     */
    public void refreshData() {
        //刷新 heard
        params = new HashMap<>();
        params.put("position", "102");
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/banner/get");
        NetworkRequestHelper.request(params, 1000, this);

        listType = partnerType;
        listKeyword = searchKeyword;
        params = new HashMap<>();
        params.put("page", "1");
        params.put("perPage", String.valueOf(perPage));
        params.put("isNeedWithUserKey", "no");
        if (!CommonUtils.isEmptyOrNullString(searchKeyword)) {
            params.put("keyword", searchKeyword);
        }
        params.put("partnerType", partnerType);
        params.put("category", "0");
        params.put("url", AppConfig.API_BASE_URL + "/partner/list");
        NetworkRequestHelper.request(params, 1059, this);
    }

    /**
     * Asks for the current value of page, which only updatePartnerList raises. After a first page,
     * page is 2; each further page adds one, so with two pages loaded the next request asks for
     * page 3. A failed request leaves page as it was, so a retry asks for the same page.
     */
    private void loadMorePartners() {
        params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(perPage));
        params.put("isNeedWithUserKey", "no");
        if (!CommonUtils.isEmptyOrNullString(listKeyword)) {
            params.put("keyword", listKeyword);
        }
        params.put("category", "0");
        params.put("partnerType", listType);
        params.put("url", AppConfig.API_BASE_URL + "/partner/list");
        NetworkRequestHelper.request(params, 1060, this);
    }

    @Override
    public void onRefresh() {
        refreshData();
    }
    /**
     * With a "from" extra it starts MainActivity without calling finish; otherwise it just
     * finishes.
     */
    @Override
    public void onBackPressed() {

        if (returnToMain) {
            startActivity(new Intent(ChannlePageActivity.this, MainActivity.class));
        } else {
            finish();
        }
    }
    /**
     * Handles the three views bound in ChannlePageActivity_ViewBinding: search reloads, the left
     * option acts like back, and delete empties the box, which the text watcher turns into an
     * empty keyword.
     */
    @OnClick({R.id.tv_home_page_left_option, R.id.delete, R.id.tv_search})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                refreshData();
                break;
            case R.id.tv_home_page_left_option:
                if (returnToMain) {
                    startActivity(new Intent(ChannlePageActivity.this, MainActivity.class));
                } else {
                    finish();
                }
                break;
            case R.id.delete:
                et_search.setText("");
                break;
        }
    }

    /**
     * Runs for every failed request id: load-more is enabled again and the spinner stops, a failed
     * next page is marked with loadMoreFail, and a failed PK request clears the flag set on
     * pkItem.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
        if (id == 1060) {
            adapter.loadMoreFail();
        }
        if (id == 1099 && pkItem != null) {
            pkItem.setPkFlag(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(String json, int id) {

        // The spinner stops on every reply, including banner and PK replies.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (id) {
            case 1000:
                HomeAdvertisement response = new Gson().fromJson(json, HomeAdvertisement.class);
                // Only a success status with a non-empty list replaces advertisement and the
                // images, so after any other reply the banner and its click targets still come
                // from the same earlier response.
                if (response.getStatus().equals(AppConfig.SUCCESS_CODE) && (!CommonUtils.isEmpty(response.getData().getList()))) {
                    advertisement = response;
                    bannerImages.clear();
                    for (int i = 0; i < advertisement.getData().getList().size(); i++) {
                        bannerImages.add(advertisement.getData().getList().get(i).getPicPath());
                    }
                    banner.setImages(bannerImages);
                    banner.start();
                }
                break;
            case 1059:
                System.out.println("-----------------------二级频道=" + json);
                partnerList = new Gson().fromJson(json, PartnerList.class);
                if (partnerList.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // A successful first page sets page to 1, and updatePartnerList then raises it
                    // to 2, the page the next load-more asks for.
                    page = 1;
                    if (!CommonUtils.isEmpty(partnerList.getData().getList())) {
                        // Either branch passes the list to setNewData, a null or empty one
                        // included; the empty branch then sets the view_null layout as the
                        // adapter's empty view.
                        updatePartnerList(true, partnerList.getData().getList());
                        partners.clear();
                        partners.addAll(partnerList.getData().getList());
                    } else {
                        updatePartnerList(true, partnerList.getData().getList());
                        adapter.setEmptyView(R.layout.view_null);
                    }
                }
                break;
            case 1060:
                // A successful next page is appended to the adapter and, when non-empty, to
                // partners; any other status marks the load as failed.
                partnerList = new Gson().fromJson(json, PartnerList.class);
                if (partnerList.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    updatePartnerList(false, partnerList.getData().getList());
                    if (!CommonUtils.isEmpty(partnerList.getData().getList())) {
                        partners.addAll(partnerList.getData().getList());
                    }
                } else {
                    adapter.loadMoreFail();
                }
                break;
            case 1099:
                // A status other than the success code clears the PK flag on pkItem and shows the
                // server's "message" field; JSON that cannot be parsed is only logged.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        ToastUtil.showToast("添加PK成功");
                    } else {
                        if (pkItem != null) {
                            pkItem.setPkFlag(false);
                            adapter.notifyDataSetChanged();
                        }
                        ToastUtil.showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void onBefore(Request response, int id) {

    }

    @Override
    public void onProgress(float progress, long total, int id) {
    }


    /**
     * Raises page after every list reply, replaces the data on a refresh and appends non-empty
     * pages otherwise. A reply with fewer than perPage rows counts as the last page and turns
     * load-more off. With perPage 10, 10 rows call loadMoreComplete so paging goes on, while 7
     * rows or a null list (size 0) end it.
     */
    private void updatePartnerList(boolean isRefresh, List<PartnerList.dataEntity.listEntity> list) {
        page++;
        final int size = list == null ? 0 : list.size();
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            if (size > 0) {
                adapter.addData(list);
            }
        }
        if (size < perPage) {
            //第一页如果不够一页就不显示没有更多数据布局
            //该行代码使自定义布局添加的时候，不显示"正在加载"
            adapter.setEnableLoadMore(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Must run before initListeners, which attaches its listeners to the adapter created here.
     */
    public void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChannlePageAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
    }
    /**
     * Handles a pick on the share board for the partner at clickedPosition. The save button goes
     * back through performShareAction(0) to save a QR image, the copy button puts the detail URL
     * on the clipboard, and a platform gets a web link with the partner's share title, description
     * and image.
     */
    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            //跳转自定义share事件
            if (snsPlatform.mKeyword.equals("share_custom_save_to_gallery")) {
                /**
                 * 保存图片到手机
                 */
                performShareAction(0);
            } else if (snsPlatform.mKeyword.equals("share_custom_copy_linked")) {
                clipboard.setText(UrlBuilder.variableDetailUrl(partners.get(clickedPosition).getPartnerId()));
                ToastUtil.showToast("已复制");
            } else {
                UMImage image = new UMImage(ChannlePageActivity.this,partners.get(clickedPosition).getShareImageUrl());
                UMWeb web = new UMWeb(UrlBuilder.variableDetailUrl(partners.get(clickedPosition).getPartnerId()));
                web.setTitle(partners.get(clickedPosition).getShareTitle());//标题
                web.setThumb(image);  //缩略图
                web.setDescription(partners.get(clickedPosition).getShareDesc());//描述
                new ShareAction(ChannlePageActivity.this).setPlatform(share_media).setCallback(shareListener)
                        .withMedia(web)
                        .share();
            }
        }
    };

    /**
     * Reports the outcome of a platform share with long toasts; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ChannlePageActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        /**
         * 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ChannlePageActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        /**
         * 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ChannlePageActivity.this, "取消操作", Toast.LENGTH_LONG).show();

        }
    };
    /**
     * 显示分享对话框
     */
    private void showShareBoard() {
        // Shows four platforms and two custom buttons; each button's first argument is the keyword
        // shareBoardListener compares, so both sides must use the same string.
        new ShareAction(ChannlePageActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("share_custom_save_to_gallery", "share_custom_save_to_gallery", "pic_save", "pic_save")
                .addButton("share_custom_copy_linked", "share_custom_copy_linked", "pic_share", "pic_share")
                .setShareboardclickCallback(shareBoardListener)
                .open();
    }


    /**
     * Request codes that let onPermissionsGranted tell whether the storage request came from a
     * save or a share.
     */
    private static final int PERMISSION_SAVE_IMAGE = 10;
    private static final int PERMISSION_SHARE = 11;

    /**
     * Action 0 saves the QR image of the partner at clickedPosition and 1 opens the share board.
     * From API 23 (M) on, both need read and write storage permission first; without it,
     * permission is requested with a code that onPermissionsGranted maps back to the same action.
     * Older versions run the action at once.
     */
    private void performShareAction(int action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, perms)) {
                if (action == 0) {
                    ImageSaver.saveQrCode(this, partners.get(clickedPosition).getPartnerId());
                } else {
                    showShareBoard();
                }
            } else {
                if (action == 0) {
                    EasyPermissions.requestPermissions(this, "保存图片需要读取SD卡的权限",
                            PERMISSION_SAVE_IMAGE, perms);
                } else {
                    EasyPermissions.requestPermissions(this, "教育之家需要读取SD卡的权限",
                            PERMISSION_SHARE, perms);
                }
            }
        } else {
            if (action == 0) {
                ImageSaver.saveQrCode(this, partners.get(clickedPosition).getPartnerId());
            } else {
                showShareBoard();
            }
        }
    }


    /**
     * EasyPermissions then calls back onPermissionsGranted or onPermissionsDenied on this
     * activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //把申请权限的回调交由EasyPermissions处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Resumes the action that asked for permission, again reading the partner at clickedPosition.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == PERMISSION_SAVE_IMAGE){
            ImageSaver.saveQrCode(this, partners.get(clickedPosition).getPartnerId());
        }else if (requestCode == PERMISSION_SHARE){
            showShareBoard();
        }
    }

    /**
     * Only a permanent denial shows the dialog that leads to the app's settings; an ordinary
     * denial does nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {//若拒绝了权限则弹出弹框
            //弹框样式
            new AppSettingsDialog.Builder(this)
                    .setPositiveButton("去设置")  // 设置按钮的Text
                    .setNegativeButton("等一会")  // 设置按钮的Text
                    .setTitle("温馨提示")  // 设置标题 Rationale
                    .setRationale("教育之家需要读取SD卡的权限") // 设置消息Text Rationale
                    .build()//生成AppSettingsDialog对象
                    .show();//显示AppSettingsDialog弹框
        }
    }
}
