package core.download;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs file downloads through xUtils, one per url: starting a url that is still downloading
 * cancels the earlier download first.
 */
public class DownloadManager {

    private static DownloadManager instance;

    private final Map<String, Callback.Cancelable> tasks = new HashMap<String, Callback.Cancelable>();

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * @param url        file to fetch
     * @param target     path the file is saved to
     * @param label      name shown for the download
     * @param autoResume continue a partly downloaded file
     * @param autoRename rename the file to the name the server gives
     * @param holder     receives the progress and the result
     */
    public synchronized void startDownload(final String url, String target, String label, boolean autoResume,
                                           boolean autoRename, final DownloadViewHolder holder) throws DbException {
        Callback.Cancelable running = tasks.remove(url);
        if (running != null && !running.isCancelled()) {
            running.cancel();
        }
        if (holder != null) {
            holder.bind(url, label, target);
        }
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(target);
        params.setAutoResume(autoResume);
        params.setAutoRename(autoRename);
        params.setCancelFast(true);
        final Callback.Cancelable[] self = new Callback.Cancelable[1];
        self[0] = x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
                if (holder != null) holder.onWaiting();
            }

            @Override
            public void onStarted() {
                if (holder != null) holder.onStarted();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (holder != null) holder.onLoading(total, current);
            }

            @Override
            public void onSuccess(File result) {
                if (holder != null) holder.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (holder != null) holder.onError(ex, isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                if (holder != null) holder.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                synchronized (DownloadManager.this) {
                    if (tasks.get(url) == self[0]) {
                        tasks.remove(url);
                    }
                }
            }
        });
        tasks.put(url, self[0]);
    }
}
