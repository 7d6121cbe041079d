package com.landarex.education.details;

import com.landarex.education.stub.StubServer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landarex.education.AppTestBase;
import com.landarex.education.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the [details] tests: rows tapped as a finger does, screens opened from the intent the app started. */
public abstract class DetailsTestBase extends AppTestBase {

    /** The user has granted what the screens ask for (location on Home, storage for sharing). */
    @Before
    public void grantAndForgetToast() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        java.lang.reflect.Field toast = com.landarex.education.utils.ToastUtil.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
    }

    /** Lays the screen out and taps the row at the adapter position (down and up at its centre). */
    protected static void tapRow(RecyclerView list, int position) {
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static int rows(Activity a, int listId) {
        RecyclerView.Adapter adapter = ((RecyclerView) a.findViewById(listId)).getAdapter();
        return adapter instanceof BaseQuickAdapter ? ((BaseQuickAdapter) adapter).getData().size()
                : adapter == null ? 0 : adapter.getItemCount();
    }

    /** The screen the activity started last (the next one in its queue), set up from that intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        Intent next = started(from);
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The next intent started (waiting for it while the network answers). */
    protected static Intent started(Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** A view of the row at the adapter position, after laying the screen out. */
    protected static <V extends View> V rowView(Activity a, int listId, int position, int viewId) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView list = a.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    protected static String rowText(Activity a, int listId, int position, int viewId) {
        return ((TextView) rowView(a, listId, position, viewId)).getText().toString();
    }

    /** Hands the result of a screen that finished back to the screen that started it for a result. */
    protected static void returnTo(Activity caller, Activity finished) {
        if (!finished.isFinishing()) {
            throw new AssertionError(finished.getClass().getSimpleName() + " did not finish");
        }
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view of a dialog that shows the text. */
    protected static void clickText(android.app.Dialog dialog, String label) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast (ToastUtil shows its text in a view of its own). */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        TextView message = t.getView() == null ? null : t.getView().findViewById(R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Removes user 1's collect rows of the partner (other users' rows stay). */
    void unCollect(String partnerId) {
        for (java.util.Iterator<com.google.gson.JsonElement> it = server.table("collects").iterator(); it.hasNext(); ) {
            com.google.gson.JsonObject row = it.next().getAsJsonObject();
            if (StubServer.str(row, "userId").equals("1") && StubServer.str(row, "partnerId").equals(partnerId)) {
                it.remove();
            }
        }
    }
}
