/*
 * Forwards the unchanged "body" JSON of each pushed message to MyNotificationService in its
 * "UmengMsg" extra, where it is parsed and displayed as a notification.
 */
package com.landarex.education.push;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengMessageService;

public class MyPushIntentService extends UmengMessageService {

    public MyPushIntentService() {
        super();
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        String message = intent.getStringExtra("body");
        Intent i = new Intent();
        i.setClass(context, MyNotificationService.class);
        i.putExtra("UmengMsg", message);
        context.startService(i);
    }
}
