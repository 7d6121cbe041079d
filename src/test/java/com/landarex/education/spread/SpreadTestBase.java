package com.landarex.education.spread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.landarex.education.AppTestBase;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.details.ChannlePageActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The member of the stub data, the app's start, and the gestures the spread screens need. */
abstract class SpreadTestBase extends AppTestBase {

    /** A user whose userType is "1" (member): Mine shows the spread rows, tab 2 is the spread center. */
    static final String MEMBER = "2";

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The app's main screen for the logged-in member, on the given tab. */
    MainActivity mainOnTab(int tabId) {
        loginAs(MEMBER);
        ChannlePageActivity.sPendingJump = 0;
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, tabId);
        return main;
    }

    /** Waits for the app to ask for a screen and starts it with the Intent the app built. */
    static <T extends Activity> T follow(Class<T> cls) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextIntent()) != null);
        Intent next = started[0];
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** The Intent of the screen the app asked for last (not started); the older
     * ones, and the system's permission prompts, are dropped. */
    static Intent nextIntent() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                last = i;
            }
        }
        return last;
    }

    static View pageView(FragmentActivity a, int index) {
        return a.getSupportFragmentManager().getFragments().get(index).getView();
    }

    static View childPageView(Fragment host, int index) {
        return host.getChildFragmentManager().getFragments().get(index).getView();
    }

    /** Waits until the list shows n rows. */
    static RecyclerView rows(View root, int listId, int n) throws Exception {
        RecyclerView list = root.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n && list.getChildCount() > 0);
        return list;
    }

    static String rowText(RecyclerView list, int position, int id) throws Exception {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    static void clickInRow(RecyclerView list, int position, int id) throws Exception {
        row(list, position).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the entry of the open share board whose word is given. */
    static void pickOnBoard(String word) {
        Dialog board = latestDialog();
        assertNotNull("no share board", board);
        ViewGroup rows = (ViewGroup) board.findViewById(android.R.id.content);
        TextView hit = find(rows, word);
        assertNotNull("no board entry " + word, hit);
        hit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView find(View v, String word) {
        if (v instanceof TextView && word.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), word);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The images the app's savers wrote to the gallery folder. */
    static int savedImages() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "education").listFiles();
        return files == null ? 0 : files.length;
    }
}
