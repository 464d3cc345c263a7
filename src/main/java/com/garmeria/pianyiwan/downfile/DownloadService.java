/*
 * Keeps one DownloadTask per url in the tasks map and turns each task's Listener callbacks into
 * EventBus posts and a toast. A task enters the map when startDownload creates it. It leaves
 * through finish when it succeeds, pauses, is canceled or fails, so the map holds only downloads
 * whose thread is still running. Binder calls, download threads and onDestroy all touch the map,
 * so every access goes through synchronized(tasks). Listener callbacks arrive on the download
 * thread, so the toast is handed to the main looper.
 */
package com.garmeria.pianyiwan.downfile;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.elsania.dialogui.DialogUIUtils;
import com.garmeria.pianyiwan.event.DownProgress;
import com.garmeria.pianyiwan.tools.FileUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Game downloads. Each url downloads into FileUtil.getFileName(url), several at a time; pausing
 * keeps the bytes so that startDownload resumes. Progress goes out on the EventBus as DownProgress
 * (percent; 100 when done), a pause or failure as a paused DownProgress holding the percent.
 */
public class DownloadService extends Service {

    /**
     * Keyed by url. An entry stays until its task calls back with a terminal event, so a url asked
     * to pause stays here until its thread actually stops at the next read.
     */
    private final Map<String, DownloadTask> tasks = new HashMap<>();
    /**
     * Bound to the main looper so UI calls made from download threads run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final DownloadBinder mBinder = new DownloadBinder();

    public class DownloadBinder extends Binder {

        /** Starts or resumes the download of url; nothing happens while it is running. */
        public void startDownload(final String url) {
            synchronized (tasks) {
                // A url whose task is still in the map is ignored, even one asked to pause that
                // hasn't stopped yet. This keeps two threads from writing the same file.
                if (tasks.containsKey(url)) {
                    return;
                }
                DownloadTask task = new DownloadTask(url, FileUtil.getFileName(url), new DownloadTask.Listener() {
                    @Override
                    public void onProgress(int percent) {
                        post(new DownProgress(percent * 100f, url));
                    }

                    @Override
                    public void onSuccess(File file) {
                        finish(url);
                    }

                    @Override
                    public void onPaused(int percent) {
                        // Removed before the paused event is posted, so a subscriber reacting to
                        // it on this thread can call startDownload for the url again right away.
                        finish(url);
                        postPaused(url, percent);
                    }

                    @Override
                    public void onCanceled() {
                        finish(url);
                    }

                    @Override
                    public void onFailed(Exception e, int percent) {
                        e.printStackTrace();
                        finish(url);
                        postPaused(url, percent);
                        toast("下载失败，请稍后重试");
                    }
                });
                tasks.put(url, task);
                // Each download gets its own thread, and the listener methods above run on it.
                new Thread(task, "download").start();
            }
        }

        /** Stops the download of url, keeping what was downloaded. */
        public void pauseDownload(String url) {
            synchronized (tasks) {
                DownloadTask task = tasks.get(url);
                if (task != null) {
                    task.pause();
                }
            }
        }

        /** Stops the download of url and deletes its file. */
        public void cancelDownload(String url) {
            synchronized (tasks) {
                DownloadTask task = tasks.get(url);
                if (task != null) {
                    task.cancel();
                    // The running task deletes the file itself once it notices the cancel, so the
                    // file isn't deleted here while that thread may still have it open.
                    return;
                }
            }
            // With no running task, the partial or finished file left on disk is removed directly.
            FileUtil.getFileName(url).delete();
        }
    }

    private void finish(String url) {
        synchronized (tasks) {
            tasks.remove(url);
        }
    }

    private void post(DownProgress progress) {
        EventBus.getDefault().post(progress);
    }

    private void postPaused(String url, float percent) {
        DownProgress progress = new DownProgress(true, url);
        progress.setProgress(percent);
        post(progress);
    }

    private void toast(final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DialogUIUtils.showToast(msg);
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // The lock is held across the loop. Tasks that stop meanwhile call finish from their own
        // threads and block on this lock, so the map isn't changed while it is being iterated.
        synchronized (tasks) {
            for (DownloadTask task : tasks.values()) {
                task.pause();
            }
        }
        super.onDestroy();
    }
}
