/*
 * Starts WelcomeActivity from hand-built intents and checks what it passes on: deep-link
 * parameters forwarded through MainActivity, the splash ad with its skip button, and the
 * no-network dialog. welcome() makes the intent explicit and runs the full setup. follow() chains
 * a deep link through the splash into a MainActivity built from the intent the splash started,
 * then returns what that MainActivity started. The network test puts the original NetworkInfo back
 * in finally.
 */
package com.garmeria.pianyiwan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.HtmlTokenActivity;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.WelcomeActivity;
import com.garmeria.pianyiwan.activity.game.NewBTDetailActivity;
import com.garmeria.pianyiwan.activity.jifenmall.GoodsDetailActivity;
import com.garmeria.pianyiwan.activity.mine.AccountActivity;
import com.garmeria.pianyiwan.activity.notice.ActivieActivity;
import com.pixplicity.easyprefs.library.Prefs;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start beyond StartTest: a deep link's AppToken and target, the splash ad with its
 * skip, and the dialog when there is no network.
 */
public class LaunchTest extends Screens {

    private static WelcomeActivity welcome(Intent intent) {
        Run.server();
        // setClassName makes the intent explicit, so it targets WelcomeActivity whatever action
        // and data it carries.
        intent.setClassName(RuntimeEnvironment.getApplication(), WelcomeActivity.class.getName());
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    /** Follows a deep link through the splash into MainActivity; what MainActivity opens on resume. */
    private static List<Intent> follow(String query) {
        forget();
        welcome(new Intent(Intent.ACTION_VIEW, Uri.parse("tsypianyiwan://?" + query)));
        // await keeps the MainActivity intent and drops the other starts; openOther must be set on
        // it.
        Intent main = await(MainActivity.class);
        assertTrue(main.getBooleanExtra("openOther", false));
        // Building MainActivity from that same intent carries the deep-link extras into it; the
        // screens it starts are then read by opened().
        Robolectric.buildActivity(MainActivity.class, main).setup();
        return opened();
    }

    @Test
    public void deepLinkStoresTheTokenAndMainOpensItsTarget() {
        String token = Run.server().store().tokenFor("demo");
        List<Intent> game = follow("AppToken=" + token + "&act=game.NewBTDetailActivity&gameid=1001");
        assertEquals(token, Prefs.getString(Config.APPTOKEN, ""));
        assertEquals(Arrays.asList(NewBTDetailActivity.class.getName()), names(game));
        assertEquals(1001L, game.get(0).getLongExtra("gameId", 0));
        // This link has no AppToken, so the token stored by the first link stays in Prefs for the
        // links below.
        List<Intent> goods = follow("act=jifenmall.GoodsDetailActivity&goodid=3");
        assertEquals(Arrays.asList(GoodsDetailActivity.class.getName()), names(goods));
        assertEquals("3", goods.get(0).getStringExtra("goodId"));
        // any other screen under activity.* opens by its name
        assertEquals(Arrays.asList(ActivieActivity.class.getName()), names(follow("act=notice.ActivieActivity")));
        // the wallet only for a logged-in user
        assertEquals(Arrays.asList(AccountActivity.class.getName()), names(follow("act=mine.AccountActivity")));
        // With the stored token cleared, the same wallet link starts nothing.
        Prefs.putString(Config.APPTOKEN, "");
        assertEquals(Arrays.asList(), names(follow("act=mine.AccountActivity")));
    }

    @Test
    public void splashAdShowsWithSkipAndTapOpensItsPage() {
        WelcomeActivity w = welcome(new Intent(Intent.ACTION_MAIN));
        View skip = w.findViewById(R.id.tv_skip);
        Run.until(() -> skip.getVisibility() == View.VISIBLE);
        forget();
        // forget() before the tap means names() below counts only what the skip and any pending
        // start produce.
        Run.click(skip);
        assertTrue(w.isFinishing());
        // the 3-second start was called off: MainActivity opens once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Arrays.asList(MainActivity.class.getName()), names());

        WelcomeActivity w2 = welcome(new Intent(Intent.ACTION_MAIN));
        Run.until(() -> w2.findViewById(R.id.tv_skip).getVisibility() == View.VISIBLE);
        forget();
        // The ad tap starts MainActivity first and then the ad page, and opened() returns them in
        // that order.
        Run.click(w2.findViewById(R.id.ad_img));
        List<Intent> opened = opened();
        assertEquals(Arrays.asList(MainActivity.class.getName(), HtmlTokenActivity.class.getName()), names(opened));
        assertTrue(opened.get(1).getStringExtra("url").endsWith("/app/page/activity?id=1"));
        assertEquals("新人福利", opened.get(1).getStringExtra("title"));
    }

    @Test
    public void offlineStartOffersRetryAndExit() {
        // The NetworkInfo active now is kept so that finally can restore it even if an assertion
        // fails.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        try {
            // With no active network the dialog already exists after setup, so getLatestDialog is
            // read without waiting.
            shadowOf(cm).setActiveNetworkInfo(null);
            WelcomeActivity quit = welcome(new Intent(Intent.ACTION_MAIN));
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals("请检查网络连接~", text(d, R.id.tv_hint));
            assertEquals("退出", text(d, R.id.btn_cancel));
            Run.click(d.findViewById(R.id.btn_cancel));
            assertTrue(quit.isFinishing());

            // A second splash shows a new dialog; the network is restored before the retry tap so
            // that retry goes on to MainActivity.
            welcome(new Intent(Intent.ACTION_MAIN));
            Dialog d2 = ShadowDialog.getLatestDialog();
            shadowOf(cm).setActiveNetworkInfo(online);
            assertEquals("重试", text(d2, R.id.btn_copy));
            Run.click(d2.findViewById(R.id.btn_copy));
            assertFalse(d2.isShowing());
            await(MainActivity.class);
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }
}
