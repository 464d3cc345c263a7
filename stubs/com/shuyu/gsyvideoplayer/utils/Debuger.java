package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/**
 * Part of the GSYVideoPlayer stand-in (not served): the player's debug log.
 */
public class Debuger {
    private static final String TAG = "GSYVideoPlayer";

    public static void printfLog(String log) {
        Log.i(TAG, log);
    }
}
