/*
 * Runs the main screen with one fragment per bottom-bar tab, placed in R.id.main_container and
 * switched by hiding one fragment and showing or adding another. Every switch goes through
 * selectTab. That includes tab clicks, the home and mine fragments' callback, onResume and the
 * login callback. selectTab writes the chosen index back into ChannlePageActivity.sPendingJump,
 * the static field other screens set to pick a tab. The fragment and label for tab 2 depend on the
 * user type: they are set in onCreate and set again when LoginActivity reports a login. The back
 * key goes to BackPressExitHelper before the default handling.
 */
package com.landarex.education;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.landarex.education.activity.details.ChannlePageActivity;
import com.landarex.education.activity.fragment.ChooseLessonFragment;
import com.landarex.education.activity.fragment.FavourableFragment;
import com.landarex.education.activity.fragment.HomeFragment;
import com.landarex.education.activity.fragment.JoinFragment;
import com.landarex.education.activity.fragment.MineFragment;
import com.landarex.education.activity.fragment.SpreadFragment;
import com.landarex.education.activity.fragment.listener.ScrollListener;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.activity.login.PersonalInfoActivity;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.base.BaseFragmentActivity;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.BackPressExitHelper;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.OnTextSelectListener;

/**
 * 主页: five tabs in a bottom bar. 0 home, 1 choose lesson, 2 join (user_type "0") or spread
 * center, 3 favourable, 4 mine. Other screens switch tabs through ChannlePageActivity.sPendingJump.
 */
public class MainActivity extends BaseFragmentActivity {

    /**
     * Position i is tab index i, the same index used by fragments, selectTab and sPendingJump.
     */
    private final int[] tabIds = {R.id.tab_home, R.id.tab_choose_lesson, R.id.tab_join, R.id.tab_favourable, R.id.tab_mine};
    private Fragment[] fragments = new Fragment[5];
    /**
     * Index of the shown tab, or -1 before the first selectTab; selectTab ignores a request equal
     * to it.
     */
    private int current = -1;
    private BackPressExitHelper backPressExitHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs' fragments are made anew below, so none is restored from a saved state.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        // Runs before the user type is read for tab 2 below.
        NetworkRequestHelper.restoreLoginState();
        backPressExitHelper = new BackPressExitHelper(this, BaseAplication.getInstance());

        // Ignores from and passes to on to selectTab, so an index that is out of range or already
        // shown does nothing.
        ScrollListener tabSwitchListener = new ScrollListener() {
            @Override
            public void onChange(int from, int to) {
                selectTab(to);
            }
        };
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setTabSwitchListener(tabSwitchListener);
        MineFragment mineFragment = new MineFragment();
        mineFragment.setListener(tabSwitchListener);
        fragments[0] = homeFragment;
        fragments[1] = new ChooseLessonFragment();
        fragments[2] = tabTwoFragment(UserInfo.getInstance().getUserType());
        fragments[3] = new FavourableFragment();
        fragments[4] = mineFragment;

        for (int i = 0; i < tabIds.length; i++) {
            final int index = i;
            findViewById(tabIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChannlePageActivity.sPendingJump = index;
                    selectTab(index);
                }
            });
        }
        // A login from any screen swaps tab 2 for the user's type.
        LoginActivity.setUserTypeListener(new OnTextSelectListener() {
            @Override
            public void onResult(String userType) {
                // The old fragment is removed synchronously. Its replacement is not added here;
                // selectTab adds it, and only once tab 2 is shown.
                getSupportFragmentManager().beginTransaction().remove(fragments[2]).commitNowAllowingStateLoss();
                fragments[2] = tabTwoFragment(userType);
                // Clearing current gets past selectTab's same-tab check. With tab 2 shown,
                // selectTab(2) finds the new fragment not yet added and adds it. With tab 0 shown,
                // selectTab(0) just shows it again. If no tab was shown yet, shown is -1 and
                // nothing happens.
                int shown = current;
                current = -1;
                selectTab(shown);
                // A user whose info is not complete (state other than "1") fills it in first.
                if (!"1".equals(UserInfo.getInstance().getState())) {
                    startActivity(new Intent(MainActivity.this, PersonalInfoActivity.class));
                }
            }
        });
    }

    /**
     * Also sets the tab-2 label, so the layout must already be set. "0" gives the join page; any
     * other value, null included, gives the spread page.
     */
    private Fragment tabTwoFragment(String userType) {
        ((TextView) findViewById(R.id.tab_join)).setText("0".equals(userType) ? "加盟" : "推广");
        return "0".equals(userType) ? new JoinFragment() : new SpreadFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the tab another screen stored in sPendingJump. On the first resume current is -1,
        // so that tab is shown if its index is in range.
        selectTab(ChannlePageActivity.sPendingJump);
    }

    public void selectTab(int index) {
        if (index < 0 || index >= fragments.length || index == current) {
            return;
        }
        // Kept equal to the shown tab so that a later onResume does not switch away from it.
        ChannlePageActivity.sPendingJump = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The login swap can remove the current fragment, so it is hidden only if it is still
        // added.
        if (current >= 0 && fragments[current].isAdded()) {
            transaction.hide(fragments[current]);
        }
        // A tab's fragment is made when the tab is first shown.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.main_container, fragments[index]);
        }
        // Synchronous, so isAdded is accurate on the next call; allowing state loss lets it run
        // after the state has been saved.
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == index);
        }
        current = index;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events the helper consumes stop here.
        if (backPressExitHelper.handleBackKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
