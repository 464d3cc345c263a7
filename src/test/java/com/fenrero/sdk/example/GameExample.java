/*
 * Drives one SDK session end to end from a bare host activity under Robolectric: it initialises
 * the SDK with an app id and the player's app token, then runs login, enter game, pay, member
 * center and logout in that order. Each step reads the previous one's result; enter game, for
 * example, uses the userId from the login JSON. Every SDK call registers a listener that writes
 * into the single answer field, and await drives the main looper until that field is set, returns
 * it and clears it. open finds the screen the SDK started among the application's started intents
 * and builds it.
 */
package com.fenrero.sdk.example;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrero.sdk.base.HtmlActivity;
import com.fenrero.sdk.common.URLConstants;
import com.fenrero.sdk.intf.TSYInterface;
import com.fenrero.sdk.ui.login.LoginActivity;
import com.fenrero.sdk.ui.membercenter.TSYMainActivity;
import com.fenrero.sdk.ui.membercenter.adapter.MemberCenterGridAdapter;
import com.fenrero.sdk.ui.membercenter.adapter.PaytypeAdapter;
import com.fenrero.sdk.ui.pay.PayActivity;
import com.fenrero.sdk.ui.pay.entity.PayTpyeBean;
import com.fenrero.sdk.util.TSYResourceUtil;
import com.fenrero.sdk.util.TSYSDK;
import com.garmeria.pianyiwan.Run;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A game's part of the SDK: init, login with an app token, enter game, pay, member center and
 * logout, each through the SDK's own screens and requests, against the stand-in server
 * (stubs/backend). Prints what each call answered. Run: mvn -B test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    /**
     * Passed to init as the game's app id; the first printed line shows what getAppId reports back
     * for it.
     */
    private static final String APP_ID = "g1001";

    /**
     * Shared between the listeners and await, with null meaning no answer yet. Because await
     * resets it, each SDK call needs exactly one await before the next call, or the next step
     * would read a leftover answer.
     */
    private String answer;

    @Test
    public void gameCallsTheSdk() throws Exception {
        // the stand-in server that the build points the SDK at; the player's app token, as the
        // platform app hands it to the game
        play(Run.server().store().tokenFor("demo"));
    }

    private void play(String appToken) throws Exception {
        // The SDK's screens are started from this plain activity, and open picks up their intents.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();

        TSYSDK.init(game, APP_ID, "demo", appToken);
        print("init: appid=" + TSYSDK.getAppId(game) + ", server=" + URLConstants.URL_HOST);

        // The login itself happens on LoginActivity, which this call only queues; open builds it
        // next.
        TSYSDK.getInstance().onSDKLogin(game, "", new TSYInterface.OnLoginListener() {
            public void onloginFailed(int state) { answer = "failed " + state; }
            public void onLoginCancel() { answer = "cancelled"; }
            public void onLoginSuccess(String json) { answer = json; }
        });
        open(LoginActivity.class);
        // Failure and cancel also set answer, but to text that is not JSON, so the JSONObject
        // parse on the next step throws for those cases.
        String login = await();
        print("login: " + login);

        TSYSDK.getInstance().onEnterGame(new JSONObject(login).optString("userId"), new TSYInterface.OnEnterGameListener() {
            public void onEnterGameSuccess(String msg) { answer = msg; }
            public void onEnterGameFailed(String msg) { answer = "failed " + msg; }
        });
        print("enter game: " + await());

        TSYSDK.getInstance().onSDKPay(game, "1", "6", "60元宝", "1", "{\"role\":\"demo\"}", "6",
                new TSYInterface.OnPayListener() {
                    public void onPaySuccess(String json) { answer = json; }
                    public void onPayFailed() { answer = "failed"; }
                    public void onPayCancel() { answer = "cancelled"; }
                });
        // PayActivity fills its pay types from a request, so the list is polled until its adapter
        // has rows before any row is read.
        PayActivity pay = open(PayActivity.class);
        final ListView types = (ListView) view(pay, "pay_type_listview");
        waitUntil(new Check() { public boolean ok() { return types.getAdapter().getCount() > 0; } });
        PaytypeAdapter adapter = (PaytypeAdapter) types.getAdapter();
        print("pay screen: " + text(pay, "goods_type") + ", to pay " + text(pay, "daizhifu_amount"));
        // Picks the first row whose type is "0" or "99" and whose vaild is "1". With types 2, 0
        // and 99, where only the third has vaild "1", row ends at 2.
        int row = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            PayTpyeBean type = adapter.getItemData(i);
            print("  pay type " + type.type + " " + type.name + " (" + type.value + ") covers it: " + type.vaild);
            if (row < 0 && ("0".equals(type.type) || "99".equals(type.type)) && "1".equals(type.vaild)) {
                row = i;
            }
        }
        // When no row qualified, row is still -1 and falls back to the first row.
        row = Math.max(row, 0);
        PayTpyeBean chosen = adapter.getItemData(row);
        print("pay with " + chosen.name);
        // Inflates the row afresh from the adapter, with no recycled view, and clicks its pay_btn
        // instead of searching the list's children.
        adapter.getView(row, null, types).findViewById(TSYResourceUtil.getId(pay, "pay_btn")).performClick();
        // For types "0" and "99" the test expects a confirmation dialog. It prints the dialog's
        // message and presses ok, then advances the looper clock a second so that delayed posts
        // run before the answer is awaited.
        if ("0".equals(chosen.type) || "99".equals(chosen.type)) {
            Dialog confirm = ShadowDialog.getLatestDialog();
            print("  confirm: " + ((TextView) confirm.findViewById(TSYResourceUtil.getId(pay, "message"))).getText());
            confirm.findViewById(TSYResourceUtil.getId(pay, "ok_btn")).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        print("pay: " + await());

        // No listener is registered here; answer stays null until logout, so only the screen is
        // checked.
        TSYSDK.getInstance().onEnterMemberCenter(game);
        TSYMainActivity center = open(TSYMainActivity.class);
        final TextView name = (TextView) view(center, "user_name");
        final GridView grid = (GridView) view(center, "service_gridView");
        // The user name and the service grid both fill from requests, so the wait covers both
        // before anything is printed.
        waitUntil(new Check() { public boolean ok() { return name.length() > 0 && grid.getAdapter().getCount() > 0; } });
        print("member center: " + name.getText() + " / " + text(center, "user_mobile") + ", balance "
                + text(center, "user_tsy_amount") + ", app coins " + text(center, "user_pyw_amount"));
        MemberCenterGridAdapter items = (MemberCenterGridAdapter) grid.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            print("  item " + items.getItemData(i).name + " -> " + items.getItemData(i).url);
        }
        // Opens the second item when there are at least two, else the first. An empty grid never
        // gets here, because the wait above requires at least one item.
        int item = items.getCount() > 1 ? 1 : 0;
        grid.performItemClick(items.getView(item, null, grid), item, item);
        HtmlActivity page = open(HtmlActivity.class);
        print("  opened " + items.getItemData(item).name + ": " + shadowOf((WebView) view(page, "webView")).getLastLoadedUrl());

        TSYSDK.getInstance().onSDKLogout(game, new TSYInterface.OnLogoutListener() {
            public void onLogoutSuccess(String json) { answer = json; }
        });
        print("logout: " + await());
    }

    /** Starts the screen the SDK asked for, as Android would. */
    private <T extends Activity> T open(Class<T> screen) {
        // Idling first runs any posted startActivity, so its intent is recorded before the queue
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Consumes started intents of other screens until one matches, so each intent is seen
        // once. If the queue runs out, intent is null and the assertion fails.
        while (intent != null && !screen.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(screen.getSimpleName() + " was not started", intent);
        // Builds the screen from the found intent so it receives the extras the SDK put there.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private String await() throws InterruptedException {
        waitUntil(new Check() { public boolean ok() { return answer != null; } });
        String result = answer;
        answer = null;
        return result;
    }

    interface Check {
        boolean ok();
    }

    /** Runs the main looper until the check holds; the SDK's requests answer on other threads. */
    private static void waitUntil(Check check) throws InterruptedException {
        // The deadline uses wall-clock time because answers come from other threads. idle runs
        // only what is already posted, and the sleep gives those threads time to post.
        long deadline = System.currentTimeMillis() + 20000;
        while (!check.ok()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no answer within 20 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static View view(Activity screen, String id) {
        return screen.findViewById(TSYResourceUtil.getId(screen, id));
    }

    private static CharSequence text(Activity screen, String id) {
        return ((TextView) view(screen, id)).getText();
    }

    private static void print(String line) {
        System.out.println("[game] " + line);
    }
}
