/*
 * Drives the member's spread tab end to end through the running MainActivity. The first child page
 * of the spread fragment is read directly, and the next three are reached by clicking their radio
 * buttons. Each page is polled until its code or list has loaded before it is used. SpreadTestBase
 * helpers step the main looper, read RecyclerView rows and click share-board entries. The
 * assertions check what reached ShareAction, the clipboard, the gallery folder, the server's
 * orders table and the Intents the app asked to start. All sections share one MainActivity and one
 * fragment, so the order of the steps matters.
 */
package com.landarex.education.spread;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.landarex.education.AppConfig;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.activity.fragment.SpreadFragment;
import com.landarex.education.activity.spread.ContentDetailsActivity;
import com.landarex.education.activity.spread.ImageSeleterActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The member's spread center tab: invite, partners, lessons, articles. */
public class SpreadCenterTest extends SpreadTestBase {

    /**
     * Looks through the activity's top-level fragments for the SpreadFragment. If it is missing,
     * the test fails here with an AssertionError instead of returning null and hitting a
     * NullPointerException later.
     */
    private Fragment spreadCenter(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SpreadFragment) {
                return f;
            }
        }
        throw new AssertionError("no spread center");
    }

    /**
     * Reads the text of the first item of the primary clip. It throws when nothing has been
     * copied, because getPrimaryClip then returns null.
     */
    private static String clipboard() {
        return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Typing the keyword does not filter the list; only the search button's click does. So callers
     * wait with rows for the new count afterwards.
     */
    private static void search(View page, String keyword) {
        ((EditText) page.findViewById(R.id.et_search)).setText(keyword);
        page.findViewById(R.id.tv_search).performClick();
    }

    @Test
    public void spreadCenterInvitesSharesPartnersSignsUpAndOpensArticles() throws Exception {
        MainActivity main = mainOnTab(R.id.tab_join);
        assertEquals("推广", text(main, R.id.tab_join));
        Fragment center = spreadCenter(main);

        View invite = childPageView(center, 0);
        // The invite code arrives asynchronously, so the page is polled until it shows INV0002
        // before the share buttons are pressed.
        waitFor(() -> "INV0002".equals(((TextView) invite.findViewById(R.id.tv_code)).getText().toString()));
        invite.findViewById(R.id.share_apprentice).performClick();
        pickOnBoard("微信");
        assertEquals(AppConfig.WEB_BASE_URL + "/invite/register?userId=2", ShareAction.lastShare.getUrl());
        // Counts the gallery files before saving, so the check after the save holds whatever the
        // folder already contained.
        int saved = savedImages();
        invite.findViewById(R.id.share_apprentice).performClick();
        pickOnBoard("保存图片");
        assertEquals(saved + 1, savedImages());
        invite.findViewById(R.id.share_post).performClick();
        assertEquals(ImageSeleterActivity.class.getName(), nextIntent().getComponent().getClassName());

        // This button moves the ViewPager to index 1, as asserted next. Likewise, rb_k12 and
        // rb_liuxue lead to the child pages read at indexes 2 and 3.
        click(main, R.id.rb_zhiye);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.fg_home_fragment)).getCurrentItem());
        View partners = childPageView(center, 1);
        rows(partners, R.id.collect_product_list, 10);
        // The search shrinks the list from 10 rows to 4. Row 1 is 出国留学机构10, and the link copied
        // for it carries partnerId 134.
        search(partners, "出国留学机构1");
        RecyclerView found = rows(partners, R.id.collect_product_list, 4);
        assertEquals("出国留学机构10", rowText(found, 1, R.id.name));
        assertEquals("所属分类:留学·游学", rowText(found, 1, R.id.style));
        clickInRow(found, 1, R.id.spread);
        pickOnBoard("复制链接");
        assertEquals(AppConfig.WEB_BASE_URL + "/variable/detail?userId=2&partnerId=134", clipboard());

        click(main, R.id.rb_k12);
        RecyclerView lessons = rows(childPageView(center, 2), R.id.collect_product_list, 10);
        assertEquals("职业考证精选课1", rowText(lessons, 0, R.id.name));
        // A tap on a lesson shows up as exactly one new row in the orders table. Only after that
        // does the app ask for the sign-up web screen.
        int orders = server.table("orders").size();
        tapRow(lessons, 0);
        waitFor(() -> server.table("orders").size() == orders + 1);
        AllWebViewActivity signUp = follow(AllWebViewActivity.class);
        assertEquals("4", signUp.getIntent().getStringExtra("from"));

        click(main, R.id.rb_liuxue);
        View articles = childPageView(center, 3);
        rows(articles, R.id.content_list, 10);
        // The search leaves 5 of the 10 articles. Row 1 is 精选文章10, so its id is passed as the
        // string "10" and its share URL ends in postId=10.
        search(articles, "精选文章1");
        RecyclerView posts = rows(articles, R.id.content_list, 5);
        assertEquals("精选文章10", rowText(posts, 1, R.id.name));
        tapRow(posts, 1);
        Intent article = nextIntent();
        assertEquals(ContentDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("10", article.getStringExtra("id"));
        // nextIntent only records the detail screen's Intent and does not start it, so the article
        // list is still on screen for the share click.
        clickInRow(posts, 1, R.id.share);
        pickOnBoard("QQ");
        UMWeb web = (UMWeb) ShareAction.lastShare.getMedia();
        assertEquals("精选文章10", web.getTitle());
        assertEquals(AppConfig.WEB_BASE_URL + "/article/detail?userId=2&postId=10", web.getUrl());
    }
}
