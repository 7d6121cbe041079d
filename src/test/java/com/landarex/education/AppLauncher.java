package com.landarex.education;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jph.takephoto.app.TakePhotoStandIn;
import com.landarex.education.stub.StubServer;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The start: runs the stub server on loopback and the app in Robolectric from the manifest's launcher,
 * steps the main looper and the views' scrolls and animations (as the device's renderer would, so a page turns
 * and a refresh spinner's animation ends),
 * follows the activities started (one already on top that is singleTop gets onNewIntent) and finished
 * (handing a result back to the screen that started one for it), runs the services started, and prints
 * each screen (views with their texts, the dialog or popup shown, the latest toast) and each notification
 * shown. It then walks the steps of -Dlaunch.steps, separated by ';'. Views are looked up in the topmost
 * window (a popup such as a spinner's list, else a dialog, else the top screen) among the views on
 * screen. In a step, {captcha} stands for the code of the captcha image last served and {sms} for the
 * last SMS or mail code the stub server sent. The steps:
 *   click:ID  taps the view with that id name (a touch down and up at its centre, scrolled into view)
 *   text:TEXT taps the first view showing that text
 *   type:ID=TEXT  types TEXT into the view with that id name
 *   ime:ID    presses the keyboard's action key (the field's IME action) on that field
 *   swipe:ID=down|up  drags on that view: down pulls to refresh, up scrolls a list on
 *   photo:FILE  the gallery or camera hands back FILE on the next pick or capture
 *   push:JSON the push host delivers that message (PushAgent.deliver)
 *   tapnote   taps the latest notification
 *   back      presses Back
 *   wait:MS   lets MS milliseconds pass
 * Run: mvn -q test -Dtest=AppLauncher -Dlaunch.steps="wait:3000;click:tab_mine"
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** For a screen started for a result: hands its result back to the screen that started it. */
    private final Map<Activity, Runnable> results = new HashMap<>();
    private final List<Notification> notes = new ArrayList<>();
    private Application app;
    private long clock;

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppLauncher.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        StubServer server = StubServer.get();
        // the views' animations are the real ones; run() steps them as the device's renderer would
        ShadowView.setUseRealViewAnimations(true);
        app = RuntimeEnvironment.getApplication();
        // the user allows what the app asks for
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        start(main.setClassName(app, launcher.activityInfo.name));
        run(3000);
        for (String step : System.getProperty("launch.steps", "").split(";")) {
            step = step.trim().replace("{captcha}", String.valueOf(server.lastCaptcha)).replace("{sms}", String.valueOf(server.lastCode));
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
                window().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                window().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (step.startsWith("photo:")) {
                TakePhotoStandIn.setNextImage(new File(arg));
            } else if (step.startsWith("push:")) {
                PushAgent.deliver(app, arg);
            } else if (step.equals("tapnote")) {
                if (notes.isEmpty()) {
                    System.out.println("[launch]   no notification");
                } else {
                    notes.get(notes.size() - 1).contentIntent.send();
                }
            } else if (step.startsWith("text:")) {
                Rect at = onScreen(window(), v -> v instanceof TextView && arg.contentEquals(((TextView) v).getText()));
                System.out.println(at == null ? "[launch]   not found on screen" : "");
                if (at != null) {
                    drag(at.centerX(), at.centerY(), 0);
                }
            } else {
                String id = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
                String value = arg.substring(arg.indexOf('=') + 1);
                int resId = app.getResources().getIdentifier(id, "id", app.getPackageName());
                View[] found = new View[1];
                Rect at = resId == 0 ? null : onScreen(window(), v -> v.getId() == resId && (found[0] = v) != null);
                if (at == null) {
                    System.out.println("[launch]   #" + id + " not found on screen");
                } else if (step.startsWith("type:")) {
                    ((TextView) found[0]).setText(value);
                } else if (step.startsWith("ime:")) {
                    EditorInfo field = new EditorInfo();
                    found[0].onCreateInputConnection(field).performEditorAction(field.imeOptions & EditorInfo.IME_MASK_ACTION);
                } else if (step.startsWith("swipe:")) {
                    drag(at.centerX(), at.centerY(), (value.equals("up") ? -1 : 1) * window().getHeight() / 2f);
                } else {
                    drag(at.centerX(), at.centerY(), 0);
                }
            }
            run(1000);
            show("after " + step);
        }
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** The topmost window shown: a popup (such as a spinner's list) or a dialog of the top screen, else the screen. */
    private View window() {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View w = windows.get(i);
            Context c = w.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (w.isShown() && (w == top().getWindow().getDecorView() || c == top())) {
                return w;
            }
        }
        return top().getWindow().getDecorView();
    }

    /**
     * The first view shown that matches, scrolled into view, whose part on screen is not empty (a
     * ViewPager's neighbouring pages are off screen): that part, in its window's coordinates.
     */
    private static Rect onScreen(View v, Predicate<View> match) {
        if (v.isShown() && match.test(v)) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            Rect r = new Rect();
            if (v.getGlobalVisibleRect(r)) {
                return r;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Rect r = onScreen(((ViewGroup) v).getChildAt(i), match);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** A finger on the topmost window: down at (x, y), moving dy (none: a tap), then up. */
    private void drag(float x, float y, float dy) {
        View w = window();
        int moves = dy == 0 ? 1 : 10;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= moves; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == moves ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * (dy == 0 ? 50 : 16), action, x, y + dy * i / moves, 0);
            w.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /**
     * Advances the main looper in 100 ms steps, following activity starts and finishes, running the
     * services started and printing the notifications shown.
     */
    private void run(long ms) throws Exception {
        for (long t = 0; t < ms && !stack.isEmpty(); t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            clock += 100;
            for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
                animate(w);
            }
            Thread.sleep(20); // lets the network threads answer
            for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
                System.out.println("[launch] t=" + clock + "ms startService " + s);
                Robolectric.buildService(Class.forName(s.getComponent().getClassName()).asSubclass(Service.class), s).create().startCommand(0, 1);
            }
            for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
                if (!notes.contains(n)) {
                    notes.add(n);
                    System.out.println("[launch] t=" + clock + "ms notification \"" + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                            + "\": \"" + n.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
                }
            }
            IntentForResult started = shadowOf(top()).getNextStartedActivityForResult();
            Intent next = started == null ? null : started.intent;
            if (next != null) {
                System.out.println("[launch] t=" + clock + "ms startActivity " + next + " " + next.getExtras());
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    ActivityInfo info = app.getPackageManager().getActivityInfo(next.getComponent(), 0);
                    if (top().getClass().getName().equals(next.getComponent().getClassName())
                            && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0)) {
                        System.out.println("[launch]   (singleTop: onNewIntent)");
                        stack.peek().pause().newIntent(next).resume();
                    } else {
                        Activity starter = top();
                        start(next);
                        Activity child = top();
                        if (started.requestCode >= 0) {
                            results.put(child, () -> shadowOf(starter).receiveResult(next, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent()));
                        }
                    }
                } else {
                    System.out.println("[launch]   (leaves the app)");
                }
            }
            boolean topFinished = false;
            List<Runnable> handBack = new ArrayList<>();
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
                if (results.containsKey(c.get())) {
                    handBack.add(results.remove(c.get()));
                }
            }
            if (topFinished && !stack.isEmpty()) {
                stack.peek().restart();
            }
            handBack.forEach(Runnable::run);
            if (topFinished && !stack.isEmpty()) {
                stack.peek().resume();
                show("back");
            }
        }
    }

    /**
     * What the device's renderer does for the views on a frame: scrolls in flight go on (a ViewPager
     * turning its page), each animation steps on, and one that has run its time ends
     * (View.onAnimationEnd, so a refresh spinner's listener goes on).
     */
    private static void animate(View v) throws Exception {
        v.computeScroll();
        Animation a = v.getAnimation();
        if (a != null && v.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) v.getParent();
            if (!a.isInitialized()) {
                a.initialize(v.getWidth(), v.getHeight(), parent.getWidth(), parent.getHeight());
                Method started = View.class.getDeclaredMethod("onAnimationStart");
                started.setAccessible(true);
                started.invoke(v);
            }
            if (!a.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation())) {
                Method finish = ViewGroup.class.getDeclaredMethod("finishAnimatingView", View.class, Animation.class);
                finish.setAccessible(true);
                finish.invoke(parent, v, a);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                animate(((ViewGroup) v).getChildAt(i));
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
        View w = window();
        if (w != top().getWindow().getDecorView()) {
            StringBuilder ds = new StringBuilder();
            dump(w, "  ", ds);
            System.out.println("[launch] " + (w.getClass().getName().startsWith("android.widget.PopupWindow") ? "popup" : "dialog") + ":\n" + ds);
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
