/*
 * Shows the details of one offline merchant: its name, star rating, pictures, address, phone,
 * opening hours and a paged list of comments. It also handles collecting, sharing, booking and
 * requesting an SMS code. Every request goes through NetworkRequestHelper with this activity as
 * the callback, and each answer comes back to onSuccess or onError tagged with a numeric request
 * code (1015, 1016, 1028, 1030, 1032, 1033, 1034). The switch on that code updates the shared
 * fields details, comment, topicId, collectStatus and page, and later clicks read those fields.
 * loadData runs at creation, on pull-to-refresh and on return from any started-for-result
 * activity, and it fetches the merchant and the first comment page.
 */
package com.landarex.education.activity.details;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.activity.NavigationActivity;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.adapter.OffLineDetailsCommonAdapter;
import com.landarex.education.adapter.OffLineDetailsPicAdapter;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.model.Comment;
import com.landarex.education.model.PartnerOfflineDetails;
import com.landarex.education.model.SignUp;
import com.landarex.education.model.Subcribe;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.CaptchaDialog;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.SharedPrefsHelper;
import com.landarex.education.utils.ToastUtil;
import com.landarex.education.utils.share.ImageSaver;
import com.landarex.education.utils.share.UrlBuilder;
import com.landarex.education.utils.view.CustomSwipeToRefresh;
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

/**
 * Detail page for an offline merchant, identified by the "id" intent extra. It shows the merchant
 * info, pictures and paged comments, and handles collecting, sharing, booking with an SMS code,
 * calling and navigation. All network responses arrive in onSuccess and onError, split by request
 * code.
 */
public class OffLineProductDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CountdownView.OnCountdownEndListener, NetworkRequestHelper.ResponseCallback, CaptchaDialog.CaptchaListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.view_subcribe_bg)
    View mSubcribeBg;
    @BindView(R.id.view_bg)
    View mBg;
    @BindView(R.id.image_collect)
    ImageView image_collect;
    @BindView(R.id.layout_subcribe)
    RelativeLayout layout_subcribe;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_tel)
    EditText et_tel;
    @BindView(R.id.countdownView)
    CountdownView mCountdownView;//倒计时
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;//发送验证码
    @BindView(R.id.layout_make_phone)
    RelativeLayout layout_make_phone;
    @BindView(R.id.tv_make_phone)
    TextView tv_make_phone;
    @BindView(R.id.refresh_root)
    CustomSwipeToRefresh refresh_root;
    @BindView(R.id.ll_countdown)
    LinearLayout ll_countdown;
    @BindView(R.id.et_vcode)
    EditText et_vcode;
    @BindView(R.id.common_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.pic_list)
    RecyclerView mPicRecyclerView;
    @BindView(R.id.img_sub_other)
    ImageView img_sub_other;
    @BindView(R.id.img_sub_self)
    ImageView img_sub_self;
    @BindView(R.id.rl_vcode)
    RelativeLayout rl_vcode;
    @BindView(R.id.star1)
    ImageView star1;
    @BindView(R.id.star2)
    ImageView star2;
    @BindView(R.id.star3)
    ImageView star3;
    @BindView(R.id.star4)
    ImageView star4;
    @BindView(R.id.star5)
    ImageView star5;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.tv_open_time)
    TextView tv_open_time;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_off_details)
    LinearLayout ll_off_details;
    /**
     * Points at this activity; requests in this file pass `this` directly rather than this field.
     */
    NetworkRequestHelper.ResponseCallback dataCallback;
    /**
     * Set to this activity in initViews and handed to CaptchaDialog, so the confirmed captcha
     * comes back to onCaptchaConfirmed.
     */
    private CaptchaDialog.CaptchaListener verifyCodeListener;
    private String customerName;//用户名
    private String customerMobile;//手机号
    private String verifyCode;//验证码
    private String offlineId;//商家id
    /**
     * 0 means the merchant is currently collected and 1 means it is not. The 1028 handler sets it
     * from isCollectFlag, and the 1030 handler flips it after a successful toggle.
     */
    private int collectStatus = 1;//收藏状态
    /**
     * Scratch map for the request being built; each request creates a fresh map, so a map already
     * handed to NetworkRequestHelper is not altered by a later request.
     */
    private HashMap<Object, Object> params;
    /**
     * Mirrors the rows in commentAdapter so that an item-child click can look up the comment at
     * the clicked position; both 1032 and 1033 keep it in step with the adapter.
     */
    private List<Comment.dataEntity.listEntity> comments;
    private PartnerOfflineDetails details;
    private OffLineDetailsCommonAdapter commentAdapter;
    private OffLineDetailsPicAdapter picAdapter;
    private Comment comment;
    private String topicId;//话题ID
    /**
     * Next comment page to request; loadData resets it to 1 and updateCommentList advances it
     * after each page arrives, so loadMoreComments asks for the page after the last one shown.
     */
    private int page = 1;
    /**
     * Page size sent as perPage; a page shorter than this tells updateCommentList that no further
     * pages exist.
     */
    private int pageSize = 10;
    private int subscribeType = 0;//0:给自己预约 1:给他人预约

    /**
     * Last parsed booking response from request 1016.
     */
    private Subcribe subscribe;


    /**
     * Permission request codes that let onPermissionsGranted resume the action that asked: saving
     * the QR code uses 10, opening the share board uses 11.
     */
    private static final int SAVE_PERMISSION_REQUEST = 10;
    private static final int SHARE_PERMISSION_REQUEST = 11;
    /**
     * Legacy text ClipboardManager used by the share board's copy-link button to put the merchant
     * detail URL on the clipboard.
     */
    private ClipboardManager clipboardManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_details);
        // initViews must run before initRecyclerViews because it performs the ButterKnife binding
        // that fills the view fields used there.
        initViews();
        initRecyclerViews();
        // Shows the spinner for the first load. onSuccess and onError clear it for every request
        // code.
        refresh_root.setRefreshing(true);
        loadData();
    }

    /**
     * Sets up the vertical comment list with paged loading and the horizontal picture strip, and
     * makes the swipe-to-refresh gesture active only while the content is scrolled to its top.
     */
    private void initRecyclerViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new OffLineDetailsCommonAdapter();
        mRecyclerView.setAdapter(commentAdapter);
        // When the comment list nears its end the adapter calls back here, and loadMoreComments
        // fires request 1033 for the current page.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreComments();
            }
        }, mRecyclerView);
        // Nested scrolling is turned off because the list sits inside the NestedScrollView, so the
        // outer view does the scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_content:
                        Intent intent = new Intent(OffLineProductDetailsActivity.this, CheckBigImageActivity.class);
                        // A comment's picUrl may hold several URLs separated by commas, and only
                        // the first is opened. For example, "a.jpg,b.jpg" opens "a.jpg", while a
                        // single "a.jpg" is passed unchanged.
                        if (comments.get(position).getPicUrl().contains(",")) {
                            intent.putExtra("url", comments.get(position).getPicUrl().split(",")[0]);
                        } else {
                            intent.putExtra("url", comments.get(position).getPicUrl());
                        }
                        startActivity(intent);
                        break;
                }
            }
        });
        // The orientation is set on the manager after it is attached; the list only lays out
        // later, so the strip still scrolls horizontally.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mPicRecyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picAdapter = new OffLineDetailsPicAdapter();
        mPicRecyclerView.setAdapter(picAdapter);
        // All pictures arrive at once in the 1028 response, so the picture adapter never pages.
        picAdapter.setEnableLoadMore(false);
        mPicRecyclerView.setNestedScrollingEnabled(false);
        mPicRecyclerView.setFocusableInTouchMode(false);
        mPicRecyclerView.requestFocus();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The top of the first visible child is 0 or more only when the list shows its
                // first row at the top. For example, a child top of -40 disables refresh and a top
                // of 0 enables it; an empty list counts as 0.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                refresh_root.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });





        // Refresh is allowed only when the outer scroll view sits at scrollY 0, so a downward drag
        // in the middle of the page scrolls instead of refreshing. The null check guards the case
        // where the binding is not yet in place.
        scrollview.getViewTreeObserver().addOnScrollChangedListener(
                new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        if (refresh_root != null) {
                            refresh_root.setEnabled(scrollview.getScrollY() == 0);
                        }
                    }
                });

    }

    /**
     * Binds views, reads the merchant id and wires listeners. The three text watchers copy the
     * trimmed field text into customerName, customerMobile and verifyCode on every change, so
     * validateForm and the request builders read those fields rather than the EditTexts.
     */
    private void initViews() {
        ButterKnife.bind(this);
        ll_off_details.setVisibility(View.VISIBLE);
        verifyCodeListener = this;
        mCountdownView.setOnCountdownEndListener(this);
        tv_home_page_ceter_option.setText("实地教学");
        // May be null if the intent lacks an "id" extra; that null then goes into every request as
        // partnerId or topicName.
        offlineId = getIntent().getStringExtra("id");
        BaseAplication.getInstance().setCurrentActivity(this);
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        refresh_root.setOnRefreshListener(this);
        refresh_root.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        dataCallback = this;
        comments = new ArrayList<>();
        mPicRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Fields are updated in onTextChanged, so they always hold the latest trimmed text.
        // Leading and trailing spaces do not count toward the 11-character phone check.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                customerName = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_tel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                customerMobile = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_vcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verifyCode = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Starts two requests without waiting for either: 1028 for the merchant info and 1032 for the
     * first comment page. Either may answer first; the shared refresh spinner is cleared by
     * whichever finishes.
     */
    private void loadData() {
        // 获取商家信息
        params = new HashMap<>();
        params.put("partnerId", offlineId);
        params.put("isNeedWithUserKey", "no");
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("url", AppConfig.API_BASE_URL + "/partner/offline/info");
        NetworkRequestHelper.requestSilently(params, 1028, this);
        // Resets paging before the first-page request so a refresh starts over; the 1032 handler
        // then advances page to 2.
        page = 1;
        params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(pageSize));
        params.put("topicType", "1");
        params.put("topicName", offlineId);
        params.put("topParentId", "-1");
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/topic/comment/list");
        NetworkRequestHelper.requestSilently(params, 1032, this);
    }

    /**
     * Uses the page field as left by updateCommentList, so it must only run after a first page has
     * arrived. The answer goes to the 1033 branch, which appends instead of replacing.
     */
    private void loadMoreComments() {
        params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(pageSize));
        params.put("topicType", "1");
        params.put("topicName", offlineId);
        params.put("topParentId", "-1");
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/topic/comment/list");
        NetworkRequestHelper.requestSilently(params, 1033, this);
    }

    /**
     * Single handler for every view listed in the annotation, dispatched on the clicked view's id;
     * collect, share and booking first require a non-empty user id and otherwise open
     * LoginActivity.
     */
    @OnClick({2131231373, 2131230932, 2131230941, 2131231171, 2131231001, 2131231008, 2131231043, 2131231442, 2131231345, 2131231487, 2131231388, 2131231495, 2131230808, 2131230955, 2131230954, 2131231291, 2131231423})
    public void click(View view) {
        switch (view.getId()) {
            // 收藏
            case R.id.image_collect:
                // 判断是否登录
                if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                    startActivity(new Intent(OffLineProductDetailsActivity.this, LoginActivity.class));
                } else {
                    params = new HashMap<>();
                    // The request carries the opposite of the current state: when collectStatus is
                    // 0 (collected) it sends "1", otherwise "0". The local field and icon change
                    // only when the 1030 response reports success.
                    if (collectStatus == 0) {
                        params.put("collectStatus", "1");
                    } else {
                        params.put("collectStatus", "0");
                    }
                    params.put("partnerId", offlineId);
                    params.put("url", AppConfig.API_BASE_URL + "/partner/collect");
                    NetworkRequestHelper.request(params, 1030, this);
                }
                break;
            case R.id.image_share:
                if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                    startActivity(new Intent(OffLineProductDetailsActivity.this, LoginActivity.class));
                } else {
                    // Argument 1 selects the share board; 0 would save the QR code instead.
                    handleShareOrSave(1);
                }
                break;
            case R.id.tv_home_page_left_option:
                finish();
                break;
            case R.id.ll_common:
                // Needs both topicId from the comment response and the merchant name from the
                // details response. Request code 1001 brings the user back through
                // onActivityResult, which reloads everything so a new comment appears.
                if (!CommonUtils.isEmptyOrNullString(topicId) && details != null && details.getData() != null) {
                    Intent intent = new Intent(this, ReplyCommentActivity.class);
                    intent.putExtra("id", topicId);
                    intent.putExtra("title", details.getData().getPartnerName());
                    startActivityForResult(intent, 1001);
                } else {
                    ToastUtil.showToast("系统异常,请刷新重试");
                }
                break;
            // 报名按钮
            case R.id.ll_baoming:
                // 判断是否登录
                if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                    startActivity(new Intent(OffLineProductDetailsActivity.this, LoginActivity.class));
                } else {
                    // Dims the overlay background and opens the booking form prefilled with the
                    // logged-in user's phone. Setting et_tel text also fires its watcher, which
                    // stores the same trimmed value again.
                    mSubcribeBg.getBackground().setAlpha(150);
                    layout_subcribe.setVisibility(View.VISIBLE);
                    customerMobile = UserInfo.getInstance().getUserPhone();
                    et_tel.setText(customerMobile);
                }
                break;
            case R.id.close:
                layout_subcribe.setVisibility(View.GONE);
                break;
            case R.id.img_sub_self:
                subscribeType = 0;
                img_sub_self.setBackgroundResource(R.drawable.subcribe_sel);
                img_sub_other.setBackgroundResource(R.drawable.subcribe_nol);
                rl_vcode.setVisibility(View.GONE);
                break;
            case R.id.img_sub_other:
                subscribeType = 1;
                img_sub_other.setBackgroundResource(R.drawable.subcribe_sel);
                img_sub_self.setBackgroundResource(R.drawable.subcribe_nol);
                rl_vcode.setVisibility(View.VISIBLE);
                break;
            case R.id.sub_now:
                boolean isValid = true;
                // Booking for oneself skips the code check; booking for someone else (type 1) also
                // requires a verification code.
                if (subscribeType == 0) {
                    isValid = validateForm(0, false);
                } else if (subscribeType == 1) {
                    isValid = validateForm(1, false);
                }
                if (isValid) {
                    // 立即预约
                    params = new HashMap<>();
                    params.put("partnerId", offlineId);
                    // isSelf is sent as the string "true" or "false", and vcode is added only when
                    // booking for someone else.
                    if (subscribeType == 0) {
                        params.put("isSelf", true + "");
                    } else {
                        params.put("isSelf", false + "");
                        params.put("vcode", verifyCode);
                    }
                    params.put("customerName", customerName);
                    params.put("customerMobile", customerMobile);
                    params.put("url", AppConfig.API_BASE_URL + "/order/create");
                    NetworkRequestHelper.request(params, 1016, this);
                }
                break;

            // 位置描述点击
            case R.id.rl_address:
                // 本地没有定位信息时不能导航
                String lat = SharedPrefsHelper.getInstance().getString("local_shared_file", "lat", "");
                String lng = SharedPrefsHelper.getInstance().getString("local_shared_file", "lng", "");
                if (CommonUtils.isEmptyOrNullString(lat) || CommonUtils.isEmptyOrNullString(lng)) {
                    ToastUtil.showToast("您未开启定位功能,请开启定位功能后再试");
                    return;
                }
                // The merchant must have a non-empty address, latitude and longitude from the 1028
                // response before NavigationActivity is opened with them.
                if (details != null && details.getData() != null && !CommonUtils.isEmptyOrNullString(details.getData())) {
                    if ( !CommonUtils.isEmptyOrNullString(details.getData().getAddress()) && !CommonUtils.isEmptyOrNullString(details.getData().getLat()) && !CommonUtils.isEmptyOrNullString(details.getData().getLng())) {
                        Intent intent = new Intent(this, NavigationActivity.class);
                        intent.putExtra("address", details.getData().getAddress());
                        intent.putExtra("lat", details.getData().getLat());
                        intent.putExtra("lng", details.getData().getLng());
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast("商家地址获取失败,请刷新后重试");
                    }
                } else {
                    ToastUtil.showToast("商家地址获取失败,请刷新后重试");
                }
                break;
            // 发送验证码
            case R.id.tv_send_code:
                // Only the phone number is checked here; a valid 11-character number opens the
                // captcha dialog, whose confirmation leads to onCaptchaConfirmed.
                if (validateForm(-1, true)) {
                    CaptchaDialog.showCaptchaDialog(this, verifyCodeListener);
                }
                break;
            // 电话弹窗
            case R.id.tv_cancel:
                layout_make_phone.setVisibility(View.GONE);
                break;
            case R.id.tv_make_phone:
                // Opens the dialer with the merchant phone filled in rather than placing the call,
                // so no call permission is needed.
                if (details != null && details.getData() != null && !CommonUtils.isEmptyOrNullString(details.getData().getPhone())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + details.getData().getPhone());
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("暂未获取到商家电话,请刷新后重试");
                }
                break;
            case R.id.ll_tel:
            case R.id.tv_tel:
                layout_make_phone.setVisibility(View.VISIBLE);
                mBg.getBackground().setAlpha(150);
                // Shows an empty number when details have not loaded yet; the dial button then
                // reports the missing phone instead.
                tv_make_phone.setText(details != null && details.getData() != null ? details.getData().getPhone() : "");
                break;
        }
    }

    /**
     * When the 60-second countdown ends, the send-code button comes back so a new code can be
     * requested.
     */
    @Override
    public void onEnd(CountdownView cv) {
        tv_send_code.setVisibility(View.VISIBLE);
        ll_countdown.setVisibility(View.GONE);
    }


    /**
     * Sends the phone number together with the solved captcha and its id; the response arrives as
     * request 1015, which starts the countdown on success.
     */
    @Override
    public void onCaptchaConfirmed(String captcha, String captchaId) {
        params = new HashMap<>();
        params.put("mobile", customerMobile);
        params.put("type", "1");
        params.put("sendType", "11");
        params.put("from", "1");
        params.put("captcha", captcha);
        params.put("captchaId", captchaId);
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/vcode/send");
        NetworkRequestHelper.request(params, 1015, this);
    }

    /**
     * Reloads merchant and comments after any returning activity, whatever the request or result
     * code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadData();

    }

    /**
     * A network failure clears the spinner and shows a toast for every request; only for a
     * load-more page is the adapter told to show its retry footer.
     */
    @Override
    public void onError(Call call, Exception e, int requestCode) {
        refresh_root.setRefreshing(false);
        ToastUtil.showToast("网络连接失败,请稍后再试");
        if (requestCode == 1033) {
            commentAdapter.loadMoreFail();
        }
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }

    /**
     * Routes each response body by request code; the status field is compared with
     * AppConfig.SUCCESS_CODE, and failures usually show the server's message.
     */
    @Override
    public void onSuccess(String data, int requestCode) {
        refresh_root.setRefreshing(false);
        switch (requestCode) {
            case 1015:
                try {
                    // The captcha was accepted and the SMS code was sent, so the send button is
                    // swapped for a 60000 ms countdown until onEnd restores it.
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        mCountdownView.start(60000);//从60秒开始倒计时
                        tv_send_code.setVisibility(View.GONE);
                        ll_countdown.setVisibility(View.VISIBLE);
                        ToastUtil.showToast("验证码已发送");
                    } else {
                        ToastUtil.showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1016:
                System.out.println("------------------------------预约信息=" + data);
                // A successful booking that returns a URL opens it in AllWebViewActivity with from
                // "4"; any other outcome shows the server message.
                subscribe = new Gson().fromJson(data, Subcribe.class);
                if (subscribe.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(subscribe.getData())) {
                        if (!CommonUtils.isEmptyOrNullString(subscribe.getData().getUrl())) {
                            Intent intent = new Intent(OffLineProductDetailsActivity.this, AllWebViewActivity.class);
                            intent.putExtra("from", "4");
                            intent.putExtra("url", subscribe.getData().getUrl());
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(subscribe.getMessage());
                        }
                    } else {
                        ToastUtil.showToast(subscribe.getMessage());
                    }
                } else {
                    ToastUtil.showToast(subscribe.getMessage());
                }
                break;
            case 1028:
                System.out.println("---------------------------------线下商家详情=" + data);
                // Fills the header from the merchant data and sets collectStatus from
                // isCollectFlag. If status is not success, nothing is shown and no toast appears.
                details = new Gson().fromJson(data, PartnerOfflineDetails.class);
                if (details.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(details.getData())) {
                        tv_name.setText(details.getData().getPartnerName());
                        if (!CommonUtils.isEmptyOrNullString(details.getData().getStarLevel())) {
                            // starLevel must parse as a decimal integer; setStarLevel only draws
                            // the values 0 to 5.
                            setStarLevel(Integer.parseInt(details.getData().getStarLevel()));
                        } else {
                            setStarLevel(0);
                        }
                        if (!CommonUtils.isEmptyOrNullString(details.getData().getPicList())) {
                            mPicRecyclerView.setVisibility(View.VISIBLE);
                            // The picture strip is shown only when picList is non-empty; otherwise
                            // it is hidden.
                            picAdapter.setNewData(details.getData().getPicList());
                        } else {
                            mPicRecyclerView.setVisibility(View.GONE);
                        }
                        tv_address.setText(details.getData().getAddress());
                        tv_tel.setText(details.getData().getPhone());
                        tv_open_time.setText("营业时间:" + details.getData().getServiceTime());

                        if (details.getData().isCollectFlag()) {
                            image_collect.setBackgroundResource(R.drawable.off_details_collect_sel);
                            collectStatus = 0;
                        } else {
                            image_collect.setBackgroundResource(R.drawable.off_details_collect);
                            collectStatus = 1;

                        }
                    } else {
                        ToastUtil.showToast("获取商家详情失败,请稍后再试");
                    }
                }
                break;
            case 1030:
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // After a successful toggle the state is flipped from its old value: 1 becomes
                    // 0 with the filled icon and "collected" toast, and 0 becomes 1 with the empty
                    // icon.
                    if (jsonObject.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        if (collectStatus == 1) {
                            ToastUtil.showToast("收藏成功");
                            image_collect.setBackgroundResource(R.drawable.off_details_collect_sel);
                            collectStatus = 0;
                        } else {
                            ToastUtil.showToast("取消收藏成功");
                            image_collect.setBackgroundResource(R.drawable.off_details_collect);
                            collectStatus = 1;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1032:
                System.out.println("-----------------------评论=" + data);
                // First comment page. topicId is taken from here, and it is what the reply screen
                // needs.
                comment = new Gson().fromJson(data, Comment.class);
                if (comment.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(comment.getData())) {
                        topicId = comment.getData().getTopicId();
                        if (!CommonUtils.isEmptyOrNullString(comment.getData().getList())) {
                            // Replaces both the mirror list and the adapter data so positions
                            // match; updateCommentList with true also advances page.
                            comments.clear();
                            comments.addAll(comment.getData().getList());
                            updateCommentList(true, comment.getData().getList());
                        } else {
                            // An empty first page clears the adapter and shows the empty view.
                            // page is not advanced here.
                            commentAdapter.setNewData(null);
                            comments.clear();
                            commentAdapter.setEmptyView(R.layout.view_null);
                        }
                    } else {
                        commentAdapter.setEmptyView(R.layout.view_null);
                    }
                }
                break;
            case 1033:
                // Appended page: rows are added to the mirror list when present, and
                // updateCommentList then appends them to the adapter and decides whether more
                // pages remain.
                comment = new Gson().fromJson(data, Comment.class);
                if (comment.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(comment.getData()) && !CommonUtils.isEmptyOrNullString(comment.getData().getList())) {
                        comments.addAll(comment.getData().getList());
                    }
                    // A null or empty list still goes through updateCommentList, which then adds
                    // nothing and turns off load-more because 0 < pageSize.
                    updateCommentList(false, comment.getData() != null ? comment.getData().getList() : null);
                } else {
                    commentAdapter.loadMoreFail();
                }
                break;
            case 1034:
                // Opens the returned sign-up URL in AllWebViewActivity with from "9", using the
                // merchant name from the details response as the title.
                SignUp signUp = new Gson().fromJson(data, SignUp.class);
                if (signUp.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(signUp.getData().getUrl())) {
                        Intent intent = new Intent(OffLineProductDetailsActivity.this, AllWebViewActivity.class);
                        intent.putExtra("from", "9");
                        intent.putExtra("url", signUp.getData().getUrl());
                        intent.putExtra("title", details.getData().getPartnerName());
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showToast(signUp.getMessage());
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * 显示分享弹框
     */
    private void showShareBoard() {
        // Opens the share board with four social platforms plus two custom buttons;
        // shareBoardListener tells the custom buttons apart by their keyword.
        new ShareAction(OffLineProductDetailsActivity.this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("share_custom_save_to_gallery", "share_custom_save_to_gallery", "pic_save", "pic_save")
                .addButton("share_custom_copy_linked", "share_custom_copy_linked", "pic_share", "pic_share")
                .setShareboardclickCallback(shareBoardListener)
                .open();
    }

    /**
     * which 0 saves the merchant QR code and any other value opens the share board. On Android 6.0
     * and later both need the storage permissions, and if they are missing they are requested with
     * the matching code so onPermissionsGranted can resume the action.
     */
    private void handleShareOrSave(int which) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, perms)) {
                if (which == 0) {
                    ImageSaver.saveQrCode(this, offlineId);
                } else {
                    showShareBoard();
                }
            } else {
                if (which == 0) {
                    EasyPermissions.requestPermissions(this, "保存图片需要读取SD卡的权限", SAVE_PERMISSION_REQUEST, perms);
                } else {
                    EasyPermissions.requestPermissions(this, "教育之家需要读取SD卡的权限", SHARE_PERMISSION_REQUEST, perms);
                }

            }
        } else {
            if (which == 0) {
                ImageSaver.saveQrCode(this, offlineId);
            } else {
                showShareBoard();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Resumes the action that triggered the request, according to which request code was used.
        if (requestCode == SAVE_PERMISSION_REQUEST) {
            ImageSaver.saveQrCode(this, offlineId);
        } else if (requestCode == SHARE_PERMISSION_REQUEST) {
            showShareBoard();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Offers the system settings screen only when a permission is permanently denied; a plain
        // denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setPositiveButton("去设置").setNegativeButton("等一会").setTitle("温馨提示").setRationale("教育之家需要读取SD卡的权限").build().show();
        }
    }

    // 分享监听
    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // The two custom buttons are matched by the keyword given in showShareBoard: one saves
            // the QR code (with its own permission check) and the other copies the detail URL.
            if (snsPlatform.mKeyword.equals("share_custom_save_to_gallery")) {
                handleShareOrSave(0);
            } else if (snsPlatform.mKeyword.equals("share_custom_copy_linked")) {
                clipboardManager.setText(UrlBuilder.variableDetailUrl(offlineId));
                ToastUtil.showToast("已复制");
            } else {
                // Platform shares need the share title, description and image from the 1028
                // response, so they are refused until details have loaded.
                if (details == null || details.getData() == null) {
                    ToastUtil.showToast("系统异常,请刷新重试");
                    return;
                }
                UMImage image = new UMImage(OffLineProductDetailsActivity.this, details.getData().getShareImageUrl());
                // The shared link is built from the merchant id and carries the merchant's share
                // title, thumbnail and description; the platform's outcome comes back to
                // shareListener.
                UMWeb web = new UMWeb(UrlBuilder.variableDetailUrl(offlineId));
                web.setTitle(details.getData().getShareTitle());//标题
                web.setThumb(image);  //缩略图
                web.setDescription(details.getData().getShareDesc());//描述
                new ShareAction(OffLineProductDetailsActivity.this).setPlatform(share_media).setCallback(shareListener).withMedia(web).share();
            }
        }
    };

    //友盟分享回调
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // Reports the share outcome from the social SDK with a long toast; an error toast also
        // includes the throwable's message.
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(OffLineProductDetailsActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(OffLineProductDetailsActivity.this, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(OffLineProductDetailsActivity.this, "取消操作", Toast.LENGTH_LONG).show();
        }
    };


    /**
     * Advances page and applies a page of comments. moreFlag true replaces the adapter data (first
     * page), while false appends when the page is non-empty. A full page keeps load-more on and a
     * short one turns it off. For example, with pageSize 10, a first page of 10 makes page 2 with
     * paging on; a next page of 4 makes page 3 and disables load-more.
     */
    private void updateCommentList(boolean moreFlag, List datas) {
        // Advances even when the page is empty, so page always points past the last requested
        // page.
        page++;
        int count = 0;
        if (null != datas) {
            count = datas.size();
        }
        if (moreFlag) {
            commentAdapter.setNewData(datas);
        } else if (count > 0) {
            commentAdapter.addData(datas);
        }
        // Fewer rows than pageSize, including zero, means the last page has arrived.
        if (count < pageSize) {
            commentAdapter.setEnableLoadMore(false);
        } else {
            commentAdapter.loadMoreComplete();
        }
    }

    /**
     * Fills the first level stars with star1 and the rest with star2. For example, 3 gives three
     * star1 and two star2; values outside 0 to 5 leave the stars unchanged.
     */
    private void setStarLevel(int level) {
        switch (level) {
            case 0:
                star1.setBackgroundResource(R.drawable.star2);
                star2.setBackgroundResource(R.drawable.star2);
                star3.setBackgroundResource(R.drawable.star2);
                star4.setBackgroundResource(R.drawable.star2);
                star5.setBackgroundResource(R.drawable.star2);
                break;
            case 1:
                star1.setBackgroundResource(R.drawable.star1);
                star2.setBackgroundResource(R.drawable.star2);
                star3.setBackgroundResource(R.drawable.star2);
                star4.setBackgroundResource(R.drawable.star2);
                star5.setBackgroundResource(R.drawable.star2);
                break;
            case 2:
                star1.setBackgroundResource(R.drawable.star1);
                star2.setBackgroundResource(R.drawable.star1);
                star3.setBackgroundResource(R.drawable.star2);
                star4.setBackgroundResource(R.drawable.star2);
                star5.setBackgroundResource(R.drawable.star2);
                break;
            case 3:
                star1.setBackgroundResource(R.drawable.star1);
                star2.setBackgroundResource(R.drawable.star1);
                star3.setBackgroundResource(R.drawable.star1);
                star4.setBackgroundResource(R.drawable.star2);
                star5.setBackgroundResource(R.drawable.star2);
                break;
            case 4:
                star1.setBackgroundResource(R.drawable.star1);
                star2.setBackgroundResource(R.drawable.star1);
                star3.setBackgroundResource(R.drawable.star1);
                star4.setBackgroundResource(R.drawable.star1);
                star5.setBackgroundResource(R.drawable.star2);
                break;
            case 5:
                star1.setBackgroundResource(R.drawable.star1);
                star2.setBackgroundResource(R.drawable.star1);
                star3.setBackgroundResource(R.drawable.star1);
                star4.setBackgroundResource(R.drawable.star1);
                star5.setBackgroundResource(R.drawable.star1);
                break;
        }
    }

    /**
     * 校验表单合法性
     *
     * @param type        0:给自己报名 1:给他人报名
     * @param isVcodeOnly 为true时只校验发送验证码所需的手机号
     */
    protected boolean validateForm(int type, boolean isVcodeOnly) {
        // With isVcodeOnly false, checks name, phone and, for type 1, the verification code. The
        // checks run in that order and stop at the first failure, which shows a toast and returns
        // false.
        if (!isVcodeOnly) {
            if (CommonUtils.isEmptyOrNullString(customerName)) {
                ToastUtil.showToast("请填写姓名");
                return false;
            }
            if (CommonUtils.isEmptyOrNullString(customerMobile)) {
                ToastUtil.showToast("请填写手机号");
                return false;
            }
            // Only the length is checked, not the characters. For example, "1380013800" (10
            // characters) is rejected, while any 11-character string passes.
            if (customerMobile.length() != 11) {
                ToastUtil.showToast("请输入正确的手机号");
                return false;
            }
            if (type == 1) {//给他人预约时验证码必填
                if (CommonUtils.isEmptyOrNullString(verifyCode)) {
                    ToastUtil.showToast("请填写验证码");
                    return false;
                }
            }
        } else {
            // Sending a code needs only the phone, checked in the same way: it must be non-empty
            // and exactly 11 characters.
            if (CommonUtils.isEmptyOrNullString(customerMobile)) {
                ToastUtil.showToast("请填写手机号");
                return false;
            }
            if (customerMobile.length() != 11) {
                ToastUtil.showToast("请输入正确的手机号");
                return false;
            }
        }
        return true;
    }
}
