/*
 * Drives the SDK's pay screen in Robolectric the way a game would. Each test logs an account in
 * through TSYSDK, asks onSDKPay for a price, then works the screens that follow (PayActivity,
 * CouponListActivity, WechatPayHtmlActivity) by tapping views and handing their activity results
 * across by hand. Accounts, tokens, coupons and orders live in the HTTP server Run.server()
 * starts, which the helpers also call directly to set a player up or read an order back. Outcomes
 * reach the test through `heard`, which the game's login and pay listeners append to. setUp and
 * tearDown clear TRequest's global params so that one test's token never reaches the next.
 */
package com.fenrero.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrero.sdk.intf.TSYInterface;
import com.fenrero.sdk.network.TRequest;
import com.fenrero.sdk.ui.login.LoginActivity;
import com.fenrero.sdk.ui.membercenter.adapter.PaytypeAdapter;
import com.fenrero.sdk.ui.pay.PayActivity;
import com.fenrero.sdk.ui.pay.WechatPayHtmlActivity;
import com.fenrero.sdk.ui.pay.coupon.CouponListActivity;
import com.fenrero.sdk.ui.pay.coupon.adapter.CouponListAdapter;
import com.fenrero.sdk.util.TSYSDK;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The pay screen's other paths, as a game reaches them through TSYSDK.onSDKPay: choosing a coupon
 * and the price check with it, a game's discount, a balance that does not cover the price, a
 * cancelled confirm, and a third-party pay (WeChat H5) that stays unpaid and ends in the pay
 * listener's cancel. The balance pay itself is GameExample's.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkPayTest {

    /**
     * The application's shadow records each activity start the SDK makes, and open() reads the
     * starts from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Listener callbacks in the order they fire, as text such as "login", "cancelled", or "paid "
     * followed by the JSON.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * A bare activity that plays the game; the SDK is initialised with it and starts its screens
     * from it.
     */
    private Activity game;
    /**
     * The pay screen opened by pay(); returnTo and the tests read its views and results.
     */
    private PayActivity pay;
    /**
     * The pay type adapter, kept by pay() once it has rows so that tapPayType can search it.
     */
    private PaytypeAdapter types;

    @Before
    public void setUp() {
        // Clears the SDK's global request params before the login sets a new token.
        TRequest.clearParams();
        // Starts or reaches the shared HTTP server before any SDK request is made.
        Run.server();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TRequest.clearParams();
        // Runs what is left on the main looper, so work posted by this test finishes before the
        // next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling first lets the startActivity calls the SDK posted reach the application's queue. The
     * loop then takes each started intent until one names {screen}, so earlier intents for other
     * screens are consumed. If none matches, intent ends as null and the assertion fails. The
     * matching intent is built into a created, started and resumed activity, as if Android had
     * started it.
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

    private static View view(Activity screen, String id) {
        // Resolves the id from its resource name at run time, e.g. "coupon_amount" to the R id of
        // that name, so the tests can reach views by their layout names.
        return screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
    }

    private static String text(Activity screen, String id) {
        // Throws ClassCastException when the view is not a TextView.
        return ((TextView) view(screen, id)).getText().toString();
    }

    /** A call to the stand-in as the platform's pages make it. */
    private static JSONObject call(String method, String pathAndQuery) throws Exception {
        // Calls the server over HTTP outside the SDK, with any token carried in pathAndQuery. The
        // body is read in 4 KB pieces until read returns -1 and is parsed as one UTF-8 JSON
        // object. A reply that is not JSON throws JSONException, and an error status throws from
        // getInputStream.
        HttpURLConnection c = (HttpURLConnection) new URL(Run.server().url() + pathAndQuery).openConnection();
        c.setRequestMethod(method);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return new JSONObject(out.toString("UTF-8"));
    }

    /** The game logs the account in, then asks to pay {@code fee} in its shop. */
    private void pay(String appToken, String appId, String fee) {
        // Initialises the SDK for game appId with the player's app token; onSDKLogin then starts
        // LoginActivity, which must be opened by hand.
        TSYSDK.init(game, appId, "demo", appToken);
        TSYSDK.getInstance().onSDKLogin(game, "", new TSYInterface.OnLoginListener() {
            public void onloginFailed(int state) { heard.add("login failed"); }
            public void onLoginCancel() { heard.add("login cancelled"); }
            public void onLoginSuccess(String json) { heard.add("login"); }
        });
        open(LoginActivity.class);
        // remove returns true only once "login" is present and takes it out, so `heard` is empty
        // again when the pay starts.
        Run.until(() -> heard.remove("login"));
        // The same fee string goes in both price arguments; the listener turns each outcome into
        // an entry in `heard`.
        TSYSDK.getInstance().onSDKPay(game, "1", fee, "60元宝", "1", "{\"role\":\"r1\"}", fee,
                new TSYInterface.OnPayListener() {
                    public void onPaySuccess(String json) { heard.add("paid " + json); }
                    public void onPayFailed() { heard.add("failed"); }
                    public void onPayCancel() { heard.add("cancelled"); }
                });
        // onSDKPay starts PayActivity, and open() builds it from that intent.
        pay = open(PayActivity.class);
        ListView list = (ListView) view(pay, "pay_type_listview");
        types = (PaytypeAdapter) list.getAdapter();
        // The pay types come from the server after the screen opens, so the adapter has no rows
        // until this wait ends.
        Run.until(() -> types.getCount() > 0);
    }

    /**
     * Rows are matched on the item's type code: "0" is the balance and "13" opens
     * WechatPayHtmlActivity, as the tests below show.
     */
    private void tapPayType(String type) {
        ListView list = (ListView) view(pay, "pay_type_listview");
        for (int i = 0; i < types.getCount(); i++) {
            if (type.equals(types.getItemData(i).type)) {
                // A fresh row from getView carries the click listener the adapter sets, so
                // clicking its pay_btn acts as a tap on the shown row would; only the first
                // matching row is used.
                Run.click(types.getView(i, null, list).findViewById(R.id.pay_btn));
                return;
            }
        }
        // Reached only when no row has that type.
        throw new AssertionError("no pay type " + type);
    }

    /** Taps the coupon row and returns the coupon list it opens, loaded. */
    private CouponListActivity openCoupons() {
        // The coupon row starts CouponListActivity for a result, and the coupons load from the
        // server after it opens.
        Run.click(view(pay, "coupon_layout"));
        CouponListActivity coupons = open(CouponListActivity.class);
        ListView list = (ListView) view(coupons, "pull_to_refresh_list_view");
        // Waits for loaded rows; each row is one coupon in portrait and two in landscape.
        Run.until(() -> couponsOf(list).getCount() > 0);
        return coupons;
    }

    /** The coupon list's own adapter, under the pull list's header and footer. */
    private static CouponListAdapter couponsOf(ListView list) {
        // A ListView with header or footer views wraps its adapter in HeaderViewListAdapter, so
        // the coupon adapter is unwrapped from it.
        return (CouponListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Hands the coupon list's answer back to the pay screen, as Android does. */
    private void returnTo(CouponListActivity coupons) {
        // The request is read from the pay screen's own shadow and must carry the coupon list's
        // request code. The coupon screen must already have set its result, because its code and
        // intent are taken as they stand and passed to the pay screen's onActivityResult.
        ShadowActivity.IntentForResult asked = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(CouponListActivity.COUPON_REQUEST_CODE, asked.requestCode);
        ShadowActivity result = shadowOf(coupons);
        shadowOf(pay).receiveResult(asked.intent, result.getResultCode(), result.getResultIntent());
    }

    /** A new player who took the platform app's coupon pack: 10 from 68, then twice 6 from 30. */
    private static String playerWithCoupons() throws Exception {
        // The login name is 137 followed by eight random digits. For example, Math.random() of 0.5
        // gives 10,000,000 + 44,999,999 = 54,999,999, so the name is "13754999999".
        String account = Run.server().store().newAccount("137" + (10_000_000 + (int) (Math.random() * 89_999_999)), "abc12345");
        String appToken = Run.server().store().tokenFor(account);
        // This POST, with the app token in its query, gives the account its coupon pack; errcode 0
        // means the pack was granted.
        assertEquals(0, call("POST", "/app/coupon/index?AppToken=" + appToken).getInt("errcode"));
        return appToken;
    }

    /**
     * For a price of 30 only the two 6 coupons count, since the 10 coupon needs 68, and choosing
     * one leaves 30 - 6 = 24.
     */
    @Test
    public void aChosenCouponLowersThePriceAndNoneRestoresIt() throws Exception {
        pay(playerWithCoupons(), "g1001", "30");
        assertEquals("有2张优惠券可用", text(pay, "coupon_amount"));
        assertEquals("30.00元", text(pay, "daizhifu_amount"));

        CouponListActivity coupons = openCoupons();
        // The list receives the price to check coupons against as a string extra.
        assertEquals("30", coupons.getIntent().getStringExtra("total_fee"));
        ListView list = (ListView) view(coupons, "pull_to_refresh_list_view");
        CouponListAdapter adapter = couponsOf(list);
        int six = -1;
        // Builds each row once. A coupon's checkbox shows only when the coupon fits the price, so
        // the assert, labelled with the value, requires visibility exactly for value "6". `six`
        // keeps the first such row.
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            boolean usable = row.findViewById(R.id.checkBox).getVisibility() == View.VISIBLE;
            assertEquals(adapter.getItem(i).value, usable, "6".equals(adapter.getItem(i).value));
            if (usable && six < 0) six = i;
        }
        // Tapping a usable row's layout picks that coupon and finishes the coupon list, before its
        // result is handed back.
        Run.click(adapter.getView(six, null, list).findViewById(R.id.layout));
        assertTrue(coupons.isFinishing());
        returnTo(coupons);
        // The price is shown again only after the result is handled, so the test waits until it
        // reads 24.00.
        Run.until(() -> text(pay, "daizhifu_amount").equals("24.00元"));
        assertEquals("-￥6.00", text(pay, "coupon_amount"));

        // the list marks the chosen coupon; "use none" gives the full price back
        coupons = openCoupons();
        // The reopened list gets the chosen coupon from the pay screen and shows it checked at the
        // same position, six.
        list = (ListView) view(coupons, "pull_to_refresh_list_view");
        adapter = couponsOf(list);
        assertTrue(((CheckBox) adapter.getView(six, null, list).findViewById(R.id.checkBox)).isChecked());
        ((CheckBox) view(coupons, "coupon_checkbox")).setChecked(true);
        // With the "use none" box checked, the returned result drops the coupon. The full price is
        // read without a wait, so the pay screen must update it within onActivityResult.
        returnTo(coupons);
        assertEquals("30元", text(pay, "daizhifu_amount"));
    }

    @Test
    public void aRowReusedForTheChosenCouponChoosesNothingByItself() throws Exception {
        // Same player and price as the first test, with the first 6 coupon chosen.
        pay(playerWithCoupons(), "g1001", "30");
        CouponListActivity coupons = openCoupons();
        ListView list = (ListView) view(coupons, "pull_to_refresh_list_view");
        CouponListAdapter adapter = couponsOf(list);
        // Positions of the 6 coupons; the pack holds exactly two, so `sixes` gets two entries.
        List<Integer> sixes = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if ("6".equals(adapter.getItem(i).value)) sixes.add(i);
        }
        Run.click(adapter.getView(sixes.get(0), null, list).findViewById(R.id.layout));
        returnTo(coupons);
        Run.until(() -> text(pay, "daizhifu_amount").equals("24.00元"));

        // scrolling shows the chosen coupon in the row the other one had
        coupons = openCoupons();
        list = (ListView) view(coupons, "pull_to_refresh_list_view");
        adapter = couponsOf(list);
        // A row built for the second 6 coupon is passed as convertView for the chosen one, as a
        // scrolling ListView reuses rows; binding the chosen coupon checks its box.
        View row = adapter.getView(sixes.get(1), null, list);
        adapter.getView(sixes.get(0), row, list);
        // That binding must not count as a tap, so the coupon list stays open.
        assertFalse(coupons.isFinishing());
    }

    /**
     * The land qualifier selects the landscape layouts, where each adapter row holds two coupons.
     */
    @Test
    @Config(qualifiers = "land")
    public void aLandscapeGameChoosesACouponFromTwoColumns() throws Exception {
        pay(playerWithCoupons(), "g1001", "30");
        CouponListActivity coupons = openCoupons();
        ListView list = (ListView) view(coupons, "pull_to_refresh_list_view");
        CouponListAdapter adapter = couponsOf(list);
        // Three coupons in two columns make two rows: ceil(3 / 2) = 2.
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(0, null, list);
        assertEquals("10", ((TextView) row.findViewById(R.id.amount)).getText().toString());
        assertEquals("6", ((TextView) row.findViewById(R.id.amount1)).getText().toString());
        // layout1 is the second column, the 6 coupon shown in amount1, so the price is again 30 -
        // 6 = 24.
        Run.click(row.findViewById(R.id.layout1));
        returnTo(coupons);
        Run.until(() -> text(pay, "daizhifu_amount").equals("24.00元"));
    }

    @Test
    public void aDiscountedGameWithTooLittleBalanceRefusesTheBalanceAndTheCloseCancels() {
        // A new account, 136 followed by eight random digits, that has taken no coupons.
        String account = Run.server().store().newAccount("136" + (10_000_000 + (int) (Math.random() * 89_999_999)), "abc12345");
        // g1004 sells at 35% of the price
        pay(Run.server().store().tokenFor(account), "g1004", "30");
        // 35% shows as 3.5, and the price is 30 × 0.35 = 10.50.
        assertEquals("3.5折", text(pay, "discount_amount"));
        assertEquals(View.VISIBLE, view(pay, "discount_layout").getVisibility());
        assertEquals("10.50元", text(pay, "daizhifu_amount"));

        // Clears the dialogs shown so far, so the check below sees only what the balance tap
        // shows.
        ShadowDialog.reset();
        // Type "0" is the balance. This account has less than 10.50, so a toast comes instead of a
        // confirm dialog.
        tapPayType("0");
        assertEquals("余额不足！请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        assertTrue("no confirm for a balance that is short", ShadowDialog.getShownDialogs().isEmpty());

        // The title's right view closes the pay screen, which calls onPayCancel and finishes.
        Run.click(view(pay, "tsy_sdk_title_right"));
        assertEquals("cancelled", heard.get(0));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aCancelledConfirmPaysNothingAndWechatPayStaysUnpaidAndCancels() throws Exception {
        // The "demo" account, paying 6, gets the balance confirm dialog rather than the
        // short-balance toast.
        pay(Run.server().store().tokenFor("demo"), "g1001", "6");
        tapPayType("0");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定使用淘手游余额支付吗？", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        // Cancelling the confirm dialog closes it without a pay, so no listener fires.
        Run.click(confirm.findViewById(R.id.cancel_btn));
        Run.until(() -> !confirm.isShowing());
        assertTrue(heard.isEmpty());

        // Type "13" opens WechatPayHtmlActivity for a result.
        tapPayType("13");
        // A one-slot array lets the lambda below keep the intent it polled.
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        // earlier starts of this test may still be queued: skip to the pay page's
        Run.until(() -> (asked[0] = shadowOf(pay).getNextStartedActivityForResult()) != null
                && asked[0].requestCode == WechatPayHtmlActivity.WECHAT_PAY_REQUEST_CODE);
        assertEquals(WechatPayHtmlActivity.WECHAT_PAY_REQUEST_CODE, asked[0].requestCode);
        // bizno names the order this page pays; the server is asked about it at the end.
        String bizno = asked[0].intent.getStringExtra("bizno");
        // The page is built from the pay screen's own intent, as Android would start it.
        WechatPayHtmlActivity wechat = Robolectric.buildActivity(WechatPayHtmlActivity.class, asked[0].intent).setup().get();

        // the player comes back without paying
        wechat.onBackPressed();
        // Going back sets a result with isSuccess false. The default of true makes this check fail
        // if the extra were absent.
        ShadowActivity back = shadowOf(wechat);
        assertFalse(back.getResultIntent().getBooleanExtra("isSuccess", true));
        // Handing that result to the pay screen makes it call onPayCancel and finish.
        shadowOf(pay).receiveResult(asked[0].intent, back.getResultCode(), back.getResultIntent());
        Run.until(() -> !heard.isEmpty());
        assertEquals("cancelled", heard.get(0));
        assertTrue(pay.isFinishing());

        // The order is read with the token the login left in TRequest's global params; is_paid 0
        // shows the server recorded no payment.
        JSONObject order = call("GET", "/tradelogs/paying?bizno=" + bizno + "&token=" + TRequest.getParamsValueByKey("token"));
        assertEquals(0, order.getJSONObject("data").getInt("is_paid"));
    }
}
