/*
 * Builds HtmlActivity and HtmlTokenActivity through page(), an intent carrying url and title
 * extras, and reads from the WebView shadow the last URL each screen loaded. The help test reaches
 * HtmlActivity from the 我的 tab's service button, rebuilds it from the started intent, and fills
 * the WebView history to exercise back. The token test compares the loaded address without and
 * with a stored login token, then with a token already in the address, then with a page on another
 * host.
 */
package com.garmeria.pianyiwan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.HtmlActivity;
import com.garmeria.pianyiwan.activity.HtmlTokenActivity;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.fragment.mine.FargmentMine;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Web pages: HtmlActivity (here the help page of the 我的 tab) loads its address under its
 * title, hands other schemes to the app that takes them, walks back through its pages; and
 * HtmlTokenActivity adds the stored AppToken to the address of the app's own pages.
 */
public class WebPageTest extends Screens {

    /**
     * setup() takes the activity to resumed, so by return its WebView has been asked to load the
     * url.
     */
    private static <T extends Activity> ActivityController<T> page(Class<T> screen, String url, String title) {
        Run.server();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", url).putExtra("title", title);
        return Robolectric.buildActivity(screen, i).setup();
    }

    private static String loaded(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void helpPageLoadsUnderItsTitleAndBackWalksItsPages() {
        MainActivity main = main();
        Run.click(tab(main, 4));
        FargmentMine mine = fragments(main, FargmentMine.class, 1).get(0);
        forget();
        Run.click(mine.getView().findViewById(R.id.btn_service));
        Intent help = await(HtmlActivity.class);
        // await yields only the started intent; the activity is built from it here so its WebView
        // can be inspected.
        ActivityController<HtmlActivity> c = Robolectric.buildActivity(HtmlActivity.class, help).setup();
        HtmlActivity a = c.get();
        assertEquals(Config.SERVICE_CONTACT, loaded(a));
        assertEquals("客服与帮助", ((TextView) a.findViewById(R.id.right_text)).getText().toString());

        // a link followed inside the page: back returns to the help page, then closes the screen
        WebView web = a.findViewById(R.id.webView);
        // Two history entries leave one step back: the first back goes back once and keeps the
        // screen, the second finds no more history and finishes it.
        shadowOf(web).pushEntryToHistory(Config.SERVICE_CONTACT);
        shadowOf(web).pushEntryToHistory(Run.server().url() + "/app/page/agreement");
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void otherSchemesLeaveAndNoAddressShowsTheEmptyView() {
        String chat = "mqqwpa://im/chat?chat_type=wpa&uin=800000000";
        forget();
        HtmlActivity qq = page(HtmlActivity.class, chat, "客服").get();
        // A non-http scheme finishes the screen at once and is passed on as ACTION_VIEW with the
        // same Uri.
        assertTrue(qq.isFinishing());
        Intent out = opened().get(0);
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(Uri.parse(chat), out.getData());

        HtmlActivity none = page(HtmlActivity.class, "", "活动").get();
        // An empty url loads nothing and shows layout_empty instead.
        assertEquals(View.VISIBLE, none.findViewById(R.id.layout_empty).getVisibility());
    }

    @Test
    public void tokenPageCarriesTheStoredToken() {
        String url = Run.server().url() + "/app/page/activity?id=1";
        // Before any login the stored token is empty, so the address ends in AppToken= with no
        // value; the existing query makes it join with &.
        assertEquals(url + "&AppToken=", loaded(page(HtmlTokenActivity.class, url, "新人福利").get()));
        String token = Run.loginAs("demo");
        HtmlTokenActivity a = page(HtmlTokenActivity.class, url, "新人福利").get();
        assertEquals(url + "&AppToken=" + token, loaded(a));
        assertEquals("新人福利", ((TextView) a.findViewById(R.id.right_text)).getText().toString());
        // an address with its own AppToken keeps it
        String own = url + "&AppToken=abc";
        // A token already in the address is kept as is, not added a second time.
        assertEquals(own, loaded(page(HtmlTokenActivity.class, own, "").get()));
        // a page of another host gets no token
        String outside = "https://pages.example.org/activity?id=1";
        assertEquals(outside, loaded(page(HtmlTokenActivity.class, outside, "").get()));
    }
}
