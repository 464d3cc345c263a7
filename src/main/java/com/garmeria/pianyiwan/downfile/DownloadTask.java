/*
 * Runs one HTTP GET on the calling thread, appending to the file's existing bytes when the server
 * answers the Range request with 206, and rewriting from the start otherwise. Progress is reported
 * as whole percents, and a finished run reports through onSuccess, onPaused, onCanceled or
 * onFailed. pause and cancel only set volatile flags. The loop checks them after each read, so the
 * stream must deliver a chunk, end or fail before a stop takes effect.
 */
package com.garmeria.pianyiwan.downfile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one url into a file with OkHttp, resuming after the bytes already in the file (HTTP
 * Range). Runs on its own thread; reports through Listener from that thread.
 */
class DownloadTask implements Runnable {

    interface Listener {
        /** Whole percent 0..100, reported each time it changes. */
        void onProgress(int percent);

        void onSuccess(File file);

        void onPaused(int percent);

        void onCanceled();

        /** percent: the last percent reported (0 if none). */
        void onFailed(Exception e, int percent);
    }

    /**
     * Shared by every task. It allows 30 s to connect and 60 s between reads before the call
     * fails.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private final String url;
    private final File file;
    private final Listener listener;
    /**
     * Volatile because pause and cancel are called from another thread than the one running run.
     */
    private volatile boolean paused;
    private volatile boolean canceled;
    /**
     * Starts at -1 so the first percent is reported, even when it is 0.
     */
    private int lastPercent = -1;

    DownloadTask(String url, File file, Listener listener) {
        this.url = url;
        this.file = file;
        this.listener = listener;
    }

    void pause() {
        paused = true;
    }

    void cancel() {
        canceled = true;
    }

    @Override
    public void run() {
        // A file that already holds bytes is resumed from its length; for example, 500 bytes on
        // disk sends "Range: bytes=500-".
        long downloaded = file.exists() ? file.length() : 0;
        Request.Builder builder = new Request.Builder().url(url);
        if (downloaded > 0) {
            builder.header("Range", "bytes=" + downloaded + "-");
        }
        Response response = null;
        RandomAccessFile out = null;
        try {
            response = CLIENT.newCall(builder.build()).execute();
            if (response.code() == 416 && downloaded > 0) {
                // the file already holds every byte
                listener.onProgress(100);
                listener.onSuccess(file);
                return;
            }
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // Any other success code means the body is the whole file, so writing restarts at
            // offset 0, and setLength below truncates the old bytes.
            if (response.code() != 206) {
                downloaded = 0;
            }
            ResponseBody body = response.body();
            long length = body.contentLength();
            // total is -1 when the body has no known length. Otherwise it is the bytes on disk
            // plus the remaining body, e.g. 500 + 1500 = 2000.
            long total = length < 0 ? -1 : downloaded + length;
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            out = new RandomAccessFile(file, "rw");
            // Drops anything past the resume point before new bytes are written there.
            out.setLength(downloaded);
            out.seek(downloaded);
            InputStream in = body.byteStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                if (canceled) {
                    // Closed and nulled first so the file can be deleted, and so the finally block
                    // doesn't close it a second time.
                    out.close();
                    out = null;
                    file.delete();
                    listener.onCanceled();
                    return;
                }
                if (paused) {
                    // The chunk just read is not written, so the file ends at downloaded bytes and
                    // a later run resumes from there.
                    listener.onPaused(percent(downloaded, total));
                    return;
                }
                out.write(buffer, 0, len);
                downloaded += len;
                int percent = percent(downloaded, total);
                // 100 is held back until the stream ends, so it is reported once, just before
                // onSuccess.
                if (percent != lastPercent && percent < 100) {
                    lastPercent = percent;
                    listener.onProgress(percent);
                }
            }
            listener.onProgress(100);
            listener.onSuccess(file);
        } catch (Exception e) {
            // An exception thrown after cancel was requested is still handled as a cancel,
            // including deleting the file.
            if (canceled) {
                file.delete();
                listener.onCanceled();
            } else {
                listener.onFailed(e, Math.max(lastPercent, 0));
            }
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (response != null) {
                response.close();
            }
        }
    }

    private static int percent(long downloaded, long total) {
        if (total <= 0) {
            return 0;
        }
        // An unknown or zero total reports 0. Otherwise, for example, 1000 of 2000 gives
        // 1000*100/2000 = 50, truncated toward zero.
        return (int) (downloaded * 100 / total);
    }
}
