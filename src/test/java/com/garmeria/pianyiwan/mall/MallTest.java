/*
 * Exercises the points mall screens against the server's goods and accounts. newUser makes an
 * account, sets its points directly on the server's user record and logs it in, keeping the token
 * for assets(), which reads the balance straight from the server. goods() opens a detail screen
 * and waits for its name and button text; exchange() taps the button and opens the completion
 * screen the success starts. Most checks pair what a screen shows with the balance on the server,
 * and reflection on the server's store reaches states such as a sold-out item.
 */
package com.garmeria.pianyiwan.mall;

import static com.garmeria.pianyiwan.Run.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.jifenmall.ChangeCompleteActivity;
import com.garmeria.pianyiwan.activity.jifenmall.GoodsColumnActivity;
import com.garmeria.pianyiwan.activity.jifenmall.GoodsDetailActivity;
import com.garmeria.pianyiwan.activity.jifenmall.MallActivity;
import com.garmeria.pianyiwan.activity.jifenmall.SerarchMallActivity;
import com.garmeria.pianyiwan.activity.login.LoginActivity;
import com.garmeria.pianyiwan.activity.mine.AccountActivity;
import com.garmeria.pianyiwan.activity.mine.AddressActivity;
import com.garmeria.pianyiwan.activity.mine.BandingPhoneActivity;
import com.garmeria.pianyiwan.activity.mine.CoinDetailActivity;
import com.garmeria.pianyiwan.activity.mine.MyChangeActivity;
import com.garmeria.pianyiwan.activity.task.TaskActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.pixplicity.easyprefs.library.Prefs;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The points mall, its columns and search, exchanging goods (points down, the gates
 * before it), my exchanges and favourite goods.
 */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    /**
     * Token of the user newUser last logged in; a later newUser call replaces it, so assets()
     * reports the latest user.
     */
    private String token;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
        Prefs.clear();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A new user, logged in, with the given points (and a phone unless mobile is ""). */
    private String newUser(String mobile, int points) throws Exception {
        // The account's server record gets the points through its score field before login, so the
        // app reads that balance from its first request.
        String account = Run.server().store().newAccount(mobile, "pw123456");
        Object u = Run.user(account);
        field(u, "score").setInt(u, points);
        return token = Run.loginAs(account);
    }

    private String newUser(int points) throws Exception {
        return newUser("137" + (System.nanoTime() % 100000000), points);
    }

    /** The user's assets as the stand-in reports them. */
    private JsonObject assets() throws Exception {
        // The request goes through a new OkHttpClient, not the app's, with the token as AppToken
        // in the query; the try block closes the response and only its data object is returned.
        String url = Config.USER_ASSETS + "?AppToken=" + token;
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity a) {
        // Takes the next started intent off Robolectric's queue; a second call gives the one
        // after, or null.
        return shadowOf(a).getNextStartedActivity();
    }

    private static GoodsDetailActivity goods(String id) {
        GoodsDetailActivity d = open(GoodsDetailActivity.class, new Intent().putExtra("goodId", id));
        // An empty name or button text means the detail request has not filled the screen yet.
        Run.until(() -> !text(d, R.id.tv_name).isEmpty() && !text(d, R.id.btn_change).isEmpty());
        return d;
    }

    /** Taps "立即兑换" and returns the screen the success opens. */
    private static ChangeCompleteActivity exchange(GoodsDetailActivity d) {
        Run.click(d.findViewById(R.id.btn_change));
        // A one-element array lets the lambda keep the intent it took, because next() removes it
        // from the queue and a second call would not see it.
        Intent[] done = new Intent[1];
        Run.until(() -> (done[0] = next(d)) != null);
        assertEquals(ChangeCompleteActivity.class.getName(), done[0].getComponent().getClassName());
        // A successful exchange also finishes the detail screen.
        assertTrue(d.isFinishing());
        return open(ChangeCompleteActivity.class, done[0]);
    }

    @Test
    public void mallShowsThePointsAndTheGoodsGrid() throws Exception {
        newUser(3000);
        MallActivity mall = open(MallActivity.class, new Intent());
        // tb_number must show the 3000 points newUser set.
        Run.until(() -> "3000".equals(text(mall, R.id.tb_number)));
        RecyclerView grid = mall.findViewById(R.id.goods_recycler);
        Run.until(() -> grid.getChildCount() > 0);
        List<String> shown = Run.texts(grid);
        assertTrue(shown.contains("10元钱包充值券"));
        assertTrue(shown.contains("500积分"));
        Run.click(grid.getChildAt(0));
        // The first grid cell is goods 1, passed on as the goodId extra; the change-record link
        // opens my exchanges.
        assertEquals("1", next(mall).getStringExtra("goodId"));
        Run.click(mall.findViewById(R.id.ll_change_record));
        assertEquals(MyChangeActivity.class.getName(), next(mall).getComponent().getClassName());
    }

    @Test
    public void aColumnListsItsOwnGoods() throws Exception {
        newUser(0);
        // a banner or card of kind goods_type opens the column by id
        GoodsColumnActivity col = open(GoodsColumnActivity.class, new Intent().putExtra("columnId", "2"));
        ViewPager pager = col.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem()); // 充值券, the second column
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1).getView();
        // The page's list loads later, so the wait is on a known item before reading everything
        // shown.
        Run.until(() -> Run.texts(page).contains("30元钱包充值券"));
        List<String> shown = Run.texts(page);
        assertTrue(shown.contains("10元钱包充值券"));
        // Only the column's own goods appear: the other voucher is there, the mouse from another
        // column is not, and the 实物 tab is still shown.
        assertFalse(shown.contains("定制游戏鼠标"));
        assertTrue(Run.texts(col).contains("实物"));
        Run.click(col.findViewById(R.id.barImage));
        assertEquals(SerarchMallActivity.class.getName(), next(col).getComponent().getClassName());
    }

    @Test
    public void searchFindsGoodsAndKeepsItsHistory() throws Exception {
        newUser(0);
        SerarchMallActivity s = open(SerarchMallActivity.class, new Intent());
        Run.until(() -> Run.texts(s).contains("耳机")); // a hot word
        Run.click(s.findViewById(R.id.seek_btn));
        // An empty keyword only toasts.
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        ((TextView) s.findViewById(R.id.seek_edit)).setText("耳机");
        Run.click(s.findViewById(R.id.seek_btn));
        RecyclerView results = ((SuperRecyclerView) s.findViewById(R.id.recyclerView)).getRecyclerView();
        Run.until(() -> Run.texts(results).contains("蓝牙耳机"));
        assertEquals(1, results.getAdapter().getItemCount());
        // the search page opened again: the keyword is in the history, until cleared
        SerarchMallActivity again = open(SerarchMallActivity.class, new Intent());
        View history = again.findViewById(R.id.history_flowlayout);
        // A new search screen reads the history back; List.toString gives [耳机] for the single
        // keyword, and history_tagiv empties it.
        assertEquals("[耳机]", Run.texts(history).toString());
        Run.click(again.findViewById(R.id.history_tagiv));
        assertTrue(Run.texts(history).isEmpty());
    }

    /** A user's pull up on a list, far enough to load more. */
    private static void pullUp(View list) {
        // The touch goes down at y 400 and moves to y 0 twice before lifting, a 400-pixel upward
        // drag at x 50, which the refresh layout takes as a pull to load more.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_MOVE, 0},
                {MotionEvent.ACTION_UP, 0}};
        for (int[] m : moves) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, m[0], 50, m[1], 0));
        }
    }

    @Test
    public void aNewSearchAfterLoadingMoreShowsOnlyItsOwnGoods() throws Exception {
        newUser(0);
        SerarchMallActivity s = open(SerarchMallActivity.class, new Intent());
        TextView keyword = s.findViewById(R.id.seek_edit);
        keyword.setText("券");
        Run.click(s.findViewById(R.id.seek_btn));
        RecyclerView results = ((SuperRecyclerView) s.findViewById(R.id.recyclerView)).getRecyclerView();
        Run.until(() -> Run.texts(results).contains("30元钱包充值券"));
        SmartRefreshLayout more = s.findViewById(R.id.refreshview);
        pullUp(more);
        // Loading must start at once from the pull; the wait below lets it finish before the next
        // search.
        assertTrue(more.isLoading());
        Run.until(() -> !more.isLoading()); // no second page
        keyword.setText("耳机");
        Run.click(s.findViewById(R.id.seek_btn));
        Run.until(() -> Run.texts(results).contains("蓝牙耳机"));
        // A single result proves the earlier search's pages were dropped, not kept alongside the
        // new ones.
        assertEquals(1, results.getAdapter().getItemCount());
    }

    @Test
    public void exchangingAWalletVoucherSpendsPointsAndFillsTheWallet() throws Exception {
        newUser(3000);
        GoodsDetailActivity d = goods("1");
        Run.until(() -> "立即兑换".equals(text(d, R.id.btn_change)));
        // Goods 1 costs 500 points; the stock text is kept to compare after the exchange.
        assertEquals("500", text(d, R.id.tv_jifen));
        String stock = text(d, R.id.tv_inventory);
        ChangeCompleteActivity done = exchange(d);
        assertTrue(text(done, R.id.tv_hint).contains("钱包充值券已成功发放"));
        JsonObject a = assets();
        // 3000 minus 500 leaves 2500 points, and the voucher adds 10.00 to the wallet.
        assertEquals("2500", a.get("availablescore").getAsString());
        assertEquals("10.00", a.get("availablecoin").getAsString());
        Run.click(done.findViewById(R.id.btn_complete));
        assertEquals(CoinDetailActivity.class.getName(), next(done).getComponent().getClassName());
        // Reopened, goods 1 shows a different stock text, since the exchange used one.
        assertFalse(stock.equals(text(goods("1"), R.id.tv_inventory)));

        // my exchanges
        MyChangeActivity mine = open(MyChangeActivity.class, new Intent());
        Run.until(() -> Run.texts(mine).contains("10元钱包充值券"));
        assertTrue(Run.texts(mine).contains("500积分"));
        assertTrue(Run.texts(mine).contains("已完成"));
    }

    @Test
    public void aGiftLimitedToOneIsExchangedOnce() throws Exception {
        newUser(3000);
        ChangeCompleteActivity done = exchange(goods("6"));
        assertTrue(text(done, R.id.tv_hint).contains("游戏礼包"));
        Run.click(done.findViewById(R.id.btn_complete));
        assertEquals(MyChangeActivity.class.getName(), next(done).getComponent().getClassName());
        GoodsDetailActivity again = goods("6");
        // Reopened after one exchange, goods 6's button reads 已兑换 and is disabled.
        Run.until(() -> "已兑换".equals(text(again, R.id.btn_change)));
        assertFalse(again.findViewById(R.id.btn_change).isEnabled());
        // the gift's code is taken in my exchanges
        MyChangeActivity mine = open(MyChangeActivity.class, new Intent());
        // The gift code shows in my exchanges as two hex groups joined by a hyphen.
        Run.until(() -> Run.texts(mine).stream().anyMatch(t -> t.matches("礼包码：[0-9A-F]+-[0-9A-F]+")));
    }

    @Test
    public void shippedGoodsNeedAnAddress() throws Exception {
        newUser(3000);
        GoodsDetailActivity d = goods("4");
        // With no address on file the row invites the user to fill one in, and the exchange stops
        // at a toast without spending points.
        Run.until(() -> "你还没有填写收货信息，马上去填写".equals(text(d, R.id.address)));
        Run.click(d.findViewById(R.id.btn_change));
        Run.until(() -> "请填写完整的收货地址".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3000", assets().get("availablescore").getAsString());

        // An address is added directly on the server with the user's token and marked default.
        new OkHttpClient().newCall(new Request.Builder().url(Config.MALL_ADDRESS_ADD).post(new FormBody.Builder()
                .add("AppToken", token).add("name", "张三").add("mobile", "13700000000").add("location", "广东省广州市天河区")
                .add("address", "体育西路1号").add("isdefault", "1").build()).build()).execute().close();
        // the address row opens the addresses; the one picked comes back to the same screen
        Run.click(d.findViewById(R.id.rl_address));
        Intent pick = next(d);
        AddressActivity addresses = open(AddressActivity.class, pick);
        RecyclerView rows = ((SuperRecyclerView) addresses.findViewById(R.id.list_view)).getRecyclerView();
        Run.until(() -> rows.getChildCount() > 0);
        Run.click(rows.getChildAt(0));
        // Robolectric does not pass the picker's result back by itself, so the address screen's
        // result code and intent are handed to the detail screen here.
        shadowOf(d).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertTrue(text(d, R.id.address).startsWith("送至"));
        assertTrue(d.findViewById(R.id.btn_change).isEnabled()); // tappable again (performClick ignores that)
        ChangeCompleteActivity done = exchange(d);
        assertTrue(text(done, R.id.tv_hint).contains("请立刻联系客服发货"));
        // 3000 down to 1800 means goods 4 cost 1200 points.
        assertEquals("1800", assets().get("availablescore").getAsString());
    }

    @Test
    public void theExchangeButtonSendsTheUserWhereTheGapIs() throws Exception {
        Run.server();
        // The button's target follows the first unmet condition: login here, then points, wallet
        // and phone below.
        GoodsDetailActivity out = goods("1"); // logged out
        Run.click(out.findViewById(R.id.btn_change));
        assertEquals(LoginActivity.class.getName(), next(out).getComponent().getClassName());

        newUser(0);
        GoodsDetailActivity d = goods("1");
        // At 0 points the button reads 积分不足 and leads to TaskActivity.
        Run.until(() -> text(d, R.id.btn_change).startsWith("积分不足"));
        Run.click(d.findViewById(R.id.btn_change));
        assertEquals(TaskActivity.class.getName(), next(d).getComponent().getClassName());

        GoodsDetailActivity coins = goods("7"); // asks 20 of the wallet besides points
        Run.until(() -> "余额不足".equals(text(coins, R.id.btn_change)));
        Run.click(coins.findViewById(R.id.btn_change));
        assertEquals(AccountActivity.class.getName(), next(coins).getComponent().getClassName());

        newUser("", 3000); // no phone bound
        GoodsDetailActivity p = goods("1");
        Run.until(() -> "立即兑换".equals(text(p, R.id.btn_change)));
        Run.click(p.findViewById(R.id.btn_change));
        // Without a phone the tap opens a dialog instead of starting an activity; its ok leads to
        // BandingPhoneActivity, and no points are spent.
        Dialog bind = ShadowDialog.getLatestDialog();
        assertTrue(Run.texts(bind.getWindow().getDecorView()).contains("主人，您还没有绑定手机号，请绑定后再来兑换！"));
        Run.click(bind.findViewById(R.id.btn_ok));
        assertEquals(BandingPhoneActivity.class.getName(), next(p).getComponent().getClassName());
        assertEquals("3000", assets().get("availablescore").getAsString());

        // sold out (the stand-in's stock of goods 5 set to none left, then put back)
        Object five = ((Map<?, ?>) field(Run.server().store(), "goods").get(Run.server().store())).get("5");
        Field sold = field(five, "salenum");
        int was = sold.getInt(five);
        sold.setInt(five, field(five, "totalnum").getInt(five));
        try {
            GoodsDetailActivity none = goods("5");
            Run.until(() -> "商品库存不足".equals(text(none, R.id.btn_change)));
            assertFalse(none.findViewById(R.id.btn_change).isEnabled());
        } finally {
            sold.setInt(five, was);
        }
    }

    @Test
    public void goodsNoLongerInTheMallOpenWithoutHarmToTheNext() throws Exception {
        newUser(3000);
        // a favourite, an order or a card can name goods that the mall no longer has
        open(GoodsDetailActivity.class, new Intent().putExtra("goodId", "99"));
        // Waits until the dialog shown for the missing goods is no longer showing; goods 1 must
        // then load normally.
        Run.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        GoodsDetailActivity d = goods("1");
        Run.until(() -> "立即兑换".equals(text(d, R.id.btn_change)));
    }

    @Test
    public void favouritingGoodsIsKeptAndUndone() throws Exception {
        newUser(0);
        GoodsDetailActivity d = goods("3");
        // Tapping the star favourites goods 3; a reopened screen must show the on drawable, and a
        // second tap undoes it back to the plain drawable.
        Run.click(d.findViewById(R.id.iv_enshrine));
        Run.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        GoodsDetailActivity again = goods("3");
        ImageView star = again.findViewById(R.id.iv_enshrine);
        assertEquals(R.drawable.mall_enshrine_on, shadowOf(star.getDrawable()).getCreatedFromResId());
        Run.click(star);
        Run.until(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.mall_enshrine, shadowOf(star.getDrawable()).getCreatedFromResId());
    }
}
