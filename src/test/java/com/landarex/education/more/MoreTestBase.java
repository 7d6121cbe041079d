package com.landarex.education.more;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.landarex.education.AppTestBase;
import com.landarex.education.R;

import org.robolectric.shadows.ShadowToast;

/** Helpers of the [more] tests: a finger tap on a list row, the text of the app's last toast. */
abstract class MoreTestBase extends AppTestBase {

    /**
     * Taps the middle of the row at position, as a finger does (rows listen to touches); the clock
     * first moves past the double-tap timeout, so two taps never read as one double tap.
     */
    static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        pass(400);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the last ToastUtil toast, or null. */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }
}
