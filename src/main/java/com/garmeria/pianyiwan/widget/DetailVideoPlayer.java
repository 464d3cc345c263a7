/*
 * A StandardGSYVideoPlayer with its own layout, a sound toggle button and quieter clear states.
 * The toggle flips the "voice" preference, where true means sound on, and applies mute through the
 * shared GSYVideoManager, so the choice affects playback globally and persists in preferences. The
 * overridden hide and clear methods keep the bottom progress bar hidden in every state they
 * handle.
 */
package com.garmeria.pianyiwan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.pixplicity.easyprefs.library.Prefs;
import com.garmeria.pianyiwan.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import moe.codeest.enviews.ENDownloadView;

public class DetailVideoPlayer extends StandardGSYVideoPlayer {
  public ImageView iv_vioce;

  public DetailVideoPlayer(Context context, Boolean fullFlag) {
    super(context, fullFlag);
}

  public DetailVideoPlayer(Context context) {
    super(context);
}

  public DetailVideoPlayer(Context context, AttributeSet attrs) {
    super(context, attrs);
}

  @Override
  protected void init(Context context) {
    super.init(context);
    // super.init runs first so the layout from getLayoutId is in place; that layout must contain
    // iv_vioce, or setting the listener throws.
    iv_vioce = findViewById(R.id.iv_vioce);
    iv_vioce.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A missing preference reads as false, so the first tap turns sound on and shows voice_v.
        boolean voice = Prefs.getBoolean("voice", false);
        if (!voice) {
          Prefs.putBoolean("voice", true);
          iv_vioce.setImageResource(R.mipmap.voice_v);
          GSYVideoManager.instance().setNeedMute(false);
        } else {
          Prefs.putBoolean("voice", false);
          GSYVideoManager.instance().setNeedMute(true);
          iv_vioce.setImageResource(R.mipmap.voice_x);
        }
      }
    });
}

  @Override
  protected void hideAllWidget() {
    // Only these four views are hidden; the loading, thumbnail and lock views keep their current
    // state.
    setViewShowState(mBottomContainer, View.INVISIBLE);
    setViewShowState(mTopContainer, View.INVISIBLE);
    setViewShowState(mBottomProgressBar, View.INVISIBLE);
    setViewShowState(mStartButton, View.INVISIBLE);
}

  @Override
  protected void changeUiToPlayingClear() {
    Debuger.printfLog("changeUiToPlayingClear");
    changeUiToClear();
    setViewShowState(mBottomProgressBar, View.INVISIBLE);
}

  @Override
  protected void changeUiToPauseClear() {
    Debuger.printfLog("changeUiToPauseClear");
    changeUiToClear();
    setViewShowState(mBottomProgressBar, View.INVISIBLE);
    // The one step beyond the playing variant: the pause cover image is refreshed.
    updatePauseCover();
}

  @Override
  protected void changeUiToPlayingBufferingClear() {
    Debuger.printfLog("changeUiToPlayingBufferingClear");
    setViewShowState(mTopContainer, View.INVISIBLE);
    setViewShowState(mBottomContainer, View.INVISIBLE);
    setViewShowState(mStartButton, View.INVISIBLE);
    setViewShowState(mLoadingProgressBar, View.VISIBLE);
    setViewShowState(mThumbImageViewLayout, View.INVISIBLE);
    setViewShowState(mBottomProgressBar, View.INVISIBLE);
    setViewShowState(mLockScreen, GONE);
    if (mLoadingProgressBar instanceof ENDownloadView) {
      ENDownloadView enDownloadView = (ENDownloadView) mLoadingProgressBar;
      // Starts the loading animation only from its initial state, so a repeated buffering call
      // does not restart a running one.
      if (enDownloadView.getCurrentState() == ENDownloadView.STATE_PRE) {
        enDownloadView.start();
      }
    }
    updateStartImage();
}

  @Override
  protected void changeUiToCompleteClear() {
    Debuger.printfLog("changeUiToCompleteClear");
    setViewShowState(mTopContainer, View.INVISIBLE);
    setViewShowState(mBottomContainer, View.INVISIBLE);
    setViewShowState(mStartButton, View.VISIBLE);
    setViewShowState(mLoadingProgressBar, View.INVISIBLE);
    setViewShowState(mThumbImageViewLayout, View.VISIBLE);
    setViewShowState(mBottomProgressBar, View.INVISIBLE);
    // The lock button appears only in fullscreen with full-screen locking enabled.
    setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? View.VISIBLE : View.GONE);
    if (mLoadingProgressBar instanceof ENDownloadView) {
      ENDownloadView enDownloadView = (ENDownloadView) mLoadingProgressBar;
      // Returns the loading view to its initial state so the STATE_PRE check in the buffering
      // method can start it again next time.
      enDownloadView.reset();
    }
    updateStartImage();
}

  @Override
  public int getLayoutId() {
    // This layout must provide iv_vioce for init.
    return R.layout.video_layout_standard_detail;
  }
}
