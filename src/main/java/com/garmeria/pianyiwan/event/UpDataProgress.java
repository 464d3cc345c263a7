package com.garmeria.pianyiwan.event;

/**
 * Progress of the app update download (UpDataApkService), posted on the EventBus: 0 to 100 while
 * downloading and when done, -1 when the download failed.
 */
public class UpDataProgress {
    private int progress;

    public UpDataProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
