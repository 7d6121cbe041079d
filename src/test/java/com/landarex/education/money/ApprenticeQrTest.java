/*
 * Covers the apprentice and QR-code screens that a member reaches from the Mine tab. Most tests
 * first turn user 1 into a member through memberMine. They drive the share board with shareBoard
 * then choose, which grant storage when asked and tap a board entry by its text. Results are
 * checked through the last ShareAction URL, the clipboard, toasts, a saved file and the stub
 * server's transactions. The seeded member, user 2, is also opened without any change to show its
 * apprentices.
 */
package com.landarex.education.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.landarex.education.AppConfig;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.apprentice.MyApprenticeActivity;
import com.landarex.education.activity.apprentice.TakeApprenticeActivity;
import com.landarex.education.activity.mine.QcCodeActivity;
import com.landarex.education.activity.spread.SpreadToolsActivity;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Invite apprentices, my apprentices and team income, my QR code: rows a member has. */
public class ApprenticeQrTest extends MoneyTestBase {

    /** The Mine tab of user 1 after the store made it a member (as a paid order does). */
    private MainActivity memberMine() throws Exception {
        // userType must be set on the stub user before mainOn logs in, otherwise the rl_tudi row
        // stays hidden and the assertion below fails.
        user("1").addProperty("userType", "1");
        MainActivity main = mainOn(R.id.tab_mine);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_tudi).getVisibility());
        return main;
    }

    /** Opens the share board as the screen does: asks for storage, which the user grants. */
    private static void shareBoard(Activity a, int button) {
        // Clicks the share button, then answers any permission request as a grant. The result
        // carries two PERMISSION_GRANTED entries, one for each of the two requested permissions.
        // When nothing was requested the click alone opens the board.
        click(a, button);
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        if (request != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        }
    }

    /**
     * The board's entries are the children of the dialog content's first child, and each is
     * matched by its exact text. The first match is clicked, then pass(16) runs before returning.
     * A missing entry fails with an AssertionError naming it.
     */
    private static void choose(String entry) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) latestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(entry)) {
                rows.getChildAt(i).performClick();
                pass(16);
                return;
            }
        }
        throw new AssertionError("no board entry " + entry);
    }

    private static String clipboard(Activity a) {
        return ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    @Test
    public void inviteShowsMyNumberSharesAndSavesTheInviteLink() throws Exception {
        TakeApprenticeActivity invite = open(memberMine(), R.id.rl_tudi, TakeApprenticeActivity.class);
        // The invite screen shows the user's invite code once it arrives from the server.
        waitFor(() -> text(invite, R.id.tv_code).equals("INV0001"));
        // The same invite link is expected for sharing and for copying.
        String link = AppConfig.WEB_BASE_URL + "/invite/register?userId=1";

        // The board is reopened before each entry, since choosing an entry leaves the board's
        // dialog as it is.
        shareBoard(invite, R.id.share_apprentice);
        choose("微信");
        assertEquals(link, ShareAction.lastShare.getUrl());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        shareBoard(invite, R.id.share_apprentice);
        choose("复制链接");
        assertEquals(link, clipboard(invite));
        shareBoard(invite, R.id.share_apprentice);
        choose("保存图片");
        assertEquals("保存图片成功", toast());
        // Saving the image must leave exactly one file in the "education" folder of external
        // storage.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "education").list().length);
    }

    @Test
    public void myApprenticesWithTheirIncomeAndTheTeamsByMonth() throws Exception {
        // Adds a transaction of user 1 dated today, with tranType "1" and 5.00 from user 312. It
        // is the one amount expected in this month ("+5.00"), and it is counted in the "+42.00"
        // total.
        JsonObject today = new JsonObject();
        today.addProperty("userId", "1");
        today.addProperty("tranType", "1");
        today.addProperty("tranAmt", "5.00");
        today.addProperty("createTime", java.time.LocalDate.now() + " 08:00:00");
        today.addProperty("fromUserId", "312");
        server.table("transactions").add(today);
        TakeApprenticeActivity invite = open(memberMine(), R.id.rl_tudi, TakeApprenticeActivity.class);
        MyApprenticeActivity mine = open(invite, R.id.my_apprentice, MyApprenticeActivity.class);
        RecyclerView list = mine.findViewById(R.id.shouyi_list);
        // The first page shows 10 apprentices, highest number first, so "徒弟12" is row 0. Scrolling
        // to the end loads the remaining two, and "徒弟01" becomes row 11.
        waitFor(() -> rows(list) == 10 && text(mine, R.id.tv_all).equals("+42.00"));
        assertEquals("+5.00", text(mine, R.id.tv_this_month));
        assertEquals("徒弟12", text(row(list, 0), R.id.name));
        assertEquals("25.00", text(row(list, 0), R.id.shouyi));
        scrollToEnd(list);
        waitFor(() -> rows(list) == 12);
        assertEquals("徒弟01", text(row(list, 11), R.id.name));
        assertEquals("27.00", text(row(list, 11), R.id.shouyi));
    }

    @Test
    public void theSeededMemberHasApprenticesAndTeamIncome() throws Exception {
        // User 2 is logged in unchanged, so its rl_tudi row and apprentice data come from the
        // stub's seed.
        loginAs("2");
        MainActivity main = start(MainActivity.class, new android.content.Intent());
        click(main, R.id.tab_mine);
        tap(main.findViewById(R.id.rl_tudi));
        TakeApprenticeActivity invite = follow(main, TakeApprenticeActivity.class);
        MyApprenticeActivity mine = open(invite, R.id.my_apprentice, MyApprenticeActivity.class);
        RecyclerView list = mine.findViewById(R.id.shouyi_list);
        // The seed gives this member three apprentice rows and a team income of "+10.00".
        waitFor(() -> rows(list) == 3 && text(mine, R.id.tv_all).equals("+10.00"));
        assertEquals("徒弟23", text(row(list, 0), R.id.name));
        assertEquals("25.00", text(row(list, 1), R.id.shouyi));
    }

    @Test
    public void myQrCodeIsSharedAndItsLinkCopied() throws Exception {
        SpreadToolsActivity tools = open(memberMine(), R.id.rl_my_spread_tools, SpreadToolsActivity.class);
        QcCodeActivity qr = open(tools, R.id.rl_qccode, QcCodeActivity.class);
        // The QR image must be set as soon as the screen is created.
        assertNotNull(((ImageView) qr.findViewById(R.id.img_qc_code)).getDrawable());
        // The QR link carries the user id and partnerType=-1, and both sharing and copying must
        // use it.
        String link = AppConfig.WEB_BASE_URL + "/curricula/variable?userId=1&partnerType=-1";

        shareBoard(qr, R.id.share_btn);
        choose("QQ");
        assertEquals(link, ShareAction.lastShare.getUrl());
        shareBoard(qr, R.id.share_btn);
        choose("复制链接");
        assertEquals(link, clipboard(qr));
    }
}
