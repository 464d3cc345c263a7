/*
 * Drives the profile screen against the test server from Run, with a fresh account in each test.
 * setUp creates that account, logs it in, builds UserInfoActivity and waits until the username
 * view shows the account, so every test starts from a loaded profile. Robolectric only records the
 * intents the profile starts, so each child screen (nickname, real-name form, verified page) is
 * built by hand from the recorded intent. backToProfile then replays the profile's resume so it
 * shows what the child changed. tearDown idles the main looper before tearing down Glide and
 * clearing Prefs, so queued callbacks run within the test that caused them.
 */
package com.garmeria.pianyiwan.mine;

import static com.garmeria.pianyiwan.mine.MineTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.mine.NickNameActivity;
import com.garmeria.pianyiwan.activity.mine.RealNameActivity;
import com.garmeria.pianyiwan.activity.mine.RealNameCompleteActivity;
import com.garmeria.pianyiwan.activity.mine.UserInfoActivity;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile screen (opened from the mine tab) and what it edits: avatar, nickname and
 * real name with its verified screen, with their checks.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    /**
     * The name newAccount returned; setUp compares the username view with it to know the profile
     * has loaded.
     */
    private String account;
    /**
     * Kept as a controller, not just the activity, so backToProfile can drive the profile's
     * lifecycle after a child screen finishes.
     */
    private ActivityController<UserInfoActivity> profile;

    @Before
    public void setUp() {
        account = Run.server().store().newAccount("", "pass123");
        Run.loginAs(account);
        profile = Robolectric.buildActivity(UserInfoActivity.class).setup();
        // The profile fills its views only after its data arrives, so without this wait the
        // nickname and verification checks below would read empty text.
        Run.until(() -> account.equals(text(view(profile.get()), R.id.tv_username)));
    }

    @After
    public void tearDown() {
        // Idle first so main-thread work the test queued still runs while Glide and the stored
        // preferences exist.
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
        // Clearing Prefs removes the login and every other value this test stored, so the next
        // test starts from nothing.
        Prefs.clear();
    }

    /**
     * The decor view is the window's root, so MineTabTest.text can find any id on the screen from
     * it.
     */
    private static View view(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Sets the text directly, without key events; the screens read the field's text when a button
     * is tapped.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Back on the profile from a screen it opened: it resumes and loads again. */
    private void backToProfile() {
        // Pausing and resuming runs onResume again; without it, the assertions after a child
        // screen would read the values shown before the change.
        profile.pause().resume();
    }

    @Test
    public void pickedAvatarIsUploaded() throws Exception {
        // The avatar row must ask for a result with ACTION_GET_CONTENT; the recorded request is
        // reused below to hand back the picked image.
        Run.click(profile.get().findViewById(R.id.rl_userimg));
        ShadowActivity.IntentForResult pick = shadowOf(profile.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        // A real 60×60 red PNG in the cache dir gives the upload a file it can decode at a file
        // URI.
        File photo = new File(profile.get().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning the recorded request intent keeps the request code matched, so
        // onActivityResult treats this as the answer to the pick.
        shadowOf(profile.get()).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // The test passes only when the success toast appears, after the upload's round trip
        // finishes.
        Run.until(() -> "修改完成".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void nicknameChangeShowsOnTheProfile() {
        // The nickname currently shown, used to check that the row hands it to the nickname screen
        // as the "nickname" extra.
        String old = text(view(profile.get()), R.id.tv_nickname);
        Run.click(profile.get().findViewById(R.id.rl_nikename));
        Intent toNick = shadowOf(profile.get()).getNextStartedActivity();
        assertEquals(old, toNick.getStringExtra("nickname"));

        NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class, toNick).setup().get();
        assertEquals(old, ((EditText) nick.findViewById(R.id.edit)).getText().toString());
        // Leading and trailing spaces: the profile is later expected to show "新的昵称", so the screen
        // trims the name before sending it.
        type(nick, R.id.edit, " 新的昵称 ");
        Run.click(nick.findViewById(R.id.btn_change));
        // The screen finishes only after the save succeeds; only then is the profile brought back
        // and checked.
        Run.until(nick::isFinishing);
        backToProfile();
        Run.until(() -> "新的昵称".equals(text(view(profile.get()), R.id.tv_nickname)));
    }

    @Test
    public void nicknameChecks() {
        // Built directly with a known old name so the unchanged-name case below has a fixed value
        // to match.
        Intent toNick = new Intent(profile.get(), NickNameActivity.class).putExtra("nickname", "老名字");
        NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class, toNick).setup().get();
        View save = nick.findViewById(R.id.btn_change);

        // Whitespace only counts as empty; the toast is checked at once, without waiting, so this
        // check happens on the screen itself.
        type(nick, R.id.edit, "   ");
        Run.click(save);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());

        // the server refuses a name over 16 characters: its message, and the button works again
        type(nick, R.id.edit, "一二三四五六七八九十一二三四五六七");
        Run.click(save);
        // Unlike the empty-name case, this toast is waited for, because the refusal arrives after
        // the request.
        Run.until(() -> "昵称为1-16个字".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(save.isEnabled());
        assertFalse(nick.isFinishing());

        // the unchanged name just closes the screen
        type(nick, R.id.edit, "老名字 ");
        Run.click(save);
        assertTrue(nick.isFinishing());
    }

    @Test
    public void realNameIsVerifiedAndThenShownMasked() {
        // A new account starts unverified; waiting for that state makes the row open the form
        // rather than the verified page.
        Run.until(() -> "未认证".equals(text(view(profile.get()), R.id.tv_ed)));
        Run.click(profile.get().findViewById(R.id.rl_real_name));
        Intent toRealName = shadowOf(profile.get()).getNextStartedActivity();
        // The row's target depends on the state: RealNameActivity while unverified,
        // RealNameCompleteActivity once verified.
        assertEquals(RealNameActivity.class.getName(), toRealName.getComponent().getClassName());

        RealNameActivity form = Robolectric.buildActivity(RealNameActivity.class, toRealName).setup().get();
        type(form, R.id.et_name, "张三丰");
        type(form, R.id.et_card_number, "11010119900307001X");
        Run.click(form.findViewById(R.id.btn_commit));
        // A successful submit shows a dialog; closing it through R.id.close is what finishes the
        // form.
        Run.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog hint = ShadowDialog.getLatestDialog();
        Run.click(hint.findViewById(R.id.close));
        assertTrue(form.isFinishing());

        backToProfile();
        // After the resume the profile reloads and must show the verified state before the row is
        // tapped again.
        Run.until(() -> "已认证".equals(text(view(profile.get()), R.id.tv_ed)));
        Run.click(profile.get().findViewById(R.id.rl_real_name));
        Intent toDone = shadowOf(profile.get()).getNextStartedActivity();
        assertEquals(RealNameCompleteActivity.class.getName(), toDone.getComponent().getClassName());
        RealNameCompleteActivity done = Robolectric.buildActivity(RealNameCompleteActivity.class, toDone).setup().get();
        // Masking keeps the first character of the name: "张三丰" becomes "张**", one star for each of
        // the two hidden characters.
        Run.until(() -> "张**".equals(text(view(done), R.id.tv_real_name)));
        // The 18-character number keeps its first 4 and last 4 characters with 10 stars between:
        // "1101" + 10 stars + "001X".
        assertEquals("1101**********001X", text(view(done), R.id.tv_cert_no));
    }

    @Test
    public void realNameChecks() {
        RealNameActivity form = Robolectric.buildActivity(RealNameActivity.class,
                new Intent(profile.get(), RealNameActivity.class)).setup().get();
        View commit = form.findViewById(R.id.btn_commit);

        // The name is still empty here, and its toast comes first and synchronously, before any
        // length check on the number.
        type(form, R.id.et_card_number, "110101199003070011");
        Run.click(commit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_name, "李四");
        // 14 characters fail the screen's length check, again with a synchronous toast.
        type(form, R.id.et_card_number, "11010119900307");
        Run.click(commit);
        assertEquals("身份证号码不正确", ShadowToast.getTextOfLatestToast());

        // 17 characters pass the length check; the server refuses the form
        type(form, R.id.et_card_number, "11010119900307001");
        Run.click(commit);
        // This message is waited for because it comes back from the server, and the form stays
        // open for a correction.
        Run.until(() -> "身份证号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }
}
