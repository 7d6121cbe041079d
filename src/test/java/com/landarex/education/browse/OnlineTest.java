/*
 * Tests the online partner list. A logged-in user signs up for the second lesson of partner 1, and
 * the test checks both the order it stores and the sign-up page opened for it. Started directly
 * and logged out, the list refuses a blank keyword, filters by a typed one, sends a lesson tap to
 * login, and opens details from its banner.
 */
package com.landarex.education.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.activity.channalpage.OnLinePartnerActivity;
import com.landarex.education.activity.details.ProductDetailsActivity;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.model.PartnerOnline;
import com.youth.banner.Banner;

import org.junit.Test;

public class OnlineTest extends BrowseTestBase {

    @Test
    public void signUpForALessonOfAnOnlinePartner() throws Exception {
        // A plain login is enough here; no member flag is set for signing up.
        loginAs("1");
        MainActivity main = home();
        click(main, R.id.ll_2);
        OnLinePartnerActivity online = next(main, OnLinePartnerActivity.class);
        RecyclerView list = rows(online, R.id.online_list, 10);
        PartnerOnline.dataEntity.listEntity first = (PartnerOnline.dataEntity.listEntity) item(list, 0);
        assertEquals("英语培训机构1", first.getPartnerName());
        // The partner has three lessons in its sub-list, and ll_lesson_two is the one tapped next.
        assertEquals(3, first.getSubList().size());
        tap(list, 0, R.id.ll_lesson_two);
        // The web view opens only after the server has stored the order, so its start is awaited.
        waitFor(() -> org.robolectric.Shadows.shadowOf(online).peekNextStartedActivity() != null);
        AllWebViewActivity web = next(online, AllWebViewActivity.class);
        // lastOrder() is the last row of the orders table, so it is the order this tap created.
        JsonObject order = lastOrder();
        assertEquals("302", order.get("partnerId").getAsString());
        assertEquals("1", order.get("userId").getAsString());
        String url = web.getIntent().getStringExtra("url");
        // The url must end with the new order's id, so the page opened is that order's sign-up
        // page.
        assertTrue(url.endsWith("/order/sign?orderId=" + order.get("id").getAsString()));
        assertTrue(get(url).contains("英语培训机构1·课程2"));
    }

    @Test
    public void keywordBannerAndRefusalsOfEmptyKeywordAndLoggedOutSignUp() throws Exception {
        OnLinePartnerActivity online = start(OnLinePartnerActivity.class, new Intent().putExtra("type", "-1"));
        RecyclerView list = rows(online, R.id.online_list, 10);
        // A single space is refused just like an empty keyword, so the keyword is checked after
        // trimming.
        search(online, R.id.et_search, " ");
        assertEquals("请输入搜索关键字", toast());
        // Names ending in 1, 10, 11 and 12 all contain this keyword, which gives the four rows
        // counted below.
        search(online, R.id.et_search, "K12辅导机构1");
        waitFor(() -> ((PartnerOnline.dataEntity.listEntity) item(list, 0)).getPartnerName().startsWith("K12"));
        assertEquals(4, list.getAdapter().getItemCount()); // 1, 10, 11, 12
        // While logged out, a lesson tap leads to login instead of an order.
        tap(list, 0, R.id.ll_lesson_one);
        waitFor(() -> org.robolectric.Shadows.shadowOf(online).peekNextStartedActivity() != null);
        next(online, LoginActivity.class);

        tapBanner((Banner) online.findViewById(R.id.banner), 0); // position 102's first: a partner
        // The banner's first page must open details with id "101".
        assertEquals("101", next(online, ProductDetailsActivity.class).getIntent().getStringExtra("id"));
    }
}
