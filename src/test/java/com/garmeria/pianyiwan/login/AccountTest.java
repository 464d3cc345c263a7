/*
 * Drives the account screens against the test server. Each test builds activities from the intents
 * the previous screen started, fills fields with type(), and waits with Run.until for the server's
 * SMS store. It then checks the stored APPTOKEN and the next started screen. Direct HTTP calls
 * through answer() check what the server holds afterwards, such as the qqOpenid now signing in or
 * a new password logging in. tearDown idles the main looper and then clears Glide, SingleCall and
 * Prefs, so no token, pending call or image load carries into the next test.
 */
package com.garmeria.pianyiwan.login;

import static com.garmeria.pianyiwan.login.LoginTest.awaitCaptcha;
import static com.garmeria.pianyiwan.login.LoginTest.awaitToast;
import static com.garmeria.pianyiwan.login.LoginTest.newMobile;
import static com.garmeria.pianyiwan.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.login.BindPhoneActivity;
import com.garmeria.pianyiwan.activity.login.ForgetPasswordActivity;
import com.garmeria.pianyiwan.activity.login.LoginActivity;
import com.garmeria.pianyiwan.activity.login.ReSetPassworActivity;
import com.garmeria.pianyiwan.activity.login.RegisterActivity;
import com.garmeria.pianyiwan.activity.login.SetPwdActivity;
import com.garmeria.pianyiwan.activity.mine.UserInfoActivity;
import com.garmeria.pianyiwan.activity.task.NewUserTaskActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.libaction.action.SingleCall;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.pixplicity.easyprefs.library.Prefs;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.function.Consumer;

import okhttp3.Call;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

/**
 * Binding a phone after a QQ login (both tabs), registering
 * (RegisterActivity, then SetPwdActivity) and resetting a forgotten password.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @After
    public void tearDown() throws Exception {
        // Idling the looper first lets queued main-thread work finish before the stores it uses
        // are cleared.
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
        SingleCall.getInstance().clear();
        Prefs.clear();
    }

    @Test
    public void aFirstQqLoginRegistersAPhoneOnTheBindScreenAndTheNextQqLoginSignsIn() throws Exception {
        String mobile = newMobile();
        // The openid is built from a fresh mobile, so each run uses one the server has not seen.
        String qqOpenid = "qq-" + mobile;
        LoginActivity login = LoginTest.open();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, firstQqLogin(login, qqOpenid)).setup().get();
        // The hint begins with the nickname that firstQqLogin passes to openActivity.
        assertTrue(((TextView) bind.findViewById(R.id.tv_hint)).getText().toString().startsWith("hi,小明,"));

        registerOnBindScreen(bind, mobile);

        // The bind screen's last start is MainActivity, and the login screen under it is finished
        // as well.
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        String token = Prefs.getString(Config.APPTOKEN, "");
        assertFalse(token.isEmpty());
        // the QQ account now signs in without binding
        String again = answer(cb -> HttpUtils.verifyQQUser(login, qqOpenid, qqUser(), cb));
        assertEquals(0, (int) JsonUtil.getJson(again, "errcode"));
        assertEquals(mobile, new JSONObject(again).getJSONObject("data").getJSONObject("user").getString("mobile"));
    }

    @Test
    public void theHaveAccountTabSignsInWithAnSmsCodeAndLinksTheQqAccount() throws Exception {
        String mobile = newMobile();
        // The account already exists with a password, so this test uses the second tab, which asks
        // for the SMS code and not a password.
        Run.server().store().newAccount(mobile, "oldpass12");
        String qqOpenid = "qq-" + mobile;
        LoginActivity login = LoginTest.open();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, firstQqLogin(login, qqOpenid)).setup().get();
        // The captcha is read before the tab switch.
        String captcha = awaitCaptcha(bind.findViewById(R.id.iv_code));
        // The tablayout's first child holds the tab views, and child 1 is the second tab.
        Run.click(((ViewGroup) ((ViewGroup) bind.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(1));

        type(bind, R.id.et_phone, mobile);
        type(bind, R.id.et_iv_code, captcha);
        Run.click(bind.findViewById(R.id.btn_iv_code));
        // The SMS is recorded after the request returns, so the test waits for it; lastSms then
        // gives the code to type.
        Run.until(() -> Run.server().store().lastSms(mobile) != null);
        type(bind, R.id.sms_iv_code, Run.server().store().lastSms(mobile));
        Run.click(bind.findViewById(R.id.btn_register));
        Run.until(bind::isFinishing);

        assertTrue(login.isFinishing());
        assertFalse(Prefs.getString(Config.APPTOKEN, "").isEmpty());
        String again = answer(cb -> HttpUtils.verifyQQUser(login, qqOpenid, qqUser(), cb));
        assertEquals(0, (int) JsonUtil.getJson(again, "errcode"));
    }

    @Test
    public void registerWithAnSmsCodeThenSetAPassword() {
        String mobile = newMobile();
        Run.server();
        // a new user meets the login gate of a newbie task and registers from the login screen
        NewUserTaskActivity tasks = Robolectric.buildActivity(NewUserTaskActivity.class).setup().get();
        // With no token stored, ll_btn_1 starts LoginActivity, whose intent is then used to build
        // the login screen.
        Run.click(tasks.findViewById(R.id.ll_btn_1));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(tasks).getNextStartedActivity()).setup().get();
        Run.click(login.findViewById(R.id.tv_register));
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // only the phone and the SMS code are asked: the password comes on the next screen
        assertFalse(reg.findViewById(R.id.et_iv_code).isShown());
        assertFalse(reg.findViewById(R.id.et_password).isShown());

        type(reg, R.id.et_phone, mobile);
        Run.click(reg.findViewById(R.id.btn_iv_code));
        Run.until(() -> Run.server().store().lastSms(mobile) != null);
        type(reg, R.id.sms_iv_code, Run.server().store().lastSms(mobile));
        Run.click(reg.findViewById(R.id.btn_register));
        Run.until(reg::isFinishing);
        assertFalse(Prefs.getString(Config.APPTOKEN, "").isEmpty());
        // the password screen, and before it the gated task's action (the last started comes first)
        Intent next = shadowOf(reg).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());
        assertEquals(mobile, next.getStringExtra("phone"));
        SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class, next).setup().get();
        // A five-letter password gets the 8-16 character toast and keeps the screen; newpass123 is
        // then accepted.
        type(setPwd, R.id.et_resetpassword, "short");
        Run.click(setPwd.findViewById(R.id.btn_complete));
        assertEquals("密码由8-16位字符组成!", ShadowToast.getTextOfLatestToast());
        type(setPwd, R.id.et_resetpassword, "newpass123");
        Run.click(setPwd.findViewById(R.id.btn_complete));
        Run.until(setPwd::isFinishing);
        Intent main = shadowOf(setPwd).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity is asked to open on tab 5.
        assertEquals(5, main.getIntExtra("tab", 0));
        // the password now signs in
        assertEquals(0, loginErrcode(setPwd, mobile, "newpass123"));
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCodeAndTheLoginScreenGetsThePhone() throws Exception {
        String mobile = newMobile();
        Run.server().store().newAccount(mobile, "forgotten1");
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = loginScreen.get();
        // login_type switches the screen out of its starting SMS mode, into the one that offers
        // forget_password.
        Run.click(login.findViewById(R.id.login_type));
        Run.click(login.findViewById(R.id.forget_password));
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();

        type(forget, R.id.et_phone, mobile);
        Run.click(forget.findViewById(R.id.btn_code));
        awaitToast("验证码已发送");
        type(forget, R.id.sms_et_code, Run.server().store().lastSms(mobile));
        Run.click(forget.findViewById(R.id.btn_next));
        Intent next = shadowOf(forget).getNextStartedActivity();
        // the screen's own opener hands on the same phone and code
        ReSetPassworActivity.openActivity(forget, mobile, next.getStringExtra("smsCode"));
        Intent opened = shadowOf(forget).getNextStartedActivity();
        assertEquals(mobile, opened.getStringExtra("phone"));
        assertEquals(next.getStringExtra("smsCode"), opened.getStringExtra("smsCode"));
        // The reset screen is built from btn_next's own intent, not from the one openActivity just
        // started.
        ReSetPassworActivity reset = Robolectric.buildActivity(ReSetPassworActivity.class, next).setup().get();
        type(reset, R.id.et_resetpassword, "remember99");
        Run.click(reset.findViewById(R.id.btn_complete));
        awaitToast("密码修改成功，请重新登录");

        // back to the login screen below, as its launch mode brings it forward with the phone
        Intent back = shadowOf(reset).getNextStartedActivity();
        // With singleTask, the login screen already in the stack gets back's intent through
        // onNewIntent, which the controller's newIntent plays, instead of a new instance being
        // made.
        ActivityInfo info = login.getPackageManager().getActivityInfo(new ComponentName(login, LoginActivity.class), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        loginScreen.newIntent(back);
        assertEquals(mobile, ((TextView) login.findViewById(R.id.et_phone)).getText().toString());
        type(login, R.id.et_password, "remember99");
        Run.click(login.findViewById(R.id.btn_login));
        Run.until(login::isFinishing);
        assertFalse(Prefs.getString(Config.APPTOKEN, "").isEmpty());
    }

    // ------------------------------------------------------------ helpers

    /** A QQ login the server does not know: 130007, and LoginActivity's way to the bind screen. */
    /** The bind screen's "no account" tab: phone, password, picture code, then the SMS code. */
    static void registerOnBindScreen(BindPhoneActivity bind, String mobile) {
        // The picture code is filled in before btn_iv_code is tapped, and the SMS code is read
        // from the server store once it has one.
        type(bind, R.id.et_phone, mobile);
        type(bind, R.id.et_password, "bindpass1");
        type(bind, R.id.et_iv_code, awaitCaptcha(bind.findViewById(R.id.iv_code)));
        Run.click(bind.findViewById(R.id.btn_iv_code));
        Run.until(() -> Run.server().store().lastSms(mobile) != null);
        type(bind, R.id.sms_iv_code, Run.server().store().lastSms(mobile));
        Run.click(bind.findViewById(R.id.btn_register));
        Run.until(bind::isFinishing);
    }

    /**
     * The first verifyQQUser answer must carry errcode 130007 and an openid in its data; the
     * intent openActivity then starts is returned, so callers build the bind screen from what
     * LoginActivity opened.
     */
    private static Intent firstQqLogin(LoginActivity login, String qqOpenid) throws Exception {
        String first = answer(cb -> HttpUtils.verifyQQUser(login, qqOpenid, qqUser(), cb));
        assertEquals(130007, (int) JsonUtil.getJson(first, "errcode"));
        BindPhoneActivity.openActivity(login, JsonUtil.getDataString(first, "openid"), "小明", "QQ");
        return shadowOf(login).getNextStartedActivity();
    }

    private static JSONObject qqUser() {
        try {
            // The nickname has spaces around it, yet the bind screen's hint must still begin with
            // "hi,小明,".
            return new JSONObject().put("nickname", " 小明 ").put("gender", "男").put("figureurl_qq_2", "http://q.example/a b.png");
        } catch (Exception e) {
            // JSONObject.put declares JSONException; rethrowing it unchecked lets qqUser be called
            // inside the lambdas.
            throw new AssertionError(e);
        }
    }

    static int loginErrcode(BaseActivity a, String name, String password) {
        // Only errcode is read from the answer; the three empty strings fill the remaining login
        // arguments.
        return (int) JsonUtil.getJson(answer(cb -> HttpUtils.login(a, name, password, "", "", "", cb)), "errcode");
    }

    /** The answer of one request, as its callback gets it. */
    static String answer(Consumer<StringCallback> call) {
        // A one-slot array lets the anonymous callback hand its result out of the method.
        String[] out = new String[1];
        call.accept(new StringCallback() {
            @Override
            public void onError(Call c, Exception e, int id) {
                // A failure becomes a JSON answer with errcode -1, so the wait below ends and
                // callers reading errcode see the failure.
                out[0] = "{\"errcode\":-1,\"errmsg\":\"" + e + "\"}";
            }

            @Override
            public void onResponse(String response, int id) {
                out[0] = response;
            }
        });
        // Blocks until either callback has filled the slot, turning the asynchronous request into
        // a returned string.
        Run.until(() -> out[0] != null);
        return out[0];
    }
}
