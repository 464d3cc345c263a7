package com.garmeria.pianyiwan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.game.NewBTDetailActivity;
import com.garmeria.pianyiwan.activity.seek.SeekActivity;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Search (SeekActivity from the home search box): hot words and ad tiles, the search one
 * second after typing starts, the search button with its history in SQLite.
 */
public class SearchTest extends Screens {

    /** SeekActivity as the home search box opens it, with its hot words shown. */
    private static SeekActivity open() {
        MainActivity main = main();
        forget();
        Run.click(main.findViewById(R.id.seek_btn));
        Intent seek = only(SeekActivity.class);
        SeekActivity s = Robolectric.buildActivity(SeekActivity.class, seek).setup().get();
        Run.until(() -> Run.texts(s.findViewById(R.id.hot_flowlayout)).size() == 5);
        return s;
    }

    private static RecyclerView results(SeekActivity s) {
        return ((SuperRecyclerView) s.findViewById(R.id.list_view)).getRecyclerView();
    }

    private static List<String> history(SeekActivity s) {
        return Run.texts(s.findViewById(R.id.history_flowlayout));
    }

    @Test
    public void hotWordsAdsAndTypingSearchAfterOneSecond() {
        SeekActivity s = open();
        assertEquals(Arrays.asList("星辰传说", "传奇", "仙侠", "三国", "折扣"), Run.texts(s.findViewById(R.id.hot_flowlayout)));
        tapRow(s.findViewById(R.id.recyclerView_ad), "魔域幻境");
        Intent ad = only(NewBTDetailActivity.class);
        assertEquals(1010L, ad.getLongExtra("gameId", 0));

        tapRow(s.findViewById(R.id.hot_flowlayout), "三国");
        Run.until(() -> results(s).getAdapter().getItemCount() == 1);
        assertTrue(Run.texts(results(s)).contains("三国战纪"));

        // typing: the search runs once, a second after the first key, with the text typed by then
        EditText edit = s.findViewById(R.id.seek_edit);
        Run.until(() -> s.findViewById(R.id.label_layout).getVisibility() == View.GONE);
        edit.setText("传");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        edit.setText("传说");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, s.findViewById(R.id.label_layout).getVisibility());
        // the rows are redrawn on the next frame after the answer
        Run.until(() -> s.findViewById(R.id.label_layout).getVisibility() == View.GONE
                && Run.texts(results(s)).contains("星辰传说"));
        assertEquals(1, results(s).getAdapter().getItemCount());
        assertEquals("星辰传说", Run.texts(results(s)).get(0));
    }

    @Test
    public void searchButtonKeepsHistoryUntilCleared() {
        SeekActivity s = open();
        Run.click(s.findViewById(R.id.seek_btn));
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        EditText edit = s.findViewById(R.id.seek_edit);
        SuperRecyclerView list = s.findViewById(R.id.list_view);
        edit.setText("龙城");
        Run.click(s.findViewById(R.id.seek_btn));
        Run.until(() -> results(s).getAdapter().getItemCount() == 1);
        assertEquals("龙城霸业", Run.texts(results(s)).get(0));
        // nothing found: the empty view
        edit.setText("没有这个游戏");
        Run.click(s.findViewById(R.id.seek_btn));
        Run.until(() -> results(s).getAdapter().getItemCount() == 0 && list.getEmptyView().isShown());
        edit.setText("龙城");
        Run.click(s.findViewById(R.id.seek_btn));
        Run.until(() -> results(s).getAdapter().getItemCount() == 1);

        // the next search screen shows the history, newest first, each word once
        SeekActivity again = open();
        assertEquals(Arrays.asList("龙城", "没有这个游戏"), history(again).subList(0, 2));
        Run.click(again.findViewById(R.id.history_tagiv));
        assertEquals(Arrays.asList(), history(again));
        assertFalse(history(open()).contains("龙城"));
    }
}
