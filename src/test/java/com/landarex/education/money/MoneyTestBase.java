package com.landarex.education.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.landarex.education.AppTestBase;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.details.ChannlePageActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The money screens change the stub server's store (orders, balances, cards): each test gets the
 * store back as it found it. Screens are reached from MainActivity's Mine or Join tab.
 */
public abstract class MoneyTestBase extends AppTestBase {

    private JsonObject saved;

    @Before
    public void saveStore() {
        saved = server.data.deepCopy();
    }

    @After
    public void restoreStore() {
        // The tab the tests left selected would be the next MainActivity's first tab.
        ChannlePageActivity.sPendingJump = 0;
        synchronized (server) {
            for (String key : server.data.deepCopy().keySet()) {
                server.data.remove(key);
            }
            for (String key : saved.keySet()) {
                server.data.add(key, saved.get(key));
            }
        }
    }

    /**
     * As AppTestBase.waitFor, and lets the clock move one frame each turn, so that layout passes run
     * (lists bind their rows and ask for their next page as the app's code does on screen).
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            pass(16);
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting");
    }

    protected JsonObject user(String userId) {
        return server.find("users", "userId", userId);
    }

    /** MainActivity of a logged-in user 1, on the given bottom tab. */
    protected MainActivity mainOn(int tabId) throws Exception {
        loginAs("1");
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, tabId);
        return main;
    }

    /** Clicks a view and starts the activity it started, with the Intent it put. */
    protected <T extends Activity> T open(Activity from, int id, Class<T> cls) throws Exception {
        click(from, id);
        return follow(from, cls);
    }

    protected <T extends Activity> T follow(Activity from, Class<T> cls) throws Exception {
        // Intents without a component (permission requests of the tabs) are not screens.
        waitFor(() -> {
            while (shadowOf(from).peekNextStartedActivity() != null && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }

    /** The one-button dialog showing the text (null until shown). */
    protected static Dialog dialog(String content) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView text = d.findViewById(R.id.tv_process_dialog_content_text);
            if (d.isShowing() && text != null && content.equals(text.getText().toString())) {
                return d;
            }
        }
        return null;
    }

    protected static void confirm(Dialog d) {
        d.findViewById(R.id.bt_process_dialog_confirm).performClick();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    /** Picks the item of the spinner's drop-down list (which leaves out the item shown). */
    protected static void pick(MaterialSpinner spinner, int index) {
        int position = index > spinner.getSelectedIndex() ? index - 1 : index;
        spinner.getListView().performItemClick(null, position, position);
    }

    /** Scrolls the list to its last row, as a user does to see more. */
    protected static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(rows(list) - 1);
        pass(16);
    }

    /** Scrolls the row into view (a layout pass) and returns its view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        pass(16);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap on the row, as a finger gives it (the row listeners work on touches). */
    protected static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
