/*
 * Shows the user's saved items as four swipeable pages in a ViewPager, each page backed by its own
 * fragment. A RadioGroup of four buttons and four underline views act as the tab strip. setupViews
 * builds the page list in a fixed order and wires two listeners that keep the pager and the tabs
 * in step: swiping selects the matching button and underline, and checking a button moves the
 * pager. Both paths call resetTabs first, so for indices 0 to 3 exactly one button is checked and
 * one underline is visible after each change. The back option finishes the activity.
 */
package com.landarex.education.activity.mine;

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

import com.landarex.education.R;
import com.landarex.education.activity.fragment.collect.ContentFragment;
import com.landarex.education.activity.fragment.collect.LessonFragment;
import com.landarex.education.activity.fragment.collect.OfflinePartnerFragment;
import com.landarex.education.activity.fragment.collect.ProductFragment;
import com.landarex.education.adapter.ViewPagerAdapter;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */

public class MyCollectActivity extends BaseFragmentActivity {

    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.rb_offline)
    RadioButton rb_offline;
    @BindView(R.id.rb_zhiye)
    RadioButton rb_zhiye;
    @BindView(R.id.rb_k12)
    RadioButton rb_k12;
    @BindView(R.id.rb_liuxue)
    RadioButton rb_liuxue;
    @BindView(R.id.rb_home_select)
    RadioGroup rb_home_select;
    @BindView(R.id.line_1)
    View line_1;
    @BindView(R.id.line_2)
    View line_2;
    @BindView(R.id.line_3)
    View line_3;
    @BindView(R.id.line_4)
    View line_4;
    @BindView(R.id.fg_home_fragment)
    ViewPager mViewPager;
    /**
     * Pages in pager order; index i in this list is page i, and the tab cases in both listeners
     * use the same indices 0 to 3.
     */
    private List<Fragment> fragments;

    private OfflinePartnerFragment offlineFragment;// 合作机构
    private ProductFragment productFragment;// 职业
    private ContentFragment contentFragment;// 留学
    private LessonFragment lessonFragment;// k12

    /**
     * Index of the page last selected, written by both the swipe path and the tab path.
     */
    protected int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        // Runs after setContentView because ButterKnife.bind looks the bound views up in the
        // layout just inflated.
        setupViews();
    }

    private void setupViews() {
        // Fills every @BindView field, so it must run before any of them is touched below.
        ButterKnife.bind(this);
        BaseAplication.getInstance().setCurrentActivity(this);
        tv_home_page_ceter_option.setText("我的收藏");
        // The add order fixes which tab maps to which page: 0 offline partner, 1 product
        // (rb_zhiye), 2 lesson (rb_k12), 3 content (rb_liuxue).
        fragments = new ArrayList<Fragment>();
        offlineFragment = new OfflinePartnerFragment();
        fragments.add(offlineFragment);
        productFragment = new ProductFragment();
        fragments.add(productFragment);
        lessonFragment = new LessonFragment();
        fragments.add(lessonFragment);
        contentFragment = new ContentFragment();
        fragments.add(contentFragment);
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // With four pages, a limit of 5 keeps all four fragments within range of any current page,
        // so they are created up front and kept while switching tabs.
        mViewPager.setOffscreenPageLimit(5);// 缓存5个页面
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Swipe path: clear every tab, then light the button and underline for the new
                // index; an index outside 0 to 3 leaves all of them cleared.
                currentTab = position;
                resetTabs();
                switch (position) {
                    case 0:
                        rb_offline.setChecked(true);
                        line_1.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        rb_zhiye.setChecked(true);
                        line_2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        rb_k12.setChecked(true);
                        line_3.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        rb_liuxue.setChecked(true);
                        line_4.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        rb_home_select.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tab path, keyed by button id instead of index; for example checking rb_k12 shows
                // line_3, moves the pager to page 2 and sets currentTab to 2.
                switch (checkedId) {
                    case R.id.rb_offline:
                        resetTabs();
                        rb_offline.setChecked(true);
                        line_1.setVisibility(View.VISIBLE);
                        mViewPager.setCurrentItem(0);
                        currentTab = 0;
                        break;
                    case R.id.rb_zhiye:
                        resetTabs();
                        rb_zhiye.setChecked(true);
                        line_2.setVisibility(View.VISIBLE);
                        mViewPager.setCurrentItem(1);
                        currentTab = 1;
                        break;
                    case R.id.rb_k12:
                        resetTabs();
                        rb_k12.setChecked(true);
                        line_3.setVisibility(View.VISIBLE);
                        mViewPager.setCurrentItem(2);
                        currentTab = 2;
                        break;
                    case R.id.rb_liuxue:
                        resetTabs();
                        rb_liuxue.setChecked(true);
                        line_4.setVisibility(View.VISIBLE);
                        mViewPager.setCurrentItem(3);
                        currentTab = 3;
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tv_home_page_left_option})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;
        }
    }

    /**
     * Unchecks all four buttons and hides all four underlines with GONE; each caller then turns on
     * the single pair for the chosen tab.
     */
    public void resetTabs() {
        rb_offline.setChecked(false);
        rb_zhiye.setChecked(false);
        rb_k12.setChecked(false);
        rb_liuxue.setChecked(false);
        line_1.setVisibility(View.GONE);
        line_2.setVisibility(View.GONE);
        line_3.setVisibility(View.GONE);
        line_4.setVisibility(View.GONE);
    }
}
