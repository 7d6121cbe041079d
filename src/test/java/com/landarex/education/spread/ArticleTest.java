/*
 * Tests of articles reached through spread tools. A search narrows the article list, and the
 * chosen article opens a web view on a URL built from user and post ids. Its collect button then
 * toggles, with the test server's "postCollects" table as the record. A second test opens the same
 * article on two screens, checking that collecting it twice is refused and the label stays
 * unchanged.
 */
package com.landarex.education.spread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import com.landarex.education.AppConfig;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.mine.MyCollectActivity;
import com.landarex.education.activity.spread.ContentDetailsActivity;
import com.landarex.education.activity.spread.ContentShareActivity;
import com.landarex.education.activity.spread.SpreadToolsActivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** Mine -> spread tools -> selected articles -> an article with its collect toggle. */
public class ArticleTest extends SpreadTestBase {

    /**
     * Mine tab, then spread tools, then the content row. follow takes the next started activity of
     * the given class and brings it up.
     */
    private ContentShareActivity openArticles() throws Exception {
        MainActivity main = mainOnTab(R.id.tab_mine);
        tap(main.findViewById(R.id.rl_my_spread_tools));
        SpreadToolsActivity tools = follow(SpreadToolsActivity.class);
        click(tools, R.id.rl_content);
        return follow(ContentShareActivity.class);
    }

    /**
     * An article is collected when the server's postCollects table holds a row with that postId.
     */
    private boolean collected(String postId) {
        return server.find("postCollects", "postId", postId) != null;
    }

    @Test
    public void articleFromSpreadToolsIsReadAndCollected() throws Exception {
        ContentShareActivity articles = openArticles();
        // The first page of 10 rows must be shown before searching, so the search result replaces
        // a loaded list.
        rows(articles.getWindow().getDecorView(), R.id.content_list, 10);
        ((EditText) articles.findViewById(R.id.et_search)).setText("精选文章5");
        click(articles, R.id.tv_search);
        // A search for the exact title leaves exactly one row.
        RecyclerView found = rows(articles.getWindow().getDecorView(), R.id.content_list, 1);
        assertEquals("精选文章5", rowText(found, 0, R.id.name));
        tapRow(found, 0);

        ContentDetailsActivity detail = follow(ContentDetailsActivity.class);
        String url = AppConfig.WEB_BASE_URL + "/article/detail?userId=2&postId=5";
        assertEquals(url, shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
        // The URL is also fetched to check that the served page holds the article body. The "\\A"
        // delimiter reads the whole stream as one token.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("文章5的正文"));
        }
        // The label already reads 点我收藏 before the details arrive, so the test waits for the
        // details first. Without this, the click could act on a screen with no article.
        waitFor(() -> answered(detail));
        waitFor(() -> "点我收藏".equals(text(detail, R.id.tv_home_page_right_option)));
        // Each click flips the label and toasts: collecting adds the server row, and cancelling
        // removes it.
        click(detail, R.id.tv_home_page_right_option);
        waitFor(() -> "取消收藏".equals(text(detail, R.id.tv_home_page_right_option)));
        assertEquals("已收藏", toast());
        assertTrue(collected("5"));
        click(detail, R.id.tv_home_page_right_option);
        waitFor(() -> "点我收藏".equals(text(detail, R.id.tv_home_page_right_option)));
        assertEquals("已取消", toast());
        assertTrue(!collected("5"));

        // The image option on the list screen opens my collection.
        click(articles, R.id.tv_home_page_right_option_with_image);
        follow(MyCollectActivity.class);
    }

    @Test
    public void collectingAnArticleCollectedMeanwhileIsRefused() throws Exception {
        loginAs(MEMBER);
        Intent intent = new Intent().putExtra("id", "7").putExtra("url", AppConfig.WEB_BASE_URL + "/article/detail?userId=2&postId=7");
        ContentDetailsActivity first = start(ContentDetailsActivity.class, intent);
        // Both screens load the article as not collected. After the first one collects, the second
        // still offers 点我收藏, and its click must be refused.
        ContentDetailsActivity second = start(ContentDetailsActivity.class, intent);
        waitFor(() -> answered(first) && answered(second));
        waitFor(() -> "点我收藏".equals(text(first, R.id.tv_home_page_right_option)) && "点我收藏".equals(text(second, R.id.tv_home_page_right_option)));
        click(first, R.id.tv_home_page_right_option);
        waitFor(() -> collected("7"));
        click(second, R.id.tv_home_page_right_option);
        waitFor(() -> "您已收藏过该文章".equals(toast()));
        assertEquals("点我收藏", text(second, R.id.tv_home_page_right_option));
    }

    /** The screen has the article's detail (the button reads 点我收藏 before it too). */
    private static boolean answered(ContentDetailsActivity screen) {
        // Reads the private field "details" by reflection; it is non-null once the detail request
        // has answered.
        return org.robolectric.util.ReflectionHelpers.getField(screen, "details") != null;
    }
}
