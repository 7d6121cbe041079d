/*
 * Shows poster template images in a ViewPager, filtered by a category code (classify) and a
 * partner id, and opens the generator screen for the template on the current page. Two kinds of
 * request share one callback. loadPartners fetches a category's partners into the tag flow layout,
 * and loadTemplates fetches templates whose image URLs feed a new ViewPagerAdapter. onSuccess
 * tells the replies apart by request id, 1004 or 1044. The "all" tab shows the radio group; the
 * other tabs show partner tags and set loadOnPartners, so the partner reply starts the template
 * load. viewPagerPosition follows the visible page and selects the template id that is sent on.
 */
package com.landarex.education.activity.spread;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.model.HomeEnglish;
import com.landarex.education.model.PicModel;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

public class PosterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback {
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_english)
    TextView tv_english;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.tv_test)
    TextView tv_test;
    @BindView(R.id.tv_overseas)
    TextView tv_overseas;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.rb_group)
    RadioGroup rb_group;
    @BindView(R.id.rb_all)
    RadioButton rb_all;

    /**
     * Replaced by a new adapter on each successful template reply; never updated in place.
     */
    private ViewPagerAdapter pagerAdapter;
    /**
     * Last parsed partner reply. The tag click listener indexes its list by tag position, so its
     * order must match partnerNames.
     */
    private HomeEnglish homeEnglish;
    private TagAdapter<String> tagAdapter;
    private NetworkRequestHelper.ResponseCallback httpCallback;
    /**
     * Shared by both load methods, and each one replaces it before sending, so it only ever holds
     * the latest request's parameters.
     */
    private HashMap<Object, Object> requestParams;
    /**
     * Index into picModel's list used by the generate button. It is reset to 0 whenever the filter
     * changes or a new adapter is set, because the new list may be shorter.
     */
    private int viewPagerPosition = 0;
    /**
     * Always set back to 1 by loadTemplates. With perPageCount 200, up to 200 templates come in
     * one page and no further pages are requested.
     */
    private int pageNumber = 1;
    private int perPageCount = 200;
    /**
     * "-1" with an empty partnerId is the unfiltered state set by ll_all and rb_all; the other
     * tabs use "1" to "4".
     */
    private String classify = "-1";
    private String partnerId = "";// 合作方
    /**
     * Null until the first template reply arrives, which the generate button checks before reading
     * it.
     */
    private PicModel picModel;
    /**
     * Backing list of tagAdapter, so clearing or filling it changes the tags shown once the
     * adapter is set again or notified.
     */
    private List<String> partnerNames;   // 各分类的合作方
    /**
     * Set by each category tab click and cleared after the one template load it triggers.
     */
    private boolean loadOnPartners; // 是否在获取到对应的合作方后刷新模版

    /**
     * Builds one ImageView per URL on demand. The page count equals the list size, so an empty
     * list shows no pages.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        List<String> imageUrls;

        public ViewPagerAdapter(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            // Glide loads the image asynchronously and shows the banner drawable until it arrives.
            Glide.with(container.getContext()).load(imageUrls.get(position)).placeholder(R.drawable.banner).into(image);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, so pages the pager drops do not stay in
            // the container.
            container.removeView((View) object);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);
        // Must run before setRefreshing, because it binds mSwipeRefreshLayout.
        initViews();
        // Shows the spinner for the first load; onSuccess and onError hide it.
        mSwipeRefreshLayout.setRefreshing(true);
        loadTemplates();
    }

    private void initViews() {
        // Must come first: it fills the @BindView fields that every later line uses.
        ButterKnife.bind(this);
        adjustTitleHeight(ll_more_message_notice_title);
        tv_home_page_ceter_option.setText("海报推广");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        partnerNames = new ArrayList<String>();
        // Inflates tv_poster once for each partner name. It holds partnerNames itself, so later
        // changes to that list show up when the adapter is set or notified.
        tagAdapter = new TagAdapter<String>(partnerNames) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv_poster,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        // Both load methods pass this to requestSilently, so every reply comes back to onSuccess
        // or onError in this activity.
        httpCallback = this;
        // Starts in the unfiltered mode: radio group shown and partner tags hidden, matching
        // classify "-1".
        rb_group.setVisibility(View.VISIBLE);
        mFlowLayout.setVisibility(View.GONE);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the page index in step with swipes and arrow scrolls, for the generate
                // button.
                viewPagerPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tag position i maps to entry i of homeEnglish's list, because partnerNames was
                // filled from it in the same order. Templates reload under the current classify
                // with the new partner.
                partnerId = homeEnglish.getData().getList().get(position).getPartnerId();
                loadTemplates();
                // Returning true consumes the click.
                return true;
            }
        });
        rb_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button goes back to page 0, sets its category code, clears the partner
                // filter and reloads. For example, rb_test gives classify "4" and partnerId "".
                switch (checkedId) {
                    case R.id.rb_all:
                        viewPagerPosition = 0;
                        classify = "-1";
                        partnerId = "";
                        loadTemplates();
                        break;
                    case R.id.rb_english:
                        viewPagerPosition = 0;
                        classify = "1";
                        partnerId = "";
                        loadTemplates();
                        break;
                    case R.id.rb_school:
                        viewPagerPosition = 0;
                        classify = "2";
                        partnerId = "";
                        loadTemplates();
                        break;
                    case R.id.rb_test:
                        viewPagerPosition = 0;
                        classify = "4";
                        partnerId = "";
                        loadTemplates();
                        break;
                    case R.id.rb_overseas:
                        viewPagerPosition = 0;
                        classify = "3";
                        partnerId = "";
                        loadTemplates();
                        break;
                }
            }
        });
    }

    /**
     * Single handler for every bound click; the generated binding routes each view's click here.
     */
    @OnClick({R.id.tv_home_page_left_option, R.id.left, R.id.right, R.id.ll_all, R.id.ll_english, R.id.ll_gemerate_poster,
            R.id.ll_school, R.id.ll_test, R.id.ll_overseas, R.id.ll_made_poster, R.id.ll_mine_poster})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;
            case R.id.left:
                // arrowScroll moves one page. onPageSelected then updates viewPagerPosition.
                mViewpager.arrowScroll(View.FOCUS_LEFT);
                break;
            case R.id.right:
                mViewpager.arrowScroll(View.FOCUS_RIGHT);
                break;
            // Swaps the partner tags for the radio group, highlights only tv_all, clears both
            // filters and reloads all templates.
            case R.id.ll_all:
                mFlowLayout.setVisibility(View.GONE);
                rb_group.setVisibility(View.VISIBLE);
                viewPagerPosition = 0;
                resetTabColors();
                tv_all.setTextColor(Color.parseColor("#8ec63c"));
                classify = "-1";
                partnerId = "";
                rb_all.setChecked(true);
                loadTemplates();
                break;
            case R.id.ll_school:
                // Category tabs show partner tags instead of templates and request the partner
                // list first. For example, ll_school sets classify "2" and calls
                // loadPartners("2"). The reply selects the first partner, and loadTemplates then
                // runs with that partnerId.
                mFlowLayout.setVisibility(View.VISIBLE);
                rb_group.setVisibility(View.GONE);
                viewPagerPosition = 0;
                resetTabColors();
                tv_school.setTextColor(Color.parseColor("#8ec63c"));
                classify = "2";
                loadOnPartners = true;
                loadPartners(classify);
                break;
            case R.id.ll_overseas:
                mFlowLayout.setVisibility(View.VISIBLE);
                rb_group.setVisibility(View.GONE);
                viewPagerPosition = 0;
                resetTabColors();
                tv_overseas.setTextColor(Color.parseColor("#8ec63c"));
                classify = "3";
                loadOnPartners = true;
                loadPartners(classify);
                break;
            case R.id.ll_english:
                mFlowLayout.setVisibility(View.VISIBLE);
                rb_group.setVisibility(View.GONE);
                viewPagerPosition = 0;
                resetTabColors();
                tv_english.setTextColor(Color.parseColor("#8ec63c"));
                classify = "1";
                loadOnPartners = true;
                loadPartners(classify);
                break;
            case R.id.ll_test:
                mFlowLayout.setVisibility(View.VISIBLE);
                rb_group.setVisibility(View.GONE);
                viewPagerPosition = 0;
                resetTabColors();
                tv_test.setTextColor(Color.parseColor("#8ec63c"));
                classify = "4";
                loadOnPartners = true;
                loadPartners(classify);
                break;

            case R.id.ll_made_poster:
                startActivity(new Intent(this, MakePosterActivity.class));
                break;

            case R.id.ll_gemerate_poster:
                // Blocks the generator with a toast when no template reply has been parsed yet or
                // it carries no data.
                if (picModel == null || CommonUtils.isEmptyOrNullString(picModel.getData())) {
                    ToastUtil.showToast("请选择图片");
                    return;
                }
                if (CommonUtils.isEmptyOrNullString(picModel.getData().getList())) {
                    ToastUtil.showToast("请选择图片");
                } else {
                    Intent intent = new Intent(this, GeneratePosterActivity.class);
                    // Sends the id of the template on the visible page, indexed by
                    // viewPagerPosition into picModel's list, along with a fixed type of "3".
                    intent.putExtra("id", picModel.getData().getList().get(viewPagerPosition).getId());
                    intent.putExtra("type", "3");
                    startActivity(intent);
                }

                break;
            case R.id.ll_mine_poster:
                startActivity(new Intent(this, MinePosterActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Puts all five tab labels back to the default color so that only the tab clicked next is
     * highlighted.
     */
    private void resetTabColors() {
        tv_all.setTextColor(Color.parseColor("#333333"));
        tv_english.setTextColor(Color.parseColor("#333333"));
        tv_school.setTextColor(Color.parseColor("#333333"));
        tv_test.setTextColor(Color.parseColor("#333333"));
        tv_overseas.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Always asks for page 1 with up to perPageCount items, filtered by the current classify and
     * partnerId, with category and useType fixed at "0". The endpoint URL goes in the same map.
     * Request id 1044 sends the reply to the template branch of onSuccess.
     */
    public void loadTemplates() {
        pageNumber = 1;
        requestParams = new HashMap<Object, Object>();
        requestParams.put("page", String.valueOf(pageNumber));
        requestParams.put("perPage", String.valueOf(perPageCount));
        requestParams.put("classify", classify);
        requestParams.put("partnerId", partnerId);
        requestParams.put("category", "0");
        requestParams.put("useType", "0");
        requestParams.put("url", AppConfig.API_BASE_URL + "/image/template/list");
        NetworkRequestHelper.requestSilently(requestParams, 1044, httpCallback);
    }

    // 加载对应的合作方
    public void loadPartners(String partnerType) {
        requestParams = new HashMap<Object, Object>();
        requestParams.put("partnerType", partnerType);
        requestParams.put("isNeedWithUserKey", "no");
        requestParams.put("category", "0");
        requestParams.put("url", AppConfig.API_BASE_URL + "/partner/list/base");
        // Request id 1004 sends the reply to the partner branch of onSuccess.
        NetworkRequestHelper.requestSilently(requestParams, 1004, httpCallback);
    }

    @Override
    public void onRefresh() {
        // Pull to refresh reloads templates under the current filters; it does not fetch partners
        // again.
        loadTemplates();
    }

    @Override
    public void onSuccess(String json, int requestId) {
        // Stops the spinner for either kind of reply before parsing it.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestId) {
            case 1004:
                homeEnglish = new Gson().fromJson(json, HomeEnglish.class);
                // A status other than SUCCESS_CODE leaves the tags and partnerId as they were.
                if (homeEnglish.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(homeEnglish.getData().getList())) {
                        partnerNames.clear();
                        for (int i = 0; i < homeEnglish.getData().getList().size(); i++) {
                            partnerNames.add(homeEnglish.getData().getList().get(i).getPartnerName());
                        }
                        mFlowLayout.setAdapter(tagAdapter);
                        // Selecting the first tag and setting partnerId to the first partner keeps
                        // the highlighted tag and the active filter in agreement.
                        tagAdapter.setSelectedList(new int[]{0});
                        partnerId = homeEnglish.getData().getList().get(0).getPartnerId();
                        // Only the tab click path starts a template load here. Clearing the flag
                        // stops a later partner reply from reloading again.
                        if (loadOnPartners) {
                            loadTemplates();
                            loadOnPartners = false;
                        }
                    } else {
                        // With no partners, the tags are cleared but partnerId keeps its previous
                        // value, and no template load happens.
                        partnerNames.clear();
                        tagAdapter.notifyDataChanged();
                    }
                }
                break;

            case 1044:
                System.out.println("-------------------模板库=" + json);
                picModel = new Gson().fromJson(json, PicModel.class);
                if (picModel.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    List<String> imageUrls = new ArrayList<String>();
                    // URLs are added in reply order, so page i shows entry i, the same one the
                    // generate button sends.
                    for (int i = 0; i < picModel.getData().getList().size(); i++) {
                        imageUrls.add(picModel.getData().getList().get(i).getImageUrl());
                        partnerNames.add(picModel.getData().getList().get(i).getPartnerName());
                    }
                    pagerAdapter = new ViewPagerAdapter(imageUrls);
                    // A new adapter starts at page 0, so resetting the index keeps the generate
                    // button in step.
                    viewPagerPosition = 0;
                    mViewpager.setAdapter(pagerAdapter);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(Call okhttp3Call, Exception e, int requestId) {
        // Any failed request shows a network failure toast and stops the spinner; the templates
        // and tags already shown stay.
        ToastUtil.showToast("网络连接失败,请稍后再试");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBefore(Request response, int requestId) {

    }

    @Override
    public void onProgress(float progress, long total, int requestId) {

    }
}
