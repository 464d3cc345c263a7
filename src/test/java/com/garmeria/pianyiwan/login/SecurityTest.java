/*
 * Covers three account-security flows, each started by fromUserInfo, which logs a new server
 * account in, waits for the personal-info screen to load and taps a row, returning the intent that
 * row started. Each test builds the next screen from that intent and types the SMS and picture
 * codes the server's store recorded. It then checks the outcome on the server through loginErrcode
 * or tokenFor. tearDown resets the looper queue, Glide, SingleCall and Prefs after each test.
 */
package com.garmeria.pianyiwan.login;

import static com.garmeria.pianyiwan.login.AccountTest.loginErrcode;
import static com.garmeria.pianyiwan.login.LoginTest.awaitCaptcha;
import static com.garmeria.pianyiwan.login.LoginTest.awaitToast;
import static com.garmeria.pianyiwan.login.LoginTest.newMobile;
import static com.garmeria.pianyiwan.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.VerificationPhoneActivity;
import com.garmeria.pianyiwan.activity.login.LoginActivity;
import com.garmeria.pianyiwan.activity.mine.AlterPassworActivity;
import com.garmeria.pianyiwan.activity.mine.BandingPhoneActivity;
import com.garmeria.pianyiwan.activity.mine.UserInfoActivity;
import com.garmeria.pianyiwan.libaction.action.SingleCall;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Changing the password while logged in, binding a first phone and changing the phone, each from
 * the personal-info screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
        SingleCall.getInstance().clear();
        Prefs.clear();
    }

    @Test
    public void changeThePasswordWithAnSmsCodeThenLogInAgain() {
        String mobile = newMobile();
        Intent next = fromUserInfo(Run.server().store().newAccount(mobile, "before123"), R.id.rl_repassword);
        assertEquals(AlterPassworActivity.class.getName(), next.getComponent().getClassName());
        AlterPassworActivity alter = Robolectric.buildActivity(AlterPassworActivity.class, next).setup().get();

        // No picture code is typed here; the toast confirms the SMS went out before the code is
        // read back from the store.
        Run.click(alter.findViewById(R.id.btn_iv_code));
        awaitToast("验证码已发送");
        type(alter, R.id.sms_iv_code, Run.server().store().lastSms(mobile));
        type(alter, R.id.et_password, "after1234");
        Run.click(alter.findViewById(R.id.btn_alter));
        Run.until(alter::isFinishing);
        assertEquals("密码已重置，请重新登录！", ShadowToast.getTextOfLatestToast());
        // On success the screen finishes and opens LoginActivity with the mobile in its phone
        // extra.
        Intent login = shadowOf(alter).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(mobile, login.getStringExtra("phone"));
        // The server must now accept the new password and reject the old one.
        assertEquals(0, loginErrcode(alter, mobile, "after1234"));
        assertNotEquals(0, loginErrcode(alter, mobile, "before123"));
    }

    @Test
    public void bindAFirstPhoneWithThePictureAndSmsCodes() {
        String mobile = newMobile();
        // An account made with an empty mobile has no phone, so rl_phone opens
        // BandingPhoneActivity directly, not the verify screen used in the next test.
        Intent next = fromUserInfo(Run.server().store().newAccount("", "nophone12"), R.id.rl_phone);
        BandingPhoneActivity bind = Robolectric.buildActivity(BandingPhoneActivity.class, next).setup().get();

        // The picture code is filled in before asking for the SMS, and the wait is on the store
        // receiving an SMS for this mobile rather than on a toast.
        type(bind, R.id.et_iv_code, awaitCaptcha(bind.findViewById(R.id.iv_code)));
        type(bind, R.id.et_phone, mobile);
        Run.click(bind.findViewById(R.id.btn_iv_code));
        Run.until(() -> Run.server().store().lastSms(mobile) != null);
        type(bind, R.id.et_code, Run.server().store().lastSms(mobile));
        Run.click(bind.findViewById(R.id.btn_banding));
        Run.until(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Binding must leave the server with a token for the new mobile.
        assertNotNull(Run.server().store().tokenFor(mobile));
    }

    @Test
    public void changeThePhoneAfterVerifyingTheOldOne() {
        String old = newMobile();
        String fresh = newMobile();
        // With a phone bound, rl_phone passes the current phone in the intent.
        Intent next = fromUserInfo(Run.server().store().newAccount(old, "change123"), R.id.rl_phone);
        assertEquals(old, next.getStringExtra("phone"));
        VerificationPhoneActivity verify = Robolectric.buildActivity(VerificationPhoneActivity.class, next).setup().get();

        type(verify, R.id.et_iv_code, awaitCaptcha(verify.findViewById(R.id.iv_code)));
        Run.click(verify.findViewById(R.id.btn_iv_code));
        Run.until(() -> Run.server().store().lastSms(old) != null);
        type(verify, R.id.et_code, Run.server().store().lastSms(old));
        Run.click(verify.findViewById(R.id.btn_banding));
        // Verifying the old phone starts the bind screen; peek leaves the intent for
        // getNextStartedActivity below.
        Run.until(() -> shadowOf(verify).peekNextStartedActivity() != null);

        BandingPhoneActivity bind = Robolectric.buildActivity(BandingPhoneActivity.class,
                shadowOf(verify).getNextStartedActivity()).setup().get();
        // This bind screen asks for a new number, then takes a fresh picture code and an SMS sent
        // to that number.
        assertEquals("请输入新的手机号码", ((TextView) bind.findViewById(R.id.et_phone)).getHint().toString());
        type(bind, R.id.et_iv_code, awaitCaptcha(bind.findViewById(R.id.iv_code)));
        type(bind, R.id.et_phone, fresh);
        Run.click(bind.findViewById(R.id.btn_iv_code));
        Run.until(() -> Run.server().store().lastSms(fresh) != null);
        type(bind, R.id.et_code, Run.server().store().lastSms(fresh));
        Run.click(bind.findViewById(R.id.btn_banding));
        Run.until(bind::isFinishing);
        // The server ends with a token for the new mobile and none for the old one.
        assertNotNull(Run.server().store().tokenFor(fresh));
        assertNull(Run.server().store().tokenFor(old));
    }

    /** Logs the account in, opens the personal-info screen and taps a row once it has loaded. */
    private static Intent fromUserInfo(String account, int row) {
        Run.loginAs(account);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView name = info.findViewById(R.id.tv_username);
        // The username field showing the account's name tells that the user info has arrived
        // before a row is tapped.
        Run.until(() -> name.getText().toString().equals(account));
        Run.click(info.findViewById(row));
        // The tapped row must start an activity; its intent is taken off the queue and returned.
        Intent next = shadowOf(info).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }
}
