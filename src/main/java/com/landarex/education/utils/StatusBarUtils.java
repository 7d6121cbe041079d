package com.landarex.education.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类: dark (黑色) status-bar icons on a light title bar.
 * Every screen calls the pair as setStatusBarMode(activity, getStatusBarMode(activity)).
 */
public class StatusBarUtils {

    /** Dark status-bar icons are not available. */
    public static final int TYPE_NONE = 0;
    /** Android 6.0+: View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. */
    public static final int TYPE_ANDROID_M = 3;

    /**
     * 判断能否设置黑色状态栏图标
     * @return TYPE_ANDROID_M from API 23 on, TYPE_NONE below
     */
    public static int getStatusBarMode(Activity activity) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return TYPE_ANDROID_M;
        }
        return TYPE_NONE;
    }

    /**
     * 设置黑色状态栏图标. The content keeps drawing under the (transparent) status bar, as with the
     * translucent status that BaseActivity sets, so title bars that include the status-bar area
     * keep their layout.
     * @param type the value returned by getStatusBarMode
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void setStatusBarMode(Activity activity, int type) {
        if (activity == null || type != TYPE_ANDROID_M || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        // The light flag is ignored while the status bar is translucent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
