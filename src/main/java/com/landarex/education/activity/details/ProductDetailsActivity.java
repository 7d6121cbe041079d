/*
 * Shows the detail screen for one partner, identified by the "id" extra, with four tabs:
 * introduction, featured courses, comments and commission rules. Choosing a tab sets currentTab
 * and calls loadTabData, which sends one request tagged with a numeric code. Every response comes
 * back to onSuccess or onError, which switch on that code to fill the views. The shared field
 * params is replaced before each request, page and comments hold the comment paging state, and
 * collectStatus holds the follow state. Share and save actions first pass a storage-permission
 * check in handleShareAction, then open the share board or save a QR image.
 */
package com.landarex.education.activity.details;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.landarex.education.activity.contrast.ContrastListActivity;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.adapter.CommentAdapter;
import com.landarex.education.adapter.OnlineLessonAdapter;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.model.Comment;
import com.landarex.education.model.Commission;
import com.landarex.education.model.PartnerOnline;
import com.landarex.education.model.PkList;
import com.landarex.education.model.ProductsDetails;
import com.landarex.education.model.SignUp;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.GlideImageLoader;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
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
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import q.rorbin.badgeview.QBadgeView;

/**
 * The activity is its own network callback, so codes 1028 to 1035 are what tell the responses
 * apart: partner info, featured courses, follow toggle, PK count, first comment page, next comment
 * page, order link and commission rules.
 */
public class ProductDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.refresh_root)
    CustomSwipeToRefresh refresh_root;
    @BindView(R.id.main_scv)
    NestedScrollView main_scv;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.activity_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.comment_list)
    RecyclerView mCommentRecyclerView;
    @BindView(R.id.tv_home_page_right_option)
    TextView tv_home_page_right_option;
    @BindView(R.id.image_partner_icon)
    ImageView image_partner_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_suozaidi)
    TextView tv_suozaidi;
    @BindView(R.id.tv_shizirenshu)
    TextView tv_shizirenshu;
    @BindView(R.id.tv_shangxianshijian)
    TextView tv_shangxianshijian;
    @BindView(R.id.tv_chanpinleixing)
    TextView tv_chanpinleixing;
    @BindView(R.id.tv_jiagequjian)
    TextView tv_jiagequjian;
    @BindView(R.id.tv_shoukefangshi)
    TextView tv_shoukefangshi;
    @BindView(R.id.tv_shoukeshijian)
    TextView tv_shoukeshijian;
    @BindView(R.id.tv_shifouwaijiao)
    TextView tv_shifouwaijiao;
    @BindView(R.id.tv_keshi)
    TextView tv_keshi;
    @BindView(R.id.tv_shoukemoshi)
    TextView tv_shoukemoshi;
    @BindView(R.id.tv_biyezheng)
    TextView tv_biyezheng;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.rg_heros_state)
    RadioGroup rg_heros_state;
    @BindView(R.id.tv_term)
    TextView tv_term;
    @BindView(R.id.tv_other_info)
    TextView tv_other_info;
    @BindView(R.id.tv_reply_all_num)
    TextView tv_reply_all_num;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.rl_rules)
    RelativeLayout rl_rules;
    @BindView(R.id.rl_replay)
    RelativeLayout rl_replay;
    @BindView(R.id.rl_activities)
    RelativeLayout rl_activities;
    @BindView(R.id.rl_introduce)
    RelativeLayout rl_introduce;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.tv_comission_return)
    TextView tv_comission_return;
    @BindView(R.id.tv_comission_desc)
    TextView tv_comission_desc;
    @BindView(R.id.tv_apprentice)
    TextView tv_apprentice;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.rl_pk_badgeview)
    RelativeLayout rl_pk_badgeview;
    @BindView(R.id.img_reply)
    ImageView img_reply;
    @BindView(R.id.img_collect)
    ImageView img_collect;
    @BindView(R.id.ll_stright_sell)
    LinearLayout ll_stright_sell;
    @BindView(R.id.ll_apprentice)
    LinearLayout ll_apprentice;
    /**
     * Used only by the copy-link share button to put the partner's detail URL on the clipboard.
     */
    private ClipboardManager clipboard;
    /**
     * Shows the PK list count on rl_pk_badgeview; it is bound to that view only when the count is
     * non-zero.
     */
    private QBadgeView badgeView;
    private List<String> bannerUrls;
    /**
     * Holds this activity so that anonymous listeners can pass it as the callback, since inside
     * those listeners "this" is the listener itself.
     */
    NetworkRequestHelper.ResponseCallback requestCallback;
    private OnlineLessonAdapter lessonAdapter;
    private CommentAdapter commentAdapter;
    /**
     * The last parsed partner info; the share board reads its share title, description and image,
     * and refuses to share while it or its data is null.
     */
    private ProductsDetails productDetails;
    private PartnerOnline partnerOnline;
    private PkList pkList;
    private Comment comment;
    /**
     * topicId comes from a successful 1032 response and is required by the reply button. jumpFlag
     * comes from the "isjump" extra: "0" opens the introduction tab and any other value opens the
     * comments tab.
     */
    private String topicId, jumpFlag;
    /**
     * True when the "from" extra is non-empty; back navigation then starts MainActivity instead of
     * finishing.
     */
    private boolean fromHome;
    private Commission commission;
    /**
     * A new map is made before each request, so a map handed to one request is never filled in by
     * a later one.
     */
    private HashMap<Object, Object> params;
    /**
     * Mirrors the comment adapter's rows in the same order, so a click position indexes the
     * matching entry. The 1032 response replaces it and 1033 appends to it.
     */
    private List<Comment.dataEntity.listEntity> comments;
    /**
     * Selects which request loadTabData sends: 1 intro, 2 featured courses, 3 comments, 4 rules.
     * Any other value sends nothing.
     */
    private int currentTab = 1;
    /**
     * 0 means followed and 1 means not followed, as set from the info response's collect flag. A
     * click sends the opposite digit and a successful toggle flips the field.
     */
    private int collectStatus = 0;
    /**
     * Next comment page to request. Loading tab 3 resets it to 1 and updateComments advances it.
     * The tab 2 request always asks for page one instead.
     */
    private int page = 1;
    /**
     * Rows asked per comment page. A returned page shorter than this turns load-more off in
     * updateComments.
     */
    private int pageSize = 10;
    private String partnerId;
    /**
     * Request codes handed to EasyPermissions; onPermissionsGranted maps them back to saving the
     * QR image or opening the share board.
     */
    private static final int REQUEST_SAVE_IMAGE = 10;
    private static final int REQUEST_SHARE = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run first: it binds the views and reads partnerId and jumpFlag, both of
        // which are used just below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        initView();
        // The spinner stays on until the first onSuccess or onError, whichever request it belongs
        // to.
        refresh_root.setRefreshing(true);
        // The radio group is not touched here, so its change listener does not fire; the section
        // for the starting tab is shown by hand instead.
        if (jumpFlag.equals("0")) {
            //正常跳转
            currentTab = 1;
            line1.setVisibility(View.VISIBLE);
            rl_introduce.setVisibility(View.VISIBLE);
            img_reply.setVisibility(View.GONE);//隐藏留言
            loadTabData();
        } else {
            // In the comment-first path the info request is still sent, so the title, banner,
            // follow icon and share data are ready. Unlike the tab 1 request it carries no userId.
            params = new HashMap<>();
            params.put("partnerId", partnerId);
            params.put("isNeedWithUserKey", "no");
            params.put("url", AppConfig.API_BASE_URL + "/partner/info");
            NetworkRequestHelper.requestSilently(params, 1028, this);//获取机构详情
            // Setting currentTab to 3 before loadTabData makes that call send the 1032 request for
            // page one of the comments.
            currentTab = 3;//直接进入查询评论
            line3.setVisibility(View.VISIBLE);
            rl_replay.setVisibility(View.VISIBLE);
            img_reply.setVisibility(View.VISIBLE);
            loadTabData();//加载评论
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume so that coming back from another screen, such as login, picks up
        // the current user type; type "0" hides the share row.
        if (UserInfo.getInstance().getUserType().equals("0")) {
            ll_share.setVisibility(View.GONE);
        } else {
            ll_share.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        // Binds every @BindView field and the @OnClick handler; none of them may be used before
        // this.
        ButterKnife.bind(this);
        //设置右侧分享
        tv_home_page_right_option.setVisibility(View.VISIBLE);
        tv_home_page_right_option.setBackgroundResource(R.drawable.details_share);
        // partnerId is the key for nearly every request in this screen, and also for the share URL
        // and the QR image.
        partnerId = getIntent().getStringExtra("id");
        jumpFlag = getIntent().getStringExtra("isjump");

        String tag = getIntent().getStringExtra("from");
        // Any non-empty "from" value counts as having come from home; the value itself is not
        // read.
        if (!CommonUtils.isEmptyOrNullString(tag)) {
            fromHome = true;
        } else {
            fromHome = false;
        }
        BaseAplication.getInstance().addActivity(this);
        clipboard = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE);
        refresh_root.setOnRefreshListener(this);
        refresh_root.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Set before any listener below can fire, since they pass requestCallback instead of this.
        requestCallback = this;
        bannerUrls = new ArrayList<>();
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        badgeView = new QBadgeView(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list scrolls as part of the NestedScrollView instead of
        // on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        lessonAdapter = new OnlineLessonAdapter();
        mRecyclerView.setAdapter(lessonAdapter);
        lessonAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                lessonAdapter.loadMoreEnd();//特色课程列表不执行上拉加载更多
            }
        }, mRecyclerView);
        lessonAdapter.setEnableLoadMore(false);
        badgeView.setBadgeTextSize(8.0F, true);
        comments = new ArrayList<>();
        mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentAdapter();
        mCommentRecyclerView.setAdapter(commentAdapter);
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page stored in page, which the previous comment response has
                // already advanced. Example: after the first load page is 2, so this asks for page
                // 2.
                loadComments();
            }
        }, mCommentRecyclerView);
        //评论详情
        mCommentRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ProductDetailsActivity.this, CommentDetailsActivity.class);
                // Relies on comments holding the same rows in the same order as the adapter; both
                // are replaced together on 1032 and grow together on 1033.
                intent.putExtra("data", (Serializable) comments.get(position));
                intent.putExtra("id", topicId);
                intent.putExtra("mPartnerId", partnerId);
                startActivity(intent);
            }
        });
        mCommentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is allowed only while the first visible row's top is at or below
                // the list's top. Example: a row scrolled up by 30 pixels has top -30, which turns
                // refresh off.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                refresh_root.setEnabled(topRowVerticalPosition >= 0);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
        main_scv.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (refresh_root != null) {
                    // Both this listener and the comment list's scroll listener set the same
                    // enabled flag, so whichever event comes last decides it.
                    refresh_root.setEnabled((main_scv.getScrollY() == 0));
                }
            }
        });
        //特色课程
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Creates an order for the clicked featured course using its own partnerId taken
                // from the last 1029 response. The 1034 reply opens the returned URL in a web
                // view.
                params = new HashMap<>();
                params.put("partnerId", partnerOnline.getData().getList().get(position).getPartnerId());
                params.put("url", AppConfig.API_BASE_URL + "/order/create");
                NetworkRequestHelper.request(params, 1034, requestCallback);
            }
        });
        rg_heros_state.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clears all four underlines and sections so that only the chosen tab's pair is
                // shown afterwards.
                hideAllTabs();
                switch (checkedId) {
                    //课程介绍
                    case R.id.rb_one:
                        currentTab = 1;
                        line1.setVisibility(View.VISIBLE);
                        rl_introduce.setVisibility(View.VISIBLE);
                        img_reply.setVisibility(View.GONE);//隐藏留言
                        loadTabData();
                        break;
                    //特色课程
                    case R.id.rb_two:
                        currentTab = 2;
                        line2.setVisibility(View.VISIBLE);
                        rl_activities.setVisibility(View.VISIBLE);
                        img_reply.setVisibility(View.GONE);//隐藏留言
                        loadTabData();
                        break;
                    //评论
                    case R.id.rb_three:
                        currentTab = 3;
                        line3.setVisibility(View.VISIBLE);
                        rl_replay.setVisibility(View.VISIBLE);
                        img_reply.setVisibility(View.VISIBLE);
                        loadTabData();
                        break;
                    //规则
                    case R.id.rb_four:
                        currentTab = 4;
                        line4.setVisibility(View.VISIBLE);
                        rl_rules.setVisibility(View.VISIBLE);
                        img_reply.setVisibility(View.GONE);//隐藏留言
                        loadTabData();
                        break;
                }
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A banner click creates an order for this partner through the same 1034 path as
                // the sign-up button.
                params = new HashMap<>();
                params.put("partnerId", partnerId);
                params.put("url", AppConfig.API_BASE_URL + "/order/create");
                NetworkRequestHelper.requestSilently(params, 1034, requestCallback);
            }
        });
        // The PK count is asked for once here; reload and pull-to-refresh do not ask for it again.
        params = new HashMap<>();
        params.put("url", AppConfig.API_BASE_URL + "/partner/pk/list");
        NetworkRequestHelper.requestSilently(params, 1031, this);
    }

    private void hideAllTabs() {
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);
        line4.setVisibility(View.GONE);
        rl_introduce.setVisibility(View.GONE);
        rl_activities.setVisibility(View.GONE);
        rl_replay.setVisibility(View.GONE);
        rl_rules.setVisibility(View.GONE);
    }

    private void loadTabData() {
        // Sends exactly one request for the current tab. Each branch builds a fresh map, and the
        // request code decides how onSuccess handles the reply.
        if (currentTab == 1) {
            //课程介绍
            params = new HashMap<>();
            params.put("partnerId", partnerId);
            params.put("isNeedWithUserKey", "no");
            // Unlike the comment-first request in onCreate, this one includes the current userId.
            params.put("userId", UserInfo.getInstance().getUserId());
            params.put("url", AppConfig.API_BASE_URL + "/partner/info");
            NetworkRequestHelper.requestSilently(params, 1028, this);//获取机构详情
        } else if (currentTab == 2) {
            params = new HashMap<>();
            // Asks for page 1 with up to 200 rows; no later page is ever requested, because
            // load-more is off for this list.
            params.put("page", "1");
            params.put("perPage", "200");
            params.put("isNeedWithUserKey", "no");
            params.put("parentPartnerId", partnerId);
            params.put("url", AppConfig.API_BASE_URL + "/partner/list");
            NetworkRequestHelper.requestSilently(params, 1029, this);//获取特色课程列表
        } else if (currentTab == 3) {
            // Resetting to page one makes the 1032 response replace the list; updateComments then
            // moves page to 2 for the next load-more.
            page = 1;
            params = new HashMap<>();
            params.put("page", String.valueOf(page));
            params.put("perPage", String.valueOf(pageSize));
            params.put("topicType", "1");
            params.put("topicName", partnerId);
            params.put("topParentId", "-1");
            params.put("isNeedWithUserKey", "no");
            params.put("url", AppConfig.API_BASE_URL + "/topic/comment/list");
            NetworkRequestHelper.requestSilently(params, 1032, this);//获取回复列表
        } else if (currentTab == 4) {
            //获取佣金规则
            params = new HashMap<>();
            // The 1035 reply fills the rebate, settlement-cycle and description texts, and for
            // non-"0" user types also the two commission rows.
            params.put("partnerId", partnerId);
            params.put("isNeedWithUserKey", "no");
            params.put("url", AppConfig.API_BASE_URL + "/commission/get");
            NetworkRequestHelper.requestSilently(params, 1035, this);//获取规则信息
        }
    }

    //回复列表
    private void loadComments() {
        // Same query as the tab 3 request, except it uses the current page and code 1033, so the
        // reply is appended instead of replacing the list.
        params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(pageSize));
        params.put("topicType", "1");
        params.put("topicName", partnerId);
        params.put("topParentId", "-1");
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/topic/comment/list");
        NetworkRequestHelper.request(params, 1033, this);//获取回复列表
    }

    public void reload() {
        // Pull-to-refresh reloads only the current tab's data; the PK badge is not refreshed, and
        // neither is the partner info unless tab 1 is showing.
        loadTabData();
    }

    @Override
    public void onBackPressed() {
        // When opened from home, back starts MainActivity and does not finish this screen.
        if (fromHome) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            finish();
        }
    }

    //点击事件
    @OnClick({R.id.tv_home_page_left_option, R.id.img_reply, R.id.ll_baoming, R.id.ll_collect, R.id.ll_pk, R.id.tv_home_page_right_option, R.id.ll_share})
    public void click(View view) {
        // One handler for the back, reply, sign-up, follow, PK and two share controls, routed by
        // view id.
        switch (view.getId()) {
            case R.id.tv_home_page_left_option:
                if (fromHome) {
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    finish();
                }
                break;
            case R.id.ll_pk://PK
                startActivity(new Intent(ProductDetailsActivity.this, ContrastListActivity.class));
                break;
            case R.id.ll_baoming://报名
                params = new HashMap<>();
                params.put("partnerId", partnerId);
                params.put("url", AppConfig.API_BASE_URL + "/order/create");
                NetworkRequestHelper.request(params, 1034, this);
                break;
            case R.id.ll_collect://关注、取消关注
                params = new HashMap<>();
                // Sends the opposite of collectStatus. Example: the field is 1 (not followed), so
                // "0" is sent, and on success the 1030 branch shows the follow-success toast and
                // sets the field to 0.
                if (collectStatus == 0) {
                    params.put("collectStatus", "1");
                } else {
                    params.put("collectStatus", "0");
                }
                params.put("partnerId", partnerId);
                params.put("url", AppConfig.API_BASE_URL + "/partner/collect");
                NetworkRequestHelper.request(params, 1030, this);
                break;
            case R.id.img_reply:
                // topicId exists only after a successful 1032 response, so the reply screen cannot
                // open before comments have loaded once.
                if (CommonUtils.isEmptyOrNullString(topicId)) {
                    ToastUtil.showToast("系统异常,请刷新重试");
                    return;
                } else {
                    Intent intent = new Intent(ProductDetailsActivity.this, CommentActivity.class);
                    intent.putExtra("id", topicId);
                    intent.putExtra("from", "0");
                    // Its result, whatever it is, comes back to onActivityResult, which reloads
                    // the comment list.
                    startActivityForResult(intent, 1001);
                }
                break;
            case R.id.ll_share:
            case R.id.tv_home_page_right_option:
                // Sharing needs a logged-in user. Without a user id the login screen opens and
                // nothing is shared.
                if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                    startActivity(new Intent(ProductDetailsActivity.this, LoginActivity.class));//登录
                } else {
                    handleShareAction(1);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, whatever its request or result code, switches currentTab to 3 and reloads
        // the first comment page. The radio group and the visible section are left as they are.
        currentTab = 3;
        loadTabData();
    }

    @Override
    public void onSuccess(String json, int requestCode) {
        // Every successful reply stops the refresh spinner, whichever request it belongs to.
        refresh_root.setRefreshing(false);
        switch (requestCode) {
            case 1028:
                //机构信息
                System.out.println("---------------------详情=" + json);
                productDetails = new Gson().fromJson(json, ProductsDetails.class);
                // Each branch parses the JSON into its own model and checks the status against
                // AppConfig.SUCCESS_CODE before changing any view.
                if (productDetails.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(productDetails.getData())) {
                        tv_home_page_ceter_option.setText(productDetails.getData().getPartnerName());
                        tv_suozaidi.setText(productDetails.getData().getCompanyCity());
                        tv_shizirenshu.setText(productDetails.getData().getTeacherNumber());
                        tv_shangxianshijian.setText(productDetails.getData().getOnlineTime());
                        tv_chanpinleixing.setText(productDetails.getData().getProductType());
                        tv_jiagequjian.setText(productDetails.getData().getPriceDesc());
                        tv_shoukefangshi.setText(productDetails.getData().getTeachingWay());
                        tv_shoukeshijian.setText(productDetails.getData().getTeachingTime());
                        tv_shifouwaijiao.setText(productDetails.getData().getTeacherType());
                        tv_keshi.setText(productDetails.getData().getLessonPeriod());
                        tv_shoukemoshi.setText(productDetails.getData().getTeachingMode());
                        tv_biyezheng.setText(productDetails.getData().getGraduationCertificate());
                        com.bumptech.glide.Glide.with(getApplicationContext()).load(productDetails.getData().getLogoUrl()).placeholder(R.drawable.banner).into(image_partner_icon);
                        tv_name.setText(productDetails.getData().getPartnerName());
                        tv_desc.setText(productDetails.getData().getDescription());
                        //判断是否关注
                        if (productDetails.getData().isCollectFlag()) {
                            collectStatus = 0;
                            img_collect.setBackgroundResource(R.drawable.details_uncollect);
                        } else {
                            collectStatus = 1;
                            img_collect.setBackgroundResource(R.drawable.details_collect);
                        }
                        // Clearing first keeps a refresh from doubling the banner images; an empty
                        // or missing picture list leaves the banner with no images.
                        bannerUrls.clear();
                        if (!CommonUtils.isEmptyOrNullString(productDetails.getData().getPicList())) {
                            for (int i = 0; i < productDetails.getData().getPicList().size(); i++) {
                                bannerUrls.add(productDetails.getData().getPicList().get(i).getUrl());
                            }
                        }
                        banner.setImages(bannerUrls);
                        banner.start();
                    }
                }
                break;
            case 1029:
                //特色课程
                System.out.println("---------------------------------特色课程=" + json);
                partnerOnline = new Gson().fromJson(json, PartnerOnline.class);
                if (partnerOnline.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // The empty-state view is shown in three cases: a failed status, missing data,
                    // or an empty course list.
                    if (!CommonUtils.isEmptyOrNullString(partnerOnline.getData())) {
                        if (!CommonUtils.isEmptyOrNullString(partnerOnline.getData().getList())) {
                            lessonAdapter.setNewData(partnerOnline.getData().getList());
                        } else {
                            lessonAdapter.setEmptyView(R.layout.view_null);
                        }
                    } else {
                        lessonAdapter.setEmptyView(R.layout.view_null);
                    }
                } else {
                    lessonAdapter.setEmptyView(R.layout.view_null);
                }
                break;
            case 1030:
                //关注、取消关注
                try {
                    //请求结果
                    if (new JSONObject(json).optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        // collectStatus still holds the value from before the click. 1 means the
                        // toggle just followed, so the icon and field switch to the followed
                        // state, and the other way round.
                        if (collectStatus == 1) {
                            ToastUtil.showToast("关注成功");
                            img_collect.setBackgroundResource(R.drawable.details_uncollect);
                            collectStatus = 0;
                        } else {
                            ToastUtil.showToast("取消关注成功");
                            img_collect.setBackgroundResource(R.drawable.details_collect);
                            collectStatus = 1;
                        }
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                break;
            case 1031:
                pkList = new Gson().fromJson(json, PkList.class);
                if (pkList.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // The total is a string parsed as an int. Example: "3" puts a badge of 3 at
                    // the top-start corner of rl_pk_badgeview, while "0" or an empty value hides
                    // the badge.
                    if (!CommonUtils.isEmptyOrNullString(pkList.getData().getTotalRecords())) {
                        if (Integer.parseInt(pkList.getData().getTotalRecords()) == 0) {
                            badgeView.hide(true);
                        } else {
                            badgeView.bindTarget(rl_pk_badgeview)
                                    .setBadgeGravity(Gravity.START | Gravity.TOP)
                                    .setBadgeNumber(Integer.parseInt(pkList.getData().getTotalRecords()));
                        }
                    } else {
                        badgeView.hide(true);
                    }
                }
                break;
            case 1032:
                //回复列表
                comment = new Gson().fromJson(json, Comment.class);
                if (comment.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // topicId is stored even when the list is empty, so the reply button works on
                    // a partner with no comments yet.
                    topicId = comment.getData().getTopicId();
                    if (!CommonUtils.isEmptyOrNullString(comment.getData().getList())) {
                        // comments and the adapter are refilled from the same list, keeping click
                        // positions in step with the rows.
                        comments.clear();
                        comments.addAll(comment.getData().getList());
                        updateComments(true, comment.getData().getList());
                    } else {
                        commentAdapter.setNewData(null);
                        comments.clear();
                        commentAdapter.setEmptyView(R.layout.view_null);
                    }
                }
                break;
            case 1033:
                //回复列表
                comment = new Gson().fromJson(json, Comment.class);
                // On success updateComments runs even for an empty page, so load-more gets
                // switched off. On a failed status nothing is added and page is not advanced, so a
                // retry asks for the same page.
                if (comment.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(comment.getData().getList())) {
                        comments.addAll(comment.getData().getList());
                    }
                    updateComments(false, comment.getData().getList());
                } else {
                    commentAdapter.loadMoreFail();
                }
                break;
            case 1034:
                //报名
                System.out.println("--------------------------------url" + json);
                // The order reply gives a URL that opens in AllWebViewActivity with "from" set to
                // "4"; on a failed status the server's message is shown as a toast.
                SignUp signUp = new Gson().fromJson(json, SignUp.class);
                if (signUp.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(signUp.getData().getUrl())) {
                        Intent intent = new Intent(ProductDetailsActivity.this, AllWebViewActivity.class);
                        intent.putExtra("from", "4");
                        intent.putExtra("url", signUp.getData().getUrl());
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showToast(signUp.getMessage());
                }
                break;
            case 1035:
                //规则
                System.out.println("---------------------规则=" + json);
                commission = new Gson().fromJson(json, Commission.class);
                if (commission.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Each missing text field gets its own placeholder. On a failed status all
                    // four texts get placeholders, and the commission rows' visibility is left
                    // unchanged.
                    if (CommonUtils.isEmptyOrNullString(commission.getData().getRebate())) {
                        tv_comission_return.setText("暂无返佣政策");
                    } else {
                        tv_comission_return.setText(commission.getData().getRebate());
                    }
                    if (CommonUtils.isEmptyOrNullString(commission.getData().getSettleCycle())) {
                        tv_term.setText("暂无结算周期");
                    } else {
                        tv_term.setText(commission.getData().getSettleCycle());
                    }
                    if (CommonUtils.isEmptyOrNullString(commission.getData().getDescription())) {
                        tv_other_info.setText("暂无其他说明");
                    } else {
                        tv_other_info.setText(commission.getData().getDescription());
                    }
                    // User type "0" never sees the direct-sale and apprentice commission rows; the
                    // other types see them, with placeholders when the texts are empty.
                    if (UserInfo.getInstance().getUserType().equals("0")) {
                        ll_apprentice.setVisibility(View.GONE);
                        ll_stright_sell.setVisibility(View.GONE);
                    } else {
                        ll_apprentice.setVisibility(View.VISIBLE);
                        ll_stright_sell.setVisibility(View.VISIBLE);
                        if (CommonUtils.isEmptyOrNullString(commission.getData().getPrimary())) {
                            tv_comission_desc.setText("暂无佣金说明");
                        } else {
                            tv_comission_desc.setText(commission.getData().getPrimary());
                        }
                        if (CommonUtils.isEmptyOrNullString(commission.getData().getSecondary())) {
                            tv_apprentice.setText("暂无奖励说明");
                        } else {
                            tv_apprentice.setText(commission.getData().getSecondary());
                        }
                    }
                } else {
                    tv_comission_return.setText("暂无返佣政策");
                    tv_comission_desc.setText("暂无佣金说明");
                    tv_term.setText("暂无结算周期");
                    tv_other_info.setText("暂无其他说明");
                }
                break;
        }
    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        // Any failed request stops the spinner and shows a generic network toast.
        refresh_root.setRefreshing(false);
        ToastUtil.showToast("网络连接失败,请稍后再试");
        // For a next-page failure the adapter is told the load failed so that it can retry. Since
        // page was not advanced, the retry asks for the same page.
        if (requestCode == 1033) {
            commentAdapter.loadMoreFail();
        }
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    @Override
    public void onRefresh() {
        // The refresh gesture is only allowed while both the scroll view and the comment list are
        // at the top; see the two scroll listeners in initView.
        reload();
    }

    //分享按钮
    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // The keywords match the two custom buttons that openShareBoard adds. Any other choice
            // is one of the four social platforms listed there.
            if (snsPlatform.mKeyword.equals("share_custom_save_to_gallery")) {
                // Saving goes back through handleShareAction, so the storage permission is checked
                // again before the QR image is written.
                handleShareAction(0);
            } else if (snsPlatform.mKeyword.equals("share_custom_copy_linked")) {
                clipboard.setText(UrlBuilder.variableDetailUrl(partnerId));
                ToastUtil.showToast("已复制");
            } else {
                // Sharing to a platform needs the partner info from a 1028 response for its title,
                // description and thumbnail.
                if (productDetails == null || productDetails.getData() == null) {
                    ToastUtil.showToast("系统异常,请刷新重试");
                    return;
                }
                UMImage image = new UMImage(ProductDetailsActivity.this, productDetails.getData().getShareImageUrl());
                // The shared link and the copied link are both built from partnerId by UrlBuilder,
                // so they point to the same page.
                UMWeb web = new UMWeb(UrlBuilder.variableDetailUrl(partnerId));
                web.setTitle(productDetails.getData().getShareTitle());//标题
                web.setThumb(image);  //缩略图
                web.setDescription(productDetails.getData().getShareDesc());//描述
                new ShareAction(ProductDetailsActivity.this).setPlatform(share_media)//传入平台
                        .setCallback(shareListener)//回调监听器
                        .withMedia(web)
                        .share();
            }
        }
    };

    //分享监听
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // These callbacks only show toasts; none of them changes this screen's state.
            Toast.makeText(ProductDetailsActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ProductDetailsActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ProductDetailsActivity.this, "取消操作", Toast.LENGTH_LONG).show();
        }
    };

    //分享添加平台
    private void openShareBoard() {
        //前四个为默认平台，后两个为自己添加的分享选项
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("share_custom_save_to_gallery", "share_custom_save_to_gallery", "pic_save", "pic_save")
                .addButton("share_custom_copy_linked", "share_custom_copy_linked", "pic_share", "pic_share")
                .setShareboardclickCallback(shareBoardListener).open();
    }

    private void handleShareAction(int code) {
        // Runtime storage permission is checked only from Android M on. Below that, the action
        // runs at once; code 0 saves the QR image and any other code opens the share board.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, perms)) {
                //已经获取到读写权限
                if (code == 0) {
                    ImageSaver.saveQrCode(this, partnerId);
                } else {
                    openShareBoard();
                }
            } else {
                //没有被授权
                if (code == 0) {
                    // Each action uses its own request code, so that after a grant
                    // onPermissionsGranted can resume the same action the user chose.
                    EasyPermissions.requestPermissions(this, "保存图片需要读取SD卡的权限",
                            REQUEST_SAVE_IMAGE, perms);
                } else {
                    EasyPermissions.requestPermissions(this, "教育之家需要读取SD卡的权限",
                            REQUEST_SHARE, perms);
                }
            }
        } else {
            if (code == 0) {
                ImageSaver.saveQrCode(this, partnerId);
            } else {
                openShareBoard();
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
        // Grant codes other than the two local ones are ignored.
        if (requestCode == REQUEST_SAVE_IMAGE) {
            ImageSaver.saveQrCode(this, partnerId);
        } else if (requestCode == REQUEST_SHARE) {
            openShareBoard();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Check whether the user denied any permissions
        //     and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to
        //     enable the permission in app settings.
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

    private void updateComments(boolean isPull, List<Comment.dataEntity.listEntity> list) {
        // page is advanced on every successful comment reply, even an empty one, so the next
        // load-more asks for the following page.
        page++;
        int size = list == null ? 0 : list.size();
        if (isPull) {
            // A pull replaces the rows, which also handles a null list; a load-more appends only
            // when the page has rows.
            commentAdapter.setNewData(list);
        } else {
            if (size > 0) {
                commentAdapter.addData(list);
            }
        }
        // A short page ends paging. Example: with pageSize 10, a page of 10 rows calls
        // loadMoreComplete, while a page of 7 turns load-more off.
        if (size < pageSize || size == 0) {
            commentAdapter.setEnableLoadMore(false);
        } else {
            commentAdapter.loadMoreComplete();
        }
        // The label counts the rows loaded so far in comments, not a server total. Example: pages
        // of 10 and 4 rows give "共14个评价".
        if (CommonUtils.isEmptyOrNullString(comments.size())) {
            tv_reply_all_num.setText("共0个评价");
        } else {
            tv_reply_all_num.setText("共" + comments.size() + "个评价");
        }
    }

}
