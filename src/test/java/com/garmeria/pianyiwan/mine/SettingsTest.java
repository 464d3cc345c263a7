/*
 * Tests SettingActivity and the feedback screen, building a fresh settings screen through
 * settings() each time. The auto-delete test stores a file's path in Prefs under Config.APK_PATh
 * and calls MineTabTest.launch to play the next app start, then checks whether the file survives.
 * The other tests log in wherever a request needs an account, and they check toasts and recorded
 * intents rather than screens that actually open. tearDown idles the main looper, tears down Glide
 * and clears Prefs, so the switch state and the login do not carry into the next test.
 */
package com.garmeria.pianyiwan.mine;

import static com.garmeria.pianyiwan.mine.MineTabTest.launch;
import static com.garmeria.pianyiwan.mine.MineTabTest.started;
import static com.garmeria.pianyiwan.mine.MineTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.mine.OpinionActivity;
import com.garmeria.pianyiwan.activity.mine.SettingActivity;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings (the auto-delete switch as the next start applies it, the pages it links to,
 * log out) and feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
        Prefs.clear();
    }

    private static SettingActivity settings() {
        // Called only to have the test server ready before the screen loads; its return value is
        // not needed.
        Run.server();
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void autoDeleteSwitchDecidesWhetherTheNextStartDeletesTheDownloadedApk() throws Exception {
        SettingActivity settings = settings();
        File apk = new File(settings.getCacheDir(), "game.apk");
        // Three bytes are enough, since only whether the file exists is checked.
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        Prefs.putString(Config.APK_PATh, apk.getPath());

        CompoundButton autoDelete = settings.findViewById(R.id.switch_auto_delete);
        // With Prefs cleared, the switch starts on.
        assertTrue(autoDelete.isChecked());
        // Switched off: the next start still goes to MainActivity and leaves the file in place.
        Run.click(autoDelete);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        assertTrue(apk.exists());

        // Switched back on: this start deletes the file and stores "" as the path; getString's
        // null default shows the key was set to "" rather than removed.
        Run.click(autoDelete);
        launch();
        assertFalse(apk.exists());
        assertEquals("", Prefs.getString(Config.APK_PATh, null));
    }

    @Test
    public void linksAndLogOut() {
        // Logged in so the log-out button is shown and does something.
        Run.loginAs(Run.server().store().newAccount("", "pass123"));
        SettingActivity settings = settings();
        Run.click(settings.findViewById(R.id.rl_opinion));
        assertEquals(OpinionActivity.class.getName(), started(settings));
        Run.click(settings.findViewById(R.id.rl_agreement));
        Intent page = shadowOf(settings).getNextStartedActivity();
        // The agreement and about rows open a page whose "url" extra comes from Config; the
        // agreement page also gets a title.
        assertEquals(Config.REGISTER_AGREEMENT, page.getStringExtra("url"));
        assertEquals("用户协议", page.getStringExtra("title"));
        Run.click(settings.findViewById(R.id.rl_about));
        assertEquals(Config.ABOUT_US, shadowOf(settings).getNextStartedActivity().getStringExtra("url"));

        Run.click(settings.findViewById(R.id.btn_exit));
        assertTrue(settings.isFinishing());
        // Logging out stores "" as the token rather than removing it, as the null default shows,
        // and then finishes the screen with a toast.
        assertEquals("", Prefs.getString(Config.APPTOKEN, null));
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        // logged out, the screen offers no log out
        assertEquals(View.GONE, settings().findViewById(R.id.btn_exit).getVisibility());
    }

    @Test
    public void feedbackIsSentAndClosesTheScreen() {
        Run.loginAs(Run.server().store().newAccount("", "pass123"));
        // The settings screen serves only as the Context for the intent.
        Intent toOpinion = new Intent(settings(), OpinionActivity.class);
        OpinionActivity opinion = Robolectric.buildActivity(OpinionActivity.class, toOpinion).setup().get();
        // The feedback screen's title sits in right_text.
        assertEquals("意见反馈", text(opinion.getWindow().getDecorView(), R.id.right_text));
        ((EditText) opinion.findViewById(R.id.edit_text)).setText("希望多些单机游戏");
        Run.click(opinion.findViewById(R.id.btn_commit));
        // Sending completes asynchronously; the thanks toast is checked only once the screen is
        // finishing.
        Run.until(opinion::isFinishing);
        assertEquals("感谢你提出的宝贵意见~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackChecks() {
        // No login in this test, so the second submit below goes out without an account.
        OpinionActivity opinion = Robolectric.buildActivity(OpinionActivity.class,
                new Intent(settings(), OpinionActivity.class)).setup().get();
        View commit = opinion.findViewById(R.id.btn_commit);
        ((EditText) opinion.findViewById(R.id.edit_text)).setText("  ");
        // Whitespace only is refused at once, with the toast read without waiting.
        Run.click(commit);
        assertEquals("您还没有提出意见或者建议呢~", ShadowToast.getTextOfLatestToast());

        // settings are open to everyone; sending needs a login, and the text stays for a retry
        ((EditText) opinion.findViewById(R.id.edit_text)).setText("闪退");
        Run.click(commit);
        // This toast is waited for, since it comes only after the send is attempted.
        Run.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(opinion.isFinishing());
    }
}
