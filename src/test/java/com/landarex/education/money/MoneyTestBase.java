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
 * Steps of the money screens, reached from MainActivity's Mine or Join tab.
 */
public abstract class MoneyTestBase extends AppTestBase {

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

    /** Scrolls the list to its last row, as a user does to see more. */
    protected static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(rows(list) - 1);
        pass(16);
    }
}
