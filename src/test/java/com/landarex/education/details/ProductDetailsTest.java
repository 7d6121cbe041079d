package com.landarex.education.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.activity.contrast.ContrastListActivity;
import com.landarex.education.activity.details.ProductDetailsActivity;
import com.landarex.education.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProductDetailsTest extends DetailsTestBase {

    /** D1: Choose-lesson tab -> a partner -> its intro, lessons (sign up), comments, commission; follow; PK. */
    @Test
    public void partnerDetailFromChooseLesson() throws Exception {
        loginAs("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_choose_lesson);
        waitFor(() -> rows(main, R.id.lesson_list) > 0);
        tapRow(main.findViewById(R.id.lesson_list), 0);
        ProductDetailsActivity details = follow(main, ProductDetailsActivity.class);

        waitFor(() -> text(details, R.id.tv_name).equals("英语培训机构1"));
        assertEquals("英语培训机构1", text(details, R.id.tv_home_page_ceter_option));
        assertEquals(StubServer.str(server.find("partnerDetails", "partnerId", "101"), "teachingWay"), text(details, R.id.tv_shoukefangshi));

        click(details, R.id.rb_two);
        waitFor(() -> rows(details, R.id.activity_list) == 3);
        tapRow(details.findViewById(R.id.activity_list), 0);
        Intent web = started(details);
        assertEquals(AllWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("4", web.getStringExtra("from"));
        assertTrue(web.getStringExtra("url").contains("/order/confirm?orderId="));
        assertEquals("10101", StubServer.str(server.find("orders", "userId", "1"), "partnerId"));

        click(details, R.id.rb_three);
        waitFor(() -> text(details, R.id.tv_reply_all_num).equals("共12个评价"));

        click(details, R.id.rb_four);
        waitFor(() -> !text(details, R.id.tv_comission_return).isEmpty());
        assertEquals(StubServer.str(server.find("partnerDetails", "partnerId", "101").getAsJsonObject("commission"), "rebate"),
                text(details, R.id.tv_comission_return));

        click(details, R.id.ll_collect);
        waitFor(() -> "关注成功".equals(toast()));
        assertTrue(server.find("collects", "partnerId", "101") != null);

        click(details, R.id.ll_pk);
        assertEquals(ContrastListActivity.class.getName(), started(details).getComponent().getClassName());
    }
}
