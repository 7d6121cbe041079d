package com.landarex.education.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.activity.NavigationActivity;
import com.landarex.education.activity.details.OffLineProductDetailsActivity;
import com.landarex.education.stub.StubServer;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class OffLineDetailsTest extends DetailsTestBase {

    /** D2: a merchant of Home's grid -> its info; collect, book for oneself, call, navigate, share. */
    @Test
    public void merchantFromHome() throws Exception {
        loginAs("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> rows(main, R.id.home_list) > 0);
        tapRow(main.findViewById(R.id.home_list), 0);
        OffLineProductDetailsActivity details = follow(main, OffLineProductDetailsActivity.class);
        JsonObject merchant = server.find("offlinePartners", "partnerId", details.getIntent().getStringExtra("id"));

        waitFor(() -> text(details, R.id.tv_name).equals(StubServer.str(merchant, "partnerName")));
        assertEquals(StubServer.str(merchant, "address"), text(details, R.id.tv_address));
        assertEquals("营业时间:" + StubServer.str(merchant, "openTime"), text(details, R.id.tv_open_time));
        waitFor(() -> rows(details, R.id.pic_list) == 3);

        click(details, R.id.image_collect);
        waitFor(() -> "收藏成功".equals(toast()));
        assertNotNull(server.find("collects", "partnerId", StubServer.str(merchant, "partnerId")));

        click(details, R.id.ll_baoming);
        assertEquals("13800000001", text(details, R.id.et_tel));
        ((EditText) details.findViewById(R.id.et_name)).setText("小明");
        click(details, R.id.sub_now);
        Intent web = started(details);
        assertEquals(AllWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("4", web.getStringExtra("from"));
        JsonObject order = server.find("orders", "partnerId", StubServer.str(merchant, "partnerId"));
        assertEquals("小明", StubServer.str(order, "customerName"));
        assertEquals("2", StubServer.str(order, "partnerCategory"));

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
        assertEquals(merchant.get("lat").getAsDouble(), nav.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(merchant.get("lng").getAsDouble(), nav.getDoubleExtra("lng", 0), 1e-9);

        click(details, R.id.image_share);
        clickText(ShadowDialog.getLatestDialog(), "WEIXIN");
        assertTrue(ShareAction.lastShare.getUrl().contains("partnerId=" + StubServer.str(merchant, "partnerId")));
    }
}
