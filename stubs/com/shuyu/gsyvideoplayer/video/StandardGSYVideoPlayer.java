package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import moe.codeest.enviews.ENDownloadView;

/**
 * Plain stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu, not served; the real one
 * plays through native decoders): a view that shows its cover (the thumb view) and title, and
 * keeps its play state (normal, preparing, playing, paused, complete, error) with the controls
 * each state shows. No video is decoded: the cover stays in view in every state. Without a
 * layout (getLayoutId() 0) its widgets are built in code.
 */
public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        changeUiToNormal();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    private int lockState() {
        return mIfCurrentIsFullscreen && mNeedLockFull ? View.VISIBLE : View.GONE;
    }

    private void startLoading() {
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ENDownloadView view = (ENDownloadView) mLoadingProgressBar;
            if (view.getCurrentState() == ENDownloadView.STATE_PRE) {
                view.start();
            }
        }
    }

    private void resetLoading() {
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
    }

    /**
     * Shows the controls as given (top bar, bottom bar, start button, loading, bottom progress,
     * lock); the cover always stays, since no picture is decoded over it.
     */
    private void showStates(int top, int bottom, int start, int loading, int bottomProgress, int lock) {
        setViewShowState(mTopContainer, top);
        setViewShowState(mBottomContainer, bottom);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, View.VISIBLE);
        setViewShowState(mBottomProgressBar, bottomProgress);
        setViewShowState(mLockScreen, lock);
    }

    /** A state that waits on nothing: loading stops, the start button shows the state. */
    private void settled() {
        resetLoading();
        updateStartImage();
    }

    @Override
    protected void changeUiToNormal() {
        showStates(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, lockState());
        settled();
    }

    @Override
    protected void changeUiToPreparingShow() {
        showStates(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.GONE);
        startLoading();
    }

    @Override
    protected void changeUiToPlayingShow() {
        showStates(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, lockState());
        settled();
    }

    @Override
    protected void changeUiToPauseShow() {
        changeUiToPlayingShow();
        updatePauseCover();
    }

    @Override
    protected void changeUiToCompleteShow() {
        changeUiToPlayingShow();
    }

    @Override
    protected void changeUiToError() {
        showStates(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, lockState());
        settled();
    }

    /** Controls hidden; the cover stays, since no picture is decoded over it. */
    protected void changeUiToClear() {
        showStates(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.GONE);
    }

    @Override
    protected void changeUiToPlayingClear() {
        changeUiToClear();
        setViewShowState(mBottomProgressBar, View.VISIBLE);
    }

    @Override
    protected void changeUiToPauseClear() {
        changeUiToClear();
        setViewShowState(mBottomProgressBar, View.VISIBLE);
        updatePauseCover();
    }

    protected void changeUiToPlayingBufferingClear() {
        showStates(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
        startLoading();
        updateStartImage();
    }

    @Override
    protected void changeUiToCompleteClear() {
        showStates(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, lockState());
        settled();
    }

    /** Hides the controls. */
    protected void hideAllWidget() {
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mTopContainer, View.INVISIBLE);
        setViewShowState(mBottomProgressBar, View.VISIBLE);
        setViewShowState(mStartButton, View.INVISIBLE);
    }

    /** The paused picture is the cover, kept in view. */
    protected void updatePauseCover() {
        setViewShowState(mThumbImageViewLayout, View.VISIBLE);
    }

    /** The start button shows pause while playing, play otherwise (text, selected state). */
    protected void updateStartImage() {
        boolean playing = mCurrentState == CURRENT_STATE_PLAYING;
        mStartButton.setSelected(playing);
        mStartButton.setContentDescription(playing ? "pause" : "play");
        if (mStartButton instanceof TextView) {
            ((TextView) mStartButton).setText(playing ? "\u275A\u275A" : "\u25B6");
        }
    }
}
