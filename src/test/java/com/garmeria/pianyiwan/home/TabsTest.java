/*
 * Drives MainActivity through its bottom tab row in two tests, each starting from main() and
 * waiting with Run.until for lists and child fragments to fill before asserting. The first test
 * checks a repeated tap on tab 0 against the home list's scroll position. It then checks that tab
 * 2 and the centre view each start TaskActivity while the TabHost stays on tab 0, and that tabs 4
 * and 0 swap which fragment view is shown. The second test opens tab 3, reads the two OpenFragment
 * pages of its ViewPager through servers(), and follows row taps to NewBTDetailActivity by gameId.
 */
package com.garmeria.pianyiwan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.game.NewBTDetailActivity;
import com.garmeria.pianyiwan.activity.task.TaskActivity;
import com.garmeria.pianyiwan.fragment.game.FragmentHome1;
import com.garmeria.pianyiwan.fragment.game.OpenFragment;
import com.garmeria.pianyiwan.fragment.game.OpenServiceListFragment;
import com.garmeria.pianyiwan.fragment.mine.FargmentMine;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * MainActivity's tabs: switching fragments, the 权益 tab and the centre button opening the task
 * centre, a second tap on 首页 scrolling the home list up; and the 开服 tab with today's
 * and tomorrow's servers.
 */
public class TabsTest extends Screens {

    @Test
    public void tabsSwitchAndTheCentreOpensTheTaskCentre() {
        MainActivity main = main();
        TabHost host = main.findViewById(android.R.id.tabhost);
        FragmentHome1 home = fragments(main, FragmentHome1.class, 1).get(0);
        RecyclerView cards = home.getView().findViewById(R.id.recycler_view);
        Run.until(() -> cards.getAdapter().getItemCount() > 10);

        // a second tap on 首页 brings the list back to its top
        cards.scrollToPosition(8);
        // The first visible row must pass 0 before the tap, so the later return to 0 can only come
        // from the second tap on 首页.
        Run.until(() -> ((LinearLayoutManager) cards.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        View homeTab = tab(main, 0);
        long now = SystemClock.uptimeMillis();
        // The DOWN and UP events share one down time and are 50 ms apart, both at (5,5) inside the
        // tab view.
        homeTab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        homeTab.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Run.until(() -> ((LinearLayoutManager) cards.getLayoutManager()).findFirstVisibleItemPosition() == 0);

        forget();
        Run.click(tab(main, 2));
        Intent task = only(TaskActivity.class);
        // Tab 2 passes style 1 and the TabHost stays on tab 0, so the tap opens a screen instead
        // of switching tabs; the centre button must then start exactly one TaskActivity again.
        assertEquals(1, task.getIntExtra("style", 0));
        assertEquals(0, host.getCurrentTab());
        Run.click(main.findViewById(R.id.tab_center));
        only(TaskActivity.class);

        Run.click(tab(main, 4));
        FargmentMine mine = fragments(main, FargmentMine.class, 1).get(0);
        Run.until(() -> mine.getView().isShown());
        // Tab 4 hides the home fragment's view, and tab 0 must show it again while hiding the 我的
        // one.
        assertTrue(!home.getView().isShown());
        Run.click(tab(main, 0));
        Run.until(() -> home.getView().isShown() && !mine.getView().isShown());
    }

    /**
     * Waits for exactly four rows before reading, so the texts come from a full list and get(0) is
     * the earliest server.
     */
    private static List<String> servers(OpenFragment page) {
        RecyclerView list = ((SuperRecyclerView) page.getView().findViewById(R.id.recycler)).getRecyclerView();
        Run.until(() -> list.getAdapter().getItemCount() == 4);
        return Run.texts(list);
    }

    @Test
    public void openServiceTabListsTodaysAndTomorrowsServers() {
        MainActivity main = main();
        Run.click(tab(main, 3));
        OpenServiceListFragment tab = fragments(main, OpenServiceListFragment.class, 1).get(0);
        // The pager's pages are child fragments: index 0 is today's and index 1 is tomorrow's,
        // which the 明日开服 type argument confirms.
        Run.until(() -> tab.getChildFragmentManager().getFragments().size() == 2);
        List<androidx.fragment.app.Fragment> pages = tab.getChildFragmentManager().getFragments();
        ViewPager pager = tab.getView().findViewById(R.id.view_pager);
        OpenFragment today = (OpenFragment) pages.get(0);
        OpenFragment tomorrow = (OpenFragment) pages.get(1);
        assertEquals("明日开服", tomorrow.getArguments().getString("type"));

        // today's four servers by time: 10:00 星辰传说, 14:00 三国战纪, 15:00 机甲风暴, 19:00 龙城霸业
        List<String> shown = servers(today);
        assertEquals("星辰传说", shown.get(0));
        assertTrue(shown.containsAll(Arrays.asList("双线2服", "三国战纪", "群雄1服")));
        forget();
        tapRow(today.getView(), "三国战纪");
        assertEquals(1004L, only(NewBTDetailActivity.class).getLongExtra("gameId", 0));

        // Tapping the 明日开服 title moves the ViewPager to item 1 before the second list is read.
        tapRow(tab.getView(), "明日开服");
        assertEquals(1, pager.getCurrentItem());
        List<String> next = servers(tomorrow);
        assertEquals("星辰传说", next.get(0));
        assertTrue(next.containsAll(Arrays.asList("双线3服", "魔域幻境", "幻境1服")));
        tapRow(tomorrow.getView(), "魔域幻境");
        Intent game = only(NewBTDetailActivity.class);
        assertEquals(1010L, game.getLongExtra("gameId", 0));
    }
}
