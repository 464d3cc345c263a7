package com.garmeria.pianyiwan.home;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.game.GameDetailTest;
import com.garmeria.pianyiwan.activity.login.LoginActivity;
import com.garmeria.pianyiwan.activity.mine.SettingActivity;
import com.garmeria.pianyiwan.fragment.game.GameHomeFragment;
import com.garmeria.pianyiwan.fragment.mine.FargmentMine;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The image-only buttons as a new user sees them on a 360x740 dp screen: on the home page's bar,
 * the game detail, the 我的 tab, the settings screen it opens and the login screen, each button's
 * shape carries a word in a clearly different colour.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ButtonWordsTest extends Screens {

    @After
    public void closeDetail() {
        GameDetailTest.closeAll();
    }

    /** Fails unless the middle of the button's shape, as drawn, is one colour with a word on it in another. */
    private static void worded(Activity screen, int... ids) {
        for (int id : ids) {
            ImageView button = screen.findViewById(id);
            String name = screen.getClass().getSimpleName() + " " + screen.getResources().getResourceEntryName(id);
            assertTrue(name + " is not shown", button.isShown());
            RectF shape = new RectF(button.getDrawable().getBounds());
            button.getImageMatrix().mapRect(shape);
            shape.offset(button.getPaddingLeft(), button.getPaddingTop());
            // the middle of a circle or a rounded rectangle alike
            Rect middle = new Rect(Math.round(shape.centerX() - shape.width() * 0.3f), Math.round(shape.centerY() - shape.height() * 0.25f),
                    Math.round(shape.centerX() + shape.width() * 0.3f), Math.round(shape.centerY() + shape.height() * 0.25f));
            int[] px = drawn(button, middle);
            Map<Integer, Integer> counts = new HashMap<>();
            for (int p : px) counts.merge(p, 1, Integer::sum);
            int fill = Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey();
            int word = 0;
            for (int p : px) {
                int far = Math.abs((p >> 16 & 255) - (fill >> 16 & 255)) + Math.abs((p >> 8 & 255) - (fill >> 8 & 255)) + Math.abs((p & 255) - (fill & 255));
                if (far > 150) word++;
            }
            assertTrue(name + " shows no word (" + word + " of " + px.length + " pixels)", word >= px.length / 10);
        }
    }

    @Test
    public void imageButtonsShowTheirWord() {
        MainActivity main = main();
        fragments(main, GameHomeFragment.class, 1);
        Run.until(() -> main.findViewById(R.id.sidebar_close) != null && main.findViewById(R.id.sidebar_close).isShown());
        worded(main, R.id.btn_down_m, R.id.btn_news, R.id.sidebar_close);

        Run.click(tab(main, 4));
        View mine = fragments(main, FargmentMine.class, 1).get(0).getView();
        Run.until(mine::isShown);
        worded(main, R.id.iv_news, R.id.iv_setting, R.id.iv_info_del);
        forget();
        Run.click(mine.findViewById(R.id.iv_setting));
        worded(Robolectric.buildActivity(SettingActivity.class, only(SettingActivity.class)).setup().get(), R.id.back_btn);

        worded(GameDetailTest.detail(1005, "萌宠消消乐"), R.id.back_btn, R.id.btn_down_m, R.id.iv_share, R.id.iv_enshrine, R.id.hint_close);
        worded(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.back_btn, R.id.qq, R.id.wechat, R.id.blog);
    }
}
