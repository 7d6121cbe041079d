package com.landarex.education;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landarex.education.stub.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

/**
 * The start: runs the stub server on loopback and the app in Robolectric from the manifest's launcher,
 * steps the main looper, follows the activities started and finished and prints each screen (views
 * with their texts, the dialog shown, the latest toast). It then walks the steps of -Dlaunch.steps,
 * separated by ';':
 *   click:ID  clicks the view with that id name (in the dialog shown, else the top screen)
 *   text:TEXT clicks the first view showing that text
 *   type:ID=TEXT  types TEXT into the view with that id name
 *   back      presses Back
 *   wait:MS   lets MS milliseconds pass
 * Run: mvn -q test -Dtest=AppLauncher -Dlaunch.steps="wait:3000;click:tab_mine"
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;
    private long clock;

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppLauncher.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        StubServer.get();
        app = RuntimeEnvironment.getApplication();
        // the user allows what the app asks for
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        start(main.setClassName(app, launcher.activityInfo.name));
        run(3000);
        for (String step : System.getProperty("launch.steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty() || stack.isEmpty()) {
                continue;
            }
            System.out.println("[launch] t=" + clock + "ms step " + step);
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            if (step.startsWith("wait:")) {
                run(Long.parseLong(arg));
                continue;
            }
            if (step.equals("back")) {
                Dialog d = dialog();
                if (d != null) {
                    d.onBackPressed();
                } else {
                    top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
            } else if (step.startsWith("text:")) {
                View v = byText(root(), arg);
                System.out.println(v == null ? "[launch]   not found" : "");
                if (v != null) {
                    v.performClick();
                }
            } else {
                String id = step.startsWith("type:") ? arg.substring(0, arg.indexOf('=')) : arg;
                int resId = app.getResources().getIdentifier(id, "id", app.getPackageName());
                View v = resId == 0 ? null : root().findViewById(resId);
                if (v == null) {
                    System.out.println("[launch]   #" + id + " not found");
                } else if (step.startsWith("type:")) {
                    ((TextView) v).setText(arg.substring(arg.indexOf('=') + 1));
                } else {
                    v.performClick();
                }
            }
            run(1000);
            show("after " + step);
        }
    }

    private Activity top() {
        return stack.peek().get();
    }

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private View root() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private static View byText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Advances the main looper in 100 ms steps, following activity starts and finishes. */
    private void run(long ms) throws Exception {
        for (long t = 0; t < ms && !stack.isEmpty(); t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            clock += 100;
            Thread.sleep(20); // lets the network threads answer
            Intent next = shadowOf(top()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null) {
                System.out.println("[launch] t=" + clock + "ms startActivity " + next + " " + next.getExtras());
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    start(next);
                } else {
                    System.out.println("[launch]   (leaves the app)");
                }
            }
            boolean topFinished = false;
            for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> c = it.next();
                if (!c.get().isFinishing()) {
                    continue;
                }
                System.out.println("[launch] t=" + clock + "ms finished " + c.get().getClass().getName());
                if (c == stack.peek()) {
                    topFinished = true;
                    c.pause();
                }
                it.remove();
                c.stop().destroy();
            }
            if (topFinished && !stack.isEmpty()) {
                stack.peek().restart().resume();
                show("back");
            }
        }
    }

    private void start(Intent intent) throws Exception {
        if (!stack.isEmpty()) {
            stack.peek().pause();
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        if (!stack.isEmpty() && !stack.peek().get().isFinishing()) {
            stack.peek().stop();
        }
        stack.push(c);
        shadowOf(Looper.getMainLooper()).idle();
        show("started");
    }

    private void show(String when) {
        if (stack.isEmpty()) {
            System.out.println("[launch] no screen left");
            return;
        }
        StringBuilder sb = new StringBuilder();
        dump(top().getWindow().getDecorView(), "  ", sb);
        System.out.println("[launch] t=" + clock + "ms screen (" + when + "): " + top().getClass().getName() + "\n" + sb);
        Dialog d = dialog();
        if (d != null) {
            StringBuilder ds = new StringBuilder();
            dump(d.getWindow().getDecorView(), "  ", ds);
            System.out.println("[launch] dialog:\n" + ds);
        }
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast != null) {
            View own = toast.getView() == null ? null : toast.getView().findViewById(R.id.message);
            System.out.println("[launch] latest toast: " + (own != null ? ((TextView) own).getText() : ShadowToast.getTextOfLatestToast()));
        }
    }

    private static void dump(View v, String indent, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = "";
            }
        }
        boolean text = v instanceof TextView && ((TextView) v).getText().length() > 0;
        if (!id.isEmpty() || text) {
            sb.append(indent).append(v.getClass().getSimpleName()).append(id);
            if (text) {
                sb.append(" \"").append(((TextView) v).getText()).append('"');
            }
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), id.isEmpty() && !text ? indent : indent + "  ", sb);
            }
        }
    }
}
