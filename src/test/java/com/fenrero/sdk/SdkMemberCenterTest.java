/*
 * Robolectric tests of the member center and its sub-screens, each starting from a new account
 * logged in through the SDK's LoginActivity. Screens are opened by pulling their intent from the
 * application's started-activity queue and building them, and asynchronous loads, SMS codes and
 * saves are awaited with Run.until. SMS codes are read back from the server's store once the send
 * toast appears. Outcomes are checked in toasts, the default preferences, activity results and the
 * tokens the server's store holds for the changed account.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrero.sdk.base.HtmlActivity;
import com.fenrero.sdk.intf.TSYInterface;
import com.fenrero.sdk.network.TRequest;
import com.fenrero.sdk.ui.login.AdActivity;
import com.fenrero.sdk.ui.login.BindMobileActivity;
import com.fenrero.sdk.ui.login.LoginActivity;
import com.fenrero.sdk.ui.membercenter.ModifyMobileActivity;
import com.fenrero.sdk.ui.membercenter.ModifyPasswordActivity;
import com.fenrero.sdk.ui.membercenter.ModifyUserNameActivity;
import com.fenrero.sdk.ui.membercenter.TSYMainActivity;
import com.fenrero.sdk.ui.membercenter.adapter.MemberCenterGridAdapter;
import com.fenrero.sdk.ui.membercenter.entity.User;
import com.fenrero.sdk.util.TSYSDK;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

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
 * The member center's items and sub-screens: the H5 items and the wallet hand-off to the platform
 * app, the notice dot and the ads, an H5 page quitting the game, and the screens that change the
 * user name, password and mobile or bind one (opened by their own launch, as no present screen
 * opens them), each with the SMS code the stand-in sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkMemberCenterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();
    private Activity game;

    @Before
    public void setUp() {
        // Clears TRequest's static parameters so each test's login starts with no token.
        TRequest.clearParams();
        Run.server();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TRequest.clearParams();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next(Class<?> screen) {
        // Runs posted main-thread work first, then drops started intents of other screens until
        // this one is found or the queue ends, giving null.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && !screen.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    private <T extends Activity> T open(Class<T> screen) {
        Intent intent = next(screen);
        assertNotNull(screen.getSimpleName() + " was not started", intent);
        // Built from the started intent so the screen gets the extras its launch set.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String newMobile() {
        // "135" followed by 8 digits (10_000_000 to 99_999_998), an 11-digit mobile that differs
        // from run to run.
        return "135" + (10_000_000 + (int) (Math.random() * 89_999_999));
    }

    /** A new player with this mobile ("" for none), logged in to the game g1001. */
    private String login(String mobile) {
        String account = Run.server().store().newAccount(mobile, "abc12345");
        TSYSDK.init(game, "g1001", "demo", Run.server().store().tokenFor(account));
        TSYSDK.getInstance().onSDKLogin(game, "", new TSYInterface.OnLoginListener() {
            public void onloginFailed(int state) { }
            public void onLoginCancel() { }
            public void onLoginSuccess(String json) { heard.add("login"); }
        });
        open(LoginActivity.class);
        // List.remove(Object) returns true only once "login" is present, so the wait ends and
        // clears the entry in one step.
        Run.until(() -> heard.remove("login"));
        return account;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Asks for the SMS code and returns the one the stand-in sent to the mobile. */
    private static String smsCode(Activity screen, int button, String mobile) {
        // The toast history is reset first so an earlier send toast cannot end the wait before
        // this code is sent.
        ShadowToast.reset();
        Run.click(screen.findViewById(button));
        Run.until(() -> "短信验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return Run.server().store().lastSms(mobile);
    }

    private static void tapAndWait(Activity screen, int button) {
        Run.click(screen.findViewById(button));
        // Finishing serves as the success signal for the screens this helper is used on.
        Run.until(screen::isFinishing);
    }

    private static String pref(String key) {
        // Reads the default shared preferences; null when the key was never written.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(key, null);
    }

    private TSYMainActivity memberCenter() {
        // The center loads its grid and its ad asynchronously; both must be in place before items
        // or the ad are tapped.
        TSYSDK.getInstance().onEnterMemberCenter(game);
        TSYMainActivity center = open(TSYMainActivity.class);
        GridView grid = center.findViewById(R.id.service_gridView);
        Run.until(() -> grid.getAdapter().getCount() > 0 && center.findViewById(R.id.ad_img).hasOnClickListeners());
        return center;
    }

    private static int item(TSYMainActivity center, String name) {
        MemberCenterGridAdapter items = (MemberCenterGridAdapter) ((GridView) center.findViewById(R.id.service_gridView)).getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            // Items are found by their display name, so a renamed item fails with the
            // AssertionError below.
            if (name.equals(items.getItemData(i).name)) return i;
        }
        throw new AssertionError("no item " + name);
    }

    private static void tapItem(TSYMainActivity center, String name) {
        GridView grid = center.findViewById(R.id.service_gridView);
        int i = item(center, name);
        // getView builds the row for position i, and performItemClick passes it with i as both
        // position and id, as a real tap would.
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
    }

    @Test
    public void theCentersNoticeDotAdAndItemsOpenTheirPagesAndTheWalletOpensTheApp() {
        login(newMobile());
        TSYMainActivity center = memberCenter();
        GridView grid = center.findViewById(R.id.service_gridView);
        // a new player has an unread notice
        assertEquals(View.VISIBLE, grid.getAdapter().getView(item(center, "公告"), null, grid)
                .findViewById(R.id.circle_red_img).getVisibility());
        // The service item's dot is hidden, so the dot is set per item and not for the whole grid.
        assertEquals(View.GONE, grid.getAdapter().getView(item(center, "客服"), null, grid)
                .findViewById(R.id.circle_red_img).getVisibility());

        // The ad opens HtmlActivity with the notice page and the ad's title from the server.
        Run.click(center.findViewById(R.id.ad_img));
        Intent ad = next(HtmlActivity.class);
        assertTrue(ad.getStringExtra("url").endsWith("/h5/notice"));
        assertEquals("新人福利", ad.getStringExtra("title"));

        tapItem(center, "实名认证");
        // The real-name item opens its H5 page in the same HtmlActivity.
        assertTrue(next(HtmlActivity.class).getStringExtra("url").endsWith("/h5/cert"));

        // the platform app is installed here and takes the wallet recharge
        tapItem(center, "钱包充值");
        // The wallet item starts a screen by URI data instead of HtmlActivity, so the next started
        // intent is read directly.
        Intent wallet = shadowOf(app).getNextStartedActivity();
        assertEquals("account123://", wallet.getDataString());
    }

    @Test
    public void theCenterShowsThePlayersAvatar() throws Exception {
        // The token is looked up for the account login returns, to call the user-info API as the
        // platform app does.
        String token = Run.server().store().tokenFor(login(newMobile()));
        ImageView avatar = memberCenter().findViewById(R.id.user_img);
        // the player's avatar as the platform app gets it (the SDK's default icon stays on a failed load)
        OkHttpClient http = new OkHttpClient();
        String pic = new JSONObject(http.newCall(new Request.Builder().url(Config.USER_USERINFO + "?AppToken=" + token).build())
                .execute().body().string()).getJSONObject("data").getString("pic");
        Bitmap served = BitmapFactory.decodeStream(http.newCall(new Request.Builder().url(pic).build()).execute().body().byteStream());
        // Only pixel (5, 5) is compared; matching it against the served bitmap tells the loaded
        // avatar apart from the default icon.
        Run.until(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(5, 5) == served.getPixel(5, 5));
    }

    @Test
    public void theAdScreenShowsTheServersAdAndOpensItsPage() {
        login(newMobile());
        // The ad screen is launched directly; its image gets a click listener only after the ad
        // reply arrives.
        AdActivity.launch(game);
        AdActivity ad = open(AdActivity.class);
        View image = ad.findViewById(R.id.gifView);
        Run.until(image::hasOnClickListeners);
        Run.click(image);
        Intent page = next(HtmlActivity.class);
        assertTrue(page.getStringExtra("url").endsWith("/h5/notice"));
        assertEquals("新人福利", page.getStringExtra("title"));
        // Opening the ad's page also closes the ad screen.
        assertTrue(ad.isFinishing());
    }

    @Test
    public void anH5PageQuittingTheGameLogsOutAndClosesTheCenter() {
        login(newMobile());
        TSYSDK.getInstance().bindLogoutListener(json -> heard.add(json));
        TSYMainActivity center = memberCenter();
        tapItem(center, "我的游戏");
        Intent asked = next(HtmlActivity.class);
        // Built here rather than via open because the intent is needed again below to return the
        // page's result to the center.
        HtmlActivity page = Robolectric.buildActivity(HtmlActivity.class, asked).setup().get();

        // A quit for app id g1002 while the game is g1001 must not reach the logout listener.
        page.clickOnSDK("g1002");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("another game's quit is not ours", heard.isEmpty());
        WebView web = page.findViewById(R.id.webView);
        String own = web.getUrl();
        web.loadUrl("https://pages.example.org/quit");
        // The right app id, but from a page on another host: still no logout.
        page.clickOnSDK("g1001");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a page of another host may not log out", heard.isEmpty());
        web.loadUrl(own);

        // Back on its own page, the right app id logs out: toast, logout JSON, token cleared,
        // LoginActivity opened with isLogout set, and the page closes.
        page.clickOnSDK("g1001");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已成功退游，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertEquals("{\"state\":\"0\",\"msg\":\"退出成功\"}", heard.get(0));
        assertEquals("", TRequest.getParamsValueByKey("token"));
        assertTrue(next(LoginActivity.class).getBooleanExtra("isLogout", false));
        assertTrue(page.isFinishing());
        // receiveResult passes the page's result code and data to the center's onActivityResult,
        // on which the center finishes.
        shadowOf(center).receiveResult(asked, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertTrue(center.isFinishing());
    }

    @Test
    public void aLinkTappedInAnH5PageOpensWithThePlayersSign() {
        login(newMobile());
        tapItem(memberCenter(), "我的游戏");
        HtmlActivity page = open(HtmlActivity.class);
        WebView web = page.findViewById(R.id.webView);
        // the web view hands a tapped link to the page's client
        String link = Run.server().url() + "/h5/notice";
        // shouldOverrideUrlLoading is called as the web view would for a tapped link; the page's
        // client loads it again with the player's sign appended as a query.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        assertEquals(link + "?userSign=" + TSYSDK.USER_SIGN, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theUserNameChangesWithTheCodeSentToTheMobile() {
        String mobile = newMobile();
        String account = login(mobile);
        // launch takes the account and its mobile; the screen shows both before anything is typed.
        ModifyUserNameActivity.launch(game, account, mobile);
        ModifyUserNameActivity screen = open(ModifyUserNameActivity.class);
        assertEquals(account, text(screen, R.id.user_name_text));
        assertEquals(mobile, text(screen, R.id.mobile_edit));

        type(screen, R.id.code_edit, smsCode(screen, R.id.msg_verify_text, mobile));
        type(screen, R.id.user_name_edit, "9lives");
        Run.click(screen.findViewById(R.id.complete_btn));
        // A refused name such as "9lives" yields a toast starting with that text, and the screen
        // stays open.
        Run.until(() -> ShadowToast.getTextOfLatestToast().startsWith("用户名为"));
        assertFalse(screen.isFinishing());

        // A name built from the mobile keeps it different on every run.
        String name = "p" + mobile;
        type(screen, R.id.user_name_edit, name);
        tapAndWait(screen, R.id.complete_btn);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        // The server's store now finds a token under the new name.
        assertNotNull(Run.server().store().tokenFor(name));
    }

    @Test
    public void thePasswordChangesWithTheCodeSentToTheBoundMobile() {
        String mobile = newMobile();
        login(mobile);
        User user = new User();
        user.mobile = mobile;
        ModifyPasswordActivity.launch(game, user);
        ModifyPasswordActivity screen = open(ModifyPasswordActivity.class);
        assertEquals(mobile, text(screen, R.id.phone_etxt));

        type(screen, R.id.pwd_verify_code_etxt, smsCode(screen, R.id.pwd_verify_txt, mobile));
        type(screen, R.id.new_pwd_etxt, "newpass123");
        tapAndWait(screen, R.id.edit_pwd_btn);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        // The new password is saved in the default preferences under user_password.
        assertEquals("newpass123", pref("user_password"));
    }

    @Test
    public void theMobileChangesAfterTheOldOneIsVerified() {
        String old = newMobile();
        login(old);
        User user = new User();
        user.mobile = old;
        // With false the first screen shows the old mobile in a disabled field, to be verified by
        // SMS.
        ModifyMobileActivity.launch(game, user, false);
        ModifyMobileActivity first = open(ModifyMobileActivity.class);
        assertEquals(old, text(first, R.id.old_phone_etxt));
        assertFalse(first.findViewById(R.id.old_phone_etxt).isEnabled());
        type(first, R.id.phone_verify_code_etxt, smsCode(first, R.id.phone_verify_txt, old));
        // A verified old mobile finishes this screen and starts a second ModifyMobileActivity for
        // the new one.
        tapAndWait(first, R.id.edit_phone_btn);

        ModifyMobileActivity second = open(ModifyMobileActivity.class);
        assertEquals("新手机：", text(second, R.id.modify_mobile_text));
        String mobile = newMobile();
        type(second, R.id.old_phone_etxt, mobile);
        type(second, R.id.phone_verify_code_etxt, smsCode(second, R.id.phone_verify_txt, mobile));
        tapAndWait(second, R.id.edit_phone_btn);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        // The new mobile becomes the saved user_name and gets a token in the server's store.
        assertEquals(mobile, pref("user_name"));
        assertNotNull(Run.server().store().tokenFor(mobile));
    }

    @Test
    public void aPlayerWithoutAMobileBindsOne() {
        login("");
        BindMobileActivity.launch(game);
        BindMobileActivity screen = open(BindMobileActivity.class);
        String mobile = newMobile();
        type(screen, R.id.mobile_edit, mobile);
        type(screen, R.id.verify_code_edit, smsCode(screen, R.id.msg_verify_text, mobile));
        tapAndWait(screen, R.id.complete_btn);
        // The bound mobile goes back to the caller as the activity result, under the extra key
        // exactly as written.
        assertEquals(BindMobileActivity.RESULT_CODE, shadowOf(screen).getResultCode());
        assertEquals(mobile, shadowOf(screen).getResultIntent().getStringExtra("new_bind_mobile。"));
        assertNotNull(Run.server().store().tokenFor(mobile));
    }
}
