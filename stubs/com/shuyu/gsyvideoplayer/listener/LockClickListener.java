package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/**
 * Part of the GSYVideoPlayer stand-in (not served): a tap on the fullscreen lock button, with the
 * new lock state.
 */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
