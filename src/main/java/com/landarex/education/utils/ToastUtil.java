package com.landarex.education.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.landarex.education.R;
import com.landarex.education.base.BaseAplication;

public class ToastUtil {

	private static Toast toast;
	private static TextView messageView;
	private static Toast toastInstance;
	
	
	public static void showToast(String message) {
        // Toasts can only be built on the main thread; calls from network threads are posted there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(message);
                }
            });
            return;
        }
        View v  = LayoutInflater.from(BaseAplication.getInstance().getApplicationContext()).inflate(R.layout.view_toast,null);
		messageView = (TextView) v.findViewById(R.id.message);
		messageView.setText(message);
		// One Toast is kept and reused, bound to the application context.
		// The view is reinflated on every call. A current activity must exist.
		if (toast == null) {
			toast = new Toast(BaseAplication.getInstance().getApplicationContext());
		}
		WindowManager wm = (WindowManager) BaseAplication.getInstance().getCurrentActivity()
				.getSystemService(Context.WINDOW_SERVICE);
		int height = wm.getDefaultDisplay().getHeight();
		// The toast sits a tenth of the display height above the bottom; a height of 1920 gives
		// 192.
		toast.setGravity(Gravity.BOTTOM, 0, height / 10);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(v);
		toast.show();
    }
}
