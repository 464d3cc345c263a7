/*
 * Tests MainActivity's mine tab under Robolectric against Run's test server, and supplies the text
 * and started helpers that the other two test classes import. One test walks the logged-out tab
 * through its login gate into LoginActivity. It then checks that, after login, the pending tap
 * starts UserInfoActivity and the alias in Prefs becomes the user id. Another logs in first and
 * checks the account figures, then checks the gift count that shows once coupons are taken and the
 * activity resumes. The last opens customer service in HtmlActivity and checks that a QQ chat link
 * leaves the page as an ACTION_VIEW intent.
 */
package com.garmeria.pianyiwan.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.HtmlActivity;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.WelcomeActivity;
import com.garmeria.pianyiwan.activity.login.LoginActivity;
import com.garmeria.pianyiwan.activity.mine.SettingActivity;
import com.garmeria.pianyiwan.activity.mine.UserInfoActivity;
import com.garmeria.pianyiwan.activity.notice.NoticeActivity;
import com.garmeria.pianyiwan.libaction.action.SingleCall;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.view.FragmentTabHost;
import com.pixplicity.easyprefs.library.Prefs;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The mine tab: what it shows logged out and logged in, its login gate, which
 * logs in and then goes on to the profile (setting the push alias), and the customer-service page.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
        // Also clears the SingleCall singleton, whose state would otherwise outlive a single test.
        SingleCall.getInstance().clear();
        Prefs.clear();
    }

    /** MainActivity as the splash opens it, switched to the mine tab by a tap; returns the tab's view. */
    static View mineTab(MainActivity main) {
        FragmentTabHost host = main.findViewById(android.R.id.tabhost);
        // Tab index 4 is the mine tab; the fragment tagged 我的 exists only once the tab switch has
        // run, hence the wait before reading its view.
        Run.click(host.getTabWidget().getChildTabViewAt(4));
        Run.until(() -> main.getSupportFragmentManager().findFragmentByTag("我的") != null);
        return main.getSupportFragmentManager().findFragmentByTag("我的").getView();
    }

    /**
     * Reads the text of the TextView with the given id under root; an absent view ends in a
     * NullPointerException, and a view of another type ends in a ClassCastException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The launcher start of WelcomeActivity; returns the screen it goes on to. */
    static Intent launch() {
        // Calls Run.server() before building the splash screen, as the tests here do before
        // building screens.
        Run.server();
        // started activities are recorded app-wide: drop those of screens before
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.garmeria.pianyiwan", WelcomeActivity.class.getName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        Intent[] next = new Intent[1];
        // The splash starts its next screen asynchronously; assigning inside the condition keeps
        // the intent, since each getNextStartedActivity call consumes the one it returns.
        Run.until(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Class name of the next activity started from the given one, or null if none; each call
     * consumes that record, so a second call returns the following start.
     */
    static String started(android.app.Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void loggedOutTabAsksForLoginThenOpensTheProfileAndSetsThePushAlias() {
        Run.server();
        String account = Run.server().store().newAccount("", "pass123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = mineTab(main);
        // The logged-out tab fills its hint from a request, so the test waits for it before
        // checking the placeholder name and balance.
        Run.until(() -> "6元代金券天天领".equals(text(tab, R.id.tv_svip_hint)));
        assertEquals("请先登录", text(tab, R.id.user_name));
        assertEquals("0.00", text(tab, R.id.account_tv));

        // settings open without a login; the profile asks for one
        Run.click(tab.findViewById(R.id.iv_setting));
        // Settings open directly, without going through login.
        assertEquals(SettingActivity.class.getName(), started(main));
        Run.click(tab.findViewById(R.id.rl_login));
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        Run.click(login.findViewById(R.id.login_type));
        ((EditText) login.findViewById(R.id.et_phone)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText("pass123");
        Run.click(login.findViewById(R.id.btn_login));
        // LoginActivity finishes once login succeeds; only after that does the tab carry out the
        // pending profile tap.
        Run.until(login::isFinishing);
        // the pending tap goes on to the profile, and the push alias becomes the user id
        assertEquals(UserInfoActivity.class.getName(), started(main));
        // The user id is the account string without its first character; the alias may be stored
        // after a further request, hence the wait.
        String userId = account.substring(1);
        Run.until(() -> userId.equals(Prefs.getString("alias", "")));
    }

    @Test
    public void loggedInTabShowsTheAccountAndOpensMessages() {
        Run.server();
        String account = Run.server().store().newAccount("", "pass123");
        // Logs in before MainActivity is built, so the tab starts in its logged-in state.
        String token = Run.loginAs(account);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View tab = mineTab(main);
        // Name and sign state arrive by request, so both are waited for before the other fields
        // are checked.
        Run.until(() -> account.equals(text(tab, R.id.user_name)) && !text(tab, R.id.tv_sign_finish).isEmpty());
        // the hint comes with a request of its own
        Run.until(() -> "签到领积分，积分兑好礼".equals(text(tab, R.id.tv_hint)));
        assertEquals("0", text(tab, R.id.tv_jifen));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.btn_svip).getVisibility());
        assertEquals("去完成", text(tab, R.id.tv_sign_finish));
        // With no coupons taken yet, the gift count is hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.tv_gift_count).getVisibility());

        Run.click(tab.findViewById(R.id.iv_news));
        assertEquals(NoticeActivity.class.getName(), started(main));
        // meanwhile the new-user coupons are taken; back on the tab, their count shows
        boolean[] taken = {false};
        // Takes the new-user coupons straight through HttpUtils, with the activity as context,
        // while the tab sits in the background.
        HttpUtils.setCuopon(main, token, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                taken[0] = true;
            }
        });
        Run.until(() -> taken[0]);
        // Resuming is expected to make the tab refetch; the three coupons then show as a visible
        // count.
        controller.pause().resume();
        Run.until(() -> "3".equals(text(tab, R.id.tv_gift_count)));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_gift_count).getVisibility());
    }

    @Test
    public void customerServiceOpensTheHelpPageAndHandsQqLinksOver() {
        Run.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = mineTab(main);
        Run.click(tab.findViewById(R.id.btn_service));
        Intent toHelp = shadowOf(main).getNextStartedActivity();
        HtmlActivity help = Robolectric.buildActivity(HtmlActivity.class, toHelp).setup().get();
        assertEquals("客服与帮助", text(help.getWindow().getDecorView(), R.id.right_text));
        WebView web = help.findViewById(R.id.webView);
        // The help page loads the address held in Config.SERVICE_CONTACT.
        assertEquals(Config.SERVICE_CONTACT, shadowOf(web).getLastLoadedUrl());

        // a QQ chat link inside the page goes to the app that handles it
        String qq = "mqqwpa://im/chat?chat_type=wpa&uin=10000";
        // Calls the page's WebViewClient directly: true means the WebView does not load the link
        // itself and the activity starts an intent for it instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, qq));
        Intent out = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(qq, out.getDataString());
    }
}
