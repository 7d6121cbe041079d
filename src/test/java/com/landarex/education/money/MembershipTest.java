/*
 * Buys membership from the Join tab and pays for it. Whether user 1 becomes a member depends only
 * on the status of its goodsOrders row on the stub server. payFromJoin opens the pay screen at
 * 299.0. markPaid sets the order's status to "1", which tests call at chosen moments: before
 * returning to the Join tab, or between the payment-check dialog appearing and its confirm.
 * Results are read from the local "user_type" preference, the stub user row, started activities
 * and toasts.
 */
package com.landarex.education.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.landarex.education.AppConfig;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.PayActivity;
import com.landarex.education.activity.fragment.SpreadFragment;
import com.landarex.education.utils.SharedPrefsHelper;

import org.junit.Test;

import java.net.URL;
import java.util.Scanner;

/** Buy membership from the Join tab and pay; membership only when the server says the order is paid. */
public class MembershipTest extends MoneyTestBase {

    /**
     * Reads the user type the app keeps locally; it is "" if nothing was stored.
     */
    private String userType() {
        return SharedPrefsHelper.getInstance().getString("local_shared_file", "user_type", "");
    }

    private PayActivity payFromJoin() throws Exception {
        MainActivity main = mainOn(R.id.tab_join);
        // The price is waited for before Buy is tapped, so the pay screen opens with 299.0 to pay.
        waitFor(() -> text(main, R.id.money).equals("299.0"));
        PayActivity pay = open(main, R.id.tv_buy, PayActivity.class);
        assertEquals("需支付:299.0元", text(pay, R.id.tv_need_pay_money));
        return pay;
    }

    /**
     * The "\A" delimiter makes the whole stream a single token, so next() returns the full page.
     * An empty page would throw NoSuchElementException.
     */
    private static String read(URL url) throws Exception {
        try (Scanner in = new Scanner(url.openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    private void markPaid() {
        // Marks user 1's order paid in the stub. The app does nothing at this point; later screens
        // see the change only when they ask the server.
        JsonObject order = server.find("goodsOrders", "userId", "1");
        order.addProperty("status", "1");
    }

    @Test
    public void joinCreatesAnOrderAndOnlyAPaidOneMakesAMember() throws Exception {
        payFromJoin();
        JsonObject order = server.find("goodsOrders", "userId", "1");
        // A fresh order is unpaid, with status "0", and carries the shown price.
        assertEquals("0", order.get("status").getAsString());
        assertEquals("299.0", order.get("money").getAsString());

        markPaid();
        MainActivity main = mainOn(R.id.tab_join);
        click(main, R.id.deal);
        String agreement = shadowOf(main).getNextStartedActivity().getStringExtra("url");
        assertEquals(AppConfig.WEB_BASE_URL + "/static/ShopApply.html", agreement);
        assertTrue(read(new URL(agreement)).contains("购买协议"));
        // With a paid order, tapping Buy again restarts MainActivity and stores user type "1", and
        // the Join tab turns into the spread tab.
        click(main, R.id.tv_buy);
        MainActivity next = follow(main, MainActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("1", userType());
        click(next, R.id.tab_join);
        assertEquals("推广", text(next, R.id.tab_join));
        assertTrue(next.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SpreadFragment));
    }

    @Test
    public void alipayStaysUnpaidUntilTheServerSaysPaid() throws Exception {
        PayActivity pay = payFromJoin();
        click(pay, R.id.img_ali_pay);
        click(pay, R.id.tv_pay);
        waitFor(() -> dialog("检查支付结果") != null);
        // Confirming while the order is still unpaid must change nothing, either locally or on the
        // server, and must start no screen.
        confirm(dialog("检查支付结果"));
        waitFor(() -> "订单未支付".equals(toast()));
        assertEquals("0", userType());
        assertEquals("0", user("1").get("userType").getAsString());
        assertTrue(shadowOf(pay).peekNextStartedActivity() == null);

        click(pay, R.id.tv_pay);
        waitFor(() -> dialog("检查支付结果") != null);
        // The order is marked paid after the dialog appears but before it is confirmed, so the
        // check made on confirm is the one that sees it paid.
        markPaid();
        confirm(dialog("检查支付结果"));
        MainActivity next = follow(pay, MainActivity.class);
        assertEquals("购买成功", toast());
        assertEquals("1", userType());
        assertEquals("1", user("1").get("userType").getAsString());
        assertTrue(pay.isFinishing());
        assertEquals("推广", text(next, R.id.tab_join));
    }

    @Test
    public void payRefusesWithoutWeChatAndAWrongInviteCode() throws Exception {
        PayActivity pay = payFromJoin();
        // WeChat is the default payment, so paying without choosing Alipay is refused with a
        // toast.
        click(pay, R.id.tv_pay);
        assertEquals("请安装微信后再试！", toast());

        click(pay, R.id.img_ali_pay);
        ((EditText) pay.findViewById(R.id.et_invite_code)).setText("NOSUCHCODE");
        click(pay, R.id.tv_pay);
        waitFor(() -> "邀请码不存在".equals(toast()));
        // A wrong invite code stops payment before the payment-check dialog is ever shown.
        assertEquals(null, dialog("检查支付结果"));
    }
}
