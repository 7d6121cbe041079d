/*
 * Shows four child pages in a ViewPager under a row of four radio buttons, each paired with an
 * underline view, and keeps the pager and the buttons in step. A swipe reaches onPageSelected and
 * a tap reaches onCheckedChanged. Each handler calls resetTabs, then checks one button, shows its
 * underline, and records the index in currentPage. onCreateView runs init before selectDefaultTab
 * because the default selection uses views and the adapter that init binds and creates. Of the
 * network callbacks, only onError does anything: it shows a toast.
 */
package com.landarex.education.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landarex.education.R;
import com.landarex.education.activity.fragment.spread.SpreadApprenticeFragment;
import com.landarex.education.activity.fragment.spread.SpreadBusinessFragment;
import com.landarex.education.activity.fragment.spread.SpreadContentFragment;
import com.landarex.education.activity.fragment.spread.SpreadLessonFragment;
import com.landarex.education.adapter.ViewPagerAdapter;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.StatusBarUtils;
import com.landarex.education.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

/**
 * Implements ResponseCallback so it can be passed to NetworkRequestHelper; onSuccess, onProgress
 * and onBefore are left empty.
 */
public class SpreadFragment extends Fragment implements NetworkRequestHelper.ResponseCallback {
    private View rootView;
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.tv_home_page_left_option)
    RelativeLayout tv_home_page_left_option;
    /**
     * 顶部分类选择
     */
    @BindView(R.id.rb_shoutu)
    RadioButton rb_shoutu;
    @BindView(R.id.rb_zhiye)
    RadioButton rb_zhiye;
    @BindView(R.id.rb_k12)
    RadioButton rb_k12;
    @BindView(R.id.rb_liuxue)
    RadioButton rb_liuxue;
    @BindView(R.id.line_0)
    View line_0;
    @BindView(R.id.line_1)
    View line_1;
    @BindView(R.id.line_2)
    View line_2;
    @BindView(R.id.line_3)
    View line_3;
    @BindView(R.id.rb_home_select)
    RadioGroup rb_home_select;
    /**
     * 中心内容区域
     */
    @BindView(R.id.fg_home_fragment)
    ViewPager mViewPager;
    private SpreadApprenticeFragment apprenticeFragment;//收徒
    private SpreadBusinessFragment businessFragment;//职业
    private SpreadLessonFragment lessonFragment;//K12
    private SpreadContentFragment contentFragment;//留学
    /**
     * The order in this list fixes each page index (apprentice 0, business 1, lesson 2, content
     * 3), and both switch blocks and line_0 to line_3 rely on it.
     */
    private List<Fragment> fragments;
    /**
     * 网络请求
     */
    private NetworkRequestHelper.ResponseCallback callback;
    /**
     * Index of the visible page, from 0 to 3; it starts at 0 in selectDefaultTab and is then
     * updated by both swipes and taps.
     */
    protected int currentPage;
    private HashMap<Object, Object> extras;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent returns a view that is not yet attached; the fragment
        // manager attaches the returned rootView itself.
        rootView = inflater.inflate(R.layout.fragment_spread_center, null);
        init(rootView);
        // Must follow init, since it touches the bound line views and the pager that init sets up.
        selectDefaultTab();
        return rootView;
    }

    private void init(View view) {
        // Binding has to come first because every following line reads one of the annotated view
        // fields.
        ButterKnife.bind(this, view);
        StatusBarUtils.setStatusBarMode(getActivity(), StatusBarUtils.getStatusBarMode(getActivity()));
        tv_home_page_ceter_option.setText("推广中心");
        // INVISIBLE hides the left option but keeps its layout space, unlike GONE.
        tv_home_page_left_option.setVisibility(View.INVISIBLE);
        callback = this;
        fragments = new ArrayList<>();
        apprenticeFragment = new SpreadApprenticeFragment();
        fragments.add(apprenticeFragment);
        businessFragment = new SpreadBusinessFragment();
        fragments.add(businessFragment);
        lessonFragment = new SpreadLessonFragment();
        fragments.add(lessonFragment);
        contentFragment = new SpreadContentFragment();
        fragments.add(contentFragment);
        // The child fragment manager makes this fragment the owner of the four pages.
        mViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        // With four pages the farthest neighbour is 3 pages away, so a limit of 5 keeps every page
        // alive once it has been created.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Runs after a swipe settles on a page. For example, swiping to position 2 sets
            // currentPage to 2, clears all tabs, checks rb_k12 and shows line_2.
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Clearing first ensures that only the underline for the new position stays
                // visible.
                resetTabs();
                switch (position) {
                    case 0:
                        rb_shoutu.setChecked(true);
                        line_0.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        rb_zhiye.setChecked(true);
                        line_1.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        rb_k12.setChecked(true);
                        line_2.setVisibility(View.VISIBLE);

                        break;
                    case 3:
                        rb_liuxue.setChecked(true);
                        line_3.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Maps the checked button id to a page index, so tapping a tab moves the pager to the same
        // page a swipe would reach.
        rb_home_select.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For example, tapping rb_liuxue clears all tabs, shows line_3, moves the pager to
                // item 3 and sets currentPage to 3.
                switch (checkedId) {
                    case R.id.rb_shoutu:
                        resetTabs();
                        rb_shoutu.setChecked(true);
                        line_0.setVisibility(View.VISIBLE);
                        mViewPager.setCurrentItem(0);
                        currentPage = 0;
                        break;
                    case R.id.rb_zhiye:
                        resetTabs();
                        rb_zhiye.setChecked(true);
                        line_1.setVisibility(View.VISIBLE);
                        mViewPager.setCurrentItem(1);
                        currentPage = 1;
                        break;
                    case R.id.rb_k12:
                        resetTabs();
                        rb_k12.setChecked(true);
                        line_2.setVisibility(View.VISIBLE);
                        mViewPager.setCurrentItem(2);
                        currentPage = 2;
                        break;
                    case R.id.rb_liuxue:
                        resetTabs();
                        rb_liuxue.setChecked(true);
                        line_3.setVisibility(View.VISIBLE);
                        mViewPager.setCurrentItem(3);
                        currentPage = 3;

                        break;
                }
            }
        });
    }

    /**
     * Starts on the first page: all underlines are hidden except line_0, and the pager is set to
     * item 0.
     */
    private void selectDefaultTab() {
        resetTabs();
        line_0.setVisibility(View.VISIBLE);
        currentPage = 0;
        mViewPager.setCurrentItem(currentPage);

    }


    /**
     * Unchecks all four buttons and hides all four underlines with GONE so they take no space;
     * every caller then turns one tab back on.
     */
    public void resetTabs() {
        rb_shoutu.setChecked(false);
        rb_zhiye.setChecked(false);
        rb_k12.setChecked(false);
        rb_liuxue.setChecked(false);
        line_0.setVisibility(View.GONE);
        line_1.setVisibility(View.GONE);
        line_2.setVisibility(View.GONE);
        line_3.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String result, int type) {

    }

    @Override
    public void onProgress(float progress, long total, int type) {

    }

    /**
     * The same toast is shown for any request type, because type is not checked.
     */
    @Override
    public void onError(Call call, Exception ex, int type) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }
}
