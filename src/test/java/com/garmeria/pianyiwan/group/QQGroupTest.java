/*
 * Checks the QQ group screens against the test server. The opened helper builds a plain Activity
 * and lets a screen's static openActivity start from it, so each test uses exactly the intent and
 * extras that opener builds. A join click starts an intent whose data string is compared with
 * Config.TOQQURL plus a group key. Each test calls Run.server() before any screen loads.
 */
package com.garmeria.pianyiwan.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.QQDetailInfoActivity;
import com.garmeria.pianyiwan.activity.TogetherPlayActivity;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * QQ groups and "play together": a game's groups, a group's detail and joining it (a
 * link QQ would open). Nothing in the app opens these screens; the tests start them through
 * their own openers.
 */
@RunWith(RobolectricTestRunner.class)
public class QQGroupTest {

    @After
    public void tearDown() {
        // Main-thread work still queued by this test's screens runs before Glide is torn down.
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The intent an opener starts, caught from a plain activity. */
    private static Intent opened(java.util.function.Consumer<Activity> opener) {
        // Any plain activity can serve as the starting point, since only the started intent is
        // kept.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        opener.accept(from);
        // Returns null if the opener started nothing.
        return shadowOf(from).getNextStartedActivity();
    }

    private static String joinLink(Activity a) {
        // Takes the next started intent off the queue and returns its data, which is the join
        // link.
        return shadowOf(a).getNextStartedActivity().getDataString();
    }

    @Test
    public void playTogetherListsTheGamesGroupsAndJoinsOne() {
        // Called only for its effect. The return value is not used.
        Run.server();
        Intent open = opened(a -> TogetherPlayActivity.openActivity(a, 1001L, "1"));
        TogetherPlayActivity play = Robolectric.buildActivity(TogetherPlayActivity.class, open).setup().get();
        RecyclerView list = ((SuperRecyclerView) play.findViewById(R.id.recycler)).getRecyclerView();
        // Rows arrive from the network, so the list is awaited until it has children.
        Run.until(() -> list.getChildCount() > 0);
        List<String> shown = Run.texts(list);
        assertTrue(shown.contains("星辰传说玩家1群"));
        assertTrue(shown.contains("星辰传说玩家2群"));
        // The list for game 1001 leaves out groups that belong to other games.
        assertFalse(shown.contains("龙城霸业攻略群")); // another game's group
        TextView join = list.getChildAt(0).findViewById(R.id.tv_add);
        assertEquals("加入", join.getText().toString());
        Run.click(join);
        assertEquals(Config.TOQQURL + "k1001a", joinLink(play));
        Run.click(list.getChildAt(0));
        // Tapping a row opens the detail screen with that group's id as the string extra "id".
        assertEquals("1", shadowOf(play).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void aGroupsDetailOffersJoiningUnlessItIsFull() {
        Run.server();
        QQDetailInfoActivity open = Robolectric.buildActivity(QQDetailInfoActivity.class,
                opened(a -> QQDetailInfoActivity.openActivity(a, "1"))).setup().get();
        Run.until(() -> "星辰传说".equals(text(open, R.id.tv_name)));
        assertEquals("申请加群", text(open, R.id.btn_join_group));
        Run.click(open.findViewById(R.id.btn_join_group));
        // Group 1 gives the same link from its detail screen as from the list button.
        assertEquals(Config.TOQQURL + "k1001a", joinLink(open));

        QQDetailInfoActivity full = Robolectric.buildActivity(QQDetailInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QQDetailInfoActivity.class).putExtra("id", "2")).setup().get();
        Run.until(() -> "已满".equals(text(full, R.id.btn_join_group)));
        // A full group shows 已满 and its button cannot be clicked.
        assertFalse(full.findViewById(R.id.btn_join_group).isEnabled());

        // the platform's own group belongs to no game: its name, no game link
        QQDetailInfoActivity platform = Robolectric.buildActivity(QQDetailInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QQDetailInfoActivity.class).putExtra("id", "4")).setup().get();
        Run.until(() -> "平台福利群".equals(text(platform, R.id.tv_name)));
        // With no game behind the group, the game link view is hidden.
        assertEquals(View.GONE, platform.findViewById(R.id.tv_down).getVisibility());
    }
}
