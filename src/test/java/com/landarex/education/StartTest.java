/*
 * Drives MainActivity, its splash and its tabs through the base class's helpers: each test starts
 * a screen, lets the stub server's answers arrive with waitFor or pass, then checks views, toasts,
 * dialogs and the next screen started. The static ChannlePageActivity.sPendingJump picks the tab
 * Main shows when it resumes, so tests set it to 0 before building Main, except where one sets it
 * to 1 on purpose. Tests that change the stub server's data, a user's type or the app version, put
 * the value back in a finally block, on top of the base class restoring the whole store after each
 * test.
 */
package com.landarex.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.landarex.education.activity.details.ChannlePageActivity;
import com.landarex.education.activity.fragment.MineFragment;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.activity.login.LogoActivity;
import com.landarex.education.base.BaseAplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The splash, the main screen and its five tabs. */
public class StartTest extends AppTestBase {

    /**
     * Clears the pending tab so Main opens on Home, then waits until the home list holds at least
     * one row, so callers start with the server's first answer already bound.
     */
    private MainActivity main() throws Exception {
        ChannlePageActivity.sPendingJump = 0;
        MainActivity main = start(MainActivity.class, new Intent());
        waitFor(() -> list(main, R.id.home_list).getAdapter().getItemCount() > 0);
        return main;
    }

    /**
     * Returns null when the id is not in Main's current view tree, which the spread-center test
     * checks for.
     */
    private static RecyclerView list(MainActivity main, int id) {
        return (RecyclerView) main.findViewById(id);
    }

    /**
     * Does not wait for layout: if the row at that position is not laid out yet,
     * findViewHolderForAdapterPosition gives null and this throws NullPointerException.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Reads the adapter's data item rather than a view, so it works for rows that are off screen;
     * the casts hold only while the list's adapter is a BaseQuickAdapter of listEntity items.
     */
    private static String name(RecyclerView list, int position) {
        return ((com.landarex.education.model.ChooseLesson.dataEntity.listEntity)
                ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getItem(position)).getPartnerName();
    }

    @Test
    public void splashOpensMainAfterTwoSeconds() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseAplication);
        LogoActivity logo = start(LogoActivity.class, new Intent());
        // Brackets the two-second delay: nothing has started at 1900 ms, and Main has started by
        // 2000 ms.
        pass(1900);
        assertNull(shadowOf(logo).getNextStartedActivity());
        pass(100);
        assertEquals(MainActivity.class.getName(), nextStarted(logo));
        assertTrue(logo.isFinishing());
    }

    @Test
    public void tabsSwitchByBarAndByTheScreensListeners() throws Exception {
        ChannlePageActivity.sPendingJump = 0;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.tab_choose_lesson);
        assertTrue(main.findViewById(R.id.lesson_list).isShown());
        assertFalse(main.findViewById(R.id.home_list).isShown());
        click(main, R.id.tab_home);
        click(main, R.id.ll_4); // Home's shortcut to the favourable tab
        assertTrue(main.findViewById(R.id.redpacket_list).isShown());
        // another screen leaves a tab to show when Main comes back
        ChannlePageActivity.sPendingJump = 1;
        // Main reads the pending tab on resume; a value of 1 brings up the choose-lesson list.
        controller.pause().resume();
        assertTrue(main.findViewById(R.id.lesson_list).isShown());
    }

    /** Main screen recreated (as on a rotation) on the Mine tab: the restored tabs showed over the new one. */
    @Test
    public void recreatedOnMineShowsOneTab() throws Exception {
        ChannlePageActivity.sPendingJump = 0;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.tab_mine);
        // After the recreate, exactly one fragment may be visible, and it must be the Mine one.
        controller.recreate();
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                shown.add(f);
            }
        }
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof MineFragment);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = main();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // 2100 ms puts the first press outside the two-second window, so this press counts as a
        // first press again and Main stays open.
        pass(2100);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        // 500 ms after the previous press is inside the window, so this press finishes Main.
        pass(500);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsBannerTypesAndNearbyPartnersNearestFirst() throws Exception {
        MainActivity main = main();
        RecyclerView home = list(main, R.id.home_list);
        assertTrue(home.getAdapter().getItemCount() >= 10);
        assertEquals("文化课", text(main, R.id.tv_item_5));
        ViewPager types = (ViewPager) main.findViewById(R.id.view_pager);
        assertEquals(5, types.getAdapter().getCount());
        String first = rowText(home, 0, R.id.distance), second = rowText(home, 1, R.id.distance);
        // Distances read as text such as "1.2km"; with "km" stripped they parse as doubles, so the
        // nearest-first order means first <= second.
        assertTrue(first + " <= " + second, Double.parseDouble(first.replace("km", "")) <= Double.parseDouble(second.replace("km", "")));
        tapRow(home, 0);
        assertEquals("com.landarex.education.activity.details.OffLineProductDetailsActivity", nextStarted(main));
        click(main, R.id.ll_8);
        assertEquals("com.landarex.education.activity.classify.HomeAllClassifyActivity", nextStarted(main));
        click(main, R.id.tv_search);
        assertEquals("com.landarex.education.activity.search.SearchActivity", nextStarted(main));
        click(main, R.id.ll_about_us);
        assertEquals("com.landarex.education.activity.AllWebViewActivity", nextStarted(main));
    }

    @Test
    public void homeNearbyPagesOnAgainAfterAnotherTypeTab() throws Exception {
        MainActivity main = main();
        RecyclerView home = list(main, R.id.home_list);
        // waitFor keeps running frames, so the list binds its last row and asks for more pages
        // until the stub data's 48 nearby rows are in.
        waitFor(() -> home.getAdapter().getItemCount() == 48);
        tapTab(main, "语言学校");
        // The language-school type has 12 rows in the stub data, so the list shrinks to 12.
        waitFor(() -> home.getAdapter().getItemCount() == 12);
        // back on the nearby tab, the list pages on past its first page again
        tapTab(main, "附近");
        waitFor(() -> home.getAdapter().getItemCount() == 48);
    }

    /**
     * Breadth-first search of the indicator's view tree for the TextView whose text equals the
     * title. With no match, peek on the empty queue gives null, the loop goes on, and remove
     * throws NoSuchElementException.
     */
    private static void tapTab(MainActivity main, String title) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(main.findViewById(R.id.magic_indicator));
        while (!(views.peek() instanceof TextView && title.equals(((TextView) views.peek()).getText().toString()))) {
            View v = views.remove();
            for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                views.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        views.peek().performClick();
    }

    @Test
    public void homeOffersANewerVersionElseAsksForNotificationsOncePerDay() throws Exception {
        JsonObject version = server.data.getAsJsonObject("appVersion");
        // A version above the app's makes Main offer an update; the finally puts back 1.0 so the
        // later Main runs get no update dialog.
        version.addProperty("version", "2.0");
        try {
            main();
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            version.addProperty("version", "1.0");
        }
        // With notifications off and no newer version, Main asks to turn them on.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        // Clearing the shown dialogs makes twoButtonDialog look only at the next Main's dialogs.
        ShadowDialog.reset();
        main();
        waitFor(() -> "开启通知,最新资讯第一时间掌握".equals(twoButtonDialog()));
        ShadowDialog.reset();
        // A third Main run: after a second of clock time the notification dialog has not come
        // back.
        main();
        pass(1000);
        assertNull(twoButtonDialog());
    }

    @Test
    public void chooseLessonListsATypePagedAndRefreshes() throws Exception {
        MainActivity main = main();
        click(main, R.id.tab_choose_lesson);
        RecyclerView lessons = list(main, R.id.lesson_list);
        // The first page holds 10 rows; scrolling to row 9, the last of them, makes the list ask
        // for the next page, which brings the total to 12.
        waitFor(() -> lessons.getAdapter().getItemCount() == 10);
        assertEquals("英语培训机构1", name(lessons, 0));
        lessons.scrollToPosition(9);
        waitFor(() -> lessons.getAdapter().getItemCount() == 12);
        // Switching the type reloads the list from its first page, so row 0 becomes the first K12
        // partner.
        click(main, R.id.rb_school);
        waitFor(() -> name(lessons, 0).equals("K12辅导机构1"));
    }

    @Test
    public void favourableClaimsACouponOnceAndRefusesASoldOutOne() throws Exception {
        // Claiming a coupon takes a session, so user 1 is logged in before Main starts.
        loginAs("1");
        MainActivity main = main();
        click(main, R.id.tab_favourable);
        RecyclerView coupons = list(main, R.id.redpacket_list);
        waitFor(() -> coupons.getAdapter().getItemCount() > 3);
        row(coupons, 0).findViewById(R.id.tv_take_now).performClick();
        waitFor(() -> "领取成功".equals(toast()));
        // The same row claimed again: the server now answers that the coupon is already held.
        row(coupons, 0).findViewById(R.id.tv_take_now).performClick();
        waitFor(() -> "您已领取过该优惠券".equals(toast()));
        row(coupons, 2).findViewById(R.id.tv_take_now).performClick();
        // The assertion runs right after the click with no waiting, so this test expects the
        // sold-out refusal on row 2 to be shown without a server round trip.
        assertEquals("来晚一步,优惠券已抢光", toast());
        tapRow(coupons, 1);
        assertEquals("com.landarex.education.activity.mine.RedPacketDetailsActivity", nextStarted(main));
        click(main, R.id.tv_my_redpacket);
        assertEquals("com.landarex.education.activity.mine.MyRedPacketActivity", nextStarted(main));
    }

    @Test
    public void mineShowsTheUserAndHidesMemberRowsFromOthers() throws Exception {
        loginAs("1");
        MainActivity main = main();
        click(main, R.id.tab_mine);
        waitFor(() -> text(main, R.id.user_tel).equals("13800000001"));
        assertEquals("ID:1", text(main, R.id.user_id));
        // User 1's type in the stub data is 0, and with it the spread-center row stays gone.
        assertEquals(View.GONE, main.findViewById(R.id.rl_my_spread_center).getVisibility());
        click(main, R.id.rl_setting);
        assertEquals("com.landarex.education.activity.setting.SettingActivity", nextStarted(main));
    }

    @Test
    public void mineOpensLoginWhenNobodyIsLoggedIn() throws Exception {
        MainActivity main = main();
        click(main, R.id.tab_mine);
        // The base class clears the prefs before each test, so nobody is logged in and opening
        // Mine leads to the login screen.
        waitFor(() -> LoginActivity.class.getName().equals(nextStarted(main)));
    }

    @Test
    public void spreadCenterShowsInviteCodeAndItsThreeLists() throws Exception {
        // Set before loginAs, which copies the user's type into the prefs; the finally puts back
        // type 0 for the other tests.
        server.find("users", "userId", "1").addProperty("userType", "1");
        try {
            loginAs("1");
            MainActivity main = main();
            click(main, R.id.tab_join);
            waitFor(() -> text(main, R.id.tv_code).equals("INV0001"));
            ViewPager pages = (ViewPager) main.findViewById(R.id.fg_home_fragment);
            click(main, R.id.rb_zhiye);
            assertEquals(1, pages.getCurrentItem());
            // The list can be null until page 1 of the pager has its view, hence the null check
            // before reading its count.
            waitFor(() -> list(main, R.id.collect_product_list) != null && list(main, R.id.collect_product_list).getAdapter().getItemCount() == 10);
            click(main, R.id.rb_liuxue);
            waitFor(() -> list(main, R.id.content_list).getAdapter().getItemCount() == 10);
        } finally {
            server.find("users", "userId", "1").addProperty("userType", "0");
        }
    }

    @Test
    public void joinShowsThePriceAndNeedsTheAgreement() throws Exception {
        MainActivity main = main();
        click(main, R.id.tab_join);
        // The price comes from the server's answer; with the agreement box unchecked, tapping buy
        // is refused with a toast.
        waitFor(() -> text(main, R.id.money).equals("299.0"));
        ((android.widget.CheckBox) main.findViewById(R.id.tv_deal)).setChecked(false);
        click(main, R.id.tv_buy);
        assertEquals("您需要同意教育之家购买协议", toast());
    }
}
