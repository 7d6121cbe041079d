package com.landarex.education.browse;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.landarex.education.AppTestBase;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/** Steps a user takes on the browse screens: from Home, rows tapped, text typed and searched. */
public abstract class BrowseTestBase extends AppTestBase {

    /** The app from its main screen, located (the Baidu stand-in's place), with Home's partners in. */
    protected MainActivity home() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        final MainActivity main = start(MainActivity.class, new Intent());
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.home_list)).getAdapter().getItemCount() > 0);
        return main;
    }

    /** Starts the activity the given one started last, as the system would, and checks its class. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until the list shows at least n rows of data. */
    protected static RecyclerView rows(Activity a, int listId, int n) throws Exception {
        final RecyclerView list = a.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() >= n);
        return list;
    }

    protected static Object item(RecyclerView list, int position) {
        return ((BaseQuickAdapter) list.getAdapter()).getData().get(position);
    }

    /** A finger tap on the row (childId 0) or a click of the view with childId in it. */
    protected static void tap(RecyclerView list, int position, int childId) {
        shadowOf(Looper.getMainLooper()).idle();
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (list.findViewHolderForAdapterPosition(position) == null) {
            layOut(list); // a page of a pager the host has not laid out yet
        }
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        View target = childId == 0 ? item : item.findViewById(childId);
        if (childId != 0) {
            target.performClick();
        } else {
            float x = item.getLeft() + 2, y = item.getTop() + 2; // the row's corner, off its buttons
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void search(Activity a, int boxId, String text) {
        search(a.getWindow().getDecorView(), boxId, text);
    }

    /** Measures and lays out a view the host has not laid out yet, at a phone's size. */
    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    /** Types the text into the box and presses the keyboard's search key. */
    protected static void search(View root, int boxId, String text) {
        EditText box = root.findViewById(boxId);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the banner's page at position. */
    protected static void tapBanner(Banner banner, int position) throws Exception {
        ViewPager pager = null;
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                pager = (ViewPager) banner.getChildAt(i);
            }
        }
        final ViewPager shown = pager;
        waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getCount() > position);
        pager.setCurrentItem(position, false);
        // The page the banner makes for position (its own view, with its own click listener).
        ((View) pager.getAdapter().instantiateItem(pager, position)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the entry of the share board (the last dialog shown) whose text is the given one. */
    protected static void onBoard(String entry) {
        View board = latestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        board.findViewsWithText(found, entry, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stub server's answer to a GET of the url: its status line code and body. */
    protected static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return c.getResponseCode() + " " + new String(out.toByteArray(), "UTF-8");
    }

    /** Logs the user in as a member: the test's own change of the stub server's user, undone after. */
    protected void loginAsMember(String userId) {
        server.find("users", "userId", userId).addProperty("userType", "1");
        loginAs(userId);
    }

    /** The order the stub server stored last. */
    protected JsonObject lastOrder() {
        JsonArray orders = server.table("orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }
}
