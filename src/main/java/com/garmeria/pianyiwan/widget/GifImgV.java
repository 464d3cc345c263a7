package com.garmeria.pianyiwan.widget;

import android.content.Context;
import android.util.AttributeSet;

import pl.droidsonroids.gif.GifImageView;

/**
 * Image view of the game lists (icons and pictures that may be GIFs), loaded through GlideUtils.
 */
public class GifImgV extends GifImageView {
    public GifImgV(Context context) {
        super(context);
    }

    public GifImgV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImgV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
