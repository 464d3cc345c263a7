package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * Part of the Weibo 4.x stand-in (not served): a web page shared to Weibo.
 */
public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;
    public Bitmap thumb;

    public void setThumbImage(Bitmap bitmap) {
        thumb = bitmap;
    }
}
