/*
 * Shows the current user's profile screen and keeps it current. When the view is created, init
 * binds views, registers with EventBus and configures pull-to-refresh. loadData then starts three
 * requests whose replies return to this fragment's onSuccess or onError, keyed by request code.
 * onSuccess parses each body with Gson and fills in the avatar, phone, ID, comment count, bank
 * name, invitee count, balance and a marquee of notice titles. The same loadData runs on a
 * pull-to-refresh and on any String posted to the default EventBus, so views are updated in place.
 * Four promotion-related rows are shown or hidden by user type, both in init and after the
 * user-info reply, and taps on bound views are routed through click.
 */
package com.landarex.education.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.google.gson.Gson;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.activity.NoticeActivity;
import com.landarex.education.activity.apprentice.TakeApprenticeActivity;
import com.landarex.education.activity.cash.ModifyCardActivity;
import com.landarex.education.activity.cash.MyWalletActivity;
import com.landarex.education.activity.cash.TurnCashActivity;
import com.landarex.education.activity.fragment.listener.ScrollListener;
import com.landarex.education.activity.mine.MyCollectActivity;
import com.landarex.education.activity.mine.MyCommentActivity;
import com.landarex.education.activity.mine.MyFormsActivity;
import com.landarex.education.activity.mine.MyOrderActivity;
import com.landarex.education.activity.mine.MyRedPacketActivity;
import com.landarex.education.activity.question.QuestionActivity;
import com.landarex.education.activity.setting.AccountSettingActivity;
import com.landarex.education.activity.setting.SettingActivity;
import com.landarex.education.activity.spread.SpreadToolsActivity;
import com.landarex.education.model.HomeNotice;
import com.landarex.education.model.Mine;
import com.landarex.education.model.PersonalCenter;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.StatusBarUtils;
import com.landarex.education.utils.ToastUtil;
import com.landarex.education.utils.view.CustomSwipeToRefresh;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description：我的界面
 */
public class MineFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback {

    private View rootView;
    /**
     * Pull-to-refresh container; this fragment is its refresh listener, and the scroll callback in
     * init enables it only while the content is at the top.
     */
    @BindView(R.id.refresh_root)
    CustomSwipeToRefresh refresh_root;
    /**
     * Holds the same object as this once init has run.
     */
    private NetworkRequestHelper.ResponseCallback httpCallback;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.tv_respone_num)
    TextView tv_respone_num;
    @BindView(R.id.user_icon)
    CircleImageView user_icon;
    @BindView(R.id.user_tel)
    TextView user_tel;
    @BindView(R.id.user_id)
    TextView user_id;
    /**
     * Rebuilt on each successful notice reply, with one title per notice in the order the server
     * sent them.
     */
    private List<String> noticeTitles;
    /**
     * Reassigned to a new map before each request in loadData, so no request's keys leak into the
     * next one.
     */
    private HashMap<Object, Object> params;
    /**
     * Last parsed user-info reply (request code 1022).
     */
    private Mine mine;
    /**
     * Recreated on every successful notice reply and handed to marqueeView, replacing the titles
     * shown before.
     */
    private SimpleMF<String> marqueeFactory;
    @BindView(R.id.rl_my_spread_center)
    RelativeLayout rl_my_spread_center;
    @BindView(R.id.rl_my_spread_tools)
    RelativeLayout rl_my_spread_tools;
    @BindView(R.id.rl_vedios)
    RelativeLayout rl_vedios;
    @BindView(R.id.rl_tudi)
    RelativeLayout rl_tudi;
    @BindView(R.id.tv_card)
    TextView tv_card;
    @BindView(R.id.tv_tudi)
    TextView tv_tudi;
    @BindView(R.id.tv_my_money)
    TextView tv_my_money;

    /**
     * Last parsed account reply (request code 1020).
     */
    private PersonalCenter personalCenter;
    /**
     * Looked up with findViewById in init rather than bound through an annotation.
     */
    private SimpleMarqueeView<String> marqueeView;

    /**
     * Set by the host through setListener; click calls it for the spread-center row, so it must be
     * set before that row is tapped.
     */
    private ScrollListener listener;
    private HomeNotice homeNotice;
    /**
     * init must run before loadData, because the reply handlers write into the fields that binding
     * fills.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mine, null);
        init(rootView);
        loadData();
        return rootView;
    }

    private void init(View rootView) {
        // Binding comes first, because every later step and every reply handler use the annotated
        // fields.
        ButterKnife.bind(this, rootView);
        // Reapplies the status bar mode the hosting activity currently has.
        StatusBarUtils.setStatusBarMode(getActivity(), StatusBarUtils.getStatusBarMode(getActivity()));

        // Subscribes changeTabStatus; onDestroyView unregisters, so each created view holds
        // exactly one registration.
        EventBus.getDefault().register(this);
        httpCallback = this;
        marqueeView = (SimpleMarqueeView) rootView.findViewById(R.id.simpleMarqueeView);
        //刷新界面
        refresh_root.setOnRefreshListener(this);
        refresh_root.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // A refresh can start only while the scroll view is at its very top. For example, scrollY
        // 0 enables the refresh, and scrollY 1 or more disables it, so a downward swipe in the
        // middle of the content scrolls instead.
        scrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // refresh_root becomes null once the bindings are cleared, while this observer
                // callback can still fire.
                if(refresh_root != null) {
                    refresh_root.setEnabled(scrollview.getScrollY() == 0);
                }
            }
        });

        // When the stored user type equals the string "0", the four rows are set to GONE so they
        // take no space; any other type shows them. onSuccess repeats the same check after the
        // user-info reply.
        if ( UserInfo.getInstance().getUserType().equals("0")){
            rl_my_spread_center.setVisibility(View.GONE);
            rl_my_spread_tools.setVisibility(View.GONE);
            rl_vedios.setVisibility(View.GONE);
            rl_tudi.setVisibility(View.GONE);
        }else {
            rl_my_spread_center.setVisibility(View.VISIBLE);
            rl_my_spread_tools.setVisibility(View.VISIBLE);
            rl_vedios.setVisibility(View.VISIBLE);
            rl_tudi.setVisibility(View.VISIBLE);
        }

    }

    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    /**
     * Any String posted to the default EventBus reloads all three requests, whatever its text;
     * MAIN mode delivers the event on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTabStatus(String text) {

        loadData();

    }

    /**
     * Sends three independent requests. Each result comes back through onSuccess or onError
     * tagged with its code: 1022 for /user/info/ext, 1020 for /account/info and 1006 for
     * /notice/list.
     */
    private void loadData() {
        //请求重置的参数
        params = new HashMap<>();
        // Request code 1022 routes this reply to the user-info branch of onSuccess.
        params.put("url", AppConfig.API_BASE_URL + "/user/info/ext");
        NetworkRequestHelper.request(params, 1022, this);


        params = new HashMap<>();
        params.put("url", AppConfig.API_BASE_URL + "/account/info");
        // Request code 1020 routes this reply to the account branch of onSuccess.
        NetworkRequestHelper.request(params, 1020, this);

        //请求重置的参数
        params = new HashMap<>();
        //isNeedWithUserKey  不需要带用户key参数
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/notice/list");
        // Request code 1006 routes this reply to the notice branch of onSuccess.
        NetworkRequestHelper.request(params, 1006, this);

    }

    @Override
    public void onRefresh() {
      loadData();
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        refresh_root.setRefreshing(false);
        ToastUtil.showToast("网络连接失败,请稍后再试");
    }


    @Override
    public void onBefore(Request response, int requestCode) {

    }

    @Override
    public void onSuccess(String responseStr, int requestCode) {

        System.out.println("----------------------个人中心="+responseStr);

        // Done before parsing, so the spinner stops even when the reply is not a success.
        refresh_root.setRefreshing(false);
        switch (requestCode) {

            // Collects one title per notice, replaces the marquee's factory and starts flipping.
            // For example, notices titled A and B give noticeTitles [A, B]. When
            // CommonUtils.isEmptyOrNullString reports the list empty, the previous marquee stays
            // as it was.
            case 1006://通知列表
                homeNotice = new Gson().fromJson(responseStr, HomeNotice.class);
                if (homeNotice.getStatus().equals(AppConfig.SUCCESS_CODE)
                        && !CommonUtils.isEmptyOrNullString(homeNotice.getData().getList())) {

                    noticeTitles = new ArrayList<>(homeNotice.getData().getList().size());
                    for (int i = 0; i < homeNotice.getData().getList().size(); i++) {
                        // List elements are cast to listEntity to read their titles.
                        noticeTitles.add(((HomeNotice.dataEntity.listEntity) homeNotice.getData().getList().get(i)).getTitle());
                    }
                    marqueeFactory = new SimpleMF<>(marqueeView.getContext());
                    marqueeFactory.setData(noticeTitles);
                    marqueeView.setMarqueeFactory(marqueeFactory);
                    marqueeView.startFlipping();
                }
                break;

            // The bank name, invitee count and balance change together, and only when the bank
            // name is non-empty; without a bank name none of the three updates. For example, an
            // inviter count of 3 is shown as "3人", and a balance is shown followed by "元".
            case 1020:
                    personalCenter = new Gson().fromJson(responseStr, PersonalCenter.class);
                    if (personalCenter.getStatus().equals(AppConfig.SUCCESS_CODE) && !CommonUtils.isEmptyOrNullString(personalCenter.getData().getBankName())) {
                        tv_card.setText(personalCenter.getData().getBankName());
                        tv_tudi.setText(personalCenter.getData().getInviterCnt() + "人");
                        tv_my_money.setText(personalCenter.getData().getBalAmt() + "元");
                    }

                break;

            case 1022:

                mine = new Gson().fromJson(responseStr, Mine.class);
                if (mine.getStatus().equals(AppConfig.SUCCESS_CODE)) {

                    // Loads through the application context, so the image request follows the
                    // application's lifecycle rather than this fragment's. The placeholder shows
                    // until the image arrives.
                    Glide.with(user_icon.getContext().getApplicationContext()).load(mine.getData().getHeadImageUrl()).placeholder(R.drawable.my_user_icon).into(user_icon);
                    if (!CommonUtils.isEmptyOrNullString(mine.getData().getMobile())) {
                        user_tel.setText(mine.getData().getMobile());
                    }
                    // The ID comes from the locally stored UserInfo, not from this reply.
                    if (!CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                        user_id.setText("ID:" + UserInfo.getInstance().getUserId());
                    }
                    tv_respone_num.setText(mine.getData().getCommentCnt());
                }

                // Applies the init visibility rule again, so the rows follow the user type stored
                // when this reply arrives, even if the status was not a success.
                if ( UserInfo.getInstance().getUserType().equals("0")){
                    rl_my_spread_center.setVisibility(View.GONE);
                    rl_my_spread_tools.setVisibility(View.GONE);
                    rl_vedios.setVisibility(View.GONE);
                    rl_tudi.setVisibility(View.GONE);

                }else {

                    rl_my_spread_center.setVisibility(View.VISIBLE);
                    rl_my_spread_tools.setVisibility(View.VISIBLE);
                    rl_vedios.setVisibility(View.VISIBLE);
                    rl_tudi.setVisibility(View.VISIBLE);
                }

                break;
            default:
                break;

        }
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each listed id has its own case. Most start an activity; three open AllWebViewActivity with
     * a "from" tag and a URL built on AppConfig.WEB_BASE_URL; the spread-center row notifies the
     * host through listener.
     */
    @OnClick({R.id.rl_info, R.id.rl_my_order, R.id.ll_ask, R.id.rl_card,R.id.rl_my_spread_center, R.id.rl_vedios,R.id.rl_red_packet,R.id.ll_reward,
            R.id.rl_setting, R.id.tv_go_turn_cash, R.id.rl_tudi, R.id.rl_collect, R.id.rl_respone,R.id.ll_more_notice, R.id.ll_notice, R.id.rl_my_wallet,R.id.rl_table, R.id.rl_my_spread_tools,R.id.ll_help})
    public void click(View view) {
        switch (view.getId()) {

            case R.id.rl_info://编辑个人信息
                startActivity(new Intent(getActivity(), AccountSettingActivity.class));
                break;
            case R.id.rl_my_order://我的订单
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;

            case R.id.rl_red_packet://红包
                startActivity(new Intent(getActivity(), MyRedPacketActivity.class));
                break;

            case R.id.rl_card://换绑解绑银行卡
                startActivity(new Intent(getActivity(), ModifyCardActivity.class));
                break;

            case R.id.rl_collect://点赞
                startActivity(new Intent(getActivity(), MyCollectActivity.class));
                break;

            case R.id.rl_respone://评论
                startActivity(new Intent(getActivity(), MyCommentActivity.class));
                break;

            case R.id.rl_tudi://学员招生
                startActivity(new Intent(getActivity(), TakeApprenticeActivity.class));
                break;

            case R.id.rl_setting://设置

                startActivity(new Intent(getActivity(), SettingActivity.class));

                break;

            case R.id.tv_go_turn_cash://提现
                startActivity(new Intent(getActivity(), TurnCashActivity.class));
                break;

            // Both notice entries open the same list screen.
            case R.id.ll_notice://公告列表
            case R.id.ll_more_notice://公告列表
                startActivity(new Intent(getActivity(), NoticeActivity.class));
                break;

            case R.id.rl_my_wallet://我的钱包
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;

            case R.id.rl_table://我的报表
                startActivity(new Intent(getActivity(), MyFormsActivity.class));
                break;
            case R.id.ll_help://帮助
                // Web entries share one activity: "from" tags which entry opened it, and "url" is
                // the page to load.
                Intent intent6 = new Intent(getActivity(), AllWebViewActivity.class);
                intent6.putExtra("from", "7");
                intent6.putExtra("url", AppConfig.WEB_BASE_URL + "/education/help");
                startActivity(intent6);

                break;

            case R.id.rl_my_spread_center://我的推广
                // Instead of starting an activity, passes 4 and 2 to the host's listener; this
                // needs setListener to have been called first.
                listener.onChange(4, 2);
                break;
            case R.id.rl_my_spread_tools://推广工具
                startActivity(new Intent(getActivity(), SpreadToolsActivity.class));

                break;
            case R.id.ll_ask://意见反馈

                startActivity(new Intent(getActivity(), QuestionActivity.class));

                break;
            case R.id.rl_vedios://视频教材
                Intent intent5 = new Intent(getActivity(), AllWebViewActivity.class);
                intent5.putExtra("from", "11");
                intent5.putExtra("url", AppConfig.WEB_BASE_URL + "/training/video");
                startActivity(intent5);

                break;
            case R.id.ll_reward://打赏
                Intent intent8 = new Intent(getActivity(), AllWebViewActivity.class);
                intent8.putExtra("from", "10");//来自打赏
                intent8.putExtra("url", AppConfig.WEB_BASE_URL + "/award/state");
                startActivity(intent8);

                break;
            default:
                break;
        }


    }
}
