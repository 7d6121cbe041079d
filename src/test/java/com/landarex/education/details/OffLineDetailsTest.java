/*
 * Covers the offline merchant detail screen: opening it from Home's list, collecting, booking for
 * oneself or another person, calling, navigating and sharing. It also covers refused bookings and
 * what a logged-out user gets. Expected values come from the server's offlinePartners, collects
 * and orders tables, so checks follow the seeded data. Each outgoing action is checked on the
 * intent the screen started; started consumes that intent, so the next check sees only the
 * following start.
 */
package com.landarex.education.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.activity.NavigationActivity;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.activity.details.OffLineProductDetailsActivity;
import com.landarex.education.model.PartnerOffline;
import com.landarex.education.stub.StubServer;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class OffLineDetailsTest extends DetailsTestBase {

    /** A merchant of Home's grid -> its info; collect, book for oneself, call, navigate, share. */
    @Test
    public void merchantFromHome() throws Exception {
        loginAs("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> rows(main, R.id.home_list) > 0);
        // Takes the partner id of Home's first row so its collect row can be cleared first.
        String first = ((PartnerOffline.dataEntity.listEntity) ((BaseQuickAdapter) ((RecyclerView) main.findViewById(R.id.home_list)).getAdapter()).getItem(0)).getPartnerId();
        // With no collect row, the collect tap below adds a collect and reports 收藏成功.
        unCollect(first);
        tapRow(main.findViewById(R.id.home_list), 0);
        OffLineProductDetailsActivity details = follow(main, OffLineProductDetailsActivity.class);
        // The merchant's server record is found by the id the details intent carries, and it
        // supplies every expected value below.
        JsonObject merchant = server.find("offlinePartners", "partnerId", details.getIntent().getStringExtra("id"));

        waitFor(() -> text(details, R.id.tv_name).equals(StubServer.str(merchant, "partnerName")));
        assertEquals(StubServer.str(merchant, "address"), text(details, R.id.tv_address));
        assertEquals("营业时间:" + StubServer.str(merchant, "openTime"), text(details, R.id.tv_open_time));
        // The merchant's picture list is expected to hold three rows.
        waitFor(() -> rows(details, R.id.pic_list) == 3);

        click(details, R.id.image_collect);
        waitFor(() -> "收藏成功".equals(toast()));
        assertNotNull(server.find("collects", "partnerId", StubServer.str(merchant, "partnerId")));

        click(details, R.id.ll_baoming);
        // Booking for oneself prefills the phone field with user 1's number.
        assertEquals("13800000001", text(details, R.id.et_tel));
        ((EditText) details.findViewById(R.id.et_name)).setText("小明");
        click(details, R.id.sub_now);
        Intent web = started(details);
        assertEquals(AllWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("4", web.getStringExtra("from"));
        JsonObject order = server.find("orders", "partnerId", StubServer.str(merchant, "partnerId"));
        assertEquals("小明", StubServer.str(order, "customerName"));
        // The order stores the name typed in and category "2", and the screen then opens the web
        // page with from "4".
        assertEquals("2", StubServer.str(order, "partnerCategory"));

        // tv_tel shows the merchant's number; tapping it starts a dial intent whose data is "tel:"
        // followed by that number.
        click(details, R.id.tv_tel);
        assertEquals(StubServer.str(merchant, "tel"), text(details, R.id.tv_make_phone));
        click(details, R.id.tv_make_phone);
        Intent dial = started(details);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + StubServer.str(merchant, "tel"), dial.getDataString());

        click(details, R.id.rl_address);
        Intent nav = started(details);
        assertEquals(NavigationActivity.class.getName(), nav.getComponent().getClassName());
        assertEquals(StubServer.str(merchant, "address"), nav.getStringExtra("address"));
        // Coordinates are doubles, so they are compared within 1e-9.
        assertEquals(merchant.get("lat").getAsDouble(), nav.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(merchant.get("lng").getAsDouble(), nav.getDoubleExtra("lng", 0), 1e-9);

        click(details, R.id.image_share);
        // clickText clicks the first view in the share dialog that shows 微信, and the shared URL
        // must carry the merchant's partnerId.
        clickText(latestDialog(), "微信");
        assertTrue(ShareAction.lastShare.getUrl().contains("partnerId=" + StubServer.str(merchant, "partnerId")));
    }

    /**
     * Opens a merchant, waits until its name has loaded, then opens the booking panel for the
     * caller to fill in.
     */
    private OffLineProductDetailsActivity bookingPanel(String merchantId) throws Exception {
        OffLineProductDetailsActivity details = start(OffLineProductDetailsActivity.class, new Intent().putExtra("id", merchantId));
        waitFor(() -> !text(details, R.id.tv_name).isEmpty());
        click(details, R.id.ll_baoming);
        return details;
    }

    private static void type(OffLineProductDetailsActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Booking for another person: the SMS code comes after the image captcha; a wrong code is refused. */
    @Test
    public void bookingForAnotherPersonNeedsTheSmsCode() throws Exception {
        loginAs("1");
        OffLineProductDetailsActivity details = bookingPanel("199");
        // Booking for another person shows the code row, and a submit without a code is refused.
        click(details, R.id.img_sub_other);
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_vcode).getVisibility());
        type(details, R.id.et_name, "小红");
        type(details, R.id.et_tel, "13900000002");
        click(details, R.id.sub_now);
        assertEquals("请填写验证码", toast());

        // sendCode requests a code for that number, and the returned code is used below; the
        // countdown appears once it is sent.
        String code = sendCode(details, R.id.tv_send_code, "13900000002", "11");
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_countdown).getVisibility());

        // Chooses a code that surely differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(details, R.id.et_vcode, code.equals("000000") ? "111111" : "000000");
        click(details, R.id.sub_now);
        waitFor(() -> "验证码错误".equals(toast()));
        type(details, R.id.et_vcode, code);
        click(details, R.id.sub_now);
        Intent web = started(details);
        assertEquals(AllWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The regex drops everything up to and including the last "orderId=", so a URL ending
        // "?orderId=42" yields "42".
        JsonObject order = server.find("orders", "id", web.getStringExtra("url").replaceAll(".*orderId=", ""));
        assertEquals("13900000002", StubServer.str(order, "customerMobile"));
    }

    /** Refused bookings: no name, no phone, a phone of the wrong length (nothing is sent). */
    @Test
    public void bookingChecksNameAndPhone() throws Exception {
        loginAs("1");
        // The order count is taken first, so the final check proves that none of the refused
        // bookings was sent.
        int orders = server.table("orders").size();
        OffLineProductDetailsActivity details = bookingPanel("200");
        click(details, R.id.sub_now);
        assertEquals("请填写姓名", toast());
        type(details, R.id.et_name, "小明");
        type(details, R.id.et_tel, "");
        click(details, R.id.sub_now);
        assertEquals("请填写手机号", toast());
        // Ten digits are one too few and are refused; sending a code uses the same phone check.
        type(details, R.id.et_tel, "1380000000");
        click(details, R.id.sub_now);
        assertEquals("请输入正确的手机号", toast());
        click(details, R.id.tv_send_code);
        assertEquals("请输入正确的手机号", toast());
        assertEquals(orders, server.table("orders").size());
    }

    /** Without a stored location there is no navigation; logged out, collect and booking open the login. */
    @Test
    public void navigationNeedsALocationAndCollectALogin() throws Exception {
        // No user is logged in and no location is stored.
        OffLineProductDetailsActivity details = start(OffLineProductDetailsActivity.class, new Intent().putExtra("id", "201"));
        waitFor(() -> !text(details, R.id.tv_name).isEmpty());
        // Without a stored location, navigation shows a toast instead of starting a screen.
        click(details, R.id.rl_address);
        assertEquals("您未开启定位功能,请开启定位功能后再试", toast());
        click(details, R.id.image_collect);
        // Logged out, both collect and booking start the login screen.
        assertEquals(LoginActivity.class.getName(), started(details).getComponent().getClassName());
        click(details, R.id.ll_baoming);
        assertEquals(LoginActivity.class.getName(), started(details).getComponent().getClassName());
    }
}
