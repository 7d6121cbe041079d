/*
 * Walks a partner's details screen end to end against the stub server: it is reached from the
 * choose-lesson tab or started directly with a partner id. Each test logs in, or stays logged out,
 * and seeds or clears stub tables first. It then clicks tabs and buttons, waits for text to load,
 * and checks both the screen and the rows the server now holds. The comparisons are computed from
 * the same server tables the screen reads, so they follow whatever the stub data contains.
 */
package com.landarex.education.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.activity.contrast.ContrastListActivity;
import com.landarex.education.activity.details.ProductDetailsActivity;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.stub.StubServer;
import com.landarex.education.utils.share.UrlBuilder;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.stream.Collectors;
import org.robolectric.shadows.ShadowDialog;

public class ProductDetailsTest extends DetailsTestBase {

    /** Choose-lesson tab -> a partner -> its intro, lessons (sign up), comments, commission; follow; PK. */
    @Test
    public void partnerDetailFromChooseLesson() throws Exception {
        loginAs("1");
        // Clears any follow row for partner 101 first, so the later click on ll_collect follows
        // rather than unfollows and the "关注成功" toast is the one expected.
        unCollect("101");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_choose_lesson);
        // Row 0 can only be tapped once the list adapter has data, so the test waits for at least
        // one row.
        waitFor(() -> rows(main, R.id.lesson_list) > 0);
        tapRow(main.findViewById(R.id.lesson_list), 0);
        ProductDetailsActivity details = follow(main, ProductDetailsActivity.class);

        waitFor(() -> text(details, R.id.tv_name).equals("英语培训机构1"));
        assertEquals("英语培训机构1", text(details, R.id.tv_home_page_ceter_option));
        // The expected teaching way is read from the stub's partnerDetails row rather than
        // hard-coded, so edits to the seed data keep this check valid.
        assertEquals(StubServer.str(server.find("partnerDetails", "partnerId", "101"), "teachingWay"), text(details, R.id.tv_shoukefangshi));

        // The lessons tab lists the partners whose parentPartnerId is 101, so their count is the
        // exact row count to wait for. Their order also decides which partner row 0 is.
        List<JsonObject> lessons = StubServer.objects(server.table("partners")).stream()
                .filter(p -> StubServer.str(p, "parentPartnerId").equals("101")).collect(Collectors.toList());
        click(details, R.id.rb_two);
        waitFor(() -> rows(details, R.id.activity_list) == lessons.size());
        tapRow(details.findViewById(R.id.activity_list), 0);
        Intent web = started(details);
        assertEquals(AllWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("4", web.getStringExtra("from"));
        assertTrue(web.getStringExtra("url").contains("?orderId="));
        // The order id is everything after "orderId=" in the web URL; for "...?orderId=17" it is
        // "17". Finding that order proves that signing up created it for the first lesson's
        // partner and for user 1.
        JsonObject order = server.find("orders", "id", web.getStringExtra("url").replaceAll(".*orderId=", ""));
        assertEquals(StubServer.str(lessons.get(0), "partnerId"), StubServer.str(order, "partnerId"));
        assertEquals("1", StubServer.str(order, "userId"));

        click(details, R.id.rb_three);
        // Only top-level comments count: those on topic 101 whose topParentId is "-1". With three
        // of them the label must read "共3个评价", so replies never add to the total.
        long comments = StubServer.objects(server.table("comments")).stream()
                .filter(c -> StubServer.str(c, "topicName").equals("101") && StubServer.str(c, "topParentId").equals("-1")).count();
        waitFor(() -> text(details, R.id.tv_reply_all_num).equals("共" + comments + "个评价"));

        click(details, R.id.rb_four);
        waitFor(() -> !text(details, R.id.tv_comission_return).isEmpty());
        assertEquals(StubServer.str(server.find("partnerDetails", "partnerId", "101").getAsJsonObject("commission"), "rebate"),
                text(details, R.id.tv_comission_return));

        click(details, R.id.ll_collect);
        waitFor(() -> "关注成功".equals(toast()));
        // The toast alone could come from the client, so the test also checks that a collects row
        // for partner 101 now exists on the server.
        assertTrue(server.find("collects", "partnerId", "101") != null);

        click(details, R.id.ll_pk);
        assertEquals(ContrastListActivity.class.getName(), started(details).getComponent().getClassName());
    }

    /**
     * Builds the extras the details screen is started with: the partner id, an empty title and
     * isjump "0". Tests can then open a partner without going through the tabs.
     */
    private static Intent partner(String id) {
        return new Intent().putExtra("id", id).putExtra("title", "").putExtra("isjump", "0");
    }

    /** A followed partner shows as followed; following again cancels it. */
    @Test
    public void unfollowAFollowedPartner() throws Exception {
        loginAs("1");
        // Seeds a collects row for user 1 and partner 104 before the screen opens, so the screen
        // starts in the followed state and the click cancels it.
        JsonObject row = new JsonObject();
        row.addProperty("userId", "1");
        row.addProperty("partnerId", "104");
        server.table("collects").add(row);
        ProductDetailsActivity details = start(ProductDetailsActivity.class, partner("104"));
        waitFor(() -> !text(details, R.id.tv_name).isEmpty());
        click(details, R.id.ll_collect);
        waitFor(() -> "取消关注成功".equals(toast()));
        assertNull(server.find("collects", "partnerId", "104"));
    }

    /** An agent (user type 1) sees the commission rows and can share; an ordinary user sees neither. */
    @Test
    public void agentSeesCommissionAndShares() throws Exception {
        // The stub user is made an agent only while loginAs runs, and the finally block puts
        // userType back to "0" even if login throws. The later loginAs("1") then yields an
        // ordinary user, which the plain screen at the end relies on.
        JsonObject user = server.find("users", "userId", "1");
        user.addProperty("userType", "1");
        try {
            loginAs("1");
        } finally {
            user.addProperty("userType", "0");
        }
        ProductDetailsActivity details = start(ProductDetailsActivity.class, partner("105"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_share).getVisibility());
        click(details, R.id.rb_four);
        JsonObject commission = server.find("partnerDetails", "partnerId", "105").getAsJsonObject("commission");
        waitFor(() -> text(details, R.id.tv_comission_desc).equals(StubServer.str(commission, "primary")));
        assertEquals(StubServer.str(commission, "secondary"), text(details, R.id.tv_apprentice));
        // Share is tapped only once the details have loaded, so the share board is built from a
        // loaded partner.
        waitFor(() -> !text(details, R.id.tv_name).isEmpty());
        tap(details.findViewById(R.id.ll_share));
        clickText(latestDialog(), "微信");
        // The WeChat entry must share exactly the URL that UrlBuilder derives for partner 105.
        assertEquals(UrlBuilder.variableDetailUrl("105"), ShareAction.lastShare.getUrl());

        loginAs("1");
        ProductDetailsActivity plain = start(ProductDetailsActivity.class, partner("105"));
        assertEquals(View.GONE, plain.findViewById(R.id.ll_share).getVisibility());
        click(plain, R.id.rb_four);
        waitFor(() -> text(plain, R.id.tv_comission_return).equals(StubServer.str(commission, "rebate")));
        assertEquals(View.GONE, plain.findViewById(R.id.ll_stright_sell).getVisibility());
    }

    /** Logged out, signing up is refused by the server (40001) and the login screen opens; so does share. */
    @Test
    public void signUpAndShareNeedALogin() throws Exception {
        ProductDetailsActivity details = start(ProductDetailsActivity.class, partner("106"));
        waitFor(() -> !text(details, R.id.tv_name).isEmpty());
        // Activities started while the screen loaded are discarded, so started() below returns the
        // one the sign-up click caused.
        shadowOf(details).clearNextStartedActivities();
        // Storing the order count first lets the test prove that the refused sign-up added no
        // order.
        int orders = server.table("orders").size();
        click(details, R.id.ll_baoming);
        assertEquals(LoginActivity.class.getName(), started(details).getComponent().getClassName());
        assertEquals(orders, server.table("orders").size());
        click(details, R.id.tv_home_page_right_option);
        assertEquals(LoginActivity.class.getName(), started(details).getComponent().getClassName());
    }
}
