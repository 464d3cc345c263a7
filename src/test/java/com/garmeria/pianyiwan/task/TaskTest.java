/*
 * Walks a user, logged in or not, through the task centre, sign-in, daily, newbie and achievement
 * screens under Robolectric, and checks the numbers and states each row shows. Some actions a test
 * needs belong to other screens, so post sends the same form request straight to the server with
 * OkHttp. Screens opened afterwards must then fetch and show the result. open builds a screen and
 * next reads which screen it started. Run.until waits on view text because each screen fills in
 * only after its request returns, and tearDown drains the main looper and clears Glide and the
 * preferences after every test.
 */
package com.garmeria.pianyiwan.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.HtmlTokenActivity;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.jifenmall.MallActivity;
import com.garmeria.pianyiwan.activity.login.LoginActivity;
import com.garmeria.pianyiwan.activity.mine.MyFavoriteActivity;
import com.garmeria.pianyiwan.activity.mine.RealNameActivity;
import com.garmeria.pianyiwan.activity.mine.UserInfoActivity;
import com.garmeria.pianyiwan.activity.task.AchievementTaskActivity;
import com.garmeria.pianyiwan.activity.task.EverydayTaskActivity;
import com.garmeria.pianyiwan.activity.task.NewUserTaskActivity;
import com.garmeria.pianyiwan.activity.task.SignActivity;
import com.garmeria.pianyiwan.activity.task.TaskActivity;
import com.garmeria.pianyiwan.activity.vip.VipIntrActivity;
import com.pixplicity.easyprefs.library.Prefs;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The task centre, daily sign-in, daily, newbie and achievement tasks, as a user meets
 * them: the counts each row shows follow what the user did.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    @After
    public void tearDown() {
        // Pending main-looper work runs before cleanup so none of it touches the torn-down Glide
        // or the cleared preferences.
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
        Prefs.clear();
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView; an id missing from the layout
        // gives a NullPointerException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both read as not shown.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A new user with a phone, logged in; returns the AppToken. */
    private static String newUser() {
        // The suffix taken from the clock keeps each test's account apart from the ones made
        // before it.
        return Run.loginAs(Run.server().store().newAccount("139" + (System.nanoTime() % 100000000), "pw123456"));
    }

    /** What another screen of the app sends, posted straight to the stand-in (a form POST). */
    private static void post(String url, String... kv) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // kv holds names and values in turn: post(url, "a", "1", "b", "2") sends a=1 and b=2. An
        // odd count throws at kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        // execute runs synchronously, so the server has the change before the test goes on; close
        // releases the response.
        new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).execute().close();
    }

    private static void comment(String token) throws IOException {
        // An empty comment_id makes this a top-level comment on game 1001 rather than a reply. The
        // comment/add handler records the comment event only on that path, and that event is what
        // the comment counts below follow.
        post(Config.COMMENT_ADD, "AppToken", token, "gameid", "1001", "content", "好玩", "comment_id", "", "images", "");
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Reading consumes the started intent, so each call gives the screen started since the
        // last call, or null if none was.
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void taskCentreShowsThePointsAndOpensEachTaskScreen() {
        newUser();
        // MainActivity's centre tab opens it with style 1
        TaskActivity task = open(TaskActivity.class, new Intent().putExtra("style", 1));
        // tv_sign gets text only once the task data has loaded, so it serves as the signal that
        // all rows are filled.
        Run.until(() -> !text(task, R.id.tv_sign).isEmpty());
        assertEquals("20", text(task, R.id.tv_jifen)); // the phone bound at sign-up earned 20
        assertEquals("去完成", text(task, R.id.tv_sign_finish));
        int[] rows = {R.id.ll_sign, R.id.ll_day_task, R.id.ll_guide_task, R.id.btn_mall, R.id.ll_a};
        Class<?>[] screens = {SignActivity.class, EverydayTaskActivity.class, NewUserTaskActivity.class,
                MallActivity.class, VipIntrActivity.class};
        // rows[i] must open screens[i]. Because next consumes each intent, a row that starts
        // nothing fails here instead of reading an earlier row's screen.
        for (int i = 0; i < rows.length; i++) {
            Run.click(task.findViewById(rows[i]));
            assertEquals(screens[i].getName(), next(task));
        }
        Run.click(task.findViewById(R.id.back_btn));
        assertTrue(task.isFinishing());
    }

    @Test
    public void loggedOutTaskCentreAsksForALogin() {
        // Only the server is started and no one logs in, so the screen has no token.
        Run.server();
        TaskActivity task = open(TaskActivity.class, new Intent().putExtra("style", 1));
        Run.until(() -> !text(task, R.id.tv_sign).isEmpty());
        assertEquals("请先登录", text(task, R.id.tv_jifen));
        Run.click(task.findViewById(R.id.ll_sign));
        assertEquals(LoginActivity.class.getName(), next(task));
    }

    @Test
    public void signingInWorksOnceADay() {
        newUser();
        SignActivity sign = open(SignActivity.class, new Intent());
        Run.until(() -> !text(sign, R.id.tv_sing_hint).isEmpty());
        assertEquals("立即签到", text(sign, R.id.btn_sign));
        Run.click(sign.findViewById(R.id.btn_sign));
        Run.until(() -> "已连续签到1天".equals(text(sign, R.id.tv_sing_hint)));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(Run.texts(done.getWindow().getDecorView()).contains("签到成功，获得2积分"));
        assertFalse(sign.findViewById(R.id.btn_sign).isEnabled());
        assertEquals("今日已签到", text(sign, R.id.btn_sign));
        // the week's row: today shows the 2 just earned, the days before it as missed
        int[] slots = {R.id.tv_tbcount_1, R.id.tv_tbcount_2, R.id.tv_tbcount_3, R.id.tv_tbcount_4,
                R.id.tv_tbcount_5, R.id.tv_tbcount_6, R.id.tv_tbcount_7};
        // earned counts the slots reading +2. Every visible slot must read +0 or +2, and exactly
        // one +2 is allowed: today's.
        int earned = 0;
        for (int slot : slots) {
            if (shown(sign, slot)) {
                earned += text(sign, slot).equals("+2") ? 1 : 0;
                assertTrue(text(sign, slot).matches("\\+[02]"));
            }
        }
        assertEquals(1, earned);

        TaskActivity task = open(TaskActivity.class, new Intent().putExtra("style", 1));
        Run.until(() -> "已完成".equals(text(task, R.id.tv_sign_finish)));
        // 22 is the 20 earned for the phone plus the 2 from this sign-in.
        assertEquals("22", text(task, R.id.tv_jifen));

        // the quick sign on the Mine tab, the same day
        MainActivity main = open(MainActivity.class, new Intent());
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // Tab index 4 is the fifth tab.
        Run.click(tabs.getTabWidget().getChildTabViewAt(4));
        // The tab's layout appears only after the click, so ll_sign may be null at first; the null
        // check must come before its text is read.
        Run.until(() -> main.findViewById(R.id.ll_sign) != null
                && "已完成".equals(text(main, R.id.tv_sign_finish)));
        Run.click(main.findViewById(R.id.ll_sign));
        // A second sign-in on the same day is answered with a toast instead of a new reward.
        Run.until(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSignSummaryThatFailsToLoadClosesTheLoadingDialogAndSaysSo() {
        newUser();
        String summary = Config.MISSIONS_SIGN;
        // Swapping the URL makes the summary request fail, as the test needs. The finally block
        // restores the static field even when an assertion fails, so later tests load the real
        // summary.
        Config.MISSIONS_SIGN = Run.server().url() + "/app/missions/gone";
        try {
            open(SignActivity.class, new Intent());
            // Taken straight after open, the latest dialog is the loading dialog shown while the
            // summary loads.
            Dialog loading = ShadowDialog.getLatestDialog();
            Run.until(() -> "加载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(loading.isShowing());
        } finally {
            Config.MISSIONS_SIGN = summary;
        }
    }

    @Test
    public void dailyRowsCountTheCommentsAndSharesTheyName() throws IOException {
        String token = newUser();
        comment(token);
        // The controller is kept so newIntent can later be delivered to this same running
        // activity.
        ActivityController<EverydayTaskActivity> c = Robolectric.buildActivity(EverydayTaskActivity.class).setup();
        EverydayTaskActivity daily = c.get();
        Run.until(() -> !text(daily, R.id.tv_1).isEmpty());
        // row 1 is the comment row (its tap shows the comment rule), row 2 the share row
        assertEquals("1", text(daily, R.id.tv_reake_num));
        assertEquals("2", text(daily, R.id.tv_reake_total));
        assertTrue(shown(daily, R.id.ll_btn_1));
        assertTrue(shown(daily, R.id.ll_btn_2));

        Run.click(daily.findViewById(R.id.rl_3)); // the recharge rows: my games, to recharge one
        assertEquals(MyFavoriteActivity.class.getName(), next(daily));
        // a Weibo share that succeeded comes back as a new intent: reported, the share row is done
        c.newIntent(new Intent().putExtra(WbShareHandler.RESP_ERRCODE, 0));
        // The done mark appears asynchronously, so the test waits for it before checking that the
        // button is gone.
        Run.until(() -> shown(daily, R.id.iv_share_ed));
        assertFalse(shown(daily, R.id.ll_btn_2));
    }

    @Test
    public void newbieRowsShowTheTaskTheirButtonsOpen() throws IOException {
        String token = newUser();
        // The nickname change goes straight to the server, so the newbie screen must learn of it
        // from its own fetch.
        post(Config.APPUSER_UPDATENICKNAME_APP, "AppToken", token, "nickname", "新名字");
        NewUserTaskActivity once = open(NewUserTaskActivity.class, new Intent());
        Run.until(() -> !text(once, R.id.tv_1).isEmpty());
        assertTrue(shown(once, R.id.iv_bindphone_ed));   // row 3: bind phone, done at sign-up
        assertTrue(shown(once, R.id.iv_usernickname_ed)); // row 2: nickname, just changed
        assertTrue(shown(once, R.id.ll_btn_1));           // row 1: avatar, not yet
        assertTrue(shown(once, R.id.ll_btn_4));           // row 4: real name, not yet
        Run.click(once.findViewById(R.id.ll_btn_1));
        assertEquals(UserInfoActivity.class.getName(), next(once));
        Run.click(once.findViewById(R.id.ll_btn_4));
        assertEquals(RealNameActivity.class.getName(), next(once));
        Run.click(once.findViewById(R.id.rl_5)); // the guide rows open their pages
        assertEquals(HtmlTokenActivity.class.getName(), next(once));
    }

    @Test
    public void achievementsAreClaimedOnceReached() throws IOException {
        String token = newUser();
        // One sign-in through the server, then five top-level comments. The sign-in achievement
        // stays at 1 of 7, while the comment one becomes claimable.
        post(Config.SCORE_SIGN, "AppToken", token);
        for (int i = 0; i < 5; i++) {
            comment(token);
        }
        // no opener in the app: the deep link act=task.AchievementTaskActivity starts it bare
        AchievementTaskActivity ach = open(AchievementTaskActivity.class, new Intent());
        Run.until(() -> !text(ach, R.id.tv_1).isEmpty());
        // The points are read before the claim so the reward can be checked as a difference.
        String before = text(ach, R.id.tv_tb_count);
        // one sign-in of seven: in progress, nothing to claim
        assertEquals("1", text(ach, R.id.tv_signacheve_num));
        assertEquals("进行中", text(ach, R.id.tv_btn_1));
        assertFalse(ach.findViewById(R.id.ll_btn_1).isEnabled());
        // five comments of five: claimable, once
        assertEquals("领取", text(ach, R.id.tv_btn_3));
        Run.click(ach.findViewById(R.id.ll_btn_3));
        Run.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        Run.until(() -> shown(ach, R.id.iv_remarkacheve_ed));
        assertFalse(shown(ach, R.id.ll_btn_3));
        // The new total arrives after a refresh, so the test first waits for any change. It then
        // requires exactly 30 more: a before of 22 must become 52.
        Run.until(() -> !before.equals(text(ach, R.id.tv_tb_count)));
        assertEquals(Integer.parseInt(before) + 30, Integer.parseInt(text(ach, R.id.tv_tb_count)));
    }
}
