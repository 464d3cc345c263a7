/*
 * Teen mode is kept both in the "TeenMode" flag in Prefs and in a password held by the test
 * server. Tests turn it on through the prompt and SetqsnPWActivity, or directly through
 * HttpUtils.protect_create, then use MineTabTest.launch to see where the next start goes. prompt
 * waits for the dialog that carries btn_next; its once-per-day rule means a second MainActivity on
 * the same day shows no prompt. Each screen is built by hand from the intent the previous one
 * recorded. tearDown also clears the SingleCall singleton, which outlives each test, before
 * clearing Prefs.
 */
package com.garmeria.pianyiwan.mine;

import static com.garmeria.pianyiwan.mine.MineTabTest.launch;
import static com.garmeria.pianyiwan.mine.MineTabTest.started;
import static com.garmeria.pianyiwan.mine.MineTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.game.GameDownloadTest;
import com.garmeria.pianyiwan.activity.game.H5GameActivity;
import com.garmeria.pianyiwan.activity.login.LoginActivity;
import com.garmeria.pianyiwan.libaction.action.SingleCall;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.teenager.SetqsnPWActivity;
import com.garmeria.pianyiwan.teenager.TeenDetailActivity;
import com.garmeria.pianyiwan.teenager.TeenListActivity;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.pixplicity.easyprefs.library.Prefs;
import com.zhy.http.okhttp.callback.StringCallback;

import java.time.Duration;

import okhttp3.Call;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Teen mode: turned on from MainActivity's daily prompt with a password, kept by the
 * start's protect_index check, browsed in its own list and detail, and left with the password.
 */
@RunWith(RobolectricTestRunner.class)
public class TeenModeTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
        SingleCall.getInstance().clear();
        Prefs.clear();
    }

    private static String login() {
        // Returns what loginAs returns, which one test passes as the token to HttpUtils.
        return Run.loginAs(Run.server().store().newAccount("", "pass123"));
    }

    /** MainActivity as the splash opens it, until its teen-mode prompt shows (3 s after start). */
    private static Dialog prompt(MainActivity main) {
        // The latest dialog counts as the prompt only when it has btn_next; any other dialog keeps
        // the wait going.
        Run.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_next) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void type(android.app.Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void promptTurnsTeenModeOnAndTheNextStartKeepsIt() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logged in, the prompt's next button opens the password screen; logged out it opens
        // LoginActivity, as the last test shows.
        Run.click(prompt(main).findViewById(R.id.btn_next));
        Intent toPassword = shadowOf(main).getNextStartedActivity();
        assertEquals(SetqsnPWActivity.class.getName(), toPassword.getComponent().getClassName());

        SetqsnPWActivity password = Robolectric.buildActivity(SetqsnPWActivity.class, toPassword).setup().get();
        // Two matching four-digit passwords turn the mode on.
        type(password, R.id.et_pw, "1234");
        type(password, R.id.et_pw_again, "1234");
        Run.click(password.findViewById(R.id.btn_commit));
        Run.until(password::isFinishing);
        // The flag is written once the password is saved.
        assertTrue(Prefs.getBoolean("TeenMode", false));
        // MainActivity gives way to the teen list
        assertTrue(main.isFinishing());
        assertEquals(TeenListActivity.class.getName(), started(main));

        // The local flag is cleared, yet the next start still goes to the teen list and sets the
        // flag again, so the start's check decides rather than the stored flag.
        Prefs.putBoolean("TeenMode", false);
        assertEquals(TeenListActivity.class.getName(), launch().getComponent().getClassName());
        assertTrue(Prefs.getBoolean("TeenMode", false));
    }

    @Test
    public void teenListShowsGamesAndTheRightPasswordLeavesTeenMode() {
        String token = login();
        // A one-element array lets the anonymous callback report completion to the lambda below.
        boolean[] on = {false};
        // Turns teen mode on directly with password "2468", skipping the prompt; onError does
        // nothing, so a failure shows only as the wait never ending.
        HttpUtils.protect_create(token, "2468", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                on[0] = true;
            }
        });
        Run.until(() -> on[0]);

        // Built from launch()'s intent, so the list gets the same extras as a real start.
        TeenListActivity list = Robolectric.buildActivity(TeenListActivity.class, launch()).setup().get();
        RecyclerView rows = ((SuperRecyclerView) list.findViewById(R.id.recycler)).getRecyclerView();
        // Rows arrive asynchronously; the first one is tapped once it exists.
        Run.until(() -> rows.getChildCount() > 0);
        Run.click(rows.getChildAt(0));
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(TeenDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        TeenDetailActivity detail = Robolectric.buildActivity(TeenDetailActivity.class, toDetail).setup().get();
        // The detail has loaded once its name view is filled.
        Run.until(() -> !text(detail.getWindow().getDecorView(), R.id.tv_name).isEmpty());

        // the teen list is a home screen: one back press only warns
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Both DOWN and UP are sent so the activity sees a whole back press.
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());

        // The close button opens the password screen in its checking form, with the second field
        // hidden.
        Run.click(list.findViewById(R.id.btn_close_teen));
        SetqsnPWActivity password = Robolectric.buildActivity(SetqsnPWActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, password.findViewById(R.id.et_pw_again).getVisibility());
        type(password, R.id.et_pw, "1357");
        Run.click(password.findViewById(R.id.btn_commit));
        // A wrong password is refused with a toast that is waited for, and the screen stays open.
        Run.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(password.isFinishing());

        type(password, R.id.et_pw, "2468");
        Run.click(password.findViewById(R.id.btn_commit));
        Run.until(password::isFinishing);
        // The true default means a false result proves the flag was written as false.
        assertFalse(Prefs.getBoolean("TeenMode", true));
        Intent home = shadowOf(password).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK means the teen list is not kept under the new MainActivity.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The next start also goes to MainActivity, now that the server no longer holds teen mode.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void teenDetailPlaysH5GamesAndJoinsTheGamesQqGroup() {
        login();
        // The game id goes in as a long extra; for 1013 the group line shows the "being set up"
        // text, as there is no group to join.
        TeenDetailActivity h5 = Robolectric.buildActivity(TeenDetailActivity.class,
                new Intent().putExtra("gameId", 1013L)).setup().get();
        Run.until(() -> "极速飞车".equals(text(h5.getWindow().getDecorView(), R.id.tv_name)));
        assertEquals("玩家群正筹建中哟~", text(h5.getWindow().getDecorView(), R.id.tv_join_count));
        Run.click(h5.findViewById(R.id.btn_paly));
        Intent play = shadowOf(h5).getNextStartedActivity();
        assertEquals(H5GameActivity.class.getName(), play.getComponent().getClassName());
        // The H5 screen gets the game's address in "playurl".
        assertTrue(play.getStringExtra("playurl").startsWith("http"));

        TeenDetailActivity withGroup = Robolectric.buildActivity(TeenDetailActivity.class,
                new Intent().putExtra("gameId", 1001L)).setup().get();
        Run.until(() -> "星辰传说".equals(text(withGroup.getWindow().getDecorView(), R.id.tv_name)));
        Run.click(withGroup.findViewById(R.id.btn_consult));
        Intent qq = shadowOf(withGroup).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        // For game 1001 the consult button opens an ACTION_VIEW whose data is Config.TOQQURL
        // followed by that game's key.
        assertEquals(Config.TOQQURL + "k1001a", qq.getDataString());
    }

    @Test
    public void teenDetailInstallsAFinishedDownload() {
        // No login: only the test server is needed to load the detail and download.
        Run.server();
        // The download service has to be bound first, or the detail's button has nothing to drive
        // a download.
        GameDownloadTest.bindDownloadService();
        ActivityController<TeenDetailActivity> screen = Robolectric.buildActivity(TeenDetailActivity.class,
                new Intent().putExtra("gameId", 1012L)).setup();
        TeenDetailActivity detail = screen.get();
        Run.until(() -> "塔防守卫战".equals(text(detail.getWindow().getDecorView(), R.id.tv_name)));

        // on mobile data the network hint asks first
        Run.click(detail.findViewById(R.id.btn_down));
        // btn_copy is the dialog's confirm button; without it no download starts.
        Run.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_copy));
        // The button reads "安装" once the download has finished.
        Run.until(() -> "安装".equals(text(detail.getWindow().getDecorView(), R.id.btn_down)));
        Run.click(detail.findViewById(R.id.btn_down));
        Intent installer = shadowOf(detail).getNextStartedActivity();
        // On failure the message shows the button's text, telling a paused download apart from a
        // missing install.
        assertTrue("the tap paused the download: " + text(detail.getWindow().getDecorView(), R.id.btn_down), installer != null);
        // The installer is asked for by the APK MIME type.
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // Runs the screen through destroy so its lifecycle ends inside the test.
        screen.pause().stop().destroy();
    }

    @Test
    public void passwordChecksAndThePromptOncePerDayBehindTheLoginGate() {
        // Not logged in, so the prompt's next button leads to LoginActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog first = prompt(main);
        Run.click(first.findViewById(R.id.btn_next));
        assertEquals(LoginActivity.class.getName(), started(main));
        // the same day, a new start shows no prompt
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Dialog latest = ShadowDialog.getLatestDialog();
        // Either no new dialog showed, or the latest one has no btn_next and so is not a prompt.
        assertTrue(latest == first || latest.findViewById(R.id.btn_next) == null);

        login();
        // "close" false opens the password screen in its setting form, with both fields shown.
        SetqsnPWActivity password = Robolectric.buildActivity(SetqsnPWActivity.class,
                new Intent().putExtra("close", false)).setup().get();
        // Three digits fail the four-digit rule at once.
        type(password, R.id.et_pw, "123");
        Run.click(password.findViewById(R.id.btn_commit));
        assertEquals("请输入4位数字密码", ShadowToast.getTextOfLatestToast());
        type(password, R.id.et_pw, "1234");
        // Four digits each, but the two entries differ.
        type(password, R.id.et_pw_again, "4321");
        Run.click(password.findViewById(R.id.btn_commit));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(password.isFinishing());
    }
}
