package com.landarex.education;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.landarex.education.stub.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Tests run the app's screens in Robolectric against the stub server on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;
    private com.google.gson.JsonObject saved;
    private final java.util.List<Activity> screens = new java.util.ArrayList<>();

    private static android.app.Application app0() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    @Before
    public void startServer() throws Exception {
        server = StubServer.get();
        saved = server.data.deepCopy();
        // Singletons of the app outlive a test's application: each test starts logged out.
        java.lang.reflect.Field prefs = com.landarex.education.utils.SharedPrefsHelper.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        com.landarex.education.utils.NetworkRequestHelper.restoreLoginState();
        com.landarex.education.utils.DialogUtils.processDialog = null;
        com.landarex.education.activity.details.ChannlePageActivity.sPendingJump = 0;
        app0().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, android.os.Bundle b) {
                screens.add(a);
            }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        // the user allows what the app asks for
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // as on a device, starting a screen the manifest doesn't declare fails, and a dialer takes calls
        shadowOf(app).checkActivities(true);
        android.content.ComponentName dialer = new android.content.ComponentName("com.android.dialer", "com.android.dialer.Dialer");
        android.content.IntentFilter call = new android.content.IntentFilter(Intent.ACTION_DIAL);
        call.addCategory(Intent.CATEGORY_DEFAULT);
        call.addDataScheme("tel");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(dialer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(dialer, call);
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /**
     * Lets the requests in flight answer and the screens' pending frames run while the test's
     * application is still there, then gives
     * the stub server's store back as the test found it.
     */
    @org.junit.After
    public void settle() throws InterruptedException {
        okhttp3.Dispatcher calls = client().dispatcher();
        for (long end = System.nanoTime() + 5_000_000_000L; calls.runningCallsCount() > 0 && System.nanoTime() < end; ) {
            Thread.sleep(10);
        }
        pass(100);
        // the screens' windows go with the test, so no frame of theirs runs in the next one
        for (Activity a : screens) {
            if (a.getWindow().getDecorView().isAttachedToWindow()) {
                a.getWindowManager().removeViewImmediate(a.getWindow().getDecorView());
            }
        }
        synchronized (server) {
            for (String key : server.data.deepCopy().keySet()) {
                server.data.remove(key);
            }
            for (String key : saved.keySet()) {
                server.data.add(key, saved.get(key));
            }
        }
        // the application's client goes with it, its idle threads and kept connections too
        calls.executorService().shutdown();
        client().connectionPool().evictAll();
    }

    /**
     * Starts a session for a user of the stub server's data as a login leaves it: the server keeps a
     * session key for the user and the app's prefs hold it.
     */
    protected void loginAs(String userId) {
        com.google.gson.JsonObject user = server.find("users", "userId", userId);
        String key = "key" + userId + System.nanoTime();
        user.addProperty("userKey", key);
        com.landarex.education.utils.SharedPrefsHelper prefs = com.landarex.education.utils.SharedPrefsHelper.getInstance();
        prefs.putString("local_shared_file", "islogin", "true");
        prefs.putString("local_shared_file", "user_id", userId);
        prefs.putString("local_shared_file", "user_key", key);
        prefs.putString("local_shared_file", "user_phone", StubServer.str(user, "mobile"));
        prefs.putString("local_shared_file", "user_state", StubServer.str(user, "state"));
        prefs.putString("local_shared_file", "user_type", StubServer.str(user, "userType"));
        com.landarex.education.utils.NetworkRequestHelper.restoreLoginState();
    }

    /**
     * Runs the main looper a frame at a time (so layout passes run: lists bind their rows and ask
     * for their next page) and lets the network threads work, until the condition holds.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // up to 10 s of real time, for a slow machine's network threads
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end; ) {
            pass(16);
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Advances the main looper's clock. */
    protected static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        return c.get();
    }

    /**
     * Picks a photo as a user does: taps the view that opens the photo sheet, then its gallery
     * entry, which hands back the file.
     */
    protected static void pickPhoto(Activity a, int opener, java.io.File photo) {
        com.jph.takephoto.app.TakePhotoStandIn.setNextImage(photo);
        click(a, opener);
        latestDialog().findViewById(R.id.picTextView).performClick();
        pass(16);
    }

    /**
     * Turns the device (the screen is made anew) while the server holds its answers to what the
     * screen asked in the step, so they reach the screen that is gone; returns once they have.
     */
    protected <T extends Activity> ActivityController<T> turnedWhile(ActivityController<T> screen, Runnable step) throws Exception {
        synchronized (server) {
            step.run();
            pass(16);
            screen.recreate();
        }
        answered();
        return screen;
    }

    /** The client of the test's application, which its requests go through. */
    protected static okhttp3.OkHttpClient client() {
        return com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient();
    }

    /** Waits until the server has answered every request in flight and the answers have run. */
    protected static void answered() throws Exception {
        okhttp3.Dispatcher calls = client().dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0);
        pass(16);
    }

    /** A screen turned while it loaded (see turnedWhile). */
    protected <T extends Activity> T turnedWhileLoading(Class<T> cls, Intent intent) throws Exception {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent);
        return turnedWhile(screen, screen::setup).get();
    }

    /**
     * Taps a list row as a finger does (down and up near its top left corner, off its buttons), which
     * the list's touch listeners see; the clock first moves past the double-tap timeout, so two taps
     * never read as one double tap.
     */
    protected static void tapRow(android.support.v7.widget.RecyclerView list, int position) throws Exception {
        pass(400);
        View row = row(list, position);
        float x = row.getLeft() + 2, y = row.getTop() + 2;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a view as a finger does: scrolled into sight, then down and up at its middle on the
     * screen, so a view of no size gets no tap. Pending answers and layouts settle first, so none
     * moves the view between the scroll and the touch.
     */
    protected static void tap(View v) {
        pass(16);
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A list row's view, once the list has laid it out. */
    protected static View row(android.support.v7.widget.RecyclerView list, int position) throws Exception {
        waitFor(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The next screen the activity started, by class name. */
    protected static String nextStarted(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Picks the entry at index in the spinner's drop-down (which leaves out the entry shown), as a finger
     * would, once the spinner holds its entries (some come from the server).
     */
    protected static void pick(com.jaredrummler.materialspinner.MaterialSpinner spinner, int index) throws Exception {
        waitFor(() -> spinner.getItems() != null && spinner.getItems().size() > index);
        spinner.expand();
        int shown = index > spinner.getSelectedIndex() ? index - 1 : index;
        spinner.getListView().performItemClick(null, shown, shown);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest toast's text: a plain one, or the app's own (ToastUtil's view). */
    protected static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String plain = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (plain != null && !plain.isEmpty()) {
            return plain;
        }
        View message = t.getView() == null ? null : t.getView().findViewById(R.id.message);
        return message == null ? null : ((TextView) message).getText().toString();
    }

    /** The newest dialog showing, other than the requests' progress spinner (which may come after it). */
    protected static android.app.Dialog latestDialog() {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.app.Dialog d = shown.get(i);
            if (d.isShowing() && d != com.landarex.education.utils.DialogUtils.processDialog) {
                return d;
            }
        }
        return null;
    }

    /** The text of the two-button dialog shown (DialogUtils), or null. */
    protected static String twoButtonDialog() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            View t = d.isShowing() ? d.findViewById(R.id.tv_process_dialog_two_button_text) : null;
            if (t != null) {
                return ((TextView) t).getText().toString();
            }
        }
        return null;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a send-code button and waits for the captcha image the dialog asks the server for; answers its code. */
    protected String openCaptcha(Activity a, int sendButton) throws Exception {
        com.google.gson.JsonArray captchas = server.table("captchas");
        int before = captchas.size();
        click(a, sendButton);
        waitFor(() -> captchas.size() > before);
        return StubServer.str(captchas.get(captchas.size() - 1).getAsJsonObject(), "code");
    }

    protected static void answerCaptcha(String code) {
        android.app.Dialog dialog = latestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.et_code)).setText(code);
        dialog.findViewById(R.id.bt_process_dialog_confirm).performClick();
    }

    /** Reads the captcha image, types its code and confirms. */
    protected void solveCaptcha(Activity a, int sendButton) throws Exception {
        answerCaptcha(openCaptcha(a, sendButton));
    }

    /** Asks for a code through the captcha; answers the code the server sent once the screen says so. */
    protected String sendCode(Activity a, int sendButton, String target, String sendType) throws Exception {
        org.robolectric.shadows.ShadowToast.reset();
        solveCaptcha(a, sendButton);
        waitFor(() -> "验证码已发送".equals(toast()));
        return sentCode(target, sendType);
    }

    /** The code the server sent (printed) to a phone or e-mail for a sendType. */
    protected String sentCode(String target, String sendType) throws Exception {
        waitFor(() -> server.find("vcodes", "key", target + "/" + sendType) != null);
        return StubServer.str(server.find("vcodes", "key", target + "/" + sendType), "code");
    }
}
