/*
 * Covers H5 play, my-games and achievement screens against the shared test server. H5 play needs a
 * login first and loads the game URL with the user's id; afterwards the game is listed among
 * played games and in the H5 ticker. An expired token makes the H5 screen toast and finish.
 * Recharge records are created outside the app through rechargeInGame, which signs in as the game
 * SDK and pays, and my games then opens them; achievements are shown by hosting
 * FragmentGameAchievement in a bare BaseActivity.
 */
package com.garmeria.pianyiwan.activity.game;

import static com.garmeria.pianyiwan.activity.game.GameDetailTest.detail;
import static com.garmeria.pianyiwan.activity.game.GameDetailTest.next;
import static com.garmeria.pianyiwan.activity.game.GameDetailTest.opened;
import static com.garmeria.pianyiwan.activity.game.GameDetailTest.row;
import static com.garmeria.pianyiwan.activity.game.GameDetailTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.mine.MyFavoriteActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.fragment.game.FragmentGameAchievement;
import com.garmeria.pianyiwan.libaction.action.SingleCall;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Playing an H5 game behind the login, my games with a game's recharge records, and the per-game
 * achievement gifts.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1400dp")
public class MyGamesTest {

    @Before
    public void loggedOut() {
        // Clearing the stored preferences, token included, starts each test logged out.
        Prefs.clear();
    }

    @After
    public void tearDown() {
        GameDetailTest.closeAll();
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
        Prefs.clear();
        SingleCall.getInstance().clear();
    }

    @Test
    public void h5GameNeedsLoginThenPlaysSignedInAndCountsAsPlayed() {
        NewBTDetailActivity a = detail(1013, "极速飞车");
        // An H5 game shows the play button and hides the download button.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_paly).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_down).getVisibility());
        Run.click(a.findViewById(R.id.btn_paly));
        assertTrue(next(a).getComponent().getClassName().endsWith(".LoginActivity"));

        Run.loginAs(Run.server().store().newAccount(null, "123456"));
        // After login the same tap opens H5GameActivity instead of login.
        Run.click(a.findViewById(R.id.btn_paly));
        H5GameActivity game = show(H5GameActivity.class, next(a));
        WebView web = game.findViewById(R.id.webView);
        Run.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The loaded URL must end in /h5game/1013?userid= followed by digits, such as
        // .../h5game/1013?userid=42.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().matches(".*/h5game/1013\\?userid=\\d+"));

        // 我的游戏, tab 在玩游戏
        MyFavoriteActivity mine = show(MyFavoriteActivity.class, opened(from -> MyFavoriteActivity.openActivity(from, 1)));
        // Having been played, the game appears on tab 1.
        Run.until(() -> Run.texts(mine).contains("极速飞车"));

        // the H5 games' ticker names the latest player first (the nickname "玩家..." masked)
        GameActivity h5 = show(GameActivity.class, opened(from -> GameActivity.openActivity(from, 0, 3)));
        // Checks that the ticker view exists before reading its current view; the latest entry
        // must end with the masked nickname, the action and the game name.
        Run.until(() -> h5.findViewById(R.id.tv_notice) != null
                && ((TextView) ((TextSwitcher) h5.findViewById(R.id.tv_notice)).getCurrentView()).getText().toString()
                .endsWith(" 玩**  登录了  /  极速飞车"));
    }

    @Test
    public void h5GameWithAStaleLoginSaysSoAndCloses() {
        // A token the server does not accept is stored before the H5 screen opens.
        Prefs.putString(Config.APPTOKEN, "expired");
        Intent play = opened(from -> H5GameActivity.openH5GameActivity(from, Run.server().url() + "/app/h5game/play?gameid=1013", "h1013"));
        H5GameActivity game = show(H5GameActivity.class, play);
        // The screen finishes on its own, leaving 请先登录 as the latest toast.
        Run.until(game::isFinishing);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    /** A game's part: the SDK signs in with the app's token and pays from the balance. */
    static void rechargeInGame(String account, String appid, String amount, String goods) throws Exception {
        // Two synchronous form POSTs on the test thread: the first trades the account's app token
        // and appid for an SDK token read from data.token, and the second creates a trade for
        // total_fee with paytype 0.
        OkHttpClient http = new OkHttpClient();
        String base = Run.server().url();
        JSONObject signIn = new JSONObject(http.newCall(new Request.Builder().url(base + "/api/sdkmuser/token").post(new FormBody.Builder()
                .add("AppToken", Run.server().store().tokenFor(account)).add("appid", appid).build()).build()).execute().body().string());
        JSONObject paid = new JSONObject(http.newCall(new Request.Builder().url(base + "/tradelogs/create").post(new FormBody.Builder()
                .add("token", signIn.getJSONObject("data").getString("token")).add("appid", appid).add("paytype", "0")
                .add("total_fee", amount).add("goods_name", goods).build()).build()).execute().body().string());
        // Fails, with the response body as the message, unless errcode is 0.
        assertEquals(paid.toString(), 0, paid.getInt("errcode"));
    }

    @Test
    public void myGamesListsPlayedGamesAndOpensTheirRechargeRecords() throws Exception {
        // nanoTime % 10000 gives a suffix from 0 to 9999, so this run's record can be told from
        // earlier ones by its goods name.
        String goods = "元宝礼包" + System.nanoTime() % 10000;
        // The recharge is made before the app logs in as the same account, so the record already
        // exists when the screens load.
        rechargeInGame("demo", "g1004", "1", goods);
        Run.loginAs("demo");
        MyFavoriteActivity mine = show(MyFavoriteActivity.class, opened(from -> MyFavoriteActivity.openActivity(from, 1)));
        Run.until(() -> Run.texts(mine).contains("三国战纪"));
        // The screen stays on the tab it was opened on, and another played game is listed as well.
        assertEquals(1, ((ViewPager) mine.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(Run.texts(mine).contains("星辰传说"));

        Run.click(row(mine, "三国战纪"));
        Intent opened = next(mine);
        // The row opens the records screen with the title 我的游戏.
        assertEquals("我的游戏", opened.getStringExtra("title"));
        TransactionDetailActivity records = show(TransactionDetailActivity.class, opened);
        Run.until(() -> Run.texts(records).contains(goods));
        assertTrue(Run.texts(records).containsAll(Arrays.asList("我的游戏", "三国战纪", "折扣")));
        // The record row shows the paid amount 1 as 1.00元, together with a successful state.
        assertTrue(Run.texts(row(records, goods)).containsAll(Arrays.asList("1.00元", "成功")));
        // the header opens the game
        Run.click(records.findViewById(R.id.game_item));
        // The header passes the game's id, 1004, as gameId.
        assertEquals(1004L, next(records).getLongExtra("gameId", -1));
    }

    @Test
    public void achievementGiftsListTheirRewardsAndRefuseUntilReached() {
        Run.loginAs(Run.server().store().newAccount(null, "123456"));
        // A bare BaseActivity hosts the fragment; commitNow adds it synchronously, so waiting can
        // start right after.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FragmentGameAchievement.newInstance("1004")).commitNow();
        Run.until(() -> Run.texts(host).contains("累计充值100元"));
        assertTrue(Run.texts(host).containsAll(Arrays.asList("累计充值500元", "累计充值2000元", "元宝*1000，强化石*20")));

        Run.click(row(host, "累计充值100元"));
        Dialog gifts = ShadowDialog.getLatestDialog();
        Run.until(() -> Run.texts(gifts.getWindow().getDecorView()).contains("元宝*1000 强化石*20"));
        // While the dialog lists the rewards, tv_reach is hidden; tapping ok closes the dialog.
        assertEquals(View.GONE, gifts.findViewById(R.id.tv_reach).getVisibility());
        ShadowToast.reset();
        Run.click(gifts.findViewById(R.id.btn_ok));
        assertFalse(gifts.isShowing());
        // A brand-new account has recharged nothing, so the claim is refused with this toast.
        Run.until(() -> "尚未达成该成就".equals(ShadowToast.getTextOfLatestToast()));

        ShadowToast.reset();
        // Tapping the row's own claim button is refused the same way.
        Run.click(row(host, "累计充值500元").findViewById(R.id.btn_ach_get));
        Run.until(() -> "尚未达成该成就".equals(ShadowToast.getTextOfLatestToast()));
    }
}
