/*
 * Follows the channel page two ways: a member opens it from Home's banner, adds partner 101 to PK,
 * shares it to QQ and searches within it, while a logged-out user who starts it directly is sent
 * to login by both a row tap and PK. Each step waits on the server's answer before it checks
 * anything. Each next() call takes the started intent, so the starts are checked in the order they
 * happened.
 */
package com.landarex.education.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.landarex.education.AppConfig;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.details.ChannlePageActivity;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.model.PartnerList;
import com.umeng.socialize.ShareAction;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ChannelTest extends BrowseTestBase {

    /**
     * The channel list holds PartnerList entries, so this cast fails if the adapter's data is of
     * another type.
     */
    private static PartnerList.dataEntity.listEntity partner(RecyclerView list, int position) {
        return (PartnerList.dataEntity.listEntity) item(list, position);
    }

    @Test
    public void channelFromHomeBannerAddsToPkSharesAndSearches() throws Exception {
        // The server's user is made a member before home() starts the app, so the app sees the
        // member from its first request.
        loginAsMember("1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = home();
        // Banner page 1, counted from 0, opens the channel page; next() throws an AssertionError
        // if any other activity started.
        tapBanner((Banner) main.findViewById(R.id.banner), 1);
        ChannlePageActivity channel = next(main, ChannlePageActivity.class);
        assertEquals("职业·考证", text(channel, R.id.tv_home_page_ceter_option));
        RecyclerView list = rows(channel, R.id.page_list, 10);
        assertEquals("英语培训机构1", partner(list, 0).getPartnerName());

        // Clicks the PK view inside row 0. The regex then needs an object in the pks table where
        // userId "1" is directly followed by partnerId "101", with no closing brace in between.
        tap(list, 0, R.id.tv_pk);
        waitFor(() -> "添加PK成功".equals(toast()));
        assertTrue(server.table("pks").toString().matches(".*\\{[^}]*\"userId\":\"1\",\"partnerId\":\"101\".*"));

        tap(list, 0, R.id.share);
        onBoard("QQ");
        assertEquals(AppConfig.WEB_BASE_URL + "/variable/detail?userId=1&partnerId=101", ShareAction.lastShare.getUrl());

        // The search reloads the list with four matches, and row 0 keeps its PK flag from the add
        // above.
        search(channel, R.id.et_search, "机构1");
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("英语培训机构12", partner(list, 3).getPartnerName());
        assertTrue(partner(list, 0).isPkFlag());
    }

    @Test
    public void loggedOutUserIsSentToLoginForDetailsAndPk() throws Exception {
        // Started directly, so no one is logged in; type "4" gives the title checked next.
        ChannlePageActivity channel = start(ChannlePageActivity.class, new Intent().putExtra("type", "4"));
        assertEquals("兴趣·培训", text(channel, R.id.tv_home_page_ceter_option));
        RecyclerView list = rows(channel, R.id.page_list, 10);
        assertEquals("考试认证机构1", partner(list, 0).getPartnerName());
        // Child id 0 makes a touch on the row's corner, away from its buttons, so the row's own
        // click runs and sends the logged-out user to login.
        tap(list, 0, 0);
        next(channel, LoginActivity.class);
        tap(list, 0, R.id.tv_pk);
        // The PK start comes only after a server reply, so it is awaited; the earlier next()
        // already took the row tap's intent.
        waitFor(() -> shadowOf(channel).peekNextStartedActivity() != null);
        next(channel, LoginActivity.class);
    }
}
