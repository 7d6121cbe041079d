/*
 * Tests of my comments. Mine opens the list, and its three rows are checked for who replied to
 * whom, the quoted comment and the product line. Tapping a row opens that product. Without a
 * session, the refused request sends the user to login.
 */
package com.landarex.education.spread;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.details.ProductDetailsActivity;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.activity.mine.MyCommentActivity;

import org.junit.Test;

/** Mine -> my comments: what I wrote and the replies to me, newest first. */
public class MyCommentTest extends SpreadTestBase {

    @Test
    public void myCommentsShowWhoRepliedToWhomAndOpenTheProduct() throws Exception {
        MainActivity main = mainOnTab(R.id.tab_mine);
        click(main, R.id.rl_respone);
        MyCommentActivity comments = follow(MyCommentActivity.class);

        // Three rows: my reply to another user, another user's reply to me, and a plain comment
        // whose level-up block is hidden.
        RecyclerView list = rows(comments.getWindow().getDecorView(), R.id.comment_list, 3);
        assertEquals("我回复了学员小明的评论", rowText(list, 0, R.id.tv_name));
        assertEquals("K12这家不错", rowText(list, 0, R.id.tv_content_level_up));
        assertEquals("产品:K12辅导机构1", rowText(list, 0, R.id.tv_product));
        assertEquals("学员小明回复了你的评论", rowText(list, 1, R.id.tv_name));
        assertEquals("我的评论:", rowText(list, 1, R.id.tv_from_who));
        assertEquals("推广达人", rowText(list, 2, R.id.tv_name));
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.ll_topic_level_up).getVisibility());

        tapRow(list, 0);
        Intent product = nextIntent();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("113", product.getStringExtra("id"));
        // A comment opens the product with isjump "1", where a pushed message uses "0".
        assertEquals("1", product.getStringExtra("isjump"));
    }

    @Test
    public void withoutASessionTheServerRefusesAndLoginOpens() throws Exception {
        // There is no loginAs here, so the request carries no session.
        start(MyCommentActivity.class, new Intent());
        Intent[] next = new Intent[1];
        // The one-element array keeps the intent from inside the lambda; nextIntent consumes it,
        // so it must be kept on the first non-null call.
        waitFor(() -> (next[0] = nextIntent()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
