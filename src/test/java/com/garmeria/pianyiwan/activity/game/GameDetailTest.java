/*
 * Robolectric tests of the game detail screen and the screens it leads to, run against the test
 * server, each starting logged out. show builds a screen under the server store's lock and records
 * its controller; tearDown closes every recorded screen, then clears Glide, Prefs and SingleCall
 * so no state reaches the next test. opened captures the intent that a static opener starts, and
 * detail combines the two and waits for the game's name. withText, row, next and clickForToast
 * locate the views, list rows, started intents and toasts that the tests assert on.
 */
package com.garmeria.pianyiwan.activity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.login.LoginActivity;
import com.garmeria.pianyiwan.activity.mine.MyFavoriteActivity;
import com.garmeria.pianyiwan.libaction.action.SingleCall;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The game detail and its three tabs, favourite / unfavourite, the server schedule and the
 * rebate through the game's service QQ), with the header rules and the login gate they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1400dp")
public class GameDetailTest {

    /**
     * Prefs holds the AppToken, so clearing it means no account is logged in.
     */
    @Before
    public void loggedOut() {
        Prefs.clear();
    }

    @After
    public void tearDown() {
        // Screens are torn down before the looper is idled, so their remaining posts run against
        // destroyed screens.
        closeAll();
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
        Prefs.clear();
        SingleCall.getInstance().clear();
    }

    /**
     * Static, so it outlives a single test instance; closeAll empties it after each test.
     */
    private static final List<ActivityController<?>> shown = new ArrayList<>();

    /** The screen an intent starts; its first answers arrive after the first layout, as over a network. */
    public static <T extends Activity> T show(Class<T> type, Intent intent) {
        ActivityController<T> screen;
        // Any server work that synchronises on the same store waits while setup creates, starts
        // and resumes the screen.
        synchronized (Run.server().store()) {
            screen = Robolectric.buildActivity(type, intent).setup();
        }
        shown.add(screen);
        return screen.get();
    }

    /** Leaves the screens a test opened, so none stays subscribed to the next test's events. */
    public static void closeAll() {
        for (ActivityController<?> screen : shown) {
            try {
                // A screen the test already finished can throw on these lifecycle steps; ignoring
                // that lets the remaining screens still close.
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the test itself
            }
        }
        shown.clear();
    }

    /** What an opener starts from a screen. */
    public static Intent opened(java.util.function.Consumer<Activity> opener) {
        // The throwaway activity is only a context for the opener; just the intent it starts is
        // kept.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        opener.accept(from);
        return shadowOf(from).getNextStartedActivity();
    }

    public static NewBTDetailActivity detail(long gameId, String name) {
        NewBTDetailActivity a = show(NewBTDetailActivity.class, opened(from -> NewBTDetailActivity.openActivity(from, gameId)));
        // Returns only after the name is shown, that is, after the detail request has answered.
        Run.until(() -> Run.texts(a).contains(name));
        return a;
    }

    public static View withText(View root, String text) {
        // isShown requires the view and all its ancestors to be visible, so copies of a text on
        // hidden tabs are skipped. The first match in depth-first order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The list row that shows the text. */
    public static View row(Activity a, String text) {
        View v = withText(a.getWindow().getDecorView(), text);
        // Climbs from the text view to the RecyclerView's direct child, which is the row. A
        // missing text gives a NullPointerException; a text outside any list climbs past the decor
        // view and fails the cast.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    public static Intent next(Activity a) {
        // Consumes the intent, so a second call returns the next started one.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertTrue("nothing started", i != null);
        return i;
    }

    static void clickForToast(View v, String toast) {
        // Reset first, so an earlier toast with the same text cannot satisfy the wait.
        ShadowToast.reset();
        Run.click(v);
        Run.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailShowsTheGameWithWelfareArticlesAndComments() {
        NewBTDetailActivity a = detail(1001, "星辰传说");
        Run.until(() -> Run.texts(a).contains("双线服不卡，客服回复也快。"));
        List<String> shown = Run.texts(a);
        assertTrue(shown.containsAll(Arrays.asList("官方变态服", "1.2w", "优惠券(2)", "安装游戏(145M)",
                "详情", "活动(2)", "游戏圈(2)",
                // 详情: welfare, rebate and introduction
                "专属手游变态福利， 具体福利，以游戏内实际发放为准。", "星辰传说是一款奇幻角色扮演游戏。",
                // 活动: the game's articles
                "星辰传说新手攻略", "双线3服开服活动",
                // 游戏圈: both comments, under the play count
                "1.2W", "福利真的多，上线就是VIP10，打金很爽。", "双线服不卡，客服回复也快。")));
        // the hidden welfare text unfolds on its own control
        Run.click(a.findViewById(R.id.ll_benefit_show));
        // Asserted without Run.until, so the text must be present once the click and the looper
        // idle have run.
        assertTrue(Run.texts(a).contains("上线即送VIP10、元宝10万"));

        // where the tabs lead: a screenshot, a suggested game, an article
        RecyclerView shots = a.findViewById(R.id.iamge_horListView);
        // getChildAt indexes the children currently laid out, so index 1 is the second screenshot
        // only while the list starts at its first item.
        Run.click(shots.getChildAt(1).findViewById(R.id.iv));
        Intent preview = next(a);
        assertEquals(3, preview.getStringArrayListExtra("paths").size());
        assertEquals(1, preview.getIntExtra("index", -1));
        Run.click(row(a, "剑影江湖"));
        assertEquals(1003L, next(a).getLongExtra("gameId", -1));
        Run.click(row(a, "星辰传说新手攻略"));
        // The article URL is Config.ARTICLE_ID followed by the article's id, here 1.
        assertEquals(Config.ARTICLE_ID + "1", next(a).getStringExtra("url"));
    }

    @Test
    public void gameCircleShowsTheAvatarsOfThoseWhoPlayOnly() throws Exception {
        // a new player enters 海岛大亨 (the game's SDK signs in with the app's token)
        String token = Run.server().store().tokenFor(Run.server().store().newAccount(null, "123456"));
        // The new account enters game g1008 through the SDK token endpoint before the detail
        // opens, so it counts as a player there.
        OkHttpClient http = new OkHttpClient();
        http.newCall(new Request.Builder().url(Run.server().url() + "/api/sdkmuser/token").post(new FormBody.Builder()
                .add("AppToken", token).add("appid", "g1008").build()).build()).execute().close();
        // The avatar URL comes from the user-info endpoint; the image is downloaded so that one of
        // its pixels can be compared with the first circle.
        String pic = new JSONObject(http.newCall(new Request.Builder().url(Config.USER_USERINFO + "?AppToken=" + token).build())
                .execute().body().string()).getJSONObject("data").getString("pic");
        Bitmap avatar = BitmapFactory.decodeStream(http.newCall(new Request.Builder().url(pic).build()).execute().body().byteStream());

        NewBTDetailActivity a = detail(1008, "海岛大亨");
        ImageView first = a.findViewById(R.id.civ1);
        // Matching the pixel at (5, 5) tells the loaded avatar apart from a placeholder drawable,
        // and the wait also covers the image load.
        Run.until(() -> first.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) first.getDrawable()).getBitmap().getPixel(5, 5) == avatar.getPixel(5, 5));
        // With a single player, the second and third circles never get a drawable.
        assertEquals(null, ((ImageView) a.findViewById(R.id.civ2)).getDrawable());
        assertEquals(null, ((ImageView) a.findViewById(R.id.civ3)).getDrawable());
    }

    @Test
    public void headerFollowsThePublishTypeAndTheServerList() {
        NewBTDetailActivity discount = detail(1004, "三国战纪");
        List<String> shown = Run.texts(discount);
        // discountratio "35" is in tenths; below 10000 the play count is shown as it is
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("官方折扣服,3.5 折", "5631")));

        NewBTDetailActivity hardcore = detail(1003, "剑影江湖");
        shown = Run.texts(hardcore);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("官方硬核服", "动态开服", "2.0w")));
        assertFalse(shown.contains("专属手游变态福利， 具体福利，以游戏内实际发放为准。"));
        // no servers: the schedule does not open
        Run.click(hardcore.findViewById(R.id.btn_opne_f));
        assertEquals(null, shadowOf(hardcore).getNextStartedActivity());
    }

    @Test
    public void unknownGameShowsTheServersError() {
        // Storage permissions are granted up front, so a permission request is not what stops
        // btn_down from starting a screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewBTDetailActivity a = show(NewBTDetailActivity.class, opened(from -> NewBTDetailActivity.openActivity(from, 999999)));
        // No game name ever appears here, so the test waits on the error toast instead of using
        // detail.
        Run.until(() -> "游戏不存在".equals(ShadowToast.getTextOfLatestToast()));
        Run.click(a.findViewById(R.id.btn_down));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void favouriteNeedsLoginThenListsTheGameUntilLongPressedAway() {
        NewBTDetailActivity a = detail(1002, "龙城霸业");
        Run.click(a.findViewById(R.id.ll_enshrine_m));
        // While logged out, the favourite control opens the login screen instead.
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());

        // The login only writes a new account's token into Prefs; the detail that is already open
        // uses it on the next click without being rebuilt.
        Run.loginAs(Run.server().store().newAccount(null, "123456"));
        clickForToast(a.findViewById(R.id.ll_enshrine_m), "收藏成功");

        // 我的游戏, tab 收藏游戏 (FargmentMine btn_my_game)
        MyFavoriteActivity mine = show(MyFavoriteActivity.class, opened(MyFavoriteActivity::openActivity));
        Run.until(() -> Run.texts(mine).contains("龙城霸业"));
        Run.click(row(mine, "龙城霸业"));
        assertEquals(1002L, next(mine).getLongExtra("gameId", -1));

        // A long press asks through a dialog, and btn_copy is the dialog's button that confirms
        // the removal.
        row(mine, "龙城霸业").performLongClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Run.texts(ask.getWindow().getDecorView()).contains("是否取消收藏"));
        Run.click(ask.findViewById(R.id.btn_copy));
        Run.until(() -> Run.texts(mine).contains("主人，还有没有收藏呢"));
        assertFalse(Run.texts(mine).contains("龙城霸业"));

        // the detail's toggle agrees with the server again
        NewBTDetailActivity again = detail(1002, "龙城霸业");
        clickForToast(again.findViewById(R.id.ll_enshrine_m), "收藏成功");
        clickForToast(again.findViewById(R.id.ll_enshrine_m), "取消收藏");
    }

    @Test
    public void serverScheduleMarksTodaysServer() {
        NewBTDetailActivity a = detail(1001, "星辰传说");
        Run.click(a.findViewById(R.id.btn_opne_f));
        // The schedule is built from the intent the detail started, so it gets the detail's
        // extras.
        DetOpensActivity opens = show(DetOpensActivity.class, next(a));
        Run.until(() -> Run.texts(opens).contains("双线1服"));
        List<String> shown = Run.texts(opens);
        assertTrue(shown.containsAll(Arrays.asList("星辰传说", "双线3服", "双线2服")));
        // row narrows the search to one list row, so the marker is checked against that server's
        // own entry.
        assertTrue(Run.texts(row(opens, "双线2服")).contains("今日"));
        assertFalse(Run.texts(row(opens, "双线1服")).contains("今日"));
    }

    @Test
    public void rebateOpensTheGamesServiceQqOrSaysQqIsMissing() {
        NewBTDetailActivity a = detail(1001, "星辰传说");
        Run.click(a.findViewById(R.id.tv_apply_rebate));
        Intent qq = next(a);
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        // The link is Config.TOQQURL followed by the game's service number.
        assertEquals(Config.TOQQURL + "800001001", qq.getDataString());

        // no QQ app here to take the link
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, a view intent that no activity resolves cannot start, and the
        // screen answers with a toast instead.
        Run.click(a.findViewById(R.id.tv_apply_rebate));
        assertEquals("请检查是否安装QQ", ShadowToast.getTextOfLatestToast());
    }
}
