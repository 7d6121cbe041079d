/*
 * Takes a pushed message as a JSON string from the "UmengMsg" extra, parses it into a UMessage and
 * posts it as the app's only system notification. Before posting, any message still recorded in
 * the static pendingMessage is reported to UTrack as dismissed, and showNotification then cancels
 * every earlier notification. Title and text come from the "title" and "msg_content" keys of the
 * message's custom JSON. Tapping or clearing the notification sends a broadcast to
 * NotificationBroadcast with the raw message and an action code, and a click there sets
 * pendingMessage back to null.
 */
package com.landarex.education.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.landarex.education.R;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNotificationService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * The message whose notification is currently posted, or null when none is. It is static so
     * NotificationBroadcast can clear it on click, and it is read here to report the old message
     * as dismissed when a new one replaces it.
     */
    public static UMessage pendingMessage = null;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no message, so the default start result is returned without doing
        // any work.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String message = intent.getStringExtra("UmengMsg");
        System.out.println("-----------------------message==" + message);
        UMessage msg = null;
        try {
            msg = new UMessage(new JSONObject(message));
            // The cancelAll in showNotification removes the previous notification without the user
            // clearing it, and an app-side cancel does not fire its deleteIntent, so the dismissal
            // is reported to UTrack here instead.
            if (pendingMessage != null) {
                UTrack.getInstance(getApplicationContext())
                        .setClearPrevMessage(true);
                UTrack.getInstance(getApplicationContext()).trackMsgDismissed(
                        pendingMessage);
            }
            showNotification(msg);
        } catch (JSONException e) {
            // A malformed body is only logged: nothing is shown, no dismissal is reported, and
            // pendingMessage keeps its old value.
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void showNotification(UMessage msg) {

        int icon = R.drawable.logo;
        // The id comes from nextInt, so it can be any int, including a negative one; cancelAll
        // runs before each notify, so a repeated id does no harm.
        Random rn = new Random(System.nanoTime());
        int notifyid = rn.nextInt();
        Notification notification = null;
        // This is set before the JSON is read. If title or msg_content is missing, nothing is
        // shown and earlier notifications are already cleared, so pendingMessage is reset below.
        pendingMessage = msg;
        NotificationManager notificationmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Only notifications posted by this app are cancelled, so at most one push is visible at a
        // time.
        notificationmanager.cancelAll();// 清除所有通知
        JSONObject extras;
        try {
            extras = new JSONObject(msg.custom);
            // get, unlike opt, throws for a missing key, which jumps to the catch before any
            // builder is made. The getString calls below turn a non-string value into its string
            // form.
            Object title = extras.get("title");
            System.out.println("--------------------------title=" + title);
            Object msg_content = extras.get("msg_content");
            System.out.println("--------------------------content="
                    + msg_content);

            // Android 8.0 and later need a channel for every notification. Creating a channel
            // again with the same id keeps the existing one, so repeating it for each message is
            // harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String CHANNEL_ONE_ID = "channel_id";
                String CHANNEL_ONE_NAME = "channel_name";
                NotificationChannel notificationChannel = new NotificationChannel(
                        CHANNEL_ONE_ID, CHANNEL_ONE_NAME,
                        NotificationManager.IMPORTANCE_HIGH);
                if (notificationmanager != null) {
                    notificationmanager.createNotificationChannel(notificationChannel);
                }
                Notification.Builder builder = new Notification.Builder(this,
                        CHANNEL_ONE_ID);
                builder.setContentTitle(extras.getString("title"))
                        .setContentText(extras.getString("msg_content"))
                        .setTicker(msg.ticker) // 通知首次出现在通知栏，带上升动画效果的
                        .setWhen(System.currentTimeMillis()) // 通知产生的时间，会在通知信息里显示
                        .setSmallIcon(icon).setAutoCancel(true);
                // getNotification returns the same built Notification as build().
                notification = builder.getNotification();
            } else {
                Notification.Builder builder = new Notification.Builder(this);
                builder.setContentTitle(extras.getString("title"))
                        .setContentText(extras.getString("msg_content"))
                        .setTicker(msg.ticker) // 通知首次出现在通知栏，带上升动画效果的
                        .setWhen(System.currentTimeMillis()) // 通知产生的时间，会在通知信息里显示
                        .setSmallIcon(icon).setAutoCancel(true);
                notification = builder.getNotification();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached with null when a key was missing or the custom JSON could not be parsed.
        // Resetting pendingMessage keeps the next push from reporting this unshown message as
        // dismissed.
        if (notification == null) {
            pendingMessage = null;
            return;
        }

        PendingIntent pendingClick = createClickIntent(MyNotificationService.this,
                msg);
        // The deleteIntent fires when the user swipes or clears the notification, and the
        // contentIntent fires when the user taps it.
        notification.deleteIntent = createDismissIntent(this, msg);
        notification.contentIntent = pendingClick;
        notificationmanager.notify(notifyid, notification);
    }

    /**
     * Wraps the raw message JSON and ACTION_CLICK in a broadcast to NotificationBroadcast.
     * PendingIntents that differ only in their extras count as the same one, so the current time,
     * cast to int, serves as the request code to keep notifications apart. FLAG_CANCEL_CURRENT
     * replaces any match with these extras.
     */
    public PendingIntent createClickIntent(Context context, UMessage msg) {
        Intent intent = new Intent();
        intent.setClass(context, NotificationBroadcast.class);
        intent.putExtra(NotificationBroadcast.EXTRA_MSG, msg.getRaw().toString());
        intent.putExtra(NotificationBroadcast.EXTRA_ACTION, NotificationBroadcast.ACTION_CLICK);
        PendingIntent pendingIntentClick = PendingIntent.getBroadcast(
                context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntentClick;
    }

    public PendingIntent createDismissIntent(Context context, UMessage msg) {
        Intent intent = new Intent();
        intent.setClass(context, NotificationBroadcast.class);
        intent.putExtra(NotificationBroadcast.EXTRA_MSG, msg.getRaw().toString());
        intent.putExtra(NotificationBroadcast.EXTRA_ACTION, NotificationBroadcast.ACTION_DISMISS);
        // The +1 keeps this request code apart from the click one even when both are made in the
        // same millisecond. For example, at time T the click gets (int)T and the dismiss gets
        // (int)(T+1).
        PendingIntent pendingIntentDismiss = PendingIntent.getBroadcast(
                context, (int) (System.currentTimeMillis() + 1), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntentDismiss;
    }

    /**
     * The service is only started, never bound, so it offers no binder.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }
}
