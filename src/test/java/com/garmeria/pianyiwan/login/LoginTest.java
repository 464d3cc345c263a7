/*
 * Drives LoginActivity under Robolectric against the server from Run.server(), whose store creates
 * accounts and records the SMS and picture codes the app asked for, so each test can read back the
 * code it must type. Tests open the screen with open(), fill fields with type() and wait on
 * toasts, dialogs or finishing through Run.until. awaitCaptcha first waits for the app's OkHttp
 * calls to drain, so the stored code matches the picture shown. newMobile, open, type, awaitToast
 * and awaitCaptcha are package-visible and reused by the other login tests, and tearDown resets
 * shared state after every test.
 */
package com.garmeria.pianyiwan.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.generalize.MyDiscipleActivity;
import com.garmeria.pianyiwan.activity.login.BindPhoneActivity;
import com.garmeria.pianyiwan.activity.login.LoginActivity;
import com.garmeria.pianyiwan.base.SuperApp;
import com.garmeria.pianyiwan.libaction.action.SingleCall;
import com.garmeria.pianyiwan.share.ShareTest;
import com.garmeria.pianyiwan.tools.ChannelUtil;
import com.garmeria.pianyiwan.wxapi.WXEntryActivity;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.pixplicity.easyprefs.library.Prefs;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * LoginActivity: SMS login (with the picture-code dialog; a new mobile signs up for the channel's
 * referrer), password login (wrong password, the picture code after three misses), one-tap, QQ and
 * WeChat (its answer screen, wxapi.WXEntryActivity, with WeChat on the device).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Counter added to the clock in newMobile; it only ever grows, so numbers made within one
     * millisecond still differ.
     */
    private static int serial;

    /**
     * The main looper is idled first so callbacks still queued run now, before Glide, SingleCall
     * and Prefs are reset and before the next test starts.
     */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
        SingleCall.getInstance().clear();
        Prefs.clear();
    }

    @Test
    public void smsLoginAsksForThePictureCodeThenSignsUpForTheChannelsReferrer() throws Exception {
        // the app comes from the referrer's channel; the mobile is new, so the login signs it up
        String referrer = Run.server().store().newAccount(newMobile(), "pw123456");
        // ChannelUtil keeps the channel in a static field; its old value is saved in was so the
        // finally block can put it back.
        Field channel = ChannelUtil.class.getDeclaredField("channel");
        channel.setAccessible(true);
        Object was = channel.get(null);
        // the app's client sends the channel it read at start as agentrel
        Method start = SuperApp.class.getDeclaredMethod("initOKhttp");
        start.setAccessible(true);
        Object user = Run.user(referrer);
        channel.set(null, Run.field(user, "id").get(user));
        start.invoke(RuntimeEnvironment.getApplication());
        // The finally block restores the field and rebuilds the client even when the login fails;
        // otherwise later tests in the same JVM would keep sending the referrer's id.
        try {
            smsLogin();
        } finally {
            channel.set(null, was);
            start.invoke(RuntimeEnvironment.getApplication());
        }
        // Then, as the referrer, the disciples list must reach exactly one row: the mobile just
        // signed up.
        Run.loginAs(referrer);
        MyDiscipleActivity disciples = Robolectric.buildActivity(MyDiscipleActivity.class).setup().get();
        SuperRecyclerView rows = disciples.findViewById(R.id.recycler);
        Run.until(() -> rows.getAdapter().getItemCount() == 1);
    }

    /**
     * Logs a fresh mobile in by SMS: asks for a code, solves the picture-code dialog, then types
     * the SMS the store recorded and waits for the screen to close with token and phone saved.
     */
    private static void smsLogin() {
        String mobile = newMobile();
        LoginActivity login = open();
        type(login, R.id.et_phone, mobile);
        Run.click(login.findViewById(R.id.btn_sms_code));

        // the first request has no picture code: the server answers 101096 and the dialog opens
        Dialog dialog = awaitDialog();
        // awaitCaptcha waits until the dialog's image shows the server's picture, so the code read
        // from the store is the one displayed.
        String code = awaitCaptcha(dialog.findViewById(R.id.iv_code));
        type(dialog, R.id.et_iv_code, code);
        Run.click(dialog.findViewById(R.id.btn_ok));
        awaitToast("验证码已发送");
        assertFalse(dialog.isShowing());

        // In SMS mode et_password takes the SMS code (its hint then asks for one, as the one-tap
        // test checks), so the code the store recorded for this mobile goes there.
        type(login, R.id.et_password, Run.server().store().lastSms(mobile));
        Run.click(login.findViewById(R.id.btn_login));
        Run.until(login::isFinishing);
        assertFalse(Prefs.getString(Config.APPTOKEN, "").isEmpty());
        assertEquals(mobile, Prefs.getString("phone", ""));
    }

    @Test
    public void passwordLoginRejectsAWrongPasswordAndAsksForThePictureCodeAfterThreeMisses() throws Exception {
        String mobile = newMobile();
        Run.server().store().newAccount(mobile, "secret123");
        LoginActivity login = open();
        Run.click(login.findViewById(R.id.login_type));
        assertEquals(View.VISIBLE, login.findViewById(R.id.forget_password).getVisibility());
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_password, "wrong123");
        // The toast count is taken before each tap because every miss shows the same text, so only
        // a rising count proves a new toast appeared.
        for (int miss = 1; miss <= 3; miss++) {
            int toasts = ShadowToast.shownToastCount();
            Run.click(login.findViewById(R.id.btn_login));
            Run.until(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
            // The picture-code dialog must stay hidden after misses one and two and be showing
            // after the third.
            assertEquals(miss == 3, captchaDialogShowing());
        }
        Dialog dialog = awaitDialog();
        type(dialog, R.id.et_iv_code, awaitCaptcha(dialog.findViewById(R.id.iv_code)));
        // The right password goes into the login screen while the dialog is open; the dialog's ok
        // then sends it with the picture code.
        type(login, R.id.et_password, "secret123");
        Run.click(dialog.findViewById(R.id.btn_ok));
        Run.until(login::isFinishing);
        assertFalse(Prefs.getString(Config.APPTOKEN, "").isEmpty());
        // account.json in the app's files directory must name the mobile but not hold the
        // password; its text is the failure message.
        String saved = new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "account.json").toPath()), StandardCharsets.UTF_8);
        assertTrue(saved, saved.contains(mobile) && !saved.contains("secret123"));
    }

    @Test
    public void oneTapLoginIsNotAvailableSoTheScreenStaysOnSmsLogin() {
        LoginActivity login = open();
        // the one-tap page is asked for 1 s after the screen opens; the stand-in has no SIM
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Nothing changed after the delay: the screen is open in SMS mode, with no toast and no
        // token.
        assertFalse(login.isFinishing());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_sms_code).getVisibility());
        assertEquals("请输入短信验证码", ((TextView) login.findViewById(R.id.et_password)).getHint().toString());
        assertNull(ShadowToast.getLatestToast());
        assertEquals("", Prefs.getString(Config.APPTOKEN, ""));
    }

    @Test
    public void qqLoginEndsInCancelAndLeavesTheLoginScreenAsItWas() {
        LoginActivity login = open();
        Run.click(login.findViewById(R.id.qq));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNothingHappened(login);
    }

    @Test
    public void wechatLoginWithoutWechatInstalledSaysSo() {
        LoginActivity login = open();
        Run.click(login.findViewById(R.id.wechat));
        assertEquals("请先安装微信！", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wechatLoginBindsANewAccountThenLogsStraightInAndACancelLeavesTheUserOut() throws Exception {
        ShareTest.installWechat();
        String mobile = newMobile();
        // The code is built from the fresh mobile, so each run gets a new WeChat identity, and
        // reusing it below stands for the same WeChat account.
        String code = "c" + mobile;
        LoginActivity login = open();
        WXEntryActivity entry = wechatAnswers(login, code, BaseResp.ErrCode.ERR_OK);
        // peekNextStartedActivity leaves the intent on the queue, so getNextStartedActivity below
        // still gets the bind screen's intent.
        Run.until(() -> shadowOf(entry).peekNextStartedActivity() != null);
        assertTrue(entry.isFinishing());
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) bind.findViewById(R.id.tv_hint)).getText().toString().endsWith("可以微信一键登录哦~"));
        AccountTest.registerOnBindScreen(bind, mobile);
        // Registering on the bind screen opens MainActivity and finishes the first login screen
        // too, leaving a token in Prefs.
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertFalse(Prefs.getString(Config.APPTOKEN, "").isEmpty());

        // logged out, the same WeChat account logs straight in
        Prefs.clear();
        LoginActivity again = open();
        WXEntryActivity straight = wechatAnswers(again, code, BaseResp.ErrCode.ERR_OK);
        // A known code logs straight in: the entry screen closes without starting the bind screen,
        // and the saved user info carries the bound mobile.
        Run.until(straight::isFinishing);
        assertTrue(again.isFinishing());
        assertNull(shadowOf(straight).getNextStartedActivity());
        assertTrue(Prefs.getString(Config.USERINFO, "").contains("\"mobile\":\"" + mobile + "\""));

        // a cancelled answer leaves the user logged out
        Prefs.clear();
        LoginActivity third = open();
        // ERR_USER_CANCEL carries no code; the entry screen closes with the cancel toast while the
        // login screen stays open and no token is saved.
        WXEntryActivity cancelled = wechatAnswers(third, code, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(cancelled.isFinishing());
        assertEquals("微信登录已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(third.isFinishing());
        assertEquals("", Prefs.getString(Config.APPTOKEN, ""));
    }

    /**
     * Taps 微信 and has WeChat answer the request it was handed (a code, or another errCode), sent
     * as WeChat sends it to the app's WeChat answer screen, which it starts.
     */
    private static WXEntryActivity wechatAnswers(LoginActivity login, String code, int errCode) throws Exception {
        // The tap must start an intent aimed at WeChat's package; its extras rebuild the
        // SendAuth.Req so the scope can be checked and its state echoed back.
        Run.click(login.findViewById(R.id.wechat));
        Intent sent = shadowOf(login).getNextStartedActivity();
        assertEquals(ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME, sent.getComponent().getPackageName());
        SendAuth.Req req = new SendAuth.Req(sent.getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        // Only ERR_OK carries a code; any other errCode answers with a null code.
        resp.code = errCode == BaseResp.ErrCode.ERR_OK ? code : null;
        resp.state = req.state;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = login.getPackageName(); // the SDK adds ".wxapi.WXEntryActivity"
        answer.content = "weixin://sendresp?appid=" + Config.WXAPP_ID;
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        answer.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        Application app = RuntimeEnvironment.getApplication();
        // The SDK's send gets a context that reports WeChat's package, so the answer looks sent
        // from WeChat while the app's own application starts the activity.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
            }
        }, answer);
        Intent delivered = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), delivered.getComponent().getClassName());
        // The entry screen must be exported, since only an exported activity can be started by an
        // answer coming from another app.
        assertTrue(app.getPackageManager().getActivityInfo(delivered.getComponent(), 0).exported);
        return Robolectric.buildActivity(WXEntryActivity.class, delivered).setup().get();
    }

    private static void assertNothingHappened(LoginActivity login) {
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
        assertEquals("", Prefs.getString(Config.APPTOKEN, ""));
    }

    // ------------------------------------------------------------ helpers

    static String newMobile() {
        // The value is 137 plus the last eight digits of clock times 10 plus serial, zero-padded:
        // clock 1000 ms and serial 0 give 10000, so the result is 13700010000.
        return String.format("137%08d", (System.currentTimeMillis() * 10 + serial++) % 100000000L);
    }

    /**
     * Run.server() is called before the screen is built, so the server exists for the screen's
     * first requests.
     */
    static LoginActivity open() {
        Run.server();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * There are two overloads because Activity and Dialog each have their own findViewById; both
     * cast the view to TextView and set its text.
     */
    static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void type(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    static void awaitToast(String text) {
        Run.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The latest dialog must be showing and hold et_iv_code, so that no other dialog is taken for
     * the picture-code one.
     */
    static Dialog awaitDialog() {
        Run.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_iv_code) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Every shown dialog is scanned, not just the latest, because another dialog may have opened
     * after the picture-code one.
     */
    static boolean captchaDialogShowing() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.et_iv_code) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * The picture code the screen asked for last, once its requests are answered and the picture
     * shows in the image view (the server's 100x40 picture, not the loading placeholder).
     */
    static String awaitCaptcha(ImageView shownIn) {
        // The app's OkHttp dispatcher must have no running or queued calls, so every picture
        // request is answered and lastCaptcha belongs to the latest one.
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        Run.until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        // Width times 2 equals height times 5 only for a 5:2 picture: 100x40 gives 200 on both
        // sides, which a placeholder of another shape fails.
        Run.until(() -> shownIn.getDrawable() != null
                && shownIn.getDrawable().getIntrinsicWidth() * 2 == shownIn.getDrawable().getIntrinsicHeight() * 5);
        return Run.server().store().lastCaptcha();
    }
}
