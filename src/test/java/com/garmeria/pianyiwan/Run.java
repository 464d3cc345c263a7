package com.garmeria.pianyiwan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.StandInServer;

import com.pixplicity.easyprefs.library.Prefs;

import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.WelcomeActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test support: the stand-in server (one for the test JVM, at the port that the pom's surefire
 * settings give Config and URLConstants), the main looper driven until a condition holds, and what a screen shows.
 */
public final class Run {

    private static StandInServer server;
    private static Runnable stop;

    private Run() {
    }

    /**
     * Starts the stand-in server once, at the port the build reserved and pointed the app and the SDK at.
     * A test class in another Robolectric sandbox (another graphics mode) loads this class anew: it
     * stops the server that the other sandbox started (its stop is kept in the JVM's properties) and
     * starts its own, from the seed, at the same port.
     */
    public static synchronized StandInServer server() {
        Object running = System.getProperties().get("standin.stop");
        if (server == null || running != stop) {
            if (running instanceof Runnable) ((Runnable) running).run();
            server = StandInServer.start(Integer.getInteger("standin.port", 0));
            stop = server::stop;
            System.getProperties().put("standin.stop", stop);
        }
        return server;
    }

    /** The stand-in's record of an account. */
    public static Object user(String account) throws ReflectiveOperationException {
        Object store = server().store();
        Method by = store.getClass().getDeclaredMethod("byAccount", String.class);
        by.setAccessible(true);
        return by.invoke(store, account);
    }

    /** A field of one of the stand-in's records, made writable. */
    public static Field field(Object o, String name) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Runs the main looper, its clock included, until the condition holds (at most 15 s). */
    public static void until(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs the account in as a finished login does: its AppToken in Prefs. */
    public static String loginAs(String account) {
        String token = server().store().tokenFor(account);
        Prefs.putString(Config.APPTOKEN, token);
        return token;
    }

    /** A user's tap: the click, then the main looper (ButterKnife's debouncing resets there). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * FileProvider keeps the roots it read for the first test's data folder, and each test has a
     * folder of its own: forget them, so the app's provider resolves this test's files.
     */
    public static void freshFileProvider() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's start: WelcomeActivity from the launcher intent, through the splash into MainActivity. */
    public static ActivityController<MainActivity> start() {
        server();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.garmeria.pianyiwan", WelcomeActivity.class.getName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        System.out.println("[WelcomeActivity] " + String.join(" | ", texts(welcome)));
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup();
    }

    /** The texts of the shown views under a root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim();
            if (!t.isEmpty()) {
                out.add(t.replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
