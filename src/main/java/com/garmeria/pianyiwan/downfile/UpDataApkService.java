/*
 * Runs at most one DownloadTask for the update apk, tracked in the task field, and clears that
 * field in every listener callback that ends the run so another startDownload can begin. The file
 * comes from FileUtil.getFileName(url), so a partial apk left by an earlier attempt is resumed
 * through DownloadTask's Range request. Progress goes straight to the EventBus from the download
 * thread. The Prefs write, the installer and the failure toast are posted to the main looper.
 */
package com.garmeria.pianyiwan.downfile;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.elsania.dialogui.DialogUIUtils;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.event.UpDataProgress;
import com.garmeria.pianyiwan.tools.FileUtil;
import com.garmeria.pianyiwan.tools.Utils;
import com.pixplicity.easyprefs.library.Prefs;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Downloads the app's update apk, posting UpDataProgress (0..100, -1 on failure) on the EventBus.
 * When done, the apk's path is kept in Prefs (Config.APK_PATh, deleted on a later start) and the
 * installer opens.
 */
public class UpDataApkService extends Service {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final DownloadBinder mBinder = new DownloadBinder();
    /**
     * Non-null only while a download thread is running, and set back to null by each callback that
     * ends the run.
     */
    private DownloadTask task;

    public class DownloadBinder extends Binder {

        /** Starts downloading the apk at url; nothing happens while a download runs. */
        public void startDownload(String url) {
            // The guard reads only this field, so a second url requested during a download is
            // dropped, not queued.
            if (task != null) {
                return;
            }
            File apk = FileUtil.getFileName(url);
            task = new DownloadTask(url, apk, new DownloadTask.Listener() {
                @Override
                public void onProgress(int percent) {
                    EventBus.getDefault().post(new UpDataProgress(percent));
                }

                @Override
                public void onSuccess(final File file) {
                    // Cleared before the install is posted, so a new download can be started while
                    // the installer is showing.
                    task = null;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the main thread; the path is saved just before the installer
                            // is launched with that same path.
                            Prefs.putString(Config.APK_PATh, file.getAbsolutePath());
                            Utils.installApk(UpDataApkService.this, file.getAbsolutePath());
                        }
                    });
                }

                @Override
                public void onPaused(int percent) {
                    task = null;
                }

                @Override
                public void onCanceled() {
                    task = null;
                }

                @Override
                public void onFailed(Exception e, int percent) {
                    e.printStackTrace();
                    task = null;
                    // -1 tells subscribers the download failed, which no 0..100 progress value can
                    // be confused with.
                    EventBus.getDefault().post(new UpDataProgress(-1));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogUIUtils.showToast("下载失败，请稍后重试");
                        }
                    });
                }
            });
            new Thread(task, "update-download").start();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
