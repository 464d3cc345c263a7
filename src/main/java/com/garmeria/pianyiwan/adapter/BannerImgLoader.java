/*
 * Supplies the banner widget with image views inflated from banner_goods_img and fills each one
 * through GlideUtils. It uses the activity given at construction instead of the context the banner
 * passes in.
 */
package com.garmeria.pianyiwan.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.youth.banner.loader.ImageLoader;

public class BannerImgLoader extends ImageLoader {
    private Activity activity;
    public BannerImgLoader(BaseActivity activity) {
        this.activity=activity;
    }

    /**
     * The path object is cast to String, so the banner's image list must hold strings. Any other
     * type throws ClassCastException.
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView){
        //Glide加载图片简单用法
        GlideUtils.loadBigImageView(activity, ((String) path), imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        // Inflated without a parent, and the layout's root view must be an ImageView or the cast
        // fails.
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.banner_goods_img, null);
        return imageView;
    }
}
