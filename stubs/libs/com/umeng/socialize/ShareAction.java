// Stand-in for the Umeng share SDK (not served here; the real one hands media to the platforms'
// apps): written from this app's callers. open() shows the share board as a dialog; share() has
// no sharing host, so it reports success and records the share for tests.
package com.umeng.socialize;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {

    /** Record for tests: the last ShareAction whose share() ran (read getPlatform/getMedia/getUrl). */
    public static volatile ShareAction lastShare;

    private final Activity activity;
    private final List<SHARE_MEDIA> displayList = new ArrayList<SHARE_MEDIA>();
    private final List<SnsPlatform> buttons = new ArrayList<SnsPlatform>();
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private Object media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList.clear();
        displayList.addAll(Arrays.asList(platforms));
        return this;
    }

    /**
     * Adds a board entry of the app's own; showWord is the name of its word's string resource, icon and
     * grayIcon are drawable names (not shown).
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        SnsPlatform button = new SnsPlatform();
        button.mShowWord = showWord;
        button.mKeyword = keyword;
        buttons.add(button);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    /**
     * Shows the share board: a dialog with one row per platform of the display list, then one per
     * added button. A click closes it and goes to the board listener, or, with none set, shares to
     * the clicked platform.
     */
    public void open() {
        if (activity.isFinishing()) {
            return;
        }
        List<SnsPlatform> entries = new ArrayList<SnsPlatform>();
        for (SHARE_MEDIA p : displayList) {
            SnsPlatform entry = new SnsPlatform();
            entry.mPlatform = p;
            entry.mKeyword = p.toString();
            entry.mShowWord = p.showWord;
            entries.add(entry);
        }
        entries.addAll(buttons);

        final Dialog board = new Dialog(activity);
        board.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        for (final SnsPlatform entry : entries) {
            TextView row = new TextView(activity);
            // an entry of the app's own names its word by a string resource, as the real SDK reads it
            int word = activity.getResources().getIdentifier(entry.mShowWord, "string", activity.getPackageName());
            row.setText(word != 0 ? activity.getString(word) : entry.mShowWord);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    board.dismiss();
                    onBoardClick(entry);
                }
            });
            rows.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        board.setContentView(rows);
        board.setCanceledOnTouchOutside(true);
        board.show();
        Window window = board.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void onBoardClick(SnsPlatform entry) {
        if (boardListener != null) {
            boardListener.onclick(entry, entry.mPlatform);
        } else if (entry.mPlatform != null) {
            setPlatform(entry.mPlatform).share();
        }
    }

    /**
     * Records this share in lastShare, then calls the callback's onStart and onResult on the main
     * thread (onError when no platform is set).
     */
    public void share() {
        lastShare = this;
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
                if (target == null) {
                    listener.onError(null, new IllegalStateException("no platform set"));
                } else {
                    listener.onResult(target);
                }
            }
        });
    }

    /** The platform set with setPlatform, or null. */
    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    /** The UMWeb or UMImage given to withMedia, or null. */
    public Object getMedia() {
        return media;
    }

    /** The URL of the media: the page of a UMWeb, the image URL of a UMImage; else null. */
    public String getUrl() {
        if (media instanceof UMWeb) {
            return ((UMWeb) media).getUrl();
        }
        if (media instanceof UMImage) {
            return ((UMImage) media).getUrl();
        }
        return null;
    }
}
