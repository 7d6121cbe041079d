/*
 * Counterpart of BaseActivity for FragmentActivity screens. Creation sets the transparent tinted
 * status bar, registers the activity in the application's list and as current activity, and adds
 * translucent navigation on KitKat and later. Resume, pause and destroy keep the current activity,
 * MobclickAgent reporting and the list in step. Unlike BaseActivity, it sets up no keyboard assist
 * or status bar mode.
 */
package com.landarex.education.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.landarex.education.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

/**
 * @Description fragment相关的父类
 */

public class BaseFragmentActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent);
        BaseAplication.getInstance().addActivity(this);
        // Here this resolves to the FragmentActivity overload of setCurrentActivity.
        BaseAplication.getInstance().setCurrentActivity(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintHelper = new SystemBarTintManager(this);
        tintHelper.setStatusBarTintEnabled(true);
        tintHelper.setTintResource(color);
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit and applies it with setAttributes. Below
        // KitKat, setStatusBarColor skips this call through its SDK check.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseAplication.getInstance().setCurrentActivity(this);
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onDestroy() {
        BaseAplication.getInstance().removeActivity(this);
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
