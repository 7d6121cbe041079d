/*
 * Checks that the web screen, whether opened from Home's rows, from a Home banner or directly by
 * intent, shows the right title bar text and loads the expected page. The page is fetched again
 * through get on the URL the WebView last loaded. The result begins with a status code and is then
 * checked as plain HTML text.
 */
package com.landarex.education.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.landarex.education.AppConfig;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.AllWebViewActivity;
import com.youth.banner.Banner;

import org.junit.Test;

public class WebTest extends BrowseTestBase {

    /** The page the web view was asked for, as the stub server serves it. */
    private static String page(AllWebViewActivity web) throws Exception {
        // getLastLoadedUrl returns the URL passed to the WebView's load call. The string get
        // returns starts with "200 " or "404 ", as the tests check.
        return get(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void homePagesOpenWithTheirTitles() throws Exception {
        MainActivity main = home();
        // rows and titles run in parallel: clicking rows[i] must open a page titled titles[i], in
        // both the title bar and the HTML.
        int[] rows = {R.id.ll_about_us, R.id.ll_conect_us, R.id.ll_terrace};
        String[] titles = {"关于我们", "联系我们", "平台合作"};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            AllWebViewActivity web = next(main, AllWebViewActivity.class);
            assertEquals(titles[i], text(web, R.id.tv_home_page_ceter_option));
            assertTrue(page(web).startsWith("200 ") && page(web).contains("<title>" + titles[i] + "</title>"));
        }

        // A banner's link (from 12) takes the title of the page.
        tapBanner((Banner) main.findViewById(R.id.banner), 0);
        AllWebViewActivity web = next(main, AllWebViewActivity.class);
        String html = page(web);
        // Adding 7 skips the characters of "<title>". For example, "<title>关于我们</title>" yields
        // 关于我们.
        String title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        WebView view = web.findViewById(R.id.webview);
        // The title bar follows the chrome client's title event, so the test fires onReceivedTitle
        // by hand with the title parsed from the page.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, title);
        assertEquals("关于我们", text(web, R.id.tv_home_page_ceter_option));
    }

    @Test
    public void anUnknownNoticeIsNotFound() throws Exception {
        // from "8" opens a notice page, here for the unknown id 999.
        AllWebViewActivity web = start(AllWebViewActivity.class, new Intent().putExtra("from", "8")
                .putExtra("url", AppConfig.WEB_BASE_URL + "/notice/detail?detail_id=999"));
        // The title bar is set from "from" alone, so it reads 公告详情 even though the page itself is
        // a 404.
        assertEquals("公告详情", text(web, R.id.tv_home_page_ceter_option));
        assertTrue(page(web).startsWith("404 ") && page(web).contains("公告不存在"));
    }
}
