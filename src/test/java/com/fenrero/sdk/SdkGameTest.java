/*
 * Robolectric tests that drive the SDK the way a host game would, against the server reached
 * through Run.server(). Each test starts from an empty TRequest parameter set and a plain Activity
 * as the game. The helpers pull the screens the SDK started from the application's
 * started-activity queue and build them for real, and Run.until waits for the asynchronous
 * replies. Listener calls are recorded as strings in heard, so assertions can compare them in
 * arrival order.
 */
package com.fenrero.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fenrero.sdk.intf.TSYInterface;
import com.fenrero.sdk.network.TRequest;
import com.fenrero.sdk.service.PollingService;
import com.fenrero.sdk.ui.login.LoginActivity;
import com.fenrero.sdk.ui.membercenter.TSYMainActivity;
import com.fenrero.sdk.util.TSYSDK;
import com.fenrero.sdk.view.floatView.FloatingView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;

/**
 * What a game meets of the SDK beyond its happy path (GameExample): failed logins, a failed enter
 * game, the member center asked for before login, the floating icon on resume and pause, and the
 * polling that tells the game of a forced quit.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkGameTest {

    /**
     * The game id the SDK is initialised with; the forced-quit test sends the same id to the
     * server's quit endpoint.
     */
    private static final String APP_ID = "g1001";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Listener output in arrival order: failed logins as "failed <state>", cancels as "cancelled",
     * successes and logouts as their JSON text.
     */
    private final List<String> heard = new ArrayList<>();
    private Activity game;

    private final TSYInterface.OnLoginListener loginListener = new TSYInterface.OnLoginListener() {
        public void onloginFailed(int state) { heard.add("failed " + state); }
        public void onLoginCancel() { heard.add("cancelled"); }
        public void onLoginSuccess(String json) { heard.add(json); }
    };

    @Before
    public void setUp() {
        // TRequest's parameters are held statically, so a token left by an earlier test would make
        // this one start logged in.
        TRequest.clearParams();
        Run.server();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TRequest.clearParams();
        // Runs main-looper work the test queued but did not wait for, so it does not spill into
        // the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the SDK started, built as Android would. */
    private <T extends Activity> T open(Class<T> screen) {
        Intent intent = next(screen);
        assertNotNull(screen.getSimpleName() + " was not started", intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private Intent next(Class<?> screen) {
        // Idling first lets startActivity calls posted to the main thread happen before the queue
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        do {
            // Started intents of other screens are taken off the queue and dropped; null means the
            // queue ran out without this screen.
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && !screen.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** The game's login with the account's app token; returns what the login listener heard. */
    private String login(String account) {
        // The app token passed to init decides who logs in; the server's store maps the account to
        // that token.
        TSYSDK.init(game, APP_ID, "demo", Run.server().store().tokenFor(account));
        TSYSDK.getInstance().onSDKLogin(game, "", loginListener);
        open(LoginActivity.class);
        // Login completes on a network reply, so the test waits until the listener has heard
        // anything, then removes that entry to leave heard empty for the caller.
        Run.until(() -> !heard.isEmpty());
        return heard.remove(0);
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void aLoginWithoutOrWithAnUnknownAppTokenFails() {
        // With an empty token the login screen closes within a second without calling the listener
        // at all.
        TSYSDK.init(game, APP_ID, "demo", "");
        TSYSDK.getInstance().onSDKLogin(game, "", loginListener);
        LoginActivity login = open(LoginActivity.class);
        idle(1000);
        assertTrue(login.isFinishing());
        assertTrue("an empty app token tells the game nothing", heard.isEmpty());

        TSYSDK.init(game, APP_ID, "demo", "no-such-token");
        TSYSDK.getInstance().onSDKLogin(game, "", loginListener);
        login = open(LoginActivity.class);
        Run.until(() -> !heard.isEmpty());
        // An unknown token reaches the server and fails with state 0, and the token parameter is
        // left empty.
        assertEquals("failed 0", heard.get(0));
        assertTrue(login.isFinishing());
        assertEquals("", TRequest.getParamsValueByKey("token"));
    }

    @Test
    public void enterGameWithoutALoginTellsTheServersCodeAndMessage() throws Exception {
        TSYSDK.init(game, APP_ID, "demo", "");
        TSYSDK.getInstance().onEnterGame("role1", new TSYInterface.OnEnterGameListener() {
            public void onEnterGameSuccess(String msg) { heard.add("success " + msg); }
            public void onEnterGameFailed(String msg) { heard.add(msg); }
        });
        Run.until(() -> !heard.isEmpty());
        JSONObject failed = new JSONObject(heard.get(0));
        // Only a state other than "0" is required; the message must be the server's own text.
        assertFalse("0".equals(failed.getString("state")));
        assertEquals("登录态失效，请重新登录", failed.getString("msg"));
    }

    @Test
    public void theMemberCenterBeforeLoginLogsInThenOpensAndPollingRunsUntilLogout() {
        TSYSDK.init(game, APP_ID, "demo", Run.server().store().tokenFor("demo"));
        // Asking for the member center without a login opens LoginActivity first; the center
        // follows once the token login succeeds.
        TSYSDK.getInstance().onEnterMemberCenter(game);
        open(LoginActivity.class);
        Intent[] center = new Intent[1];
        // next is retried inside Run.until because the center opens only after the login reply;
        // the one-element array lets the lambda hand the intent out.
        Run.until(() -> (center[0] = next(TSYMainActivity.class)) != null);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm poll = alarms.getNextScheduledAlarm();
        assertNotNull("login starts the polling", poll);
        // The polling alarm repeats every 300000 ms, that is every five minutes.
        assertEquals(300_000L, poll.getIntervalMs());

        TSYSDK.getInstance().onSDKLogout(game, json -> heard.add(json));
        assertEquals("{\"state\":\"0\",\"msg\":\"退出成功\"}", heard.get(0));
        // Logout cancels the alarm and clears the token parameter.
        assertNull("logout stops the polling", alarms.getNextScheduledAlarm());
        assertEquals("", TRequest.getParamsValueByKey("token"));
    }

    @Test
    public void pollingTellsTheGameOfAForcedQuit() throws Exception {
        login("demo");
        String token = TRequest.getParamsValueByKey("token");
        TSYSDK.getInstance().bindLogoutListener(json -> heard.add(json));
        Intent alarm = new Intent(app, PollingService.class).setAction(PollingService.ACTION);

        ServiceController<PollingService> poll = Robolectric.buildService(PollingService.class, alarm).create().startCommand(0, 1);
        Run.until(() -> shadowOf(poll.get()).isStoppedBySelf());
        assertTrue("still playing: nothing to tell", heard.isEmpty());
        // A poll for a player still in the game leaves the token unchanged.
        assertEquals(token, TRequest.getParamsValueByKey("token"));

        // the player quits the game on the platform's page
        HttpURLConnection quit = (HttpURLConnection) new URL(Run.server().url()
                + "/user/mygames/quit?token=" + token + "&appid=" + APP_ID).openConnection();
        try (InputStream in = quit.getInputStream()) {
            // A plain HTTP GET to the server marks the game quit for this token and app id,
            // outside the SDK.
            assertEquals(200, quit.getResponseCode());
        }

        ServiceController<PollingService> next = Robolectric.buildService(PollingService.class, alarm).create().startCommand(0, 2);
        Run.until(() -> !heard.isEmpty());
        // The next poll sees the quit and reports it through the logout listener with the same
        // JSON as a logout, clearing the token.
        assertEquals("{\"state\":\"0\",\"msg\":\"退出成功\"}", heard.get(0));
        assertEquals("", TRequest.getParamsValueByKey("token"));
        assertTrue(shadowOf(next.get()).isStoppedBySelf());
    }

    @Test
    public void theFloatingIconFollowsResumeAndPauseAndOpensTheSdk() {
        // A random 11-digit mobile: 10_000_000 plus up to 89_999_998 gives 8 digits after "139",
        // e.g. 10_000_000 gives 13910000000.
        String mobile = "139" + (10_000_000 + (int) (Math.random() * 89_999_999));
        login(Run.server().store().newAccount(mobile, "abc12345"));
        // Overlay permission is granted before onResume, which starts the icon's service.
        ShadowSettings.setCanDrawOverlays(true);

        TSYSDK.onResume(game);
        assertEquals(FloatingView.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        TSYSDK.onPause(game);
        assertEquals(FloatingView.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        FloatingView icon = Robolectric.buildService(FloatingView.class).create().get();
        // a new player has unread notices: the icon gets its red dot
        Run.until(() -> shadowOf(icon.chatHead.getDrawable()).getCreatedFromResId() == R.drawable.tsy_sdk_floating_red_circle);
        // left alone it turns into an edge arrow; a tap only brings the icon back
        idle(6000);
        // After six idle seconds the icon has collapsed to the left-edge arrow; its tag holds the
        // id of the drawable shown.
        assertEquals(R.drawable.tsy_sdk_floating_arrow_left, icon.chatHead.getTag());
        icon.chatHead.performClick();
        assertEquals(R.drawable.tsy_sdk_floating, icon.chatHead.getTag());
        assertNull(shadowOf(app).getNextStartedActivity());
        icon.chatHead.performClick();
        // A second tap, while logged in, opens the member center.
        assertNotNull(next(TSYMainActivity.class));
        TRequest.removeParam("token");
        // With the token removed, the same tap opens LoginActivity instead.
        icon.chatHead.performClick();
        assertNotNull(next(LoginActivity.class));
    }
}
