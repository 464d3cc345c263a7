package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Replacement for banner 1.4's com.youth.banner.loader.ImageLoader (banner 1.4 is not served and
 * banner 2.2.2, served for the rest, has no loader package): makes the ImageView of a banner page
 * and loads one image into it. The project's widget.Banner uses it.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
