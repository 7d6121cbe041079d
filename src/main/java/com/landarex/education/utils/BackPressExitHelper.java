/*
 * Implements a press-back-twice-to-exit rule for an activity. The first back press shows a hint
 * toast and arms a pending flag. A second press within 2000 ms clears the application's
 * activities. A runnable posted on the main looper disarms the flag and cancels the toast when
 * that window runs out.
 */
package com.landarex.education.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.landarex.education.base.BaseAplication;

/**
 * 返回键两次退出提示辅助类
 */
public class BackPressExitHelper {

	private Handler handler;
	private boolean exitPending;
	private Toast exitToast;
	private final Activity activity;
	private BaseAplication application;

	public BackPressExitHelper(Activity activity,BaseAplication application) {
		this.activity = activity;
		this.handler = new Handler(Looper.getMainLooper());
		this.application = application;
	}

	/**
	 * 处理物理返回键，返回true表示已消费事件
	 */
	public boolean handleBackKey(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (exitPending) {
				// On the second press inside the window, the pending reset is removed so it cannot
				// run after the exit has started.
				handler.removeCallbacks(hideExitHintRunnable);
				if (exitToast != null) {
					exitToast.cancel();
				}
				application.clearActivities();
				return true;
			} else {
				exitPending = true;
				if (exitToast == null) {
					exitToast = Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT);
				}
				exitToast.show();
				handler.postDelayed(hideExitHintRunnable, 2000);
				return true;
			}
		}
		// Any other key is left unconsumed for the caller to handle.
		return false;
	}

	private Runnable hideExitHintRunnable = new Runnable() {
		@Override
		public void run() {
			exitPending = false;
			if (exitToast != null) {
				exitToast.cancel();
			}
		}
	};
}
