/*
 * Drives the notice list opened from Mine. The test checks the first page, the next page loaded on
 * scroll, a pull reload after the server gains a notice, and the opening of a notice in the web
 * view, whose page it then fetches.
 */
package com.landarex.education.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.activity.NoticeActivity;

import org.junit.Test;

public class NoticeTest extends BrowseTestBase {

    @Test
    public void noticesPagedRefreshedAndOpened() throws Exception {
        loginAs("1"); // logged out, Mine would send the user to log in first
        MainActivity main = home();
        click(main, R.id.tab_mine);
        click(main, R.id.ll_more_notice);
        NoticeActivity notices = next(main, NoticeActivity.class);
        assertEquals("最新消息", text(notices, R.id.tv_home_page_ceter_option));
        RecyclerView list = rows(notices, R.id.notice_list, 10);
        assertEquals("2026-12-14", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.notice_date)).getText().toString());
        // Scrolling to row 9, the last of the first 10, loads the next page; rows() then waits for
        // 13, the whole notices table.
        list.scrollToPosition(9);
        rows(notices, R.id.notice_list, 13);
        // a notice posted since: the pull reloads page 1, which it now heads
        com.google.gson.JsonObject posted = server.find("notices", "id", "13").deepCopy();
        posted.addProperty("id", "14");
        posted.addProperty("updateTime", "2026-12-15 10:00");
        server.table("notices").add(posted);
        notices.onRefresh(); // the pull on the list
        // The wait is for 14 rows, the 13 seen before plus the added one.
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        list.scrollToPosition(0);
        // row() is used after scrolling back so that the holder for position 0 is bound again.
        assertEquals("2026-12-15", ((TextView) row(list, 0).findViewById(R.id.notice_date)).getText().toString());

        // After the reload the rows go 14, 13, 12, so row 2 is notice 12, which the url's
        // detail_id must show.
        tap(list, 2, 0);
        AllWebViewActivity web = next(notices, AllWebViewActivity.class);
        assertEquals("公告详情", text(web, R.id.tv_home_page_ceter_option));
        String url = org.robolectric.Shadows.shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url.endsWith("/notice/detail?detail_id=12"));
        // get() puts the status code before the body, so contains checks only that the body holds
        // the text.
        assertTrue(get(url).contains("公告12的内容"));
    }
}
