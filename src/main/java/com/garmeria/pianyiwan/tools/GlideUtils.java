package com.garmeria.pianyiwan.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.garmeria.pianyiwan.R;

/**
 * Image loading through Glide (configured by MyAppGlideModule).
 */
public class GlideUtils {

    /** A small image, with the loading picture until it arrives or if it fails. */
    public static void loadImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.drawable.loading).error(R.drawable.loading))
                .into(imageView);
    }

    /** A large image (banner, cover, ad) without placeholder. */
    public static void loadBigImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** An image scaled to width x height pixels. */
    public static void loadImageViewSize(Context context, String url, int width, int height, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().override(width, height).placeholder(R.drawable.loading).error(R.drawable.loading))
                .into(imageView);
    }

    /** An image in full colour depth (ARGB_8888) with the given placeholder. */
    public static void loadImageView8888(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(RequestOptions.formatOf(DecodeFormat.PREFER_ARGB_8888).placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /** An image that may be an animated GIF (played) or a still picture. */
    public static void loadGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
