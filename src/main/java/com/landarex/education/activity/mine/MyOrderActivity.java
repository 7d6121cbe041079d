/*
 * Shows the user's orders as three swipeable pages, each paired with a radio button and an
 * underline view in a tab strip. onCreate inflates the layout, then initView binds the views,
 * builds the pager, and installs two listeners. Between them, those listeners keep the pager page,
 * the checked button, the visible underline and currentPosition in step, whichever side the user
 * moves. resetTabs is the shared step that clears every tab before one is marked. The index
 * mapping is fixed: 0 is rb_offline with line_1, 1 is rb_zhiye with line_2, 2 is rb_k12 with
 * line_3.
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
import com.landarex.education.activity.fragment.order.OrderOffLineFragment;
import com.landarex.education.activity.fragment.order.OrderOnLineFragment;
import com.landarex.education.activity.fragment.order.OrderPerfectFragment;
import com.landarex.education.adapter.ViewPagerAdapter;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseFragmentActivity {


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
    /**
     * Index of the page last selected, 0 to 2; both listeners write it, and subclasses can read
     * it.
     */
    protected int currentPosition;
    private OrderOnLineFragment onLineFragment;
    private OrderOffLineFragment offLineFragment;
    private OrderPerfectFragment perfectFragment;
    /**
     * Page order of the pager; each fragment's list position is the index that both tab listeners
     * use.
     */
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        initView();
    }

    private void initView() {
        // Binding must come before any field use below, otherwise the bound views are still null.
        ButterKnife.bind(this);
        BaseAplication.getInstance().setCurrentActivity(this);
        tv_home_page_ceter_option.setText("我的订单");
        // Insertion order fixes the page indices: the offline fragment is page 0, online is 1 and
        // perfect is 2, matching the tab mapping in both listeners.
        fragments = new ArrayList<>();
        offLineFragment = new OrderOffLineFragment();
        fragments.add(offLineFragment);
        onLineFragment = new OrderOnLineFragment();
        fragments.add(onLineFragment);
        perfectFragment = new OrderPerfectFragment();
        fragments.add(perfectFragment);
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // With three pages and a limit of three, every page stays within the limit of whichever
        // page is current, so the ViewPager keeps all three fragments alive instead of recreating
        // them on swipes.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        currentPosition = position;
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
                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
        setRbListener();
    }

    private void setRbListener() {
        rb_home_select
                .setOnCheckedChangeListener(
                        new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                // Each case mirrors the page listener in reverse: it clears the
                                // tabs, marks the chosen button and underline, then moves the
                                // pager. For example, checking rb_k12 shows line_3, selects page 2
                                // and stores currentPosition 2.
                                switch (checkedId) {
                                    case R.id.rb_offline:
                                        resetTabs();
                                        rb_offline.setChecked(true);
                                        line_1.setVisibility(View.VISIBLE);
                                        mViewPager.setCurrentItem(0);
                                        currentPosition = 0;
                                        break;
                                    case R.id.rb_zhiye:
                                        resetTabs();
                                        rb_zhiye.setChecked(true);
                                        line_2.setVisibility(View.VISIBLE);
                                        mViewPager.setCurrentItem(1);
                                        currentPosition = 1;
                                        break;
                                    case R.id.rb_k12:
                                        resetTabs();
                                        rb_k12.setChecked(true);
                                        line_3.setVisibility(View.VISIBLE);
                                        mViewPager.setCurrentItem(2);
                                        currentPosition = 2;
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
    }

    /**
     * Only the left title option is bound to this method, so the switch has a single real case;
     * tapping it closes the screen.
     */
    @OnClick(R.id.tv_home_page_left_option)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Unchecks all three buttons and hides all three underlines, the common first step before
     * either listener marks exactly one tab.
     */
    public void resetTabs() {
        rb_offline.setChecked(false);
        rb_zhiye.setChecked(false);
        rb_k12.setChecked(false);
        line_1.setVisibility(View.GONE);
        line_2.setVisibility(View.GONE);
        line_3.setVisibility(View.GONE);
    }
}
