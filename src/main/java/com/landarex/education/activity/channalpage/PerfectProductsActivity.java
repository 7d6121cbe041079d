/*
 * Shows a screen of four course categories, each a fragment in a swiping ViewPager under a row of
 * radio buttons with one underline view per tab, and an image banner above them that is loaded
 * from the server. Swiping to a page and checking a radio button both reach the same state. First
 * clearTabSelection resets all four buttons and underlines, then the matching button is checked,
 * its underline is shown and currentPage is set. onCreate binds views before requestBanner and
 * selectDefaultTab, since both use bound fields. The banner reply arrives through this activity's
 * ResponseCallback methods, which match it by request code 1000 and feed its image paths into the
 * banner.
 */
package com.landarex.education.activity.channalpage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.activity.fragment.perfect.PerfectIntristFragment;
import com.landarex.education.activity.fragment.perfect.PerfectK12Fragment;
import com.landarex.education.activity.fragment.perfect.PerfectSchoolFragment;
import com.landarex.education.activity.fragment.perfect.PerfectZhiYeFragment;
import com.landarex.education.adapter.ViewPagerAdapter;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.base.BaseFragmentActivity;
import com.landarex.education.model.HomeAdvertisement;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.GlideImageLoader;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 精选好课
 */
public class PerfectProductsActivity extends BaseFragmentActivity implements NetworkRequestHelper.ResponseCallback {

    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Last parsed banner reply; it is replaced on each reply with request code 1000.
     */
    private HomeAdvertisement advertisement;
    /**
     * Image URLs handed to the banner; created in initView and refilled from each successful
     * banner reply.
     */
    private List<String> imagePaths;

    //标题选择
    @BindView(R.id.line_1)
    View line_1;
    @BindView(R.id.line_2)
    View line_2;
    @BindView(R.id.line_3)
    View line_3;
    @BindView(R.id.line_4)
    View line_4;
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    /**
     * rb_zhiye, rb_k12, rb_liuxue and rb_xingqu pair in order with line_1 to line_4 and with pages
     * 0 to 3 of mViewPager; both listeners below rely on this pairing.
     */
    @BindView(R.id.rb_zhiye)
    RadioButton rb_zhiye;
    @BindView(R.id.rb_k12)
    RadioButton rb_k12;
    @BindView(R.id.rb_liuxue)
    RadioButton rb_liuxue;
    @BindView(R.id.rb_xingqu)
    RadioButton rb_xingqu;
    @BindView(R.id.rb_home_select)
    RadioGroup rb_home_select;
    /**
     * The order of this list is the page order of mViewPager.
     */
    private  List<Fragment>fragments;
    private PerfectZhiYeFragment zhiYeFragment;
    private PerfectK12Fragment k12Fragment;
    private PerfectSchoolFragment schoolFragment;
    private PerfectIntristFragment intristFragment;

    @BindView(R.id.fg_home_fragment)
    ViewPager mViewPager;
    /**
     * Index of the page currently shown, kept in step by selectDefaultTab, the page listener and
     * the radio listener.
     */
    protected int currentPage;

    /**
     * Rebuilt on every request, so entries from an earlier call never carry over.
     */
    private HashMap<Object, Object> requestParams;
    /**
     * Set to this in initView; requestBanner passes this directly rather than this field.
     */
    private NetworkRequestHelper.ResponseCallback listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_products);
        // Must run first: requestBanner and selectDefaultTab both use views bound inside initView.
        initView();
        requestBanner();

        selectDefaultTab();

    }

    private void initView() {
        // Fills every @BindView field and attaches the back-button click through
        // PerfectProductsActivity_ViewBinding; no bound field may be used before this line.
        ButterKnife.bind(this);
        BaseAplication.getInstance().addActivity(this);
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        imagePaths = new ArrayList<>();
        tv_home_page_ceter_option.setText("精选好课");
        listener = this;

        // A tap on any banner slide only shows a toast with the screen title; the position is not
        // used.
        banner.setOnBannerListener(new OnBannerListener() {

            @Override
            public void OnBannerClick(int position) {
                ToastUtil.showToast("精选好课");

            }
        });

        //初始化view
        fragments = new ArrayList<>();
        // Adds run in page order: 0 zhiYe, 1 k12, 2 school, 3 intrist, matching case 0 to 3 in
        // both listeners below.
        zhiYeFragment = new PerfectZhiYeFragment();
        fragments.add(zhiYeFragment);
        k12Fragment = new PerfectK12Fragment();
        fragments.add(k12Fragment);
        schoolFragment = new PerfectSchoolFragment();
        fragments.add(schoolFragment);
        intristFragment = new PerfectIntristFragment();
        fragments.add(intristFragment);

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(viewPagerAdapter);
        // With four pages, a limit of 5 keeps every page's fragment once it is created, so swiping
        // never tears down a far page.
        mViewPager.setOffscreenPageLimit(5); //缓存view
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipe path: remember the page, clear every tab, then mark the one for this
                // index; an index outside 0 to 3 leaves all tabs cleared.
                currentPage = position;
                clearTabSelection();

                switch (position) {
                    case 0:
                        rb_zhiye.setChecked(true);
                        line_1.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        rb_k12.setChecked(true);
                        line_2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        rb_liuxue.setChecked(true);
                        line_3.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        rb_xingqu.setChecked(true);
                        line_4.setVisibility(View.VISIBLE);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rb_home_select.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tap path: the same reset as in onPageSelected, then the pager is moved so page
                // and tab agree; for example, tapping rb_liuxue shows line_3 and selects page 2.
                switch (checkedId) {
                    case R.id.rb_zhiye:
                        clearTabSelection();
                        rb_zhiye.setChecked(true);
                        line_1.setVisibility(View.VISIBLE);
                        mViewPager.setCurrentItem(0);
                        currentPage = 0;
                        break;
                    case R.id.rb_k12:
                        clearTabSelection();
                        rb_k12.setChecked(true);
                        line_2.setVisibility(View.VISIBLE);
                        mViewPager.setCurrentItem(1);
                        currentPage = 1;
                        break;
                    case R.id.rb_liuxue:
                        clearTabSelection();
                        rb_liuxue.setChecked(true);
                        line_3.setVisibility(View.VISIBLE);
                        mViewPager.setCurrentItem(2);
                        currentPage = 2;
                        break;
                    case R.id.rb_xingqu:
                        clearTabSelection();
                        rb_xingqu.setChecked(true);
                        line_4.setVisibility(View.VISIBLE);
                        mViewPager.setCurrentItem(3);
                        currentPage = 3;
                        break;

                    default:
                        break;
                }
            }
        });

    }

    /**
     * 默认选择第一项
     */
    private void selectDefaultTab(){
        // Shows only the first underline and points the pager at page 0; no radio button is
        // checked here.
        clearTabSelection();
        line_1.setVisibility(View.VISIBLE);
        currentPage = 0;
        mViewPager.setCurrentItem(currentPage);

    }


    /**
     * Unchecks all four buttons and hides all four underlines, so callers can then mark exactly
     * one.
     */
    public void clearTabSelection(){
        rb_zhiye.setChecked(false);
        rb_k12.setChecked(false);
        rb_liuxue.setChecked(false);
        rb_xingqu.setChecked(false);

        line_1.setVisibility(View.GONE);
        line_2.setVisibility(View.GONE);
        line_3.setVisibility(View.GONE);
        line_4.setVisibility(View.GONE);

    }
    /**
     * 请求轮播图的url
     */
    public void requestBanner() {
        // The map carries the endpoint under "url" beside the query fields; the reply comes back
        // in onSuccess or onError tagged with request code 1000.
        requestParams = new HashMap<>();
        requestParams.put("position", "103");
        requestParams.put("isNeedWithUserKey", "no");
        requestParams.put("url", AppConfig.API_BASE_URL + "/banner/get");
        NetworkRequestHelper.request(requestParams, 1000, this);
    }


    /**
     * Only the back view is bound here, and it closes this screen.
     */
    @OnClick({R.id.tv_home_page_left_option})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        // On failure there is only a toast; the banner keeps whatever images it had, or none on
        // first load.
        ToastUtil.showToast("网络连接失败,请稍后再试");

    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }

    @Override
    public void onSuccess(String responseResult, int rquestCode) {
        // Replies are told apart by request code; only 1000, the banner request, is handled.
        switch (rquestCode) {

            //轮播图
            case 1000:
                Gson gson = new Gson();
                advertisement = gson.fromJson(responseResult, HomeAdvertisement.class);
                // The banner is updated only when the status equals SUCCESS_CODE and the list has
                // entries; otherwise it is left as it was.
                if (advertisement.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(advertisement.getData().getList())) {
                        // Clearing first makes a repeated reply replace the paths instead of
                        // appending; for example, a list of three items yields three paths in
                        // server order.
                        imagePaths.clear();
                        for (int i = 0; i < advertisement.getData().getList().size(); i++) {
                            imagePaths.add(advertisement.getData().getList().get(i).getPicPath());
                        }
                        // The banner is given the new paths and then started so it shows them.
                        banner.setImages(imagePaths);
                        banner.start();
                    }
                }
                break;

            default:
                break;
        }
    }
}
