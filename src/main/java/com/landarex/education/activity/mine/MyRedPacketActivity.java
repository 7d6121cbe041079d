/*
 * Shows the user's coupon list in a single fragment hosted in the fg_home_fragment container.
 * initView binds the views, sets the title, looks for a fragment already in that container, then
 * calls showTab(0). showTab either shows that existing fragment or creates one and adds it to the
 * container. It works through the framework FragmentManager, not the support one.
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
import com.landarex.education.activity.fragment.redpacket.ListenerRedpacketFragment;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.base.BaseAplication;

/**
 * 我的优惠券
 */
public class MyRedPacketActivity extends BaseActivity {


    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    private FragmentManager fragmentManager;
    private ListenerRedpacketFragment listenerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_redpacket);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        BaseAplication.getInstance().setCurrentActivity(this);
        adjustTitleHeight(ll_more_message_notice_title);
        tv_home_page_ceter_option.setText("我的优惠券");
        fragmentManager = getFragmentManager();
        // Null when the container holds no fragment yet; the cast throws if it holds a fragment of
        // another type.
        listenerFragment = (ListenerRedpacketFragment) fragmentManager.findFragmentById(R.id.fg_home_fragment);
        showTab(0);
    }

    @OnClick(R.id.tv_home_page_left_option)
    public void click(View v) {
        switch (v.getId()) {
            //点击退出当前的页面
            case R.id.tv_home_page_left_option:
                finish();
                break;
            default:
                break;

        }

    }

    /**
     * Hides every held fragment, then shows the one for index inside the same transaction. For
     * index 0, the hide and the show of the same fragment leave it visible. Only 0 is mapped, so
     * showTab(1) commits a transaction that just hides the coupon fragment.
     */
    public void showTab(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (listenerFragment != null) {
                    transaction.show(listenerFragment);
                } else {
                    // First call with no existing fragment: creates it and adds it to the
                    // container, so later calls take the show branch.
                    listenerFragment = new ListenerRedpacketFragment();
                    transaction.add(R.id.fg_home_fragment, listenerFragment);
                }
                break;
            default:
                break;
        }
        transaction.commit();

    }

    /**
     * The null check covers the first showTab call, made before any fragment exists.
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (listenerFragment != null) {
            transaction.hide(listenerFragment);
        }
    }
}
