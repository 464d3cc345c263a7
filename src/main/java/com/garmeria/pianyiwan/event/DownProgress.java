/*
 * Carries a download's url together with either a progress fraction or a paused flag, depending on
 * which constructor builds it. Each field also has a setter.
 */
package com.garmeria.pianyiwan.event;

public class DownProgress {
    float progress;
    String url;

    public float getProgress() {
        return progress;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * Leaves progress at its default of 0 and records only the paused state.
     */
    public DownProgress(boolean isPaused, String url) {
        this.isPaused = isPaused;
        this.url = url;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public void setPaused(boolean paused) {
        isPaused = paused;
    }

    boolean isPaused;

    public DownProgress(float progress, String url) {
        // Takes a percentage and stores a fraction: 45 becomes 1.0 * 45 / 100.0 = 0.45, computed
        // in double and then narrowed to float.
        this.progress = (float) ((1.0 * progress / 100.0));
        this.url = url;
    }
}
