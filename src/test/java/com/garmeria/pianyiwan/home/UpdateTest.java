/*
 * Starts WelcomeActivity from a launcher intent against the test server after setting the
 * installed versionName through the package manager shadow, then waits for the update dialog. Each
 * test arranges the server's release with store().publish before launch. restore() sets both the
 * installed version and the published release back to 1.0.0 after every test. The forced case also
 * binds UpDataApkService by hand and grants the storage permissions, so the download runs inside
 * the test and its saved path can be read from Prefs.
 */
package com.garmeria.pianyiwan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.WelcomeActivity;
import com.garmeria.pianyiwan.downfile.UpDataApkService;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The update check at start: WelcomeActivity compares the installed version with the release
 * the server holds (seed.json's "1.0.0", or one published through the store). A lower major or
 * minor gives the forced dialog (no cancel, back closes the app) whose button downloads the apk
 * through UpDataApkService with progress; a lower patch gives the optional one, whose cancel goes
 * on into the app. A failed check (no release published) goes on too.
 */
public class UpdateTest extends Screens {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Run.freshFileProvider();
    }

    @After
    public void restore() {
        installed("1.0.0");
        Run.server().store().publish("1.0.0", false, ""); // seed.json's release
    }

    private void installed(String version) {
        // Writes straight into the shadow's package info, so WelcomeActivity's next version read
        // sees this versionName.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = version;
    }

    private WelcomeActivity welcome() {
        Run.server();
        // Run.server() comes first so the server is up before setup() runs onCreate; ACTION_MAIN
        // with the class name set matches a launcher start.
        Intent launcher = new Intent(Intent.ACTION_MAIN).setClassName(app, WelcomeActivity.class.getName());
        return Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
    }

    private static Dialog updateDialog() {
        // The dialog is taken only once it is showing and holds btn_copy, so an earlier dialog
        // without that button does not count.
        Run.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_copy) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void lowerMinorForcesTheUpdateAndDownloadsIt() {
        installed("0.9.0");
        UpDataApkService service = Robolectric.setupService(UpDataApkService.class);
        Intent bind = new Intent(app, UpDataApkService.class);
        // Robolectric starts no real services, so the bind intent is mapped to the service created
        // above and to the binder from its onBind.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, UpDataApkService.class), service.onBind(bind));
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");

        WelcomeActivity back = welcome();
        Dialog forced = updateDialog();
        assertEquals(View.GONE, forced.findViewById(R.id.btn_cancel).getVisibility());
        // A back key-down alone closes the forced dialog and finishes the WelcomeActivity behind
        // it.
        forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(forced.isShowing());
        assertTrue(back.isFinishing());

        // A second WelcomeActivity is needed because the first finished on back.
        WelcomeActivity w = welcome();
        Dialog d = updateDialog();
        Run.click(d.findViewById(R.id.btn_copy));
        assertEquals("请稍后...", text(d, R.id.tv_hint));
        assertEquals(View.VISIBLE, d.findViewById(R.id.bar).getVisibility());
        Run.until(() -> !d.isShowing());
        // the apk is kept for deletion on a later start, and the installer opens
        Run.until(() -> !Prefs.getString(Config.APK_PATh, "").isEmpty());
        File apk = new File(Prefs.getString(Config.APK_PATh, ""));
        assertTrue(apk.length() > 0);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The welcome screen stays open while the installer is shown.
        assertFalse(w.isFinishing());
    }

    @Test
    public void lowerPatchOffersTheUpdateAndCancelGoesOn() {
        // Only the patch part is above the installed 1.0.0, so the optional dialog shows, carrying
        // this note in hint_c.
        Run.server().store().publish("1.0.1", false, "修复已知问题");
        welcome();
        Dialog d = updateDialog();
        assertEquals("修复已知问题", text(d, R.id.hint_c));
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_cancel).getVisibility());
        Run.click(d.findViewById(R.id.btn_cancel));
        assertFalse(d.isShowing());
        await(MainActivity.class);
    }

    @Test
    public void failedCheckGoesOnIntoTheApp() {
        // A null version gives a failed check: no dialog is ever shown, and MainActivity still
        // starts.
        Run.server().store().publish(null, false, "");
        welcome();
        await(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
