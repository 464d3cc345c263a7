package com.garmeria.pianyiwan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Base of this package's tests: the screens a step opened, MainActivity's parts, views by their text. */
@RunWith(RobolectricTestRunner.class)
abstract class Screens {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
        Prefs.clear();
    }

    /** MainActivity as the splash leaves it (the splash sets showDialog: sidebar and popup once per start). */
    static ActivityController<MainActivity> start() {
        Run.server();
        Prefs.putBoolean("showDialog", true);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static MainActivity main() {
        return start().get();
    }

    /** The tab button of MainActivity's tab row. */
    static View tab(MainActivity main, int index) {
        return ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(index);
    }

    /** The activity's fragments of the type with a view (pages of a fragment's pager too), once there are this many. */
    static <T extends Fragment> List<T> fragments(MainActivity main, Class<T> type, int count) {
        List<T> found = new ArrayList<>();
        Run.until(() -> {
            found.clear();
            collect(main.getSupportFragmentManager().getFragments(), type, found);
            return found.size() == count;
        });
        return found;
    }

    private static <T extends Fragment> void collect(List<Fragment> fragments, Class<T> type, List<T> found) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null) found.add(type.cast(f));
            if (f.isAdded()) collect(f.getChildFragmentManager().getFragments(), type, found);
        }
    }

    /** The row at the position, scrolled into view. */
    static View card(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        Run.until(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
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

    static List<String> names() {
        return names(opened());
    }

    static List<String> names(List<Intent> intents) {
        List<String> out = new ArrayList<>();
        for (Intent i : intents) out.add(i.getComponent() == null ? String.valueOf(i.getData()) : i.getComponent().getClassName());
        return out;
    }

    /** The one screen opened since the last call, which must be of the class. */
    static Intent only(Class<?> screen) {
        List<Intent> opened = opened();
        assertEquals(Arrays.asList(screen.getName()), names(opened));
        return opened.get(0);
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

    /** Taps the row (the nearest clickable view) showing the text. */
    static void tapRow(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        Run.click(v);
    }

    /** The pixels of the area (in the view's own coordinates) as the view's window draws them. */
    static int[] drawn(View v, Rect area) {
        View root = v.getRootView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int[] px = new int[area.width() * area.height()];
        screen.getPixels(px, 0, area.width(), at[0] + area.left, at[1] + area.top, area.width(), area.height());
        return px;
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
