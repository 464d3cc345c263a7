/*
 * Tests the message centre and the user home page under Robolectric against Run's test server.
 * NoticeActivity holds NewsFragment tabs told apart by an int type argument. tab() finds one by
 * that type and rows() reaches its RecyclerView, so the tests can wait for rows and tap them to
 * check the HtmlActivity intent. The detail test fetches a real message id through HttpUtils, then
 * opens NewsDetailActvity with it and with an id the server does not know. The home-page tests
 * compare the user's own page, whose count rows open MyFavoriteActivity and MyRemarkActivity, with
 * another user's, where the same taps start nothing.
 */
package com.garmeria.pianyiwan.mine;

import static com.garmeria.pianyiwan.mine.MineTabTest.started;
import static com.garmeria.pianyiwan.mine.MineTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.HtmlActivity;
import com.garmeria.pianyiwan.activity.mine.MyFavoriteActivity;
import com.garmeria.pianyiwan.activity.mine.NewsDetailActvity;
import com.garmeria.pianyiwan.activity.mine.UserHomeActivity;
import com.garmeria.pianyiwan.activity.notice.NoticeActivity;
import com.garmeria.pianyiwan.activity.remark.MyRemarkActivity;
import com.garmeria.pianyiwan.fragment.news.NewsFragment;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.pixplicity.easyprefs.library.Prefs;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The message centre with its two tabs, a message's page and the message detail, and the user
 * home page, one's own and another's.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
        Prefs.clear();
    }

    /**
     * Creates and logs in a new account and returns the account string, not the token; the
     * home-page tests derive the shown name from it.
     */
    private static String newUser() {
        String account = Run.server().store().newAccount("", "pass123");
        Run.loginAs(account);
        return account;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static NewsFragment tab(NoticeActivity notice, int type) {
        for (Fragment f : notice.getSupportFragmentManager().getFragments()) {
            // Expects every fragment in the manager to carry arguments holding a type.
            if (f.getArguments().getInt("type") == type) {
                return (NewsFragment) f;
            }
        }
        // Fails the test when no tab has the requested type.
        throw new AssertionError("no tab " + type);
    }

    private static RecyclerView rows(NewsFragment tab) {
        return tab.getView().findViewById(R.id.recycler);
    }

    @Test
    public void messagesAndNoticesAreListedAndOpenTheirPage() {
        newUser();
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        NewsFragment messages = tab(notice, NewsFragment.TYPE_MESSAGE);
        NewsFragment notices = tab(notice, NewsFragment.TYPE_NOTICE);
        // Each tab loads its own list, so the test waits until both have rows.
        Run.until(() -> rows(messages).getChildCount() > 0 && rows(notices).getChildCount() > 0);
        assertTrue(Run.texts(messages.getView()).contains("欢迎来到游戏平台"));
        assertTrue(Run.texts(notices.getView()).contains("新人福利活动"));

        Run.click(rows(messages).getChildAt(0));
        Intent page = shadowOf(notice).getNextStartedActivity();
        assertEquals("系统通知", page.getStringExtra("title"));
        HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, page).setup().get();
        // The page intent carries title and url extras, and HtmlActivity loads exactly the url it
        // is given.
        assertEquals(page.getStringExtra("url"), shadowOf((WebView) html.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void messageDetailShowsTheMessage() throws Exception {
        String token = Run.loginAs(Run.server().store().newAccount("", "pass123"));
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        String[] list = {null};
        // Requests page 1 of the message list directly, with the message tab as the second
        // argument, to learn a real message id.
        HttpUtils.getNewsListData(token, tab(notice, NewsFragment.TYPE_MESSAGE), 1, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                list[0] = response;
            }
        });
        Run.until(() -> list[0] != null);
        // Takes the id of the first entry in the response's data array.
        String id = new JSONObject(list[0]).getJSONArray("data").getJSONObject(0).getString("id");

        NewsDetailActvity detail = Robolectric.buildActivity(NewsDetailActvity.class,
                new Intent().putExtra("id", id)).setup().get();
        Run.until(() -> "欢迎来到游戏平台".equals(text(root(detail), R.id.tv_title)));
        assertTrue(text(root(detail), R.id.tv_content).startsWith("签到、做任务可领取积分"));

        // An id of "0" makes the detail page toast 消息不存在 and leave its title empty.
        NewsDetailActvity missing = Robolectric.buildActivity(NewsDetailActvity.class,
                new Intent().putExtra("id", "0")).setup().get();
        Run.until(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(root(missing), R.id.tv_title));
    }

    @Test
    public void ownHomePageShowsTheCountsAndOpensMyGamesAndComments() {
        String account = newUser();
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class).setup().get();
        // The title bar shows 玩家 followed by the account without its first character, the same
        // user id that MineTabTest derives.
        Run.until(() -> ("玩家" + account.substring(1)).equals(text(root(home), R.id.right_text)));
        assertEquals("Lv1", text(root(home), R.id.tv_lv));
        assertEquals("0", text(root(home), R.id.tv_remark_count));
        Run.click(home.findViewById(R.id.ll_sign));
        // A new user has no sign-in medal, so tapping ll_sign only toasts.
        assertEquals("还未点亮「签到达人」勋章", ShadowToast.getTextOfLatestToast());

        Run.click(home.findViewById(R.id.ll_footprint_count));
        Intent games = shadowOf(home).getNextStartedActivity();
        assertEquals(MyFavoriteActivity.class.getName(), games.getComponent().getClassName());
        Run.click(home.findViewById(R.id.ll_remark_count));
        assertEquals(MyRemarkActivity.class.getName(), started(home));
    }

    @Test
    public void anotherUsersHomePageOpensNothingOfTheirs() {
        // The other account is created first; newUser then logs in a different one, so this page
        // belongs to someone else.
        String otherId = Run.server().store().newAccount("", "pass123").substring(1);
        newUser();
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class,
                new Intent().putExtra("userid", otherId)).setup().get();
        Run.until(() -> ("玩家" + otherId).equals(text(root(home), R.id.right_text)));
        Run.click(home.findViewById(R.id.ll_footprint_count));
        Run.click(home.findViewById(R.id.ll_remark_count));
        // Neither count row starts a screen on another user's page.
        assertNull(shadowOf(home).getNextStartedActivity());

        // A user id the server does not know makes the page toast 用户不存在.
        Robolectric.buildActivity(UserHomeActivity.class, new Intent().putExtra("userid", "99999999")).setup();
        Run.until(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
