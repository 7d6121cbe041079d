// Stand-in for Umeng push (com.umeng.sdk:push; the real one talks to the push host): written from
// this app's callers. PushAgent.deliver starts the subclass set with setPushIntentServiceClass,
// with the message JSON in the extra "body".
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class UmengMessageService extends IntentService {

    public UmengMessageService() {
        super("UmengMessageService");
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        // A restarted service can get a null intent; it carries no message.
        if (intent != null) {
            onMessage(this, intent);
        }
    }

    public abstract void onMessage(Context context, Intent intent);
}
