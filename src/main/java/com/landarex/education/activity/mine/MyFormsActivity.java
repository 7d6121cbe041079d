/*
 * Switches between two fragments, a customer list and a report, in one container, using one
 * FragmentManager transaction per switch. initViews first looks up both fragments by tag, so
 * instances the manager restored are reused rather than added twice, and then opens the first tab.
 * changeTab handles the back option and the two tab buttons, toggling the left or right underline
 * before calling showFragment. showFragment hides whichever fragments exist, then shows or creates
 * the chosen one.
 */
package com.landarex.education.activity.mine;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landarex.education.R;
import com.landarex.education.activity.fragment.forms.FormsFragment;
import com.landarex.education.activity.fragment.forms.MyCustmorFragment;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.base.BaseAplication;

/**
 * 我的报表
 */

public class MyFormsActivity extends BaseActivity {

    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.line_left)
    View ll_left;
    @BindView(R.id.line_right)
    View ll_right;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;

    /**
     * The platform android.app manager, not the support one; every tag lookup and transaction here
     * goes through it.
     */
    private FragmentManager fragmentManager;

    private MyCustmorFragment customerFragment;
    private FormsFragment formsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_forms);
        initViews();
    }

    private void initViews() {
        ButterKnife.bind(this);
        BaseAplication.getInstance().setCurrentActivity(this);
        adjustTitleHeight(ll_more_message_notice_title);
        tv_home_page_ceter_option.setText("我的报表");
        fragmentManager = getFragmentManager();
        // Null on a fresh start; non-null when the manager kept the fragment across a recreation,
        // and showFragment then shows that instance instead of adding another.
        customerFragment = (MyCustmorFragment) fragmentManager.findFragmentByTag("customerFragment");
        formsFragment = (FormsFragment) fragmentManager.findFragmentByTag("formsFragment");
        // Only the fragment is switched here; the underline views keep the visibility set in the
        // layout.
        showFragment(0);// 默认页
    }

    @OnClick({R.id.tv_home_page_left_option, R.id.rb_product, R.id.rb_content})
    public void changeTab(View v) {
        switch (v.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;
            case R.id.rb_product:
                ll_left.setVisibility(View.VISIBLE);
                ll_right.setVisibility(View.GONE);
                showFragment(0);
                break;
            case R.id.rb_content:
                ll_left.setVisibility(View.GONE);
                ll_right.setVisibility(View.VISIBLE);
                showFragment(1);
                break;

        }
    }

    public void showFragment(int position) {
        // Hiding both fragments first and then showing one, inside a single transaction, leaves
        // only the chosen fragment visible.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (position) {
            case 0:// 我的客户
                if (customerFragment != null) {
                    transaction.show(customerFragment);
                } else {
                    // Created on first selection and added under its tag so later lookups find it.
                    customerFragment = new MyCustmorFragment();
                    transaction.add(R.id.fg_home_fragment, customerFragment, "customerFragment");
                }
                break;
            case 1:// 报表
                if (formsFragment != null) {
                    transaction.show(formsFragment);
                } else {
                    formsFragment = new FormsFragment();
                    transaction.add(R.id.fg_home_fragment, formsFragment, "formsFragment");
                }
                break;
        }
        // A position other than 0 or 1 commits with both fragments hidden.
        transaction.commit();
    }

    /**
     * Skips fragments not yet created, since hide needs an existing instance.
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (customerFragment != null) {
            transaction.hide(customerFragment);
        }
        if (formsFragment != null) {
            transaction.hide(formsFragment);
        }
    }
}
