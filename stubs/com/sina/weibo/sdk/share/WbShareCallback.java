package com.sina.weibo.sdk.share;

/**
 * Part of the Weibo 4.x stand-in (not served): receives the outcome of a share.
 */
public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
