// Stand-in for Umeng push's PushAgent (com.umeng.sdk:push; the real one registers with and gets
// messages from the push host): written from this app's callers. It makes its own device token,
// keeps aliases locally, and deliver(Context, String) plays the push host handing a message over.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PushAgent {

    private static final String PREFS = "umeng_push_stand_in";
    private static final String KEY_DEVICE_TOKEN = "device_token";

    private static PushAgent instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Set<String>> aliases = new HashMap<String, Set<String>>();
    private Class<? extends UmengMessageService> pushIntentServiceClass;
    private int[] noDisturbMode;
    private int notificationPlaySound;
    private int notificationPlayLights;
    private int notificationPlayVibrate;

    private PushAgent(Context context) {
        this.context = context;
    }

    /** One per application. */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    /**
     * Hands the device token to callback.onSuccess on the main thread. The token is made once
     * per install and kept in this app's preferences, so it stays the same across launches.
     */
    public void register(final IUmengRegisterCallback callback) {
        final String token = deviceToken();
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token);
            }
        });
    }

    private synchronized String deviceToken() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_DEVICE_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_TOKEN, token).apply();
        }
        return token;
    }

    /** Binds alias under aliasType, then calls callback.onMessage(true, ..) on the main thread. */
    public void addAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        synchronized (this) {
            Set<String> set = aliases.get(aliasType);
            if (set == null) {
                set = new HashSet<String>();
                aliases.put(aliasType, set);
            }
            set.add(alias);
        }
        answer(callback, "alias added");
    }

    /** Unbinds alias from aliasType, then calls callback.onMessage(true, ..) on the main thread. */
    public void deleteAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        synchronized (this) {
            Set<String> set = aliases.get(aliasType);
            if (set != null) {
                set.remove(alias);
            }
        }
        answer(callback, "alias deleted");
    }

    private void answer(final UTrack.ICallBack callback, final String message) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(true, message);
            }
        });
    }

    public synchronized <U extends UmengMessageService> void setPushIntentServiceClass(Class<U> serviceClass) {
        pushIntentServiceClass = serviceClass;
    }

    public synchronized void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
        noDisturbMode = new int[]{startHour, startMinute, endHour, endMinute};
    }

    public synchronized void setNotificationPlaySound(int mode) {
        notificationPlaySound = mode;
    }

    public synchronized void setNotificationPlayLights(int mode) {
        notificationPlayLights = mode;
    }

    public synchronized void setNotificationPlayVibrate(int mode) {
        notificationPlayVibrate = mode;
    }

    /**
     * Stand-in entry point playing the push host: hands messageJson (a push message such as
     * {"msg_id":..,"body":{"ticker":..,"title":..,"text":..,"custom":..}}) to the service set
     * with setPushIntentServiceClass, started with the JSON in the extra "body". Returns false
     * when no service class is set or the service could not be started.
     */
    public static boolean deliver(Context context, String messageJson) {
        PushAgent agent = getInstance(context);
        Class<? extends UmengMessageService> serviceClass = agent.getPushIntentServiceClass();
        if (serviceClass == null) {
            return false;
        }
        Intent intent = new Intent(agent.context, serviceClass);
        intent.putExtra("body", messageJson);
        return agent.context.startService(intent) != null;
    }

    /** Record for tests: the aliases bound under aliasType now. */
    public synchronized Set<String> getAliases(String aliasType) {
        Set<String> set = aliases.get(aliasType);
        return set == null ? Collections.<String>emptySet() : new HashSet<String>(set);
    }

    /** Record for tests: the class given to setPushIntentServiceClass, or null. */
    public synchronized Class<? extends UmengMessageService> getPushIntentServiceClass() {
        return pushIntentServiceClass;
    }

    /** Record for tests: {startHour, startMinute, endHour, endMinute} of setNoDisturbMode, or null. */
    public synchronized int[] getNoDisturbMode() {
        return noDisturbMode == null ? null : noDisturbMode.clone();
    }

    /** Record for tests: the last value given to setNotificationPlaySound. */
    public synchronized int getNotificationPlaySound() {
        return notificationPlaySound;
    }

    /** Record for tests: the last value given to setNotificationPlayLights. */
    public synchronized int getNotificationPlayLights() {
        return notificationPlayLights;
    }

    /** Record for tests: the last value given to setNotificationPlayVibrate. */
    public synchronized int getNotificationPlayVibrate() {
        return notificationPlayVibrate;
    }
}
