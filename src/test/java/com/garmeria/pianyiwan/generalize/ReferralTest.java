/*
 * Drives the referral screens end to end under Robolectric against the test server that
 * Run.server() exposes. The helpers create fresh accounts in the server's store, then give them
 * earnings, a referrer or a paid order, and log one in. Each test then opens activities in the
 * order a user would tap, building every next screen from the intent the previous screen started.
 * Checks poll through Run.until because the screens fill in from network replies. After each test,
 * tearDown drains the main looper and clears Glide and Prefs, so image and preference state does
 * not leak into the next test.
 */
package com.garmeria.pianyiwan.generalize;

import static com.garmeria.pianyiwan.Run.field;
import static com.garmeria.pianyiwan.Run.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.generalize.BindAccountActivity;
import com.garmeria.pianyiwan.activity.generalize.ExchageAccountActivity;
import com.garmeria.pianyiwan.activity.generalize.ExchangeActivity;
import com.garmeria.pianyiwan.activity.generalize.ExchangeCompleteActivity;
import com.garmeria.pianyiwan.activity.generalize.ExchangeLogActivity;
import com.garmeria.pianyiwan.activity.generalize.ExchangeLogDetailActivity;
import com.garmeria.pianyiwan.activity.generalize.GeneralizeActivity;
import com.garmeria.pianyiwan.activity.generalize.MyAwardActivity;
import com.garmeria.pianyiwan.activity.generalize.MyDiscipleActivity;
import com.garmeria.pianyiwan.activity.generalize.MyGeneralizeOrderActivity;
import com.garmeria.pianyiwan.activity.generalize.SaveImgActivity;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The referral screens: earnings, binding a withdrawal account, withdrawing and the
 * withdrawal logs. No screen opens GeneralizeActivity; the deep link act=generalize.GeneralizeActivity
 * starts it with a bare intent.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest {

    @After
    public void tearDown() {
        // Queued main-thread work from this test's screens runs here, inside this test, before
        // Glide is torn down.
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
        // Stored preferences are emptied so the next test does not start with this test's saved
        // values.
        Prefs.clear();
    }

    private static String text(Activity a, int id) {
        // Fails with a ClassCastException if the id is not a TextView, and with a
        // NullPointerException if the activity has no such view.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String newAccount() {
        // The number is "135" plus nanoTime modulo 100000000, with no zero padding. For example,
        // nanoTime 123456789012 gives 56789012 and the account "13556789012". Two calls are
        // unlikely to collide, but a collision is not ruled out.
        return Run.server().store().newAccount("135" + (System.nanoTime() % 100000000), "pw123456");
    }

    /** A new user, logged in, with referral earnings of 12.50 to withdraw. */
    private static void newUser() throws Exception {
        String account = newAccount();
        // The object user(account) returns is changed in place by reflection, before login, so the
        // first load of any screen already sees the earnings.
        Object u = user(account);
        field(u, "agentMoney").setDouble(u, 12.5);
        Run.loginAs(account);
    }

    /** A new user who came through the referrer's link, as the app's user/init records it. */
    private static String referred(String referrer) throws Exception {
        String account = newAccount();
        // agent_rel carries the referrer's id, read by reflection from the referrer's user object,
        // and AppToken carries the new account's token.
        String init = Config.USER_INIT + "?AppToken=" + Run.server().store().tokenFor(account) + "&agent_rel="
                + field(user(referrer), "id").get(user(referrer));
        // The call runs synchronously and its response is closed unread, so a failed init only
        // shows up later when the lists are checked.
        new OkHttpClient().newCall(new Request.Builder().url(init).build()).execute().close();
        return account;
    }

    /** The user pays 30.00 in game 星辰传说 (server 双线1服) from the balance, as the SDK does. */
    private static void payInGame(String account) throws Exception {
        Object u = user(account);
        // The balance is set to exactly the total_fee sent below.
        field(u, "money").setDouble(u, 30);
        OkHttpClient http = new OkHttpClient();
        String base = Run.server().url();
        // The first call exchanges the account's AppToken for a token for app g1001, read from
        // data.token in the JSON reply.
        JSONObject signIn = new JSONObject(http.newCall(new Request.Builder().url(base + "/api/sdkmuser/token").post(new FormBody.Builder()
                .add("AppToken", Run.server().store().tokenFor(account)).add("appid", "g1001").build()).build()).execute().body().string());
        // The order is created with that token, and its response is closed without being checked.
        // The order-list test later expects 30.00元 and a 3.00元 share.
        http.newCall(new Request.Builder().url(base + "/tradelogs/create").post(new FormBody.Builder()
                .add("token", signIn.getJSONObject("data").getString("token")).add("appid", "g1001").add("paytype", "0")
                .add("total_fee", "30").add("servicearea_id", "双线1服").build()).build()).execute().close();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // loading has begun when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent started(Activity a, Class<?> expected) {
        // A one-element array gives the lambda a slot it can write into.
        Intent[] i = new Intent[1];
        // getNextStartedActivity removes the intent it returns. A later call on the same activity
        // therefore waits for the next start, not the same one again.
        Run.until(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), i[0].getComponent().getClassName());
        return i[0];
    }

    private static void toast(String said) {
        // Only the latest toast counts, so an earlier toast with this text does not satisfy the
        // wait.
        Run.until(() -> said.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Shared setup for the withdrawal tests: a funded user with no account bound, binding a WeChat
     * account, then the award screen loaded with 12.50 available.
     */
    private static MyAwardActivity bindWechat() throws Exception {
        newUser();
        GeneralizeActivity home = open(GeneralizeActivity.class, new Intent());
        // Both the amount and the enabled withdraw button are awaited, so the click is not made on
        // a half-loaded screen.
        Run.until(() -> "12.50".equals(text(home, R.id.tv_count)) && home.findViewById(R.id.tv_consumption).isEnabled());
        Run.click(home.findViewById(R.id.tv_consumption)); // withdraw, with no account bound yet
        BindAccountActivity bind = open(BindAccountActivity.class, started(home, BindAccountActivity.class));
        Run.click(bind.findViewById(R.id.btn_banding));
        // Checked at once rather than polled, so the empty-account refusal is expected as a direct
        // result of the click.
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        Run.click(bind.findViewById(R.id.rl_bind_type));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The second item of the type sheet is the one the next assertion expects to show as 微信.
        Run.click(((ViewGroup) sheet.findViewById(R.id.dialogui_sheet_items)).getChildAt(1)); // 微信
        assertEquals("微信", text(bind, R.id.tv_type));
        ((TextView) bind.findViewById(R.id.et_account)).setText("wx_player");
        Run.click(bind.findViewById(R.id.btn_banding));
        toast("绑定成功");
        // A successful bind finishes the bind screen, leaving home as the screen to continue from.
        assertTrue(bind.isFinishing());

        Run.click(home.findViewById(R.id.rl_Reward_income));
        MyAwardActivity award = open(MyAwardActivity.class, started(home, MyAwardActivity.class));
        Run.until(() -> award.findViewById(R.id.btn_request).isEnabled() && "12.50".equals(text(award, R.id.tv_use_count)));
        return award;
    }

    @Test
    public void earningsAreWithdrawnToTheBoundAccountAndLogged() throws Exception {
        MyAwardActivity award = bindWechat();
        // Nothing has been withdrawn yet, so the withdrawn total starts at zero.
        assertEquals("0.00", text(award, R.id.tv_deposit_count));
        Run.click(award.findViewById(R.id.rl_bind_account));
        ExchageAccountActivity acc = open(ExchageAccountActivity.class, started(award, ExchageAccountActivity.class));
        // The account screen shows the type and the account joined with no separator.
        assertEquals("微信wx_player", text(acc, R.id.tv_tpye));

        Run.click(award.findViewById(R.id.btn_request));
        ExchangeActivity ex = open(ExchangeActivity.class, started(award, ExchangeActivity.class));
        Run.until(() -> "当前金额：￥12.50".equals(text(ex, R.id.tv_account_residue)));
        // Filling in the whole balance makes the submitted amount 12.50, which the completion
        // screen then shows.
        Run.click(ex.findViewById(R.id.tv_exchange_all));
        Run.click(ex.findViewById(R.id.btn_banding));
        ExchangeCompleteActivity done = open(ExchangeCompleteActivity.class, started(ex, ExchangeCompleteActivity.class));
        assertEquals("￥12.50", text(done, R.id.tv_money));
        assertEquals("微信", text(done, R.id.tv_channel));
        assertEquals("wx_player", text(done, R.id.tv_account));

        Run.click(done.findViewById(R.id.tv_log));
        ExchangeLogActivity logs = open(ExchangeLogActivity.class, started(done, ExchangeLogActivity.class));
        RecyclerView list = ((SuperRecyclerView) logs.findViewById(R.id.recycler)).getRecyclerView();
        // The new withdrawal is listed in the pending state.
        Run.until(() -> Run.texts(list).contains("审核中"));
        // The first row is the only withdrawal this new user has made.
        Run.click(list.getChildAt(0));
        ExchangeLogDetailActivity d = open(ExchangeLogDetailActivity.class, started(logs, ExchangeLogDetailActivity.class));
        Run.until(() -> "12.50".equals(text(d, R.id.tv_money)));
        assertEquals("审核中", text(d, R.id.tv_state));
    }

    @Test
    public void thePromotionIsSharedWithTheUsersInviteLink() throws Exception {
        newUser();
        GeneralizeActivity home = open(GeneralizeActivity.class, new Intent());
        // The share data is awaited first, so the dialog opened below has its text.
        Run.until(() -> home.shareBean != null);
        Run.click(home.findViewById(R.id.rl_go_generalize));
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("海量BT、折扣游戏，注册即送代金券", ((TextView) share.findViewById(R.id.content)).getText().toString());
        Run.click(share.findViewById(R.id.btn_pengyouq)); // the poster to save
        // The poster screen receives a URL that carries the inviter parameter.
        assertTrue(started(home, SaveImgActivity.class).getStringExtra("url").contains("/app/page/share?inviter="));
    }

    @Test
    public void withdrawalsOutsideTheLimitsAreRefused() throws Exception {
        MyAwardActivity award = bindWechat();
        Run.click(award.findViewById(R.id.btn_request));
        ExchangeActivity ex = open(ExchangeActivity.class, started(award, ExchangeActivity.class));
        Run.until(() -> text(ex, R.id.tv_account_residue).contains("12.50"));
        TextView amount = ex.findViewById(R.id.et_number);
        amount.setText("20");
        // 20 is more than the 12.50 available, so the remaining-amount line is replaced by the
        // warning.
        assertEquals("输入金额超过您的金额", text(ex, R.id.tv_account_residue));
        Run.click(ex.findViewById(R.id.btn_banding));
        toast("可提现金额不足");
        amount.setText("5");
        // 12.50 − 5 = 7.50 remaining. The amount is within the balance, so the refusal that
        // follows is about the 10.00 minimum.
        assertEquals("当前金额：￥7.50", text(ex, R.id.tv_account_residue));
        Run.click(ex.findViewById(R.id.btn_banding));
        toast("最低提现10.00元");
        // Neither refused request starts a screen.
        assertEquals(null, shadowOf(ex).getNextStartedActivity());
    }

    @Test
    public void anAmountTypedFromItsPointIsTaken() throws Exception {
        newUser();
        // Opened with a bare intent, so the screen loads the balance by itself.
        ExchangeActivity ex = open(ExchangeActivity.class, new Intent());
        Run.until(() -> "当前金额：￥12.50".equals(text(ex, R.id.tv_account_residue)));
        TextView amount = ex.findViewById(R.id.et_number);
        // The lone point is typed first, as a user would before the digit.
        amount.setText(".");
        amount.setText(".5");
        // 12.50 − 12.00 = 0.50, so ".5" was taken as 0.5.
        assertEquals("当前金额：￥12.00", text(ex, R.id.tv_account_residue));
    }

    @Test
    public void theReferralListsShowTheReferredUsersAndThePaidOrder() throws Exception {
        String referrer = newAccount();
        // Both accounts name the referrer, and only the second one pays below.
        String one = referred(referrer), two = referred(referrer);
        payInGame(two);
        // The referrer logs in only after the server calls, because referred and payInGame talk to
        // the server without any login.
        Run.loginAs(referrer);
        GeneralizeActivity home = open(GeneralizeActivity.class, new Intent());
        Run.click(home.findViewById(R.id.rl_disciple));
        MyDiscipleActivity users = open(MyDiscipleActivity.class, started(home, MyDiscipleActivity.class));
        RecyclerView userRows = ((SuperRecyclerView) users.findViewById(R.id.recycler)).getRecyclerView();
        // The referred users' account names appear in the rows.
        Run.until(() -> Run.texts(userRows).containsAll(Arrays.asList(one, two)));
        assertEquals(2, userRows.getAdapter().getItemCount());

        Run.click(home.findViewById(R.id.rl_generalize_order));
        MyGeneralizeOrderActivity orders = open(MyGeneralizeOrderActivity.class, started(home, MyGeneralizeOrderActivity.class));
        RecyclerView orderRows = ((SuperRecyclerView) orders.findViewById(R.id.recycler)).getRecyclerView();
        Run.until(() -> Run.texts(orderRows).contains(two));
        List<String> shown = Run.texts(orderRows);
        // A 10% share of 30.00 is 3.00. The game and server names are joined by two spaces.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("星辰传说  双线1服", "30.00元", "分成10%  3.00元")));
        // One order, because the first referred user never paid.
        assertEquals(1, orderRows.getAdapter().getItemCount());

        // one referred nobody: the empty state
        Run.loginAs(one);
        // The first referred user has referred nobody, so the screen shows its empty-state text.
        MyDiscipleActivity none = open(MyDiscipleActivity.class, new Intent());
        Run.until(() -> Run.texts(none).contains("主人，还没有徒弟哟~"));
        assertEquals(0, ((SuperRecyclerView) none.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }
}
