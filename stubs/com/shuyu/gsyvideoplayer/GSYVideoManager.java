package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/**
 * Part of the GSYVideoPlayer stand-in (com.shuyu, not served): the one "media player" all views
 * share. It knows the view that played last (with its list tag and position) and the mute flag;
 * onPause/onResume/releaseAllVideos act on that view, backFromWindowFull closes a fullscreen
 * player. Nothing is decoded.
 */
public class GSYVideoManager {
    private static GSYVideoManager instance;

    private boolean needMute;
    private GSYVideoView listener;
    private int playPosition = -22;
    private String playTag = "";

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    /** The view that played last, or null. */
    public GSYVideoView listener() {
        return listener;
    }

    public void setListener(GSYVideoView view) {
        listener = view;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public static void onPause() {
        GSYVideoView view = instance().listener;
        if (view != null) {
            view.onVideoPause();
        }
    }

    public static void onResume() {
        GSYVideoView view = instance().listener;
        if (view != null) {
            view.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYVideoView view = manager.listener;
        manager.listener = null;
        manager.playPosition = -22;
        manager.playTag = "";
        if (view != null) {
            view.onCompletion();
        }
    }

    /** Whether the activity shows a fullscreen player. */
    public static boolean isFullState(Activity activity) {
        return fullPlayer(activity) != null;
    }

    /** Closes the activity's fullscreen player; true if there was one. */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer full = fullPlayer(CommonUtil.scanForActivity(context));
        if (full == null) {
            return false;
        }
        full.clearFullscreenLayout();
        return true;
    }

    private static GSYBaseVideoPlayer fullPlayer(Activity activity) {
        if (activity == null) {
            return null;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return null;
        }
        View full = content.findViewById(GSYBaseVideoPlayer.FULLSCREEN_ID);
        return full instanceof GSYBaseVideoPlayer ? (GSYBaseVideoPlayer) full : null;
    }
}
