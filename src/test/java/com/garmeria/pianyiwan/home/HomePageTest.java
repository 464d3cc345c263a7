/*
 * Drives MainActivity's home tab under Robolectric and checks what it shows and which screen each
 * tap opens, using the data seeded in the store behind Run.server(). Each test builds MainActivity
 * with main() or start(), finds its fragments with fragments(), and reaches rows with card() or
 * tapRow(). Before a tap, forget() clears earlier starts so that only() sees just that tap's
 * intents and asserts exactly one of the expected class. The seeded data fixes the counts and ids
 * checked, such as ten cards on the first page and two on the second. One test edits the seeded
 * theme tabs in place and restores them in a finally block, so later tests see the original list.
 */
package com.garmeria.pianyiwan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.HtmlTokenActivity;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.game.H5GameActivity;
import com.garmeria.pianyiwan.activity.game.NewBTDetailActivity;
import com.garmeria.pianyiwan.activity.jifenmall.GoodsColumnActivity;
import com.garmeria.pianyiwan.activity.jifenmall.GoodsDetailActivity;
import com.garmeria.pianyiwan.activity.login.LoginActivity;
import com.garmeria.pianyiwan.activity.mine.PrizeActivity;
import com.garmeria.pianyiwan.activity.notice.CommentActivityActivity;
import com.garmeria.pianyiwan.activity.task.TaskActivity;
import com.garmeria.pianyiwan.activity.vip.VipIntrActivity;
import com.garmeria.pianyiwan.fragment.game.FragmentHome1;
import com.garmeria.pianyiwan.fragment.game.FragmentHomeS3;
import com.garmeria.pianyiwan.model.AdsBean;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home tab: FragmentHome1's banner, menus, topic tiles, cards and footer;
 * the themed tabs (FragmentHomeS3); following a banner, sidebar or card (onBannerListener and
 * the card routing); the new-user coupon pack.
 */
public class HomePageTest extends Screens {

    /** The home list with its header filled and the first page of cards. */
    private static RecyclerView cards(FragmentHome1 home) {
        RecyclerView rv = home.getView().findViewById(R.id.recycler_view);
        // Both conditions are needed: the menu text shows the header has bound, and more than ten
        // items means the header plus the first page of cards are in the adapter, so callers can
        // address card positions at once.
        Run.until(() -> Run.texts(home.getView()).contains("BT游戏") && rv.getAdapter().getItemCount() > 10);
        return rv;
    }

    @Test
    public void homeShowsBannerMenusTilesAndCardsAndLoadsMore() {
        // fragments() keeps collecting until exactly one FragmentHome1 with a view exists,
        // searching child fragment managers too.
        FragmentHome1 home = fragments(main(), FragmentHome1.class, 1).get(0);
        RecyclerView rv = cards(home);
        Banner banner = home.getView().findViewById(R.id.banner);
        // Three is the number of banner entries in the seeded data.
        assertEquals(3, banner.getRealCount());
        List<String> shown = Run.texts(home.getView());
        assertTrue(shown.containsAll(Arrays.asList("折扣游戏", "BT游戏", "硬核游戏", "H5游戏", "精彩活动")));
        // header + the first 10 cards; scrolling to the end loads page 2 (2 cards) and the footer
        assertEquals(11, rv.getAdapter().getItemCount());
        // One large scroll reaches the end of the list and triggers the page-2 load; 14 is the 11
        // items so far plus 2 page-2 cards plus the footer item.
        rv.scrollBy(0, 100000);
        Run.until(() -> rv.getAdapter().getItemCount() == 14);
        // A second scroll brings the footer into view, so its texts are laid out and can be found.
        rv.scrollBy(0, 100000);
        Run.until(() -> Run.texts(home.getView()).contains("更多"));
        assertTrue(Run.texts(home.getView()).containsAll(Arrays.asList("没有更多数据了", "角色扮演", "仙侠", "更多")));

        // Position 0 is the header, and its rl_chotop view leads to game 1004; forget() first
        // means only() counts just this tap.
        forget();
        Run.click(card(rv, 0).findViewById(R.id.rl_chotop));
        assertEquals(1004L, only(NewBTDetailActivity.class).getLongExtra("gameId", 0));
    }

    @Test
    public void bannerSidebarAndCardsFollowTheirTargets() {
        MainActivity main = main();
        FragmentHome1 home = fragments(main, FragmentHome1.class, 1).get(0);
        RecyclerView rv = cards(home);

        Banner banner = home.getView().findViewById(R.id.banner);
        banner.stop();
        // Stopping autoplay and jumping to the start position without animation pins the first
        // real banner page, so the tap below hits the entry for game 1001.
        banner.setCurrentItem(banner.getStartPosition(), false);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // A page's view holder exists only after layout, so this wait keeps
        // findViewHolderForAdapterPosition below from returning null.
        Run.until(() -> pages.findViewHolderForAdapterPosition(banner.getStartPosition()) != null);
        forget();
        Run.click(pages.findViewHolderForAdapterPosition(banner.getStartPosition()).itemView);
        assertEquals(1001L, only(NewBTDetailActivity.class).getLongExtra("gameId", 0));

        // the sidebar (to "service") opens the 我的 tab
        Run.click(home.getView().findViewById(R.id.ll_sidebar));
        // The sidebar starts a new MainActivity intent carrying tab 4 instead of switching tabs in
        // place.
        assertEquals(4, only(MainActivity.class).getIntExtra("tab", 0));

        // Each card's target comes from the seed: card 3 opens an activity page with id 1, card 5
        // goods 1, card 7 the task screen, and card 9 needs login while no one is logged in.
        Run.click(card(rv, 3));
        assertEquals("1", only(CommentActivityActivity.class).getStringExtra("id"));
        Run.click(card(rv, 5));
        assertEquals("1", only(GoodsDetailActivity.class).getStringExtra("goodId"));
        Run.click(card(rv, 7));
        only(TaskActivity.class);
        Run.click(card(rv, 9));
        only(LoginActivity.class);
        // On card 1 the tap goes to the inner topad_cardview view, not the card root.
        Run.click(card(rv, 1).findViewById(R.id.topad_cardview));
        assertEquals(1001L, only(NewBTDetailActivity.class).getLongExtra("gameId", 0));
        // tapRow climbs from the text 龙城霸业 to its nearest view with a click listener, so the game
        // row inside card 2 is tapped rather than the whole card.
        tapRow(card(rv, 2), "龙城霸业");
        assertEquals(1002L, only(NewBTDetailActivity.class).getLongExtra("gameId", 0));
        // Card 11 is on page 2, so the list must load it before card(rv, 11) can bind that
        // position.
        rv.scrollBy(0, 100000);
        Run.until(() -> rv.getAdapter().getItemCount() == 14);
        Run.click(card(rv, 11));
        Intent page = only(HtmlTokenActivity.class);
        assertTrue(page.getStringExtra("url").endsWith("/app/page/service"));
        assertEquals("客服中心", page.getStringExtra("title"));

        // After login, the same card 9 that sent the guest to LoginActivity opens H5GameActivity
        // with a non-empty play URL.
        Run.loginAs("demo");
        Run.click(card(rv, 9));
        Intent h5 = only(H5GameActivity.class);
        assertTrue(h5.getStringExtra("playurl").length() > 0);
    }

    /**
     * Sets only to, href and a fixed title, which is enough to drive onBannerListener directly
     * without the server.
     */
    private static AdsBean ad(String to, String href) {
        AdsBean a = new AdsBean();
        a.setTo(to);
        a.setHref(href);
        a.setTitle("标题");
        return a;
    }

    @Test
    public void bannerRoutingByTo() {
        MainActivity main = main();
        forget();
        // onBannerListener is called directly with no view; the branch is chosen by the to field,
        // e.g. goods_type passes href "2" on as columnId.
        main.onBannerListener(main, ad("goods_type", "2"));
        assertEquals("2", only(GoodsColumnActivity.class).getStringExtra("columnId"));
        main.onBannerListener(main, ad("subscribe", ""));
        only(VipIntrActivity.class);
        // rank starts no activity, so names() is empty.
        main.onBannerListener(main, ad("rank", ""));
        assertEquals(Arrays.asList(), names());
        // toqq starts an intent with no component, which names() reports by its data; here that is
        // Config.TOQQURL with 12345 appended.
        main.onBannerListener(main, ad("toqq", "12345"));
        assertEquals(Config.TOQQURL + "12345", opened().get(0).getDataString());
        // an unknown target opens href as a page titled with the target
        main.onBannerListener(main, ad("lottery", "http://127.0.0.1/x"));
        Intent page = only(HtmlTokenActivity.class);
        assertEquals("lottery", page.getStringExtra("title"));
        assertEquals("http://127.0.0.1/x", page.getStringExtra("url"));
    }

    @Test
    public void themedTabsListTheirTopicsGames() {
        MainActivity main = main();
        // Four tabs are the home tab plus one for each seeded theme tab.
        Run.until(() -> Run.texts(main.findViewById(R.id.tablayout)).size() == 4);
        assertEquals(Arrays.asList("推荐", "精选", "BT", "折扣"), Run.texts(main.findViewById(R.id.tablayout)));
        // These arrays are indexed by style - 1: style 1 expects 7 games and 星辰传说 (id 1001)
        // tapped, style 3 expects 4 games and 三国战纪 (id 1004).
        int[] sizes = {7, 5, 4};
        String[] first = {"星辰传说", "星辰传说", "三国战纪"};
        long[] ids = {1001, 1001, 1004};
        for (FragmentHomeS3 f : fragments(main, FragmentHomeS3.class, 3)) {
            // getInt returns 0 for a missing key, which would make style - 1 index -1 in the
            // arrays.
            int style = f.getArguments().getInt("stlye");
            RecyclerView list = f.getView().findViewById(R.id.recycler_view);
            Run.until(() -> list.getAdapter().getItemCount() > 0);
            assertEquals(sizes[style - 1], list.getAdapter().getItemCount());
            forget();
            tapRow(f.getView(), first[style - 1]);
            assertEquals(ids[style - 1], only(NewBTDetailActivity.class).getLongExtra("gameId", 0));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void twoThemedTabsGiveTheHomeAndTwoPages() throws Exception {
        // Reaches the store's seed by reflection and trims its theme tabs to the first two, so the
        // next MainActivity gets two themed tabs.
        Object store = Run.server().store();
        Object seed = Run.field(store, "seed").get(store);
        Map<String, Object> theme = (Map<String, Object>) Run.field(seed, "theme").get(seed);
        Object tabs = theme.get("tabs");
        theme.put("tabs", new ArrayList<>(((List<Object>) tabs).subList(0, 2)));
        try {
            MainActivity main = main();
            Run.until(() -> Run.texts(main.findViewById(R.id.tablayout)).size() == 3);
            assertEquals(Arrays.asList("推荐", "精选", "BT"), Run.texts(main.findViewById(R.id.tablayout)));
            cards(fragments(main, FragmentHome1.class, 1).get(0));
            assertEquals(2, fragments(main, FragmentHomeS3.class, 2).size());
        } finally {
            // The original list object goes back even if an assertion fails, so later tests still
            // see all seeded tabs.
            theme.put("tabs", tabs);
        }
    }

    @Test
    public void newUserCouponPackNeedsLoginAndHidesOnceTaken() {
        ActivityController<MainActivity> main = start();
        FragmentHome1 home = fragments(main.get(), FragmentHome1.class, 1).get(0);
        View pack = home.getView().findViewById(R.id.newgift_iv);
        Run.until(() -> pack.isShown() && pack.hasOnClickListeners()); // shown from the start, tappable once the pack is loaded
        forget();
        Run.click(pack);
        only(LoginActivity.class);

        // A fresh account keeps the pack unclaimed across runs on the same store: nanoTime %
        // 100000000 padded to eight digits, e.g. 42 gives 13900000042.
        Run.loginAs(Run.server().store().newAccount(String.format("139%08d", System.nanoTime() % 100000000), "abc12345"));
        Run.click(pack);
        Run.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog alert = ShadowDialog.getLatestDialog();
        // Tapping the dialog's image both dismisses it and starts PrizeActivity with index 1.
        Run.click(alert.findViewById(R.id.image));
        assertFalse(alert.isShowing());
        assertEquals(1, only(PrizeActivity.class).getIntExtra("index", -1));
        // back on the home tab the pack is gone
        main.pause().resume();
        // The GONE state is checked only after the pause and resume, not right after the prize was
        // taken.
        Run.until(() -> pack.getVisibility() == View.GONE);
    }
}
