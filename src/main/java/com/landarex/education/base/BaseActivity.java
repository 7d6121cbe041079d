/*
 * Base for the app's plain activities. On creation it makes the status bar transparent and tinted,
 * registers the activity in the application's list and as current activity, and sets up
 * translucent navigation, keyboard assistance and status bar mode. Resume marks it current again
 * and reports to MobclickAgent, pause reports again, and destroy removes it from the list, so
 * subclasses must call these super methods to keep the list and analytics balanced.
 */
package com.landarex.education.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.landarex.education.R;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.KeyboardAssist;
import com.landarex.education.utils.StatusBarUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

/**
 * @Description activity的基类
 */

public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent);
        // Registration is what lets finishAllActivities and finishOtherActivities close this
        // screen; onDestroy undoes it.
        BaseAplication.getInstance().addActivity(this);
        BaseAplication.getInstance().setCurrentActivity(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        KeyboardAssist.assistActivity(findViewById(android.R.id.content));
        StatusBarUtils.setStatusBarMode(this,StatusBarUtils.getStatusBarMode(this));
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
        if (on) {
            // Only the translucent-status bit is set or cleared and all other window flags are
            // kept; setAttributes is needed for the change to take effect.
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
        // Removal comes before super.onDestroy, so the application list drops this activity as it
        // is being destroyed.
        BaseAplication.getInstance().removeActivity(this);
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    public void adjustTitleHeight(LinearLayout linearLayout) {
        if (CommonUtils.isEmptyOrNullString(linearLayout))
            return;
        // The early return covers a layout that CommonUtils.isEmptyOrNullString rejects. Below
        // KitKat the title bar's height is replaced by low_title_height; on KitKat and later it is
        // left as laid out.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams lp = linearLayout.getLayoutParams();
            lp.height = (int) this.getResources().getDimension(R.dimen.low_title_height);
            linearLayout.setLayoutParams(lp);
        }
    }
}
