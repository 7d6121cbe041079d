/*
 * Lists user 1's coupons after two stub receive rows are added. It copies a coupon's code to the
 * clipboard and opens a coupon's detail screen, then checks the texts the detail screen builds
 * from the stub coupon. A separate test opens the detail screen turned while it loads.
 */
package com.landarex.education.money;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.landarex.education.R;
import com.landarex.education.activity.mine.MyRedPacketActivity;
import com.landarex.education.activity.mine.RedPacketDetailsActivity;

import org.junit.Test;

/** My coupons: the list, copy a code, open a coupon's detail. */
public class CouponsTest extends MoneyTestBase {

    /**
     * Adds a receive row giving user 1 the coupon with status "0", under a fresh id from the stub,
     * so each call makes a distinct row.
     */
    private void received(String couponId) {
        JsonObject row = new JsonObject();
        row.addProperty("id", server.newId());
        row.addProperty("userId", "1");
        row.addProperty("couponId", couponId);
        row.addProperty("status", "0");
        server.table("couponReceives").add(row);
    }

    @Test
    public void myCouponsCopyACodeAndOpenOne() throws Exception {
        received("3");
        received("7");
        MyRedPacketActivity coupons = open(mainOn(R.id.tab_mine), R.id.rl_red_packet, MyRedPacketActivity.class);
        RecyclerView list = coupons.findViewById(R.id.redpacket_list);
        // The list view is checked for null because it is fetched once, before the loaded rows are
        // waited for.
        waitFor(() -> list != null && rows(list) == 2);
        assertEquals("优惠券3", text(row(list, 0), R.id.name));
        assertEquals("至2027-06-30", text(row(list, 0), R.id.date));

        // The expected code is read from the stub's coupons table, so the row, the toast and the
        // clipboard are compared with the stored value.
        String code = server.find("coupons", "id", "3").get("code").getAsString();
        assertEquals(code, text(row(list, 0), R.id.num));
        row(list, 0).findViewById(R.id.tv_copy_num).performClick();
        assertEquals("已复制", toast());
        assertEquals(code, ((ClipboardManager) coupons.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        tapRow(list, 1);
        RedPacketDetailsActivity details = follow(coupons, RedPacketDetailsActivity.class);
        // The detail screen receives the coupon id "7" as its "id" extra, not the id of the
        // receive row.
        assertEquals("7", details.getIntent().getStringExtra("id"));
        waitFor(() -> text(details, R.id.name).equals("优惠券7"));
        assertEquals("有效期:至2027-06-30", text(details, R.id.date));
        assertEquals("满700元可用", text(details, R.id.tv_use_rules));
        assertEquals("每人限领1张,剩余100张", text(details, R.id.tv_take_rules));
    }

    /** Coupon detail: the details of a screen turned while they loaded crashed the app. */
    @Test
    public void aCouponTurnedWhileLoadingShowsItsDetails() throws Exception {
        loginAs("1");
        RedPacketDetailsActivity details = turnedWhileLoading(RedPacketDetailsActivity.class, new Intent().putExtra("id", "7"));
        waitFor(() -> text(details, R.id.name).equals("优惠券7"));
    }
}
