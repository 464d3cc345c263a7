package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * Part of the Weibo 4.x stand-in (not served): the picture of a Weibo share.
 */
public class ImageObject {
    public Bitmap bitmap;

    public void setImageObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
