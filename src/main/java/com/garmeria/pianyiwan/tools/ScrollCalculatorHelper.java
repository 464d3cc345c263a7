/*
 * Tracks one StandardGSYVideoPlayer at a time. The caller passes the list's scroll events in:
 * onScroll releases the current video once its row is no longer attached, and onScrollStateChanged
 * picks a row to play when scrolling stops. The range limits are compared with getLocationOnScreen
 * results, so they are screen-pixel y values, not positions inside the list.
 */
package com.garmeria.pianyiwan.tools;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Autoplay for list videos: when the list comes to rest, the first row whose player (view id
 * playId) has its centre between rangeTop and rangeBottom on screen starts playing (on Wi-Fi
 * only); a playing video that scrolls out of view is released.
 */
public class ScrollCalculatorHelper {

    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;
    /**
     * Last visible range seen, starting at -1 so the first onScroll call is always handled.
     */
    private int firstVisible = -1;
    private int lastVisible = -1;
    /**
     * The player this helper last started; it is null when nothing is playing or the video has
     * been released.
     */
    private StandardGSYVideoPlayer playing;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        // Nothing starts during a drag or fling, only once the list is idle.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        // Scroll callbacks come often; work is done only when the first or last visible position
        // has changed.
        if (firstVisible == firstVisibleItem && lastVisible == lastVisibleItem) {
            return;
        }
        firstVisible = firstVisibleItem;
        lastVisible = lastVisibleItem;
        if (playing != null && !isShown(view, playing)) {
            // releaseAllVideos stops every GSY player, not only the tracked one.
            GSYVideoManager.releaseAllVideos();
            playing = null;
        }
    }

    private void playVideo(RecyclerView view) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // Rows are checked in the layout manager's child order, and the first one whose player is
        // in range decides.
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            View player = child == null ? null : child.findViewById(playId);
            if (!(player instanceof StandardGSYVideoPlayer)) {
                continue;
            }
            int[] location = new int[2];
            player.getLocationOnScreen(location);
            // For example, a player at screen y 300 with height 400 has its centre at 500, so it
            // plays with a range of 200 to 800 but not with 600 to 900.
            int center = location[1] + player.getHeight() / 2;
            if (center >= rangeTop && center <= rangeBottom) {
                // The player already running is not restarted. When not on Wi-Fi, nothing starts,
                // yet the return below still stops lower rows from being tried.
                if (player != playing && NetworkUtil.isWifi(view.getContext())) {
                    GSYVideoManager.releaseAllVideos();
                    playing = (StandardGSYVideoPlayer) player;
                    playing.startPlayLogic();
                }
                return;
            }
        }
    }

    /** Whether the player is in one of the rows the list shows. */
    private boolean isShown(RecyclerView view, View player) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // The match is by identity with the found player view, so the row counts as shown only
            // while that exact view is attached.
            if (child != null && child.findViewById(playId) == player) {
                return true;
            }
        }
        return false;
    }
}
