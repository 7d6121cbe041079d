// Stand-in for Umeng push's in-app messages (com.umeng.sdk:push; the real one fetches them from
// the push host): written from this app's callers.
package com.umeng.message.inapp;

import android.content.Context;

public class InAppMessageManager {

    private static InAppMessageManager instance;

    private final Context context;
    private boolean debugMode;

    private InAppMessageManager(Context context) {
        this.context = context;
    }

    /** One per application. */
    public static synchronized InAppMessageManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new InAppMessageManager(app);
        }
        return instance;
    }

    public synchronized void setInAppMsgDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Record for tests: the last value given to setInAppMsgDebugMode. */
    public synchronized boolean isInAppMsgDebugMode() {
        return debugMode;
    }
}
