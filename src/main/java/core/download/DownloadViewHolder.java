package core.download;

import org.xutils.common.Callback;

import java.io.File;

/**
 * Shows one download (a list row or a notice). DownloadManager fills url, label and savePath and
 * reports the download's progress here, on the main thread.
 */
public abstract class DownloadViewHolder {

    protected String url;
    protected String label;
    protected String savePath;

    void bind(String url, String label, String savePath) {
        this.url = url;
        this.label = label;
        this.savePath = savePath;
    }

    public String getUrl() {
        return url;
    }

    public void onWaiting() {
    }

    public void onStarted() {
    }

    public abstract void onLoading(long total, long current);

    public abstract void onSuccess(File result);

    public abstract void onError(Throwable ex, boolean isOnCallback);

    public void onCancelled(Callback.CancelledException cex) {
    }
}
