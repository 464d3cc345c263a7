package com.garmeria.pianyiwan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.Glide;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 1, the start beyond StartTest: a deep link's AppToken and target, the splash ad with its
 * skip, and the dialog when there is no network.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
        Prefs.clear();
    }

    /** Follows a deep link through the splash into MainActivity; what MainActivity opens on resume. */
    private static List<Intent> follow(String query) {
        Run.server();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tsypianyiwan://?" + query))
                .setClassName("com.garmeria.pianyiwan", WelcomeActivity.class.getName());
        Screens.forget();
        Robolectric.buildActivity(WelcomeActivity.class, link).setup();
        Intent main = Screens.await(MainActivity.class);
        assertTrue(main.getBooleanExtra("openOther", false));
        Robolectric.buildActivity(MainActivity.class, main).setup();
        return Screens.opened();
    }

    @Test
    public void deepLinkStoresTheTokenAndMainOpensItsTarget() {
        String token = Run.server().store().tokenFor("demo");
        List<Intent> game = follow("AppToken=" + token + "&act=game.NewBTDetailActivity&gameid=1001");
        assertEquals(token, Prefs.getString(Config.APPTOKEN, ""));
        assertEquals(Arrays.asList(NewBTDetailActivity.class.getName()), Screens.names(game));
        assertEquals(1001L, game.get(0).getLongExtra("gameId", 0));
        List<Intent> goods = follow("act=jifenmall.GoodsDetailActivity&goodid=3");
        assertEquals(Arrays.asList(GoodsDetailActivity.class.getName()), Screens.names(goods));
        assertEquals("3", goods.get(0).getStringExtra("goodId"));
        // any other screen under activity.* opens by its name
        assertEquals(Arrays.asList(ActivieActivity.class.getName()), Screens.names(follow("act=notice.ActivieActivity")));
        // the wallet only for a logged-in user
        assertEquals(Arrays.asList(AccountActivity.class.getName()), Screens.names(follow("act=mine.AccountActivity")));
        Prefs.putString(Config.APPTOKEN, "");
        assertEquals(Arrays.asList(), Screens.names(follow("act=mine.AccountActivity")));
    }

    @Test
    public void splashAdShowsWithSkipAndTapOpensItsPage() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, WelcomeActivity.class.getName());
        Run.server();

        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        TextView skip = w.findViewById(R.id.tv_skip);
        Run.until(() -> skip.getVisibility() == View.VISIBLE);
        Screens.forget();
        Run.click(skip);
        assertTrue(w.isFinishing());
        // the 3-second start was called off: MainActivity opens once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Arrays.asList(MainActivity.class.getName()), Screens.names());

        WelcomeActivity w2 = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        TextView skip2 = w2.findViewById(R.id.tv_skip);
        Run.until(() -> skip2.getVisibility() == View.VISIBLE);
        Screens.forget();
        Run.click(w2.findViewById(R.id.ad_img));
        List<Intent> opened = Screens.opened();
        assertEquals(MainActivity.class.getName(), opened.get(0).getComponent().getClassName());
        Intent page = opened.get(1);
        assertEquals(HtmlTokenActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/app/page/activity?id=1"));
        assertEquals("新人福利", page.getStringExtra("title"));
    }

    @Test
    public void offlineStartOffersRetryAndExit() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        Intent launcher = new Intent(Intent.ACTION_MAIN).setClassName(app, WelcomeActivity.class.getName());
        Run.server();
        try {
            shadowOf(cm).setActiveNetworkInfo(null);
            WelcomeActivity quit = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals("请检查网络连接~", Screens.text(d, R.id.tv_hint));
            assertEquals("退出", Screens.text(d, R.id.btn_cancel));
            Run.click(d.findViewById(R.id.btn_cancel));
            assertTrue(quit.isFinishing());

            Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
            Dialog d2 = ShadowDialog.getLatestDialog();
            shadowOf(cm).setActiveNetworkInfo(online);
            assertEquals("重试", Screens.text(d2, R.id.btn_copy));
            Run.click(d2.findViewById(R.id.btn_copy));
            assertFalse(d2.isShowing());
            Screens.await(MainActivity.class);
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }
}
