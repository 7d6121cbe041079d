/*
 * Search results screen with three pages in a ViewPager, each a separate fragment, and a row of
 * three radio buttons with underline views acting as tabs. Swiping and tapping are kept in step:
 * onPageSelected updates the buttons, underline and title after a swipe, and onCheckedChanged
 * moves the pager after a tap, both by clearing every tab with resetTabs and then marking one.
 * Page positions 0, 1 and 2 pair with the rb_offline, rb_zhiye and rb_k12 buttons and with the
 * fragments in the order they are added.
 */
package com.landarex.education.activity.search;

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
import com.landarex.education.activity.search.fragment.SearchOffLineFragment;
import com.landarex.education.activity.search.fragment.SearchOnLineFragment;
import com.landarex.education.activity.search.fragment.SearchPerfectLessonFragment;
import com.landarex.education.adapter.ViewPagerAdapter;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchChannelPageActivity extends BaseFragmentActivity {


    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.rb_offline)
    RadioButton rb_offline;
    @BindView(R.id.rb_zhiye)
    RadioButton rb_zhiye;
    @BindView(R.id.rb_k12)
    RadioButton rb_k12;
    @BindView(R.id.rb_home_select)
    RadioGroup rb_home_select;
    @BindView(R.id.fg_home_fragment)
    ViewPager mViewPager;
    @BindView(R.id.line_1)
    View line_1;
    @BindView(R.id.line_2)
    View line_2;
    @BindView(R.id.line_3)
    View line_3;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;

    private List<Fragment> fragments;

    private SearchOffLineFragment offlineFragment;
    private SearchOnLineFragment onlineFragment;
    private SearchPerfectLessonFragment perfectLessonFragment;

    /**
     * Index of the selected page, 0 to 2, written on every swipe or tab tap.
     */
    protected int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_channelpage);
        initViews();
    }

    private void initViews() {

        ButterKnife.bind(this);
        // Recorded with BaseAplication as its current activity on every creation.
        BaseAplication.getInstance().setCurrentActivity(this);
        // The starting title matches page 0, which the pager shows first.
        tv_home_page_ceter_option.setText("实地教学");
        fragments = new ArrayList<>();

        //初始化Fragments
        offlineFragment = new SearchOffLineFragment();
        // Add order sets page order: the switch cases below assume offline at 0, online at 1 and
        // SearchPerfectLessonFragment at 2.
        fragments.add(offlineFragment);

        onlineFragment = new SearchOnLineFragment();
        fragments.add(onlineFragment);

        perfectLessonFragment = new SearchPerfectLessonFragment();
        fragments.add(perfectLessonFragment);
        //加载到viewPager
        ViewPagerAdapter adpter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        // The adapter gets the same list, so list index equals page index.
        mViewPager.setAdapter(adpter);
        // A limit of 4 exceeds the two neighbours three pages can have, so all fragments stay
        // created while swiping.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                currentTab = position;
                // Cleared first so that exactly one button is checked and one underline is visible
                // after the case below.
                resetTabs();
                switch (position) {

                    case 0:

                        rb_offline.setChecked(true);
                        line_1.setVisibility(View.VISIBLE);
                        tv_home_page_ceter_option.setText("实地教学");
                        break;
                    case 1:

                        rb_zhiye.setChecked(true);
                        line_2.setVisibility(View.VISIBLE);
                        tv_home_page_ceter_option.setText("在线教育");
                        break;
                    case 2:

                        rb_k12.setChecked(true);
                        line_3.setVisibility(View.VISIBLE);
                        tv_home_page_ceter_option.setText("精选好课");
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

                // Cases repeat the updates from onPageSelected and also call setCurrentItem; ids
                // outside the three buttons match no case and change nothing.
                switch (checkedId) {

                    case R.id.rb_offline:

                        resetTabs();
                        rb_offline.setChecked(true);
                        line_1.setVisibility(View.VISIBLE);
                        mViewPager.setCurrentItem(0);
                        currentTab = 0;
                        tv_home_page_ceter_option.setText("实地教学");
                        break;
                    case R.id.rb_zhiye:

                        resetTabs();
                        rb_zhiye.setChecked(true);
                        line_2.setVisibility(View.VISIBLE);
                        mViewPager.setCurrentItem(1);
                        currentTab = 1;
                        tv_home_page_ceter_option.setText("在线教育");
                        break;
                    case R.id.rb_k12:

                        resetTabs();
                        rb_k12.setChecked(true);
                        line_3.setVisibility(View.VISIBLE);
                        mViewPager.setCurrentItem(2);
                        currentTab = 2;
                        tv_home_page_ceter_option.setText("精选好课");
                        break;

                }
            }
        });

    }


    @OnClick(R.id.tv_home_page_left_option)
    public void click(View view) {

        // Only the back option is bound to this method, so the switch has a single case.
        switch (view.getId()) {

            case R.id.tv_home_page_left_option:


                finish();//关闭activity
                break;

        }
    }

    //重置所有标签
    public void resetTabs() {
        // Callers must mark one tab afterwards; on its own this leaves no tab checked and every
        // underline hidden.
        rb_offline.setChecked(false);
        rb_zhiye.setChecked(false);
        rb_k12.setChecked(false);
        line_1.setVisibility(View.GONE);
        line_2.setVisibility(View.GONE);
        line_3.setVisibility(View.GONE);
    }

}
