/*
 * Exercises recharge, the records screens, VIP and prizes against the test server, reading its
 * in-memory state by reflection through Run.field and checking balances by calling its HTTP API
 * directly with OkHttp. newUser creates a logged-in account, sets its money and coin by
 * reflection, and keeps the token and user object the other helpers need, so it must run before
 * assets, vipFromWallet or cancelled. Screens are built with open from the intents their callers
 * record, and started waits until a screen has recorded one. cancelled scans the server's orders
 * to see how an order of a given pay type ended.
 */
package com.garmeria.pianyiwan.mine;

import static com.garmeria.pianyiwan.Run.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.mine.AccountActivity;
import com.garmeria.pianyiwan.activity.mine.AccountDetailActivity;
import com.garmeria.pianyiwan.activity.mine.CoinDetailActivity;
import com.garmeria.pianyiwan.activity.mine.ExpenseDetailActivity;
import com.garmeria.pianyiwan.activity.mine.PrizeActivity;
import com.garmeria.pianyiwan.activity.pay.PaySuccessActivity;
import com.garmeria.pianyiwan.activity.pay.UnionPayHtmlActivity;
import com.garmeria.pianyiwan.activity.pay.VipWechatPayHtmlActivity;
import com.garmeria.pianyiwan.activity.pay.WechatPayHtmlActivity;
import com.garmeria.pianyiwan.activity.vip.VipIntrActivity;
import com.garmeria.pianyiwan.activity.vip.VipLogDetailActivity;
import com.garmeria.pianyiwan.activity.vip.VipLogListActivity;
import com.garmeria.pianyiwan.activity.vip.VipOpenActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.pixplicity.easyprefs.library.Prefs;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Recharging the wallet (the balance path completes, a tier's first recharge at its activity
 * price, third-party paths stay unpaid),
 * the wallet / spending / points records, VIP and its records, and the prizes screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * The login token from newUser, sent as AppToken in direct calls.
     */
    private String token;
    /**
     * The server's own user object, which cancelled compares by identity to find this user's
     * orders.
     */
    private Object user;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
        Prefs.clear();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A new user with a phone, logged in, whose cash balance (money) and wallet (coin) are set. */
    private void newUser(double money, double coin) throws Exception {
        // "136" followed by the last digits of nanoTime, so each call gets its own phone-like
        // account; nanoTime 5123456789 gives "13623456789".
        String account = Run.server().store().newAccount("136" + (System.nanoTime() % 100000000), "pw123456");
        user = Run.user(account);
        // Both balances are set before the login, so every screen and call after it sees them.
        field(user, "money").setDouble(user, money);
        field(user, "coin").setDouble(user, coin);
        token = Run.loginAs(account);
    }

    private static Object get(Object o, String name) throws Exception {
        return field(o, name).get(o);
    }

    /** Whether the stand-in holds the user's order of this pay type as unpaid and cancelled. */
    private boolean cancelled(int paytype) {
        try {
            // The first order of this user and pay type decides the result; while there is none it
            // returns false, so the polling callers keep waiting.
            for (Object o : ((Map<?, ?>) get(Run.server().store(), "orders")).values()) {
                if (get(o, "user") == user && (int) get(o, "paytype") == paytype) {
                    return !(boolean) get(o, "paid") && (boolean) get(o, "cancelled");
                }
            }
            return false;
        } catch (Exception e) {
            // Reflection errors become an AssertionError so callers, lambdas included, need no
            // throws clause.
            throw new AssertionError(e);
        }
    }

    /**
     * kv holds key and value pairs in turn and must have an even length; with none the request is
     * a GET, otherwise a form POST.
     */
    private static JsonObject call(String url, String... kv) throws Exception {
        Request.Builder req = new Request.Builder().url(url);
        if (kv.length > 0) {
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i < kv.length; i += 2) {
                form.add(kv[i], kv[i + 1]);
            }
            req.post(form.build());
        }
        // The response is closed after its body is read and parsed as one JSON object.
        try (Response r = new OkHttpClient().newCall(req.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    private JsonObject assets() throws Exception {
        // The server's view of the balances; availablemoney and availablecoin come back as
        // two-decimal strings.
        return call(Config.USER_ASSETS + "?AppToken=" + token).getAsJsonObject("data");
    }

    /** A VIP month card paid from the wallet (pay type 99, the server's own balance logic). */
    private void vipFromWallet() throws Exception {
        // The first call returns an order token that the pay call below carries in its URL.
        String order = call(Config.VIP_VIPS, "AppToken", token).getAsJsonObject("data").get("token").getAsString();
        // errcode 0 means the server took the payment; card 1 costs 30, as the records tests show.
        assertEquals(0, call(Config.VIPCARDPAY_CREATE + "token=" + order, "paytype", "99", "cardId", "1")
                .get("errcode").getAsInt());
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent started(Activity a) {
        // A one-slot array, because the lambda cannot assign a local variable.
        Intent[] i = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call to started takes the
        // next intent.
        Run.until(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        return i[0];
    }

    /** The view of a pager's page (the pager's children are in the order the pages were made). */
    private static View page(ViewPager pager, int position) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static AccountActivity account() {
        // Waits for the tier rows, so taps on them find views.
        AccountActivity a = open(AccountActivity.class, new Intent());
        RecyclerView tiers = a.findViewById(R.id.recycler);
        Run.until(() -> tiers.getChildCount() > 0);
        return a;
    }

    @Test
    public void aTiersFirstRechargeFromTheBalanceCostsItsActivityPrice() throws Exception {
        newUser(100, 0);
        AccountActivity a = account();
        RecyclerView tiers = a.findViewById(R.id.recycler);
        // The first tier's first text is its amount, 10.
        assertEquals("10", Run.texts(tiers.getChildAt(0)).get(0));
        Run.click(tiers.getChildAt(0).findViewById(R.id.check_money)); // the 10 tier
        // The hint shows 9.8 as the activity price for the 10 tier.
        assertEquals("10元档位，活动实际支付金额：9.8元", text(a, R.id.dis_hint));
        Run.click(a.findViewById(R.id.rl_tsy));
        Intent paid = started(a);
        assertEquals(PaySuccessActivity.class.getName(), paid.getComponent().getClassName());
        PaySuccessActivity ok = open(PaySuccessActivity.class, paid);
        // The success page shows the tier amount, 10.0, not the 9.8 actually paid.
        assertEquals("10.0元", text(ok, R.id.pay_num));
        JsonObject now = assets();
        // 100 − 9.8 = 90.20 left in cash, while the wallet gets the whole 10.00.
        assertEquals("90.20", now.get("availablemoney").getAsString());
        assertEquals("10.00", now.get("availablecoin").getAsString());
        // leaving the success page closes the recharge page too
        Run.click(ok.findViewById(R.id.back_btn));
        assertTrue(a.isFinishing());

        // the tier is taken: no hint, and the next recharge costs the full amount
        AccountActivity again = account();
        Run.click(((RecyclerView) again.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.check_money));
        assertEquals(View.GONE, again.findViewById(R.id.dis_hint).getVisibility());
        Run.click(again.findViewById(R.id.rl_tsy));
        started(again);
        // The second recharge of the same tier costs the full 10: 90.20 − 10 = 80.20.
        assertEquals("80.20", assets().get("availablemoney").getAsString());
    }

    @Test
    public void aPriceClearedOrARowTappedBeforeTheTiersArriveAndALonePointLeaveTheRechargeWorking() throws Exception {
        newUser(100, 0);
        // shown, but the tiers not yet arrived: a price typed and cleared, the balance row tapped
        ActivityController<AccountActivity> c = Robolectric.buildActivity(AccountActivity.class).create().start().resume();
        AccountActivity a = c.get();
        EditText price = a.findViewById(R.id.et_price);
        price.setText("5");
        price.setText("");
        Run.click(a.findViewById(R.id.rl_tsy));
        c.visible();
        RecyclerView tiers = a.findViewById(R.id.recycler);
        Run.until(() -> tiers.getChildCount() > 0);
        // The balance row must still be usable once the tiers arrive.
        assertTrue(a.findViewById(R.id.rl_tsy).isEnabled());
        // a decimal point alone is no amount
        price.setText(".");
        Run.click(a.findViewById(R.id.rl_tsy));
        Run.until(() -> "请输入充值金额".equals(ShadowToast.getTextOfLatestToast()));
        price.setText("20");
        Run.click(a.findViewById(R.id.rl_tsy));
        // The typed 20 overrides the tiers: 20.00 in the wallet.
        assertEquals(PaySuccessActivity.class.getName(), started(a).getComponent().getClassName());
        assertEquals("20.00", assets().get("availablecoin").getAsString());
    }

    @Test
    public void aBalanceTooSmallIsRefused() throws Exception {
        newUser(20, 0);
        // The preselected tier of 50 is more than the balance of 20.
        AccountActivity a = account(); // the preselected tier is 50
        Run.click(a.findViewById(R.id.rl_tsy));
        Run.until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the row is enabled again and the wallet is unchanged.
        assertTrue(a.findViewById(R.id.rl_tsy).isEnabled());
        assertEquals("0.00", assets().get("availablecoin").getAsString());
    }

    @Test
    public void thirdPartyRechargesStayUnpaid() throws Exception {
        newUser(0, 0);
        AccountActivity a = account();
        // Alipay: its pay call ends unpaid here, and the order is cancelled
        Run.click(a.findViewById(R.id.rl_alipay));
        // This loop polls by hand with a 60 s deadline, idling the looper 100 ms and sleeping 50
        // ms each turn so background work can move on.
        long end = System.currentTimeMillis() + 60_000; // its first call loads the whole Alipay SDK
        while (!cancelled(12)) {
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // WeChat and UnionPay: their H5 pages, left without paying
        int[] rows = {R.id.rl_wechat, R.id.rl_yinghangka};
        List<Class<? extends Activity>> pages = Arrays.asList(WechatPayHtmlActivity.class, UnionPayHtmlActivity.class);
        // Pay types in the order of rows and pages: each row's order is checked by the type at the
        // same index.
        int[] types = {57, 14};
        for (int i = 0; i < rows.length; i++) {
            Run.click(a.findViewById(rows[i]));
            Intent h5 = started(a);
            assertEquals(pages.get(i).getName(), h5.getComponent().getClassName());
            // The page gets a non-empty "bizno", the order it pays.
            assertFalse(h5.getStringExtra("bizno").isEmpty());
            Activity page = open(pages.get(i), h5);
            Run.click(page.findViewById(R.id.back_btn));
            // The page's result is handed back to the recharge screen as if it had returned, which
            // is what cancels the order.
            shadowOf(a).receiveResult(h5, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
            int type = types[i];
            Run.until(() -> cancelled(type));
        }
        // None of the unpaid paths adds anything to the wallet.
        assertEquals("0.00", assets().get("availablecoin").getAsString());
    }

    @Test
    public void recordsShowTheWalletSpendingAndPoints() throws Exception {
        newUser(100, 0);
        AccountActivity a = account();
        Run.click(a.findViewById(R.id.rl_tsy)); // 50 from the balance into the wallet
        started(a);
        vipFromWallet();                        // 30 spent from the wallet
        call(Config.SCORE_SIGN, "AppToken", token);
        Run.click(a.findViewById(R.id.bar_more));
        CoinDetailActivity rec = open(CoinDetailActivity.class, started(a));
        ViewPager pager = rec.findViewById(R.id.view_pager);
        // Per tab, a row's label and amount: the 50 recharge, the 30 card spend and 2 points for
        // signing in.
        String[][] rows = {{"钱包充值", "+50.00"}, {"SVIP月卡", "-30.00"}, {"每日签到", "+2"}};
        // Only the first two tabs open a detail; points have none, hence null.
        List<Class<? extends Activity>> details = Arrays.asList(AccountDetailActivity.class, ExpenseDetailActivity.class, null);
        // The detail shows amounts in its own format, with a space after the sign and one decimal
        // for the spend.
        String[] amounts = {"+ 50.00", "- 30.0", null};
        for (int tab = 0; tab < 3; tab++) {
            pager.setCurrentItem(tab);
            RecyclerView list = ((SuperRecyclerView) page(pager, tab).findViewById(R.id.recycler)).getRecyclerView();
            String[] row = rows[tab];
            // Each page loads on its own, so the wait is repeated for every tab.
            Run.until(() -> Run.texts(list).contains(row[0]));
            assertTrue(Run.texts(list).contains(row[1]));
            if (details.get(tab) != null) {
                // Taps every row holding the label; the test expects one such row, so one intent
                // is recorded.
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (Run.texts(list.getChildAt(i)).contains(row[0])) {
                        Run.click(list.getChildAt(i));
                    }
                }
                Intent d = started(rec);
                assertEquals(details.get(tab).getName(), d.getComponent().getClassName());
                Activity detail = open(details.get(tab), d);
                String amount = amounts[tab];
                Run.until(() -> amount.equals(text(detail, R.id.tv_coin)));
                // The first tab's detail reads as income, the second's as spending.
                assertEquals(tab == 0 ? "收入" : "支出", text(detail, R.id.coin_remark));
            }
        }
    }

    @Test
    public void vipPurchaseStaysUnpaidHere() throws Exception {
        // 100 in the wallet, enough for the card, yet this path never pays.
        newUser(0, 100);
        VipIntrActivity intr = open(VipIntrActivity.class, new Intent());
        Run.until(() -> "您还未开通SVIP月卡".equals(text(intr, R.id.tv_vip_state)));
        Run.click(intr.findViewById(R.id.btn_open));
        VipOpenActivity vip = open(VipOpenActivity.class, started(intr));
        RecyclerView cards = vip.findViewById(R.id.recyclerView);
        Run.until(() -> Run.texts(cards).contains("SVIP月卡"));
        // The first card comes preselected.
        assertEquals(View.VISIBLE, cards.getChildAt(0).findViewById(R.id.iv_check).getVisibility());
        // This button starts the H5 pay page with an order number and does not pay.
        Run.click(vip.findViewById(R.id.Rl_btn4));
        Intent h5 = started(vip);
        assertEquals(VipWechatPayHtmlActivity.class.getName(), h5.getComponent().getClassName());
        assertFalse(h5.getStringExtra("bizno").isEmpty());
        // Recreating reloads the VIP state, which must still offer opening, with the wallet
        // unchanged.
        intr.recreate();
        Run.until(() -> "立即开通".equals(text(intr, R.id.btn_open)));
        assertEquals("100.00", assets().get("availablecoin").getAsString());
    }

    @Test
    public void vipRecordsListTheCardAndItsDetail() throws Exception {
        newUser(0, 100);
        // Paid from the wallet, so the card is active and recorded.
        vipFromWallet();
        VipIntrActivity intr = open(VipIntrActivity.class, new Intent());
        Run.until(() -> text(intr, R.id.tv_vip_state).startsWith("SVIP月卡有效期至 "));
        // With an active card the button offers renewal.
        assertEquals("立即续费", text(intr, R.id.btn_open));
        Run.click(intr.findViewById(R.id.bar_more));
        VipLogListActivity logs = open(VipLogListActivity.class, started(intr));
        RecyclerView list = ((SuperRecyclerView) logs.findViewById(R.id.recycler)).getRecyclerView();
        Run.until(() -> Run.texts(list).contains("30.00元"));
        Run.click(list.getChildAt(0));
        VipLogDetailActivity d = open(VipLogDetailActivity.class, started(logs));
        Run.until(() -> "SVIP月卡".equals(text(d, R.id.tv_name)));
        assertEquals("30.00元", text(d, R.id.tv_amount));
        // The detail names the wallet's coin as the pay type.
        assertEquals("平台币", text(d, R.id.tv_paytype));
    }

    @Test
    public void prizesListTheGiftsAndCouponsTaken() throws Exception {
        newUser(0, 0);
        // The gift and the coupon are taken through the API, so the screens only have to list
        // them.
        call(Config.GIFT_TAKE, "AppToken", token, "giftid", "1");
        call(Config.COUPON_TAKE, "AppToken", token, "id", "2");
        // the Mine tab's gift button opens the gift tab; the new-user coupon pack the coupon tab
        PrizeActivity gifts = open(PrizeActivity.class, new Intent().putExtra("index", 0));
        ViewPager pager = gifts.findViewById(R.id.view_pager);
        // The gift tab lists the gift taken above.
        Run.until(() -> Run.texts(page(pager, 0)).contains("新手礼包"));
        Run.click(page(pager, 0).findViewById(R.id.btn_ach_get));
        List<String> code = Run.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(code.contains("新手礼包"));
        // The dialog's third text is the code, two groups of 8 uppercase hex digits joined by a
        // dash.
        assertTrue(code.get(2).matches("[0-9A-F]{8}-[0-9A-F]{8}")); // the code taken
        PrizeActivity coupons = open(PrizeActivity.class, new Intent().putExtra("index", 1));
        ViewPager p2 = coupons.findViewById(R.id.view_pager);
        // The "index" extra picks the tab the screen opens on.
        assertEquals(1, p2.getCurrentItem());
        Run.until(() -> Run.texts(page(p2, 1)).contains("星辰传说代金券"));
        // The coupon row also shows its condition.
        assertTrue(Run.texts(page(p2, 1)).contains("满100元可用"));
    }
}
