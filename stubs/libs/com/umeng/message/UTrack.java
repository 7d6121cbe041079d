// Stand-in for Umeng push (com.umeng.sdk:push; the real one reports to the push host): written
// from this app's callers. It records what would be reported.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }

    private static UTrack instance;

    private final Context context;
    private boolean clearPrevMessage;
    private final List<UMessage> clicked = new ArrayList<UMessage>();
    private final List<UMessage> dismissed = new ArrayList<UMessage>();

    private UTrack(Context context) {
        this.context = context;
    }

    /** One per application. */
    public static synchronized UTrack getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new UTrack(app);
        }
        return instance;
    }

    public synchronized void setClearPrevMessage(boolean clear) {
        clearPrevMessage = clear;
    }

    public synchronized void trackMsgClick(UMessage msg) {
        clicked.add(msg);
    }

    public synchronized void trackMsgDismissed(UMessage msg) {
        dismissed.add(msg);
    }

    /** Record for tests: the last value given to setClearPrevMessage. */
    public synchronized boolean isClearPrevMessage() {
        return clearPrevMessage;
    }

    /** Record for tests: the messages given to trackMsgClick, in call order. */
    public synchronized List<UMessage> getClickedMessages() {
        return new ArrayList<UMessage>(clicked);
    }

    /** Record for tests: the messages given to trackMsgDismissed, in call order. */
    public synchronized List<UMessage> getDismissedMessages() {
        return new ArrayList<UMessage>(dismissed);
    }
}
