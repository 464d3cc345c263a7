package com.garmeria.pianyiwan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.game.GameDetailTest;
import com.garmeria.pianyiwan.fragment.game.CategoryFragment;
import com.garmeria.pianyiwan.fragment.game.GameHomeFragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The tab rows as drawn on a 360x740 dp screen: each title of the home page's row, of the 分类 tab's
 * rows and of the game detail's row, and MainActivity's 权益 label under the centre button, stands
 * out from what lies behind it; a category chip shows its whole name.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class TabTitlesTest extends Screens {

    @After
    public void closeDetail() {
        GameDetailTest.closeAll();
    }

    /** Fails unless some pixels of the title, as its window draws it, differ from the colour most of them have. */
    private static void seen(TextView title) {
        int[] px = drawn(title, new Rect(0, 0, title.getWidth(), title.getHeight()));
        Map<Integer, Integer> counts = new HashMap<>();
        for (int p : px) counts.merge(p, 1, Integer::sum);
        assertTrue(title.getText() + " is not seen", px.length - Collections.max(counts.values()) > 20);
    }

    @Test
    public void tabTitlesAndTheCentreLabelAreSeen() {
        MainActivity main = main();
        SlidingTabLayout home = fragments(main, GameHomeFragment.class, 1).get(0).getView().findViewById(R.id.tablayout);
        Run.until(() -> home.getTabCount() == 4);
        for (int i = 0; i < 4; i++) seen(home.getTitleView(i));
        TextView centre = tab(main, 2).findViewById(R.id.tab_lable);
        assertEquals("权益", centre.getText().toString());
        seen(centre);

        Run.click(tab(main, 1));
        View category = fragments(main, CategoryFragment.class, 1).get(0).getView();
        CommonTabLayout stick = category.findViewById(R.id.stick);
        CommonTabLayout chips = category.findViewById(R.id.stick_tab);
        Run.until(() -> chips.getTabCount() > 4 && category.isShown());
        for (int i = 0; i < stick.getTabCount(); i++) seen(stick.getTitleView(i));
        for (int i = 0; i < chips.getTabCount(); i++) {
            TextView chip = chips.getTitleView(i);
            assertEquals(chip.getText() + " is cut", 0, chip.getLayout().getEllipsisCount(0));
            if (i < 3) seen(chip);
        }

        SlidingTabLayout detail = GameDetailTest.detail(1005, "萌宠消消乐").findViewById(R.id.stick);
        Run.until(() -> detail.getTabCount() == 3);
        for (int i = 0; i < 3; i++) seen(detail.getTitleView(i));
    }
}
