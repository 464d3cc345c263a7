/*
 * Drives the 分类 tab of MainActivity through taps. The games helper waits until the list holds an
 * exact number of rows before reading names, so every filter change is checked by its resulting
 * count and first entry. The second test keeps the activity's controller and hands each intent
 * that MainActivity starts back to the running activity through newIntent. That is the path by
 * which a home menu or footer tap switches the tab and sets its filter.
 */
package com.garmeria.pianyiwan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.game.NewBTDetailActivity;
import com.garmeria.pianyiwan.activity.login.LoginActivity;
import com.garmeria.pianyiwan.activity.notice.ActivieActivity;
import com.garmeria.pianyiwan.fragment.game.CategoryFragment;
import com.garmeria.pianyiwan.fragment.game.FragmentHome1;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/**
 * The 分类 tab (CategoryFragment): top filters, category chips, the paged game list, and
 * the filters the home menus and footer hand over through MainActivity.openActivity(tab 2).
 */
public class CategoryTest extends Screens {

    /** The game names of the list once it holds this many. */
    private static List<String> games(CategoryFragment f, int count) {
        RecyclerView list = f.getView().findViewById(R.id.recycler);
        // Waits for an exact count, so a list that settles at any other size keeps this waiting.
        Run.until(() -> list.getAdapter().getItemCount() == count);
        return Run.texts(list);
    }

    private static String selected(CategoryFragment f) {
        CommonTabLayout stick = f.getView().findViewById(R.id.stick);
        // Returns the title of the top filter currently selected.
        return stick.getTitleView(stick.getCurrentTab()).getText().toString();
    }

    @Test
    public void filtersChipsAndPagingNarrowTheList() {
        MainActivity main = main();
        Run.click(tab(main, 1));
        CategoryFragment f = fragments(main, CategoryFragment.class, 1).get(0);
        View root = f.getView();
        assertTrue(root.isShown());
        // all installable games by heat: a page of 10, the next 2 when scrolled to the end
        List<String> first = games(f, 10);
        assertEquals("星辰传说", first.get(0));
        RecyclerView list = root.findViewById(R.id.recycler);
        // Scrolling far past the end loads the next page, which brings the list to 12.
        list.scrollBy(0, 100000);
        games(f, 12);
        assertTrue(Run.texts(root).containsAll(Arrays.asList("热门", "最新", "角色扮演", "卡牌", "仙侠")));

        // Each tap narrows the list: 卡牌 to 1 game, 折扣 to 3 and H5 to 2.
        tapRow(root, "卡牌");
        assertTrue(games(f, 1).contains("卡牌西游"));
        tapRow(root, "折扣");
        assertEquals("仙域奇缘", games(f, 3).get(0));
        tapRow(root, "H5");
        assertEquals("极速飞车", games(f, 2).get(0));

        forget();
        tapRow(root, "秒玩");
        // Tapping 秒玩 starts the login screen.
        only(LoginActivity.class);
        tapRow(root, "极速飞车");
        // Tapping a game row passes its id to the detail screen as the long extra gameId.
        assertEquals(1013L, only(NewBTDetailActivity.class).getLongExtra("gameId", 0));
    }

    @Test
    public void homeMenusAndFooterOpenTheTabWithTheirFilter() {
        // The controller is kept so started MainActivity intents can be delivered to this same
        // activity.
        ActivityController<MainActivity> c = start();
        MainActivity main = c.get();
        FragmentHome1 home = fragments(main, FragmentHome1.class, 1).get(0);
        // the tab has been seen once (its first showing races the 200 ms filter event)
        Run.click(tab(main, 1));
        CategoryFragment f = fragments(main, CategoryFragment.class, 1).get(0);
        games(f, 10);
        Run.click(tab(main, 0));

        // a footer category: its chip is picked and the list holds its games
        RecyclerView cards = home.getView().findViewById(R.id.recycler_view);
        // The home cards are paged. The first scroll brings the list to 14 cards, and the second
        // reveals the footer with 更多.
        Run.until(() -> cards.getAdapter().getItemCount() > 10);
        cards.scrollBy(0, 100000);
        Run.until(() -> cards.getAdapter().getItemCount() == 14);
        cards.scrollBy(0, 100000);
        Run.until(() -> Run.texts(home.getView()).contains("更多"));
        forget();
        tapRow(home.getView(), "卡牌");
        // The intent the footer tap started is delivered to the running activity, which switches
        // to the category tab with 卡牌 chosen.
        c.newIntent(await(MainActivity.class));
        Run.until(() -> f.getView().isShown());
        assertEquals("卡牌西游", games(f, 1).get(0));
        CommonTabLayout chips = f.getView().findViewById(R.id.stick_tab);
        assertEquals("卡牌", chips.getTitleView(chips.getCurrentTab()).getText().toString());

        // each menu's name tells the filter it opens
        Run.click(tab(main, 0));
        RecyclerView menus = (RecyclerView) card(cards, 0).findViewById(R.id.btn_recycler);
        String[] kinds = {"折扣", "BT", "硬核", "H5"};
        // The expected list sizes per menu. 折扣 (3) and H5 (2) match the counts from the filter
        // taps in the other test.
        int[] counts = {3, 5, 4, 2};
        for (int i = 0; i < 4; i++) {
            // Returning to the home tab each time keeps the menu row on screen for the next click.
            Run.click(tab(main, 0));
            View menu = menus.getChildAt(i);
            String label = Run.texts(menu).get(0);
            forget();
            Run.click(menu);
            c.newIntent(await(MainActivity.class));
            games(f, counts[i]);
            // The menu's label must contain both the selected filter's title and the kind expected
            // for that position.
            assertTrue(label + " opened " + selected(f), label.contains(selected(f)) && label.contains(kinds[i]));
        }
        Run.click(tab(main, 0));
        forget();
        // The fifth menu opens an activity screen instead of the category tab.
        Run.click(menus.getChildAt(4));
        only(ActivieActivity.class);
    }
}
