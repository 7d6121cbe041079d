/*
 * Helpers for the account tests: newUser adds a user row to the server's users table, and the rest
 * drive screens the way a user would. They type into fields, wait for the next started activity of
 * a class and start it, fetch pages over HTTP, and find dialog labels. loginFromStart chains these
 * steps: Main, the Mine tab, Login, password mode, the two fields, then a wait for the login
 * screen to finish. Its own state is a phone counter shared by all subclasses. start, click and
 * waitFor are inherited from AppTestBase, and so is the server.
 */
package com.landarex.education.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.landarex.education.AppTestBase;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.stub.StubServer;

import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

/** Steps of the account jobs as a user takes them: typing, the image captcha, the codes the server printed. */
abstract class AccountTestBase extends AppTestBase {

    /**
     * Seeded from the clock modulo 10^8 so numbers differ between runs, and atomic so each call
     * takes a distinct value until the counter wraps.
     */
    private static final AtomicLong PHONES = new AtomicLong(System.currentTimeMillis() % 100000000L);

    /** A user of the server's data with a fresh phone number (jobs that change a user use their own). */
    JsonObject newUser(String password, String state, String userType) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", server.newId());
        // Always 11 digits: "139" plus the counter modulo 10^8, zero-padded to 8 digits; for
        // example, a counter of 4567 gives 13900004567.
        user.addProperty("mobile", "139" + String.format("%08d", PHONES.incrementAndGet() % 100000000L));
        user.addProperty("password", password);
        user.addProperty("userType", userType);
        user.addProperty("state", state);
        // Only state "1" users get a stored name; the tests use state "0" for users whose profile
        // is still to be filled in.
        user.addProperty("userName", "1".equals(state) ? "老用户" : "");
        user.addProperty("email", "");
        user.addProperty("headImageUrl", "");
        user.addProperty("province", "");
        // The returned object is the one stored in the table, so tests read from it what the flows
        // changed, such as the password, userKey or mobile.
        server.table("users").add(user);
        return user;
    }

    static String str(JsonObject o, String key) {
        return StubServer.str(o, key);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits for the next started activity of that class (others started meanwhile are passed over). */
    static Intent next(Activity from, Class<? extends Activity> cls) throws Exception {
        // A one-slot array lets the lambda hand the match back out.
        Intent[] got = new Intent[1];
        waitFor(() -> {
            // Each poll drains the queue of started intents; intents of other classes are consumed
            // here and can't be read later.
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    got[0] = i;
                    return true;
                }
            }
            return false;
        });
        return got[0];
    }

    static <T extends Activity> T follow(Activity from, Class<T> cls) throws Exception {
        // Starts the activity with the very intent the source launched, so its extras arrive.
        return start(cls, next(from, cls));
    }

    /** From the start: Main, whose Mine tab asks for a login, then a password login there. */
    MainActivity loginFromStart(String mobile, String password) throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.tab_mine);
        LoginActivity login = follow(main, LoginActivity.class);
        click(login, R.id.ll_password_login);
        type(login, R.id.et_user_login_phone_number, mobile);
        type(login, R.id.et_user_login_phone_password, password);
        click(login, R.id.login_btn);
        // The login screen finishing is the sign that the login went through; Main is returned so
        // callers can check its tabs against the session.
        waitFor(login::isFinishing);
        return main;
    }

    static String fetch(String url) throws Exception {
        // Asserts HTTP 200 before reading, then reads the body in 4 KB chunks and decodes it as
        // UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = c.getInputStream().read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static View findText(View root, String text) {
        // A depth-first search by exact text: the view itself is checked before its children, the
        // first match in child order wins, and null means no match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void clickText(Dialog dialog, String text) {
        // Searches the dialog's decor view; the assert message is the label, so a missing button
        // names itself.
        View v = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        v.performClick();
    }
}
