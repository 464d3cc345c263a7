/*
 * Drives the daily-task and sign-in screens under Robolectric to check what sharing hands to
 * WeChat and QQ. Each test logs in a new account first. installWechat plants a package that the
 * WeChat SDK accepts, and share taps one option in the daily share panel. wechatRequest takes the
 * next started activity and flattens its extras into one "scene title url" string, so a single
 * assertion can check the request. Without the planted package, the app only shows a toast and
 * starts nothing.
 */
package com.garmeria.pianyiwan.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.task.EverydayTaskActivity;
import com.garmeria.pianyiwan.activity.task.SignActivity;
import com.pixplicity.easyprefs.library.Prefs;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing: the request handed to WeChat (when a WeChat app is on the device), the QQ stand-in
 * ending in cancel, and nothing sent without WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Before
    public void logIn() {
        // The suffix taken from the clock gives each test a phone number unlikely to clash with
        // accounts made earlier in the same store.
        Run.loginAs(Run.server().store().newAccount("134" + (System.nanoTime() % 100000000), "pw123456"));
    }

    @After
    public void tearDown() {
        // Tasks still posted to the main looper run before Glide and the preferences are torn
        // down, so none of them fires against cleared state. Prefs.clear leaves no stored
        // preference behind for the next test.
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
        Prefs.clear();
    }

    /** Puts a WeChat app on the device, signed as the WeChat SDK checks it. */
    public static void installWechat() throws Exception {
        // The SDK's own private static constant is read by reflection, so the planted package
        // carries exactly the signature the SDK compares and its installed-app check passes.
        // get(null) works because the field is static.
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) sig.get(null))};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    private static EverydayTaskActivity daily() {
        EverydayTaskActivity d = Robolectric.buildActivity(EverydayTaskActivity.class).setup().get();
        // The share panel needs the share data fetched on start, so the test waits for shareBean
        // before tapping.
        Run.until(() -> d.shareBean != null);
        return d;
    }

    /** Taps one way to share in the daily-task share dialog, which closes. */
    private static void share(Activity a, int way) {
        Run.click(a.findViewById(R.id.rl_2));
        Dialog panel = ShadowDialog.getLatestDialog();
        Run.click(panel.findViewById(way));
        assertFalse(panel.isShowing());
    }

    /** The request the app handed to WeChat: scene (0 chat, 1 timeline), title and page. */
    private static String wechatRequest(Activity a) {
        // getNextStartedActivity removes the intent it returns, so a second call reads the next
        // request; the two calls in the first test rely on this.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("com.tencent.mm", i.getComponent().getPackageName());
        Bundle b = i.getExtras();
        return b.getInt("_wxapi_sendmessagetowx_req_scene") + " " + b.getString("_wxobject_title") + " "
                + b.getString("_wxwebpageobject_webpageUrl");
    }

    @Test
    public void theShareDialogSendsAWechatRequestAndTheOthersCancel() throws Exception {
        installWechat();
        EverydayTaskActivity d = daily();
        share(d, R.id.share_wechat);
        // Scene 0 is the chat. The regex also requires the share page to carry a numeric inviter.
        assertTrue(wechatRequest(d).matches("0 玩游戏更省钱 http://.*/app/page/share\\?inviter=\\d+"));
        share(d, R.id.share_moments);
        assertTrue(wechatRequest(d).startsWith("1 玩游戏更省钱 "));
        // Toasts are cleared first so the wait below can only succeed on a toast caused by the QQ
        // tap.
        ShadowToast.reset();
        share(d, R.id.share_qq);
        Run.until(() -> "分享取消".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutWechatNothingIsSent() {
        EverydayTaskActivity d = daily();
        share(d, R.id.share_wechat);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // Null means the app started no activity at all, so no request reached any WeChat package.
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    @Test
    public void theSignInDialogSharesToTheWechatTimeline() throws Exception {
        installWechat();
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        // The tap needs both the share data and an enabled button. The button turning disabled
        // afterwards shows that the sign-in was accepted.
        Run.until(() -> sign.shareBean != null && sign.findViewById(R.id.btn_sign).isEnabled());
        Run.click(sign.findViewById(R.id.btn_sign));
        Run.until(() -> !sign.findViewById(R.id.btn_sign).isEnabled());
        Dialog done = ShadowDialog.getLatestDialog();
        // Confirming the success dialog is what triggers the timeline share, which is read as
        // scene 1 below.
        Run.click(done.findViewById(R.id.btn_ok));
        assertFalse(done.isShowing());
        assertTrue(wechatRequest(sign).startsWith("1 玩游戏更省钱 "));
    }
}
