/*
 * Checks what depends on being logged in. The gate test taps a task button while logged out, logs
 * in through the LoginActivity intent that tap started, and checks the held action ran once. The
 * logout test clears the session from UserInfoActivity, and the auth test drives LoginAuthActivity
 * as another app would. nextStarted takes each intent off Robolectric's queue, so successive calls
 * see successive starts.
 */
package com.garmeria.pianyiwan.login;

import static com.garmeria.pianyiwan.login.LoginTest.newMobile;
import static com.garmeria.pianyiwan.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.login.LoginActivity;
import com.garmeria.pianyiwan.activity.login.LoginAuthActivity;
import com.garmeria.pianyiwan.activity.mine.NickNameActivity;
import com.garmeria.pianyiwan.activity.mine.UserInfoActivity;
import com.garmeria.pianyiwan.activity.task.NewUserTaskActivity;
import com.garmeria.pianyiwan.libaction.action.SingleCall;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The login gate (loginGoOn: an action behind login opens LoginActivity and runs after the
 * login), logging out and authorising another app through LoginAuthActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
        SingleCall.getInstance().clear();
        Prefs.clear();
    }

    @Test
    public void anActionBehindLoginOpensTheLoginScreenAndRunsOnceLoggedIn() {
        String mobile = newMobile();
        Run.server().store().newAccount(mobile, "gatepass1");
        NewUserTaskActivity tasks = Robolectric.buildActivity(NewUserTaskActivity.class).setup().get();
        Run.click(tasks.findViewById(R.id.ll_btn_1));
        // Logged out, the tap starts only LoginActivity; the null second intent shows the action
        // itself did not start.
        Intent gate = shadowOf(tasks).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), gate.getComponent().getClassName());
        assertNull(shadowOf(tasks).getNextStartedActivity());

        passwordLogin(Robolectric.buildActivity(LoginActivity.class, gate).setup().get(), mobile, "gatepass1");
        // Finishing the login runs the held action, which opens UserInfoActivity from the task
        // screen.
        assertEquals(UserInfoActivity.class.getName(), nextStarted(tasks));
        // logged in, the next gated action runs at once, and the first one does not run again
        Run.click(tasks.findViewById(R.id.ll_btn_2));
        assertEquals(NickNameActivity.class.getName(), nextStarted(tasks));
        // Running SingleCall once more starts nothing, so the first action was dropped after it
        // ran.
        SingleCall.getInstance().doCall();
        assertNull(shadowOf(tasks).getNextStartedActivity());
    }

    @Test
    public void logOutForgetsTheTokenSoTheNextGatedActionAsksForLoginAgain() {
        String mobile = newMobile();
        Run.loginAs(Run.server().store().newAccount(mobile, "logout12"));
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView phone = info.findViewById(R.id.tv_phone);
        // The phone is shown masked, first three and last four digits: 13712345678 would read
        // 137****5678; waiting for it means the user info has loaded.
        Run.until(() -> phone.getText().toString().equals(mobile.substring(0, 3) + "****" + mobile.substring(7)));

        Run.click(info.findViewById(R.id.btn_exit));
        assertTrue(info.isFinishing());
        // The default x comes back only for a missing key, so reading an empty string shows logout
        // wrote empty values under both keys.
        assertEquals("", Prefs.getString(Config.APPTOKEN, "x"));
        assertEquals("", Prefs.getString(Config.USERINFO, "x"));
        NewUserTaskActivity tasks = Robolectric.buildActivity(NewUserTaskActivity.class).setup().get();
        Run.click(tasks.findViewById(R.id.ll_btn_1));
        // With no token, the same gated tap asks for login again.
        assertEquals(LoginActivity.class.getName(), nextStarted(tasks));
    }

    @Test
    public void anotherAppGetsTheTokenByBroadcastOnlyAfterTheUserLogsIn() {
        String mobile = newMobile();
        Run.server().store().newAccount(mobile, "authpass1");
        // A view intent naming the asking app's package as its referrer, the way another app would
        // open the screen.
        Intent ask = new Intent(Intent.ACTION_VIEW, Uri.parse("pywauth://auth?appid=1001"))
                .putExtra(Intent.EXTRA_REFERRER_NAME, "android-app://com.example.game");
        LoginAuthActivity auth = Robolectric.buildActivity(LoginAuthActivity.class, ask).setup().get();
        // Logged out, the screen opens LoginActivity at once.
        Intent gate = shadowOf(auth).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), gate.getComponent().getClassName());
        // not logged in yet: the button does nothing
        Run.click(auth.findViewById(R.id.btn_auth));
        assertTrue(authBroadcasts().isEmpty());
        assertFalse(auth.isFinishing());

        passwordLogin(Robolectric.buildActivity(LoginActivity.class, gate).setup().get(), mobile, "authpass1");
        Run.click(auth.findViewById(R.id.btn_auth));
        List<Intent> sent = authBroadcasts();
        // Broadcasts accumulate for the whole test, so exactly one shows the tap before login sent
        // none; it carries the saved token and is limited to the referrer's package.
        assertEquals(1, sent.size());
        assertEquals(Prefs.getString(Config.APPTOKEN, ""), sent.get(0).getStringExtra("token"));
        assertFalse(sent.get(0).getStringExtra("token").isEmpty());
        assertEquals("only the asking app hears it", "com.example.game", sent.get(0).getPackage());
        assertTrue(auth.isFinishing());
    }

    // ------------------------------------------------------------ helpers

    private static void passwordLogin(LoginActivity login, String name, String password) {
        // Switches to password mode first, then types name and password and waits until the login
        // screen closes.
        Run.click(login.findViewById(R.id.login_type));
        type(login, R.id.et_phone, name);
        type(login, R.id.et_password, password);
        Run.click(login.findViewById(R.id.btn_login));
        Run.until(login::isFinishing);
    }

    private static String nextStarted(Activity a) {
        // Takes the next started intent off the queue and gives its class name; it fails if
        // nothing was started.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static List<Intent> authBroadcasts() {
        // Keeps only broadcasts with the auth action, out of everything the application has sent.
        List<Intent> out = new ArrayList<>();
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("pyw.login.auth".equals(i.getAction())) {
                out.add(i);
            }
        }
        return out;
    }
}
