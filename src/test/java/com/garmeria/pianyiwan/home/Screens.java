package com.garmeria.pianyiwan.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeria.pianyiwan.Run;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Support for this package's tests: the screens a step opened, and views found by their text. */
final class Screens {

    private Screens() {
    }

    /** Forgets the screens opened so far (Robolectric keeps one list for the whole app). */
    static void forget() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The screens opened since the last call or forget(), in the order they were opened (no permission asks). */
    static List<Intent> opened() {
        List<Intent> out = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) out.add(i);
        }
        Collections.reverse(out);
        return out;
    }

    /** The class names of the screens opened since the last call. */
    static List<String> names() {
        return names(opened());
    }

    static List<String> names(List<Intent> intents) {
        List<String> out = new ArrayList<>();
        for (Intent i : intents) out.add(i.getComponent() == null ? String.valueOf(i.getData()) : i.getComponent().getClassName());
        return out;
    }

    /** Waits until a screen of the class is opened, and returns its intent (the others are dropped). */
    static Intent await(Class<?> screen) {
        Intent[] found = new Intent[1];
        Run.until(() -> {
            for (Intent i : opened()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The shown view whose text is exactly this (the first in layout order). */
    static TextView withText(View root, String text) {
        TextView v = find(root, text);
        assertNotNull("no view shows " + text, v);
        return v;
    }

    static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the row (the clickable view) holding the text. */
    static void tapRow(View root, String text) {
        View v = withText(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        Run.click(v);
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
