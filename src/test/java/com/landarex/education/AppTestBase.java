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

    @Before
    public void startServer() throws Exception {
        server = StubServer.get();
        // Singletons of the app outlive a test's application: each test starts logged out.
        java.lang.reflect.Field prefs = com.landarex.education.utils.SharedPrefsHelper.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        com.landarex.education.utils.NetworkRequestHelper.restoreLoginState();
        com.landarex.education.utils.DialogUtils.processDialog = null;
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

    /** Runs the main looper (and lets the network threads work) until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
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

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
