/*
 * Checks login rules through the screens: the picture code tied to the app's own session, the
 * switch from password to SMS login for an account without a password, and server refusals that
 * leave each screen open with a toast. The tests share LoginTest's helpers to open the login
 * screen, type into fields, read captchas and await dialogs and toasts, and each test starts from
 * a fresh mobile. tearDown idles the main looper and then clears Glide, SingleCall and Prefs, so
 * no stored token reaches the next test.
 */
package com.garmeria.pianyiwan.login;

import static com.garmeria.pianyiwan.login.LoginTest.awaitCaptcha;
import static com.garmeria.pianyiwan.login.LoginTest.awaitDialog;
import static com.garmeria.pianyiwan.login.LoginTest.awaitToast;
import static com.garmeria.pianyiwan.login.LoginTest.newMobile;
import static com.garmeria.pianyiwan.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.login.LoginActivity;
import com.garmeria.pianyiwan.activity.login.RegisterActivity;
import com.garmeria.pianyiwan.activity.mine.BandingPhoneActivity;
import com.garmeria.pianyiwan.libaction.action.SingleCall;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * What the logins rest on: the picture code bound to the app's cookie session, the answers that
 * switch the login mode, and the server's refusals as the screens show them.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
        SingleCall.getInstance().clear();
        Prefs.clear();
    }

    @Test
    public void thePictureCodeBelongsToTheAppsSessionAndAWrongOneAsksAgain() throws Exception {
        String mobile = newMobile();
        LoginActivity login = LoginTest.open();
        type(login, R.id.et_phone, mobile);
        // With a phone typed, btn_sms_code first asks for the picture code in a dialog instead of
        // sending at once.
        Run.click(login.findViewById(R.id.btn_sms_code));
        Dialog dialog = awaitDialog();
        String first = awaitCaptcha(dialog.findViewById(R.id.iv_code));

        // a wrong code: the dialog opens again, emptied, on a new picture; the SMS button is free
        type(dialog, R.id.et_iv_code, first.equals("0000") ? "1111" : "0000");
        Run.click(dialog.findViewById(R.id.btn_ok));
        TextView answer = dialog.findViewById(R.id.et_iv_code);
        // The dialog must be showing again with an empty field, which shows it was reopened after
        // the refusal.
        Run.until(() -> dialog.isShowing() && answer.getText().length() == 0);
        // The button still reads its idle label, so no countdown started on the refused code.
        assertEquals("获取验证码", ((TextView) login.findViewById(R.id.btn_sms_code)).getText().toString());
        String second = awaitCaptcha(dialog.findViewById(R.id.iv_code));

        // another user's picture code meanwhile does not replace this session's
        try (InputStream other = new URL(Config.URL_LOGIN_PIC_CODE + "?refresh=1").openStream()) {
            while (other.read() >= 0) {
                continue;
            }
        }
        type(dialog, R.id.et_iv_code, second);
        Run.click(dialog.findViewById(R.id.btn_ok));
        awaitToast("验证码已发送");
        assertNotNull(Run.server().store().lastSms(mobile));
    }

    @Test
    public void aPasswordLoginOfAnAccountWithoutPasswordSwitchesToSmsLogin() {
        String mobile = newMobile();
        // An empty password gives an account without one.
        Run.server().store().newAccount(mobile, "");
        LoginActivity login = LoginTest.open();
        // The screen starts in SMS mode, so login_type is tapped first to reach password login.
        Run.click(login.findViewById(R.id.login_type));
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_password, "guess123");
        Run.click(login.findViewById(R.id.btn_login));
        // A visible btn_sms_code marks the switch to SMS mode; the password field is also emptied
        // and forget_password is hidden.
        Run.until(() -> login.findViewById(R.id.btn_sms_code).getVisibility() == View.VISIBLE);
        assertEquals("使用账号密码登录", ((TextView) login.findViewById(R.id.login_type)).getText().toString());
        assertEquals("", ((TextView) login.findViewById(R.id.et_password)).getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.forget_password).getVisibility());
        assertFalse(login.isFinishing());
    }

    @Test
    public void codesAndNumbersTheServerRefusesLeaveTheScreenWithItsMessage() {
        String mobile = newMobile();
        Run.server().store().newAccount(mobile, "taken123");

        // SMS login with a code that was never sent
        LoginActivity login = LoginTest.open();
        type(login, R.id.et_phone, mobile);
        // In the starting SMS mode et_password takes the SMS code, so 123456 goes out as a code
        // that was never sent.
        type(login, R.id.et_password, "123456");
        Run.click(login.findViewById(R.id.btn_login));
        awaitToast("短信验证码错误或已过期");
        assertFalse(login.isFinishing());
        assertEquals("", Prefs.getString(Config.APPTOKEN, ""));

        // registering a number that has an account: the SMS button is given back at once
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.et_phone, mobile);
        Run.click(reg.findViewById(R.id.btn_iv_code));
        awaitToast("该手机号已注册，请直接登录");
        TextView send = reg.findViewById(R.id.btn_iv_code);
        // The button's idle label and its clickable state come back right after the refusal.
        assertEquals("发送短信", send.getText().toString());
        assertTrue(send.isClickable());

        // binding a number that belongs to another account
        Run.loginAs(Run.server().store().newAccount("", "other123"));
        BandingPhoneActivity bind = Robolectric.buildActivity(BandingPhoneActivity.class).setup().get();
        type(bind, R.id.et_iv_code, awaitCaptcha(bind.findViewById(R.id.iv_code)));
        type(bind, R.id.et_phone, mobile);
        Run.click(bind.findViewById(R.id.btn_iv_code));
        Run.until(() -> Run.server().store().lastSms(mobile) != null);
        type(bind, R.id.et_code, Run.server().store().lastSms(mobile));
        Run.click(bind.findViewById(R.id.btn_banding));
        awaitToast("该手机号已被其他账号绑定");
        // The refusal leaves the bind screen open.
        assertFalse(bind.isFinishing());
    }
}
