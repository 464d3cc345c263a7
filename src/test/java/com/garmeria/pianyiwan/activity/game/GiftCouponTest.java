/*
 * Checks taking gift codes and game coupons from a game's detail: each test opens the detail, taps
 * the gift or coupon button, follows the started intent into the list screen, then drives its
 * rows. A tap while logged out must open login and leave the row unchanged. After Run.loginAs the
 * server hands out the code or coupon, and a second screen opened before the take shows the
 * server's refusal. Fresh visits rebuilt from the same intent show what was already taken, and the
 * header's more button opens the prizes screen on the matching tab.
 */
package com.garmeria.pianyiwan.activity.game;

import static com.garmeria.pianyiwan.activity.game.GameDetailTest.detail;
import static com.garmeria.pianyiwan.activity.game.GameDetailTest.next;
import static com.garmeria.pianyiwan.activity.game.GameDetailTest.row;
import static com.garmeria.pianyiwan.activity.game.GameDetailTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.login.LoginActivity;
import com.garmeria.pianyiwan.activity.mine.PrizeActivity;
import com.garmeria.pianyiwan.libaction.action.SingleCall;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Taking a gift code and a game coupon, from the game detail's buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class GiftCouponTest {

    @Before
    public void loggedOut() {
        // Clearing the preferences drops any stored login, so each test starts logged out.
        Prefs.clear();
    }

    @After
    public void tearDown() {
        // Screens are closed before the main looper is idled, so their posted work finishes before
        // Glide, the preferences and SingleCall are reset.
        GameDetailTest.closeAll();
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
        Prefs.clear();
        SingleCall.getInstance().clear();
    }

    /**
     * Opens the game detail, taps the given button, shows the screen from the intent that tap
     * started, and waits until the screen's texts include shown, so callers can use its rows
     * straight away.
     */
    static <T extends Activity> T fromDetail(long gameId, String name, int button, Class<T> type, String shown) {
        NewBTDetailActivity a = detail(gameId, name);
        Run.click(a.findViewById(button));
        Intent opened = next(a);
        T screen = show(type, opened);
        Run.until(() -> Run.texts(screen).contains(shown));
        return screen;
    }

    /**
     * Finds the view with the given id inside the row that shows rowText.
     */
    static TextView button(Activity a, String rowText, int id) {
        return row(a, rowText).findViewById(id);
    }

    /**
     * Texts of the most recent dialog's whole window, not just its content view.
     */
    static List<String> dialogTexts() {
        return Run.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void takeAGiftCodeAndSeeItAgainLater() {
        GameDetailGiftActivity gifts = fromDetail(1001, "星辰传说", R.id.btn_gift, GameDetailGiftActivity.class, "新手礼包");
        assertTrue(Run.texts(gifts).containsAll(java.util.Arrays.asList("星辰传说", "VIP礼包", "元宝*1000，强化石*10，经验丹*5")));
        // taking needs a login
        Run.click(button(gifts, "新手礼包", R.id.btn_ach_get));
        // Without a login the tap starts LoginActivity, and the row keeps 领取.
        assertEquals(LoginActivity.class.getName(), next(gifts).getComponent().getClassName());
        assertEquals("领取", button(gifts, "新手礼包", R.id.btn_ach_get).getText().toString());

        Run.loginAs(Run.server().store().newAccount(null, "123456"));
        Run.click(button(gifts, "新手礼包", R.id.btn_ach_get));
        Run.until(() -> dialogTexts().contains("领取成功"));
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        String code = ((TextView) codeDialog.findViewById(R.id.tv_content1)).getText().toString();
        // The code is two groups of uppercase hex digits joined by a dash, such as 3F2A-91C0.
        assertTrue(code, code.matches("[0-9A-F]+-[0-9A-F]+"));
        assertTrue(dialogTexts().contains("新手礼包"));
        // Tapping btn_know puts the code on the clipboard.
        Run.click(codeDialog.findViewById(R.id.btn_know));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
        // the row now shows the code it took
        Run.click(button(gifts, "新手礼包", R.id.btn_ach_get));
        assertTrue(dialogTexts().contains(code));

        // the next visit shows the taken code without taking again
        GameDetailGiftActivity again = show(GameDetailGiftActivity.class, gifts.getIntent());
        Run.until(() -> Run.texts(again).contains("新手礼包"));
        // The rebuilt screen shows 查看 only on the row that was taken, and tapping it shows the
        // same code again.
        assertEquals("查看", button(again, "新手礼包", R.id.btn_ach_get).getText().toString());
        assertEquals("领取", button(again, "VIP礼包", R.id.btn_ach_get).getText().toString());
        Run.click(button(again, "新手礼包", R.id.btn_ach_get));
        assertTrue(dialogTexts().contains(code));

        // how to use it
        Run.click(button(again, "新手礼包", R.id.gift_use_way));
        String use = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content2)).getText().toString();
        // The usage dialog gives a validity range on one line and the fixed usage text on the
        // next.
        assertTrue(use, use.matches("有效时间： .+至.+\n使用方法： 进入游戏后在福利中心输入礼包码兑换"));

        // 我的礼包 (prizes, tab 0)
        Run.click(again.findViewById(R.id.bar_more));
        Intent prizes = next(again);
        assertEquals(PrizeActivity.class.getName(), prizes.getComponent().getClassName());
        assertEquals(0, prizes.getIntExtra("index", -1));
    }

    @Test
    public void aGiftTakenOnAnotherScreenIsRefused() {
        Run.loginAs(Run.server().store().newAccount(null, "123456"));
        GameDetailGiftActivity first = fromDetail(1004, "三国战纪", R.id.btn_gift, GameDetailGiftActivity.class, "新手礼包");
        // The second screen loads before the take, so its row still offers 领取 when tapped.
        GameDetailGiftActivity stale = show(GameDetailGiftActivity.class, first.getIntent());
        Run.until(() -> Run.texts(stale).contains("新手礼包"));
        Run.click(button(first, "新手礼包", R.id.btn_ach_get));
        Run.until(() -> dialogTexts().contains("领取成功"));
        // Reset so the awaited toast can only come from the next tap.
        ShadowToast.reset();
        Run.click(button(stale, "新手礼包", R.id.btn_ach_get));
        Run.until(() -> "您已领取过该礼包".equals(ShadowToast.getTextOfLatestToast()));
        // the refused row offers 领取 again, not an empty code
        Run.until(() -> "领取".equals(button(stale, "新手礼包", R.id.btn_ach_get).getText().toString()));
    }

    @Test
    public void takeAGameCouponOnce() {
        GameCuopActivity coupons = fromDetail(1001, "星辰传说", R.id.btn_coupon, GameCuopActivity.class, "满30元可用");
        assertTrue(Run.texts(coupons).containsAll(java.util.Arrays.asList("星辰传说", "满100元可用", "6", "20")));
        // Logged out, the take opens login.
        Run.click(button(coupons, "满30元可用", R.id.tv_take));
        assertEquals(LoginActivity.class.getName(), next(coupons).getComponent().getClassName());

        Run.loginAs(Run.server().store().newAccount(null, "123456"));
        // Opened after login but before the take, so it still holds the untaken state.
        GameCuopActivity stale = show(GameCuopActivity.class, coupons.getIntent());
        Run.until(() -> Run.texts(stale).contains("满30元可用"));
        ShadowToast.reset();
        Run.click(button(coupons, "满30元可用", R.id.tv_take));
        Run.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        TextView taken = button(coupons, "满30元可用", R.id.tv_take);
        assertEquals("已领取", taken.getText().toString());
        // The taken coupon's button is relabelled and disabled, while the other coupon's row is
        // untouched.
        assertFalse(taken.isEnabled());
        assertEquals("领取", button(coupons, "满100元可用", R.id.tv_take).getText().toString());

        // a screen opened before the take is refused by the server, and says so
        ShadowToast.reset();
        Run.click(button(stale, "满30元可用", R.id.tv_take));
        Run.until(() -> "您已领取过该代金券".equals(ShadowToast.getTextOfLatestToast()));
        // The refused stale row keeps 领取.
        assertEquals("领取", button(stale, "满30元可用", R.id.tv_take).getText().toString());

        // the next visit knows it; 我的代金券 is prizes tab 1
        GameCuopActivity again = show(GameCuopActivity.class, coupons.getIntent());
        // A fresh screen built from the same intent loads the taken state.
        Run.until(() -> Run.texts(again).contains("已领取"));
        Run.click(again.findViewById(R.id.bar_more));
        assertEquals(1, next(again).getIntExtra("index", -1));
    }
}
