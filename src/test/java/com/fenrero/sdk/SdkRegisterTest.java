/*
 * Walks the sign-up and password-reset screens with a new random mobile number each time. A test
 * fills EditTexts by id, asks for an SMS code and reads it back from Run.server()'s store, then
 * taps buttons and waits for the toast that ends each step. Registering must leave the account
 * logged in: the JSON reaches the listener given to onSDKLogin, and the token and account land in
 * TRequest's global params and the default SharedPreferences. Resetting must change the password
 * the server's login accepts.
 */
package com.fenrero.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.fenrero.sdk.intf.TSYInterface;
import com.fenrero.sdk.network.TRequest;
import com.fenrero.sdk.ui.login.FindPasswordActivity;
import com.fenrero.sdk.ui.login.RegiestActivity;
import com.fenrero.sdk.util.TSYSDK;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;

import core.util.StrMD5;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Register (RegiestActivity) and find password (FindPasswordActivity). No present screen opens
 * them, so each starts from its own launch; the game's login listener is the one onSDKLogin keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkRegisterTest {

    /**
     * The application's shadow records the started intents that open() reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JSON strings passed to onLoginSuccess.
     */
    private final List<String> heard = new ArrayList<>();
    private Activity game;

    @Before
    public void setUp() {
        TRequest.clearParams();
        Run.server();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TRequest.clearParams();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes started intents until one names {screen}; earlier intents for other screens are
     * consumed, and a screen never started fails the assertion.
     */
    private <T extends Activity> T open(Class<T> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && !screen.getName().equals(intent.getComponent().getClassName()));
        assertNotNull(screen.getSimpleName() + " was not started", intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String newMobile() {
        // 133 followed by eight digits from 10,000,000 to 99,999,998, so each test uses a new
        // number.
        return "133" + (10_000_000 + (int) (Math.random() * 89_999_999));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Tapping the send-code view asks the server for an SMS. Once the sent toast shows, the code
     * is taken from the server's record of the last SMS to that number.
     */
    private static String smsCode(Activity screen, String mobile) {
        Run.click(screen.findViewById(R.id.msg_verify_text));
        Run.until(() -> "短信验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return Run.server().store().lastSms(mobile);
    }

    /** Taps the ripple button and waits until the toast says {@code toast}. */
    private static void tap(Activity screen, int button, String toast) {
        Run.click(screen.findViewById(button));
        // A toast with the same text left from an earlier step would end this wait at once, so
        // each step in these tests expects a different text from the one before.
        Run.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerChecksThePasswordThenLogsTheNewPlayerIn() throws Exception {
        // Initialises with an empty app token, so the registration, not a login, gives the
        // listener its account.
        TSYSDK.init(game, "g1001", "demo", "");
        TSYSDK.getInstance().onSDKLogin(game, "", new TSYInterface.OnLoginListener() {
            public void onloginFailed(int state) { }
            public void onLoginCancel() { }
            public void onLoginSuccess(String json) { heard.add(json); }
        });
        // The register screen is started from the game directly.
        RegiestActivity.launch(game);
        RegiestActivity screen = open(RegiestActivity.class);
        String mobile = newMobile();
        type(screen, R.id.mobile_edit, mobile);
        type(screen, R.id.verify_code_edit, smsCode(screen, mobile));

        // Seven characters, one short of eight, fail the length check, and error_txt shows.
        type(screen, R.id.pwd_edit, "abc1234");
        tap(screen, R.id.regiest_btn, "密码长度需大于等于8位");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.error_txt).getVisibility());
        // Eight characters or more that include Chinese characters fail the next check.
        type(screen, R.id.pwd_edit, "abc1234密码");
        tap(screen, R.id.regiest_btn, "密码不能含有汉字！");

        // A valid eight-character password typed in both fields lets the registration go through.
        type(screen, R.id.pwd_edit, "abc12345");
        type(screen, R.id.pwd_again_edit, "abc12345");
        tap(screen, R.id.regiest_btn, "注册成功!");
        // The listener kept by onSDKLogin receives the new account's login JSON.
        JSONObject login = new JSONObject(heard.get(0));
        // The login's token becomes the SDK's global token param.
        assertEquals(login.getString("token"), TRequest.getParamsValueByKey("token"));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(login.getString("userId"), prefs.getString("userId", null));
        assertEquals(mobile, prefs.getString("user_name", null));
        // The password is stored as StrMD5's digest of the typed text.
        assertEquals("kept as the login's digest, not as typed", new StrMD5("abc12345").getResult(), prefs.getString("user_password", null));
        // The register screen finishes with result code 2017 and a true "flag" extra.
        assertEquals(2017, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("flag", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void findPasswordSetsANewOneWithTheCodeSentToTheMobile() throws Exception {
        // The reset screen is launched from the game alone, with no SDK init or login before it.
        FindPasswordActivity.launch(game);
        FindPasswordActivity screen = open(FindPasswordActivity.class);
        // A fresh random number has no account, so asking for a code fails with a toast.
        type(screen, R.id.mobile_edit, newMobile());
        tap(screen, R.id.msg_verify_text, "该手机号未注册");

        String mobile = newMobile();
        // Creating the account directly in the server's store makes the number known to the reset
        // screen.
        Run.server().store().newAccount(mobile, "abc12345");
        type(screen, R.id.mobile_edit, mobile);
        type(screen, R.id.verify_code_edit, smsCode(screen, mobile));
        type(screen, R.id.passWord_edit, "newpass123");
        // The second entry lacks the final digit, so the two passwords differ and the screen stays
        // open.
        type(screen, R.id.passWord_again_edit, "newpass12");
        tap(screen, R.id.complete_btn, "两次输入的密码不一致");
        assertFalse(screen.isFinishing());
        // user_layout stays hidden through the failed attempt.
        assertEquals(View.GONE, screen.findViewById(R.id.user_layout).getVisibility());

        // Matching entries let the reset succeed and close the screen.
        type(screen, R.id.passWord_again_edit, "newpass123");
        tap(screen, R.id.complete_btn, "成功!");
        assertTrue(screen.isFinishing());
        // the SDK's password login now takes the new password
        HttpURLConnection c = (HttpURLConnection) new URL(Run.server().url() + "/api/sdkuser/login?username="
                + mobile + "&password=" + new StrMD5("newpass123").getResult()).openConnection();
        // The login route gets the new password as its StrMD5 digest in the query; errcode 0 means
        // the server accepts it.
        c.setRequestMethod("POST");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        assertEquals(0, new JSONObject(out.toString("UTF-8")).getInt("errcode"));
    }
}
