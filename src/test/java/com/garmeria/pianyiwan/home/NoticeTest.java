/*
 * Opens the activity list, an activity's comment page and the comment editor directly, then checks
 * their routing and a comment round trip. activitiesListOpensTheirPages taps rows by their titles,
 * and only() checks the single started intent. article() opens CommentActivityActivity for an id
 * and returns once its title is shown. The comment test uses article() before and after writing a
 * comment to compare the reply count and find the new row.
 */
package com.garmeria.pianyiwan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.ActiveRemarkActivity;
import com.garmeria.pianyiwan.activity.HtmlActivity;
import com.garmeria.pianyiwan.activity.login.LoginActivity;
import com.garmeria.pianyiwan.activity.notice.ActivieActivity;
import com.garmeria.pianyiwan.activity.notice.CommentActivityActivity;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The activities list (ActivieActivity, the fifth home menu), and an activity's
 * page with its comments (CommentActivityActivity, from a home "notice" card) and writing a
 * comment (ActiveRemarkActivity).
 */
public class NoticeTest extends Screens {

    @Test
    public void activitiesListOpensTheirPages() {
        Run.server();
        ActivieActivity list = Robolectric.buildActivity(ActivieActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler);
        // The seed gives two rows: row 0 opens the comment page for id 5, and row 1 opens an HTML
        // page for id 6.
        Run.until(() -> rows.getAdapter().getItemCount() == 2);
        forget();
        tapRow(card(rows, 0), "签到领积分 好礼天天送");
        Intent page = only(CommentActivityActivity.class);
        assertEquals("5", page.getStringExtra("id"));
        tapRow(card(rows, 1), "充值返利周");
        page = only(HtmlActivity.class);
        assertTrue(page.getStringExtra("url").endsWith("/app/page/activity?id=6"));
    }

    /** The activity's page as the home card opens it, with its header filled. */
    private static CommentActivityActivity article(String id) {
        Run.server();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommentActivityActivity.class).putExtra("id", id);
        CommentActivityActivity a = Robolectric.buildActivity(CommentActivityActivity.class, open).setup().get();
        // Waiting for the title means the header has bound before callers read reply_count or the
        // header's WebView.
        Run.until(() -> Run.texts(a).contains("新人福利活动"));
        return a;
    }

    @Test
    public void articleShowsItsPageAndTakesAComment() {
        CommentActivityActivity a = article("1");
        RecyclerView list = a.findViewById(R.id.recycler);
        TextView count = a.findViewById(R.id.reply_count);
        // The count is read before commenting so the later check can expect exactly one more,
        // whatever earlier runs left in the store.
        int before = Integer.parseInt(count.getText().toString());
        // Child 0 of the list is the header, and its WebView is found by type among the header's
        // direct children.
        ViewGroup header = (ViewGroup) list.getChildAt(0);
        WebView page = null;
        for (int i = 0; i < header.getChildCount(); i++) {
            if (header.getChildAt(i) instanceof WebView) page = (WebView) header.getChildAt(i);
        }
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/app/page/notice?id=1"));

        forget();
        // A guest tap on the reply field starts LoginActivity instead of the editor.
        Run.click(a.findViewById(R.id.et_reply));
        only(LoginActivity.class);

        Run.loginAs("demo");
        Run.click(a.findViewById(R.id.et_reply));
        Intent remark = only(ActiveRemarkActivity.class);
        assertEquals("1", remark.getStringExtra("noticeId"));

        // The editor is built from the intent the reply tap started, so it carries noticeId 1 and
        // shows that notice's title.
        ActivityController<ActiveRemarkActivity> c = Robolectric.buildActivity(ActiveRemarkActivity.class, remark).setup();
        ActiveRemarkActivity write = c.get();
        assertEquals("新人福利活动", ((TextView) write.findViewById(R.id.right_text)).getText().toString());
        // With an empty field, bar_more only shows the toast and the editor stays open.
        Run.click(write.findViewById(R.id.bar_more));
        assertEquals("您还没有输入评论内容呢", ShadowToast.getTextOfLatestToast());
        // nanoTime makes the text unique, so the row found below is the one this run wrote.
        String text = "活动很给力 " + System.nanoTime();
        ((EditText) write.findViewById(R.id.editText)).setText(text);
        Run.click(write.findViewById(R.id.bar_more));
        Run.until(write::isFinishing);
        assertEquals("评论完成", ShadowToast.getTextOfLatestToast());

        // A fresh page reloads the comments; position 1 is the first row under the header, and it
        // must hold the new text.
        CommentActivityActivity again = article("1");
        RecyclerView comments = again.findViewById(R.id.recycler);
        Run.until(() -> comments.getAdapter().getItemCount() > 1);
        assertEquals(String.valueOf(before + 1), ((TextView) again.findViewById(R.id.reply_count)).getText().toString());
        assertTrue(Run.texts(card(comments, 1)).contains(text));
    }
}
