/*
 * Exercises the comment features of a game detail against the shared test server, logged in as a
 * new account in each test. Comments are posted through IssueRemarkActivity with post, which types
 * the text, submits it and waits for the success toast. The detail is then reopened and the
 * comment's row found by its text, which System.nanoTime makes unique. From that row the tests
 * like, reply, open the comment's own screen and preview images, feeding the picker result by hand
 * and comparing the uploaded images fetched over HTTP. A last test checks that commenting and
 * replying both route a logged-out user to login.
 */
package com.garmeria.pianyiwan.activity.remark;

import static com.garmeria.pianyiwan.activity.game.GameDetailTest.detail;
import static com.garmeria.pianyiwan.activity.game.GameDetailTest.next;
import static com.garmeria.pianyiwan.activity.game.GameDetailTest.opened;
import static com.garmeria.pianyiwan.activity.game.GameDetailTest.row;
import static com.garmeria.pianyiwan.activity.game.GameDetailTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.ImgPreviewActivity;
import com.garmeria.pianyiwan.activity.game.GameDetailTest;
import com.garmeria.pianyiwan.activity.game.NewBTDetailActivity;
import com.garmeria.pianyiwan.libaction.action.SingleCall;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Writing a comment with images, reading, liking and replying to comments, my comments and the
 * image preview, from the game detail's comment tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class RemarkTest {

    @Before
    public void setUp() {
        // A fresh account per test, so a like given in one test does not belong to this test's
        // user.
        Run.loginAs(Run.server().store().newAccount(null, "123456"));
    }

    @After
    public void tearDown() {
        GameDetailTest.closeAll();
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
        Prefs.clear();
        SingleCall.getInstance().clear();
    }

    static void clickForToast(View v, String toast) {
        // Reset first so an earlier toast with the same text cannot satisfy the wait.
        ShadowToast.reset();
        Run.click(v);
        Run.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The comment screen, from the detail's 评论 button. */
    static IssueRemarkActivity issue(long gameId, String name) {
        NewBTDetailActivity a = detail(gameId, name);
        // The 评论 entry starts the comment screen as the next started intent.
        Run.click(a.findViewById(R.id.ll_comment));
        return show(IssueRemarkActivity.class, next(a));
    }

    static void post(IssueRemarkActivity issue, String text) {
        ((EditText) issue.findViewById(R.id.editText)).setText(text);
        clickForToast(issue.findViewById(R.id.bar_more), "评论完成");
        // A successful post closes the comment screen.
        assertTrue(issue.isFinishing());
    }

    static File picture(String name, int color, int w, int h) throws Exception {
        // Writes a solid-colour PNG of w by h pixels to the cache directory and returns the file,
        // for use as a picked image.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    static byte[] fetch(String url) throws Exception {
        // Synchronous GET that returns the body bytes; used to compare uploaded images.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }


    @Test
    public void commentWithTwoPicturesShowsBothAndPreviewsThem() throws Exception {
        IssueRemarkActivity issue = issue(1005, "萌宠消消乐");
        assertTrue(Run.texts(issue).contains("萌宠消消乐"));
        // nothing typed
        clickForToast(issue.findViewById(R.id.bar_more), "您还没有输入点评内容呢");

        // the add tile opens the picker for up to 4; two pictures come back
        RecyclerView grid = issue.findViewById(R.id.img_recycler);
        // Child 0 of the grid is the add tile.
        Run.click(grid.getChildAt(0).findViewById(R.id.fiv));
        // The picker is started for a result; its request code is kept so it can be checked once
        // the result is delivered.
        int request = shadowOf(issue).getNextStartedActivityForResult().requestCode;
        Intent picked = new Intent();
        // Two files that differ in colour and shape, red 40x30 and blue 30x40, so their uploads
        // cannot be identical.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(picture("red.png", Color.RED, 40, 30)));
        clip.addItem(new ClipData.Item(Uri.fromFile(picture("blue.png", Color.BLUE, 30, 40))));
        picked.setClipData(clip);
        // Hands the picked clip back to the started activity with RESULT_OK, then idles so the
        // grid updates.
        shadowOf(issue).receiveResult(shadowOf(issue).peekNextStartedActivity(), Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1077, request);
        // Two pictures plus the add tile make 3 grid items.
        assertEquals(3, grid.getAdapter().getItemCount());
        // The nanoTime suffix makes the text unique among the comments already on game 1005.
        String text = "萌宠好可爱 " + System.nanoTime();
        post(issue, text);

        NewBTDetailActivity a = detail(1005, "萌宠消消乐");
        Run.until(() -> Run.texts(a).contains(text));
        ViewGroup images = row(a, text).findViewById(R.id.ll_container_img);
        assertEquals(2, images.getChildCount());
        // Tapping the second image opens the preview with the URLs of both images.
        Run.click(images.getChildAt(1));
        Intent opened = next(a);
        ArrayList<String> urls = opened.getStringArrayListExtra("paths");
        assertEquals(2, urls.size());
        // Different source pictures must give different stored bytes.
        assertFalse("two pictures, two uploads", Arrays.equals(fetch(urls.get(0)), fetch(urls.get(1))));

        ImgPreviewActivity preview = show(ImgPreviewActivity.class, opened);
        // Opened on the second of two, the preview shows 2/2; tapping the photo closes it.
        assertTrue(Run.texts(preview).contains("2/2"));
        Run.click(preview.findViewById(R.id.photo));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void likeReplyAndReadTheReplies() {
        String text = "连招很流畅 " + System.nanoTime();
        post(issue(1005, "萌宠消消乐"), text);
        NewBTDetailActivity a = detail(1005, "萌宠消消乐");
        Run.until(() -> Run.texts(a).contains(text));

        // like once
        View mine = row(a, text);
        // A new comment starts at 0 likes; one tap makes it 1 once the row is refreshed.
        assertEquals("0", ((TextView) mine.findViewById(R.id.zan_count)).getText().toString());
        Run.click(mine.findViewById(R.id.zan_iv));
        Run.until(() -> "1".equals(((TextView) row(a, text).findViewById(R.id.zan_count)).getText().toString()));

        // reply: empty is refused, text is sent
        Run.click(row(a, text).findViewById(R.id.reply_iv));
        RemarkReplyActivity reply = show(RemarkReplyActivity.class, next(a));
        // An empty reply is refused with a toast.
        clickForToast(reply.findViewById(R.id.reply), "主人，请输入回复内容~");
        ((EditText) reply.findViewById(R.id.et_reply)).setText("同感");
        clickForToast(reply.findViewById(R.id.reply), "回复成功");
        assertTrue(reply.isFinishing());

        // the comment's own screen: the comment, its reply, and the like already given
        Run.click(row(a, text));
        ReplyInfoActivity info = show(ReplyInfoActivity.class, next(a));
        Run.until(() -> Run.texts(info).contains("同感"));
        List<String> shown = Run.texts(info);
        // The comment's screen shows the game, the text, one read and the like count 1.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("萌宠消消乐", text, "( 阅读1 )", "1")));
        // The like given in the list counts here too, so another tap is refused.
        clickForToast(info.findViewById(R.id.iv_like), "您已经点过赞了~");
        Run.click(info.findViewById(R.id.reply));
        Intent again = next(info);
        assertEquals(RemarkReplyActivity.class.getName(), again.getComponent().getClassName());
        // Replying from this screen carries the game id 1005.
        assertEquals(1005L, again.getLongExtra("gameid", -1));
    }

    @Test
    public void theCommentScreenWaitsForItsCommentAndCountsALikeOnce() {
        String text = "画面很精致 " + System.nanoTime();
        post(issue(1005, "萌宠消消乐"), text);
        NewBTDetailActivity a = detail(1005, "萌宠消消乐");
        Run.until(() -> Run.texts(a).contains(text));
        Run.click(row(a, text));
        ReplyInfoActivity info = show(ReplyInfoActivity.class, next(a));

        // the reply bar, tapped before the comment has arrived, opens nothing yet
        Run.click(info.findViewById(R.id.et_reply));
        // Before the comment has loaded, tapping the reply bar starts no activity.
        assertNull(shadowOf(info).getNextStartedActivity());
        Run.until(() -> Run.texts(info).contains(text));

        // a like counts at once, and a second tap sends no second like
        TextView likes = info.findViewById(R.id.zan_count);
        assertEquals("0", likes.getText().toString());
        Run.click(info.findViewById(R.id.iv_like));
        // The count rises to 1 straight after the tap, with no waiting.
        assertEquals("1", likes.getText().toString());
        clickForToast(info.findViewById(R.id.iv_like), "您已经点过赞了~");
        // The refused second tap leaves the count at 1.
        assertEquals("1", likes.getText().toString());
    }

    @Test
    public void myCommentsListsWhatIWroteAndOpensIt() {
        String text = "消除很解压 " + System.nanoTime();
        post(issue(1005, "萌宠消消乐"), text);

        MyRemarkActivity mine = show(MyRemarkActivity.class, opened(MyRemarkActivity::openActivity));
        Run.until(() -> Run.texts(mine).contains(text));
        // The row shows the game name, its category, its size and a 0 count.
        assertTrue(Run.texts(row(mine, text)).containsAll(Arrays.asList("萌宠消消乐", "休闲益智", "56M", "0")));
        Run.click(row(mine, text));
        ReplyInfoActivity info = show(ReplyInfoActivity.class, next(mine));
        Run.until(() -> Run.texts(info).contains(text));
        // With no replies, the screen shows the empty-replies text.
        assertTrue(Run.texts(info).contains("还没有回复，抢个沙发先！"));
    }

    @Test
    public void commentsAreForLoggedInUsers() {
        // Clearing the preferences logs this test out, overriding the login from setUp.
        Prefs.clear();
        NewBTDetailActivity a = detail(1005, "萌宠消消乐");
        Run.click(a.findViewById(R.id.ll_comment));
        assertEquals("com.garmeria.pianyiwan.activity.login.LoginActivity", next(a).getComponent().getClassName());
        // The remakeHint preference stays false when the tap is sent to login.
        assertFalse(Prefs.getBoolean("remakeHint", false));

        // Opens the reply screen directly, for comment id 1 on game 1005.
        Intent replyTo = opened(from -> RemarkReplyActivity.openActivity(from, "1", 1005));
        RemarkReplyActivity reply = show(RemarkReplyActivity.class, replyTo);
        ((EditText) reply.findViewById(R.id.et_reply)).setText("同感");
        Run.click(reply.findViewById(R.id.reply));
        assertEquals("com.garmeria.pianyiwan.activity.login.LoginActivity", next(reply).getComponent().getClassName());
        // The reply screen stays open while login is shown.
        assertFalse(reply.isFinishing());
    }
}
