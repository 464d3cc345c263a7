/*
 * Drives the download flow end to end under Robolectric: a real DownloadService is bound for every
 * test, the DownProgress events it posts are collected on the main thread, and each test waits on
 * button labels, files on disk and those events. Detail-page tests download from the shared test
 * server. The download-manager tests use a local HttpServer that trickles bytes and honours Range,
 * so a download can be paused mid-way and resumed from its kept length. Installing is simulated by
 * registering a package and its launcher activity with the shadow PackageManager. setUp must bind
 * the service and register the subscriber before any screen opens, and tearDown undoes that shared
 * state.
 */
package com.garmeria.pianyiwan.activity.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.downfile.DownloadService;
import com.garmeria.pianyiwan.event.DownProgress;
import com.garmeria.pianyiwan.fragment.game.DownloadFragment;
import com.garmeria.pianyiwan.libaction.action.SingleCall;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.tools.FileUtil;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;
import com.sun.net.httpserver.HttpServer;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Downloading a game from its detail (DownloadService and its progress events), install and
 * launch it; the download manager's start, pause, resume, failure and delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class GameDownloadTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new collector for each test instance, registered in setUp and unregistered in tearDown, so
     * each test sees only the events posted while it runs.
     */
    private final Events events = new Events();

    /** The DownProgress events the service posts. */
    public static class Events {
        /**
         * Synchronized because the subscriber adds to it while the test's Run.until lambdas and
         * stream checks read it; tests read the last element or search it for a paused event with
         * a given URL.
         */
        final List<DownProgress> got = Collections.synchronizedList(new ArrayList<>());

        /**
         * MAIN delivery routes events posted from download threads through the main looper, so
         * they are recorded when that looper runs its queue.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(DownProgress e) {
            got.add(e);
        }
    }

    @Before
    public void setUp() {
        // Binding comes first so that screens opened later in the test bind to the service built
        // here.
        bindDownloadService();
        EventBus.getDefault().register(events);
    }

    /** Storage granted, and the system binds the screens to the real download service. */
    public static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Run.freshFileProvider();
        // Granted up front so the code under test finds both read and write storage allowed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Builds and creates one real service instance; the binder from its onBind is what the
        // shadow application returns to any bindService call for this component name.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
    }

    @After
    public void tearDown() {
        // Screens are closed first, then the subscriber is removed, then the main looper is idled
        // so work they posted runs before Glide, the preferences and SingleCall are cleared for
        // the next test.
        GameDetailTest.closeAll();
        EventBus.getDefault().unregister(events);
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
        Prefs.clear();
        SingleCall.getInstance().clear();
    }

    /**
     * Reads a TextView's text by id; the download button's label is the tests' main signal of
     * download state.
     */
    static String label(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list of the manager's page: 0 downloading, 1 installed. */
    static SwipeRecyclerView page(DownloadManagerActivity m, int index) {
        // Collects the DownloadFragments in the order the fragment manager holds them, so indexes
        // 0 and 1 follow the order in which the manager added its pages; the page's view must
        // already exist for its recycler_view to be found.
        List<DownloadFragment> pages = new ArrayList<>();
        for (Object f : m.getSupportFragmentManager().getFragments()) {
            if (f instanceof DownloadFragment) {
                pages.add((DownloadFragment) f);
            }
        }
        return pages.get(index).getView().findViewById(R.id.recycler_view);
    }

    DownloadManagerActivity manager() {
        DownloadManagerActivity m = GameDetailTest.show(DownloadManagerActivity.class,
                GameDetailTest.opened(DownloadManagerActivity::openActivity));
        // Waits until both pages have their lists, so callers can read either page at once.
        Run.until(() -> page(m, 0) != null && page(m, 1) != null);
        return m;
    }

    void install(String pkg) {
        // Registers pkg as installed and gives it a launcher activity named pkg + ".Main", so both
        // an installed-package check and a launch-intent lookup for pkg succeed; the tests then
        // assert the started intent's component package.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        PackageManager pm = app.getPackageManager();
        shadowOf(pm).installPackage(info);
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = pkg;
        main.activityInfo.name = pkg + ".Main";
        shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), main);
    }

    @Test
    public void downloadFromDetailThenInstallAndPlay() throws Exception {
        NewBTDetailActivity a = GameDetailTest.detail(1009, "机甲风暴");
        assertEquals("安装游戏(400M)", label(a, R.id.btn_down));
        // The same URL string is the one the last progress event must carry and the key
        // FileUtil.getFileName turns into the local file path.
        String url = Run.server().url() + "/download/tsysdk/game-1009.apk";

        // on mobile data the network hint asks first
        Run.click(a.findViewById(R.id.btn_down));
        Run.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_copy));
        Run.until(() -> label(a, R.id.btn_down).equals("安装"));
        assertEquals(url, events.got.get(events.got.size() - 1).getUrl());
        // Reads the downloaded file back as UTF-8 and checks how it begins, proving the bytes
        // landed at the path derived from the URL.
        assertTrue(new String(Files.readAllBytes(FileUtil.getFileName(url).toPath()), "UTF-8").startsWith("stand-in download"));

        // With the download complete, the same button hands off to the package installer, seen as
        // an intent typed with the APK MIME type.
        Run.click(a.findViewById(R.id.btn_down));
        Intent installer = GameDetailTest.next(a);
        assertEquals("application/vnd.android.package-archive", installer.getType());

        // the record restores the state on the next visit, and the manager lists it
        assertEquals("安装", label(GameDetailTest.detail(1009, "机甲风暴"), R.id.btn_down));
        DownloadManagerActivity m = manager();
        assertTrue(Run.texts(page(m, 0)).containsAll(java.util.Arrays.asList("机甲风暴", "安装")));

        // once installed: the installed page and the detail launch it
        install("com.example.jijia");
        // Once com.example.jijia is registered, a freshly opened manager lists the game under
        // installed and no longer under downloading, and the row's go_play button starts that
        // package.
        DownloadManagerActivity after = manager();
        assertFalse(Run.texts(page(after, 0)).contains("机甲风暴"));
        assertTrue(Run.texts(page(after, 1)).contains("机甲风暴"));
        Run.click(page(after, 1).getChildAt(0).findViewById(R.id.go_play));
        assertEquals("com.example.jijia", GameDetailTest.next(after).getComponent().getPackageName());

        // The detail likewise switches its button to 去玩 and starts the installed package instead
        // of downloading again.
        NewBTDetailActivity again = GameDetailTest.detail(1009, "机甲风暴");
        assertEquals("去玩", label(again, R.id.btn_down));
        Run.click(again.findViewById(R.id.btn_down));
        assertEquals("com.example.jijia", GameDetailTest.next(again).getComponent().getPackageName());
    }

    @Test
    public void detailOfAGameInstalledSinceTheLastVisitOffersToPlay() {
        // The saved record marks progress 100.0 and names the package, so once the package is
        // installed the detail offers 去玩 without any download in this test.
        String url = Run.server().url() + "/download/tsysdk/game-1009.apk";
        new Gson().fromJson("{\"id\":1009,\"name\":\"机甲风暴\",\"size\":\"400\",\"attrs\":[],\"isshow_discount_ratio\":\"0\","
                + "\"android_package_name\":\"com.example.jijia\",\"progress\":\"100.0\",\"downloadurl\":\"" + url + "\"}",
                GamelistBean.class).save();
        install("com.example.jijia");

        assertEquals("去玩", label(GameDetailTest.detail(1009, "机甲风暴"), R.id.btn_down));
    }

    // ---- a slow file server that honours Range, for pausing mid-way

    private static HttpServer files;
    /**
     * 96 KiB sent in 4096-byte chunks is 24 chunks; with an 80 ms pause after each, a full
     * transfer takes about 1.9 s, long enough to pause part-way.
     */
    private static final byte[] APK = new byte[96 * 1024];
    /**
     * Every Range header the slow handler receives, in arrival order; an absent header is stored
     * as the text null, and the resume check reads the last entry.
     */
    private static final List<String> ranges = Collections.synchronizedList(new ArrayList<>());

    /**
     * Starts the file server once and reuses it across tests; synchronized so that two concurrent
     * first calls cannot start two servers. Port 0 lets the system pick a free port, which the
     * returned base URL carries.
     */
    static synchronized String files() throws Exception {
        if (files == null) {
            for (int i = 0; i < APK.length; i++) {
                // Fills the file with a position-dependent pattern, so bytes appended at a wrong
                // offset on resume would make the final file differ from APK.
                APK[i] = (byte) (i * 31);
            }
            files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            // HttpServer matches contexts by path prefix, so /slow.apk and /slow2.apk are both
            // served the same bytes by this handler.
            files.createContext("/slow", ex -> {
                String range = ex.getRequestHeaders().getFirst("Range");
                ranges.add(String.valueOf(range));
                // Keeps only the digits of the header: "bytes=12288-" gives 12288, and a request
                // without the header starts from 0.
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
                if (from > 0) {
                    // A resumed request is answered 206 with the remaining length: starting from
                    // 12288, it sends 98304 - 12288 = 86016 bytes, described as bytes
                    // 12288-98303/98304.
                    ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (APK.length - 1) + "/" + APK.length);
                }
                ex.sendResponseHeaders(from > 0 ? 206 : 200, APK.length - from);
                try (OutputStream out = ex.getResponseBody()) {
                    for (int i = from; i < APK.length; i += 4096) {
                        out.write(APK, i, Math.min(4096, APK.length - i));
                        out.flush();
                        Thread.sleep(80);
                    }
                } catch (Exception gone) {
                    // the app paused: it closed the connection
                }
            });
            files.createContext("/gone.apk", ex -> {
                // A 404 with length -1 sends no body, so a download from this route fails at once.
                ex.sendResponseHeaders(404, -1);
                ex.close();
            });
            // A cached pool gives each request its own thread, so one slow transfer does not hold
            // up another or the 404 route.
            files.setExecutor(Executors.newCachedThreadPool());
            files.start();
        }
        return "http://127.0.0.1:" + files.getAddress().getPort();
    }

    /** A download record as the detail saves it, not yet started. */
    static void record(String name, String url) {
        // The record carries no progress, so it is listed as not yet started.
        new Gson().fromJson("{\"id\":1099,\"name\":\"" + name + "\",\"size\":\"1\",\"category\":\"休闲\",\"attrs\":[],"
                + "\"isshow_discount_ratio\":\"0\",\"downloadurl\":\"" + url + "\"}", GamelistBean.class).save();
    }

    static TextView down(DownloadManagerActivity m, String name) {
        return GameDetailTest.row(m, name).findViewById(R.id.tv_down);
    }

    /** Swipe the row open and tap 删除. */
    static void delete(DownloadManagerActivity m, int position) {
        // Opens the swipe menu on that row, then idles the main looper so the menu is laid out
        // before the 删除 label is looked up.
        page(m, 0).smoothOpenRightMenu(position);
        shadowOf(Looper.getMainLooper()).idle();
        View delete = GameDetailTest.withText(page(m, 0).getChildAt(position), "删除");
        // Climbs from the label to the nearest ancestor that has a click listener, since the tap
        // must reach the view that handles it.
        while (!delete.hasOnClickListeners()) {
            delete = (View) delete.getParent();
        }
        Run.click(delete);
    }

    @Test
    public void managerStartsPausesResumesAndDeletesDownloads() throws Exception {
        // Both URLs fall under the slow context, so both downloads trickle and can be caught while
        // running.
        String url = files() + "/slow.apk";
        String other = files() + "/slow2.apk";
        record("慢速游戏", url);
        record("另一款", other);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Activity.CONNECTIVITY_SERVICE);
        // An active Wi-Fi network is set so starting a download goes straight ahead, without the
        // mobile-data dialog that the other tests confirm.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        DownloadManagerActivity m = manager();
        // Waits for the list to show the second record, which reads 继续 while not yet started.
        Run.until(() -> "继续".equals(down(m, "另一款").getText().toString()));

        // deleting a running download stops it and drops its bytes
        Run.click(down(m, "另一款"));
        // Waits for bytes on disk so the delete hits a download that is running.
        Run.until(() -> FileUtil.getFileName(other).length() > 0);
        delete(m, 1);
        Run.until(() -> !FileUtil.getFileName(other).exists());
        // Only the 慢速游戏 record is left.
        assertEquals(1, GamelistBean.findAll(GamelistBean.class).size());
        assertFalse(Run.texts(page(m, 0)).contains("另一款"));

        Run.click(down(m, "慢速游戏"));
        // Matches 1.0% to 99.0%: the transfer has started but not finished, so the next tap pauses
        // it mid-way.
        Run.until(() -> down(m, "慢速游戏").getText().toString().matches("[1-9][0-9]?\\.0%"));
        Run.click(down(m, "慢速游戏"));
        assertEquals("继续", down(m, "慢速游戏").getText().toString());
        // Waiting for the paused event for this URL lets the partial file be measured after the
        // transfer has stopped.
        Run.until(() -> events.got.stream().anyMatch(e -> e.isPaused() && e.getUrl().equals(url)));
        long kept = FileUtil.getFileName(url).length();
        // Part of the file is kept, neither empty nor the full 98304 bytes.
        assertTrue(kept > 0 && kept < APK.length);

        // resuming asks only for the rest
        Run.click(down(m, "慢速游戏"));
        Run.until(() -> "安装".equals(down(m, "慢速游戏").getText().toString()));
        // The last request asked only for the rest, starting at the kept length, and the finished
        // file equals APK byte for byte, so the resumed part was appended at the right offset.
        assertEquals("bytes=" + kept + "-", ranges.get(ranges.size() - 1));
        assertArrayEquals(APK, Files.readAllBytes(FileUtil.getFileName(url).toPath()));

        // deleting a finished one: the file, the record and the row go
        delete(m, 0);
        assertFalse(FileUtil.getFileName(url).exists());
        assertTrue(GamelistBean.findAll(GamelistBean.class).isEmpty());
        assertEquals(0, page(m, 0).getAdapter().getItemCount());
    }

    @Test
    public void theDownloadListOutlivesItsViewAndTheScreensRecreation() throws Exception {
        record("重建游戏", files() + "/slow.apk");
        ActivityController<DownloadManagerActivity> c = Robolectric.buildActivity(DownloadManagerActivity.class,
                GameDetailTest.opened(DownloadManagerActivity::openActivity)).setup();
        // Waits for the record to show before the page is detached.
        Run.until(() -> Run.texts(c.get()).contains("重建游戏"));
        // the page's view is dropped and made again, the fragment staying
        Fragment list = c.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DownloadFragment).findFirst().get();
        // Detaching and then attaching destroys and rebuilds the fragment's view while keeping the
        // fragment itself; the new list must still hold the one record.
        c.get().getSupportFragmentManager().beginTransaction().detach(list).commitNow();
        c.get().getSupportFragmentManager().beginTransaction().attach(list).commitNow();
        assertEquals(1, ((RecyclerView) list.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // the system rebuilds the screen and its pages from their saved state
        c.recreate();
        Run.until(() -> Run.texts(c.get()).contains("重建游戏"));
        // Ends the lifecycle of the activity this test built directly through the controller.
        c.pause().stop().destroy();
    }

    @Test
    public void failedDownloadSaysSoAndCanBeRetried() throws Exception {
        // The /gone.apk route answers 404, so the started download fails.
        record("失效游戏", files() + "/gone.apk");
        DownloadManagerActivity m = manager();
        Run.click(down(m, "失效游戏"));
        // on mobile data the network hint asks first
        Run.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_copy));
        // The failure is reported by a toast, and the button returns to 继续, ready for a retry.
        Run.until(() -> "下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        Run.until(() -> "继续".equals(down(m, "失效游戏").getText().toString()));
    }
}
