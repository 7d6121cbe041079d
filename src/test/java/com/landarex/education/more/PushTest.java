/*
 * Push tests. A JSON message goes through PushAgent to MyPushIntentService, which starts
 * MyNotificationService to post a notification. Sending the notification's contentIntent then
 * opens the screen the message names. Robolectric only records started services, so push runs each
 * service by hand with buildService and startCommand, in that order, and reads what the
 * NotificationManager shadow holds. Each test checks the title and text, the opened activity and
 * its extras, or that nothing was posted.
 */
package com.landarex.education.more;

import com.landarex.education.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.landarex.education.MainActivity;
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.activity.details.ChannlePageActivity;
import com.landarex.education.activity.details.ProductDetailsActivity;
import com.landarex.education.push.MyNotificationService;
import com.landarex.education.push.MyPushIntentService;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class PushTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The push host hands the message to the app; its services post the notification (or none). */
    private Notification push(String custom) throws Exception {
        // nanoTime gives each message its own msg_id. The custom argument is spliced in raw, so
        // callers must pass a valid JSON object.
        String message = "{\"msg_id\":\"m" + System.nanoTime() + "\",\"body\":{\"ticker\":\"教育之家\",\"custom\":" + custom + "}}";
        assertTrue(PushAgent.deliver(app, message));
        Intent toPushService = shadowOf(app).getNextStartedService();
        assertEquals(MyPushIntentService.class.getName(), toPushService.getComponent().getClassName());
        // Creating the service and calling startCommand actually runs the recorded start; without
        // it no notification service would ever be asked for.
        Robolectric.buildService(MyPushIntentService.class, toPushService).create().startCommand(0, 1);
        // The push service may start the notification service off the test thread, so the test
        // waits until a start is recorded.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Robolectric.buildService(MyNotificationService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // Null means the services posted no notification.
        return shown.isEmpty() ? null : shown.get(0);
    }

    /** A tap on the notification: its broadcast reaches NotificationBroadcast, which opens a screen. */
    private Intent tap(Notification notification) throws Exception {
        // send fires the PendingIntent; the screen it leads to shows up as an activity started on
        // the application.
        notification.contentIntent.send();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void pushedMessageShowsANotificationWhoseTapOpensItsLesson() throws Exception {
        // The page "goodsDetailsPage" with an id opens product details with that id, from "msg"
        // and isjump "0".
        Notification n = push("{\"title\":\"新课上线\",\"msg_content\":\"英语培训机构1开课了\",\"page\":\"goodsDetailsPage\",\"id\":\"101\"}");
        assertEquals("新课上线", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("英语培训机构1开课了", n.extras.getString(Notification.EXTRA_TEXT));
        Intent opened = tap(n);
        assertEquals(ProductDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("id"));
        assertEquals("msg", opened.getStringExtra("from"));
        assertEquals("0", opened.getStringExtra("isjump"));
    }

    @Test
    public void tapRoutesByUrlOrTabPageAndAMessageWithoutContentShowsNothing() throws Exception {
        // A url field opens the web view with from "14", the message title and the same url.
        Intent web = tap(push("{\"title\":\"平台公告\",\"msg_content\":\"点击查看\",\"url\":\"http://127.0.0.1/web/notice\"}"));
        assertEquals(AllWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("14", web.getStringExtra("from"));
        assertEquals("平台公告", web.getStringExtra("title"));
        assertEquals("http://127.0.0.1/web/notice", web.getStringExtra("url"));

        Intent tab = tap(push("{\"title\":\"推广活动\",\"msg_content\":\"去推广\",\"page\":\"promotionPage\"}"));
        assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
        // The page "promotionPage" opens MainActivity and leaves tab 3 in the static sPendingJump
        // for the tab screen to act on.
        assertEquals(3, ChannlePageActivity.sPendingJump);

        // A message with a title but no msg_content posts no notification, so push returns null.
        assertNull(push("{\"title\":\"只有标题\"}"));
    }
}
