/*
 * Handles the click and dismiss broadcasts that MyNotificationService attaches to its
 * notifications. It rebuilds the UMessage from the EXTRA_MSG JSON and switches on EXTRA_ACTION. A
 * dismiss is only reported to UTrack. A click is reported and clears
 * MyNotificationService.pendingMessage, then opens a screen chosen from the "page" and "url" keys
 * of the custom JSON. Some targets set the static ChannlePageActivity.sPendingJump before
 * MainActivity opens.
 */
package com.landarex.education.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.landarex.education.MainActivity;
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.activity.details.ChannlePageActivity;
import com.landarex.education.activity.details.ProductDetailsActivity;
import com.landarex.education.utils.CommonUtils;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra(EXTRA_MSG);
        // A missing action extra yields NO_ACTION, which falls to the default branch and does
        // nothing.
        int action = intent.getIntExtra(EXTRA_ACTION, NO_ACTION);
        UMessage msg;
        try {
            msg = new UMessage(new JSONObject(message));
            JSONObject extras;
            switch (action) {
                case ACTION_DISMISS:
                    UTrack.getInstance(context).setClearPrevMessage(true);
                    UTrack.getInstance(context).trackMsgDismissed(msg);
                    break;
                case ACTION_CLICK:
                    UTrack.getInstance(context).setClearPrevMessage(true);
                    // Clearing this stops the next incoming push from reporting the clicked
                    // message as dismissed.
                    MyNotificationService.pendingMessage = null;
                    UTrack.getInstance(context).trackMsgClick(msg);
                    try {
                        extras = new JSONObject(msg.custom);
                        // The incoming intent is reused, so its MSG and ACTION extras travel on to
                        // the target activity. NEW_TASK is required because a receiver's context
                        // is not an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // optString gives "" for a missing key. With neither page nor url set, the
                        // app opens MainActivity with sPendingJump 0.
                        if (CommonUtils.isEmptyOrNullString(extras.optString("page")) && CommonUtils.isEmptyOrNullString(extras.optString("url"))) {
                            ChannlePageActivity.sPendingJump = 0;
                            intent.setClass(context, MainActivity.class);
                        } else {
                            if (CommonUtils.isEmptyOrNullString(extras.optString("page"))) {
                                intent.putExtra("from", "14");
                                // A url with no page opens the web view, and a missing "title" key
                                // throws here, so no activity is started.
                                intent.putExtra("title", extras.getString("title"));
                                intent.putExtra("url", extras.getString("url"));
                                intent.setClass(context, AllWebViewActivity.class);
                            } else {
                                // The page values map as follows: promotionPage sets sPendingJump
                                // to 3, auditionPage sets it to 2, and indexPage sets it to 0, all
                                // opening MainActivity. topicPage and goodsDetailsPage open their
                                // own activities and need an "id" key.
                                if (extras.getString("page").equals("promotionPage")) {
                                    ChannlePageActivity.sPendingJump = 3;
                                    intent.setClass(context, MainActivity.class);
                                } else if (extras.getString("page").equals(
                                        "auditionPage")) {
                                    ChannlePageActivity.sPendingJump = 2;
                                    intent.setClass(context, MainActivity.class);
                                } else if (extras.getString("page").equals(
                                        "topicPage")) {
                                    intent.setClass(context,
                                            ChannlePageActivity.class);
                                    intent.putExtra("from", "msg");
                                    intent.putExtra("type",
                                            extras.getString("id"));
                                } else if (extras.getString("page").equals("indexPage")) {
                                    ChannlePageActivity.sPendingJump = 0;
                                    intent.setClass(context, MainActivity.class);
                                } else if (extras.getString("page").equals("goodsDetailsPage")) {
                                    intent.putExtra("id", extras.getString("id"));
                                    intent.putExtra("isjump", "0");
                                    intent.putExtra("from", "msg");
                                    intent.setClass(context, ProductDetailsActivity.class);
                                }
                            }
                        }
                        context.startActivity(intent);
                    } catch (JSONException e) {
                        // A required key missing from the custom JSON ends the click here, after
                        // it has already been tracked.
                        e.printStackTrace();
                    }

                    break;

                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Any other exception is logged and swallowed, so a bad broadcast does not crash the
            // receiver.
            e.printStackTrace();
        }

    }

    /**
     * Extra keys and action codes shared with MyNotificationService, which writes them into the
     * PendingIntents read here.
     */
    public static final String EXTRA_MSG = "MSG";
    public static final String EXTRA_ACTION = "ACTION";

    public static final int ACTION_DISMISS = 11;
    public static final int ACTION_CLICK = 10;
    public static final int NO_ACTION = -1;
    private static final String TAG = NotificationBroadcast.class.getName();
}
