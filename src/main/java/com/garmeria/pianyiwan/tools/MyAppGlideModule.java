/*
 * Configures Glide for the app: bitmaps decode as ARGB_8888 by default, and URL image loads go
 * through an OkHttp client instead of Glide's default network stack. Glide picks up the annotated
 * module at startup. It calls applyOptions while building its instance, then registerComponents to
 * swap the loader.
 */
package com.garmeria.pianyiwan.tools;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.garmeria.pianyiwan.base.SuperApp;
import com.garmeria.pianyiwan.okhttp.BasicParamsInterceptor;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Glide 图片配置
 */

@GlideModule
public class MyAppGlideModule extends AppGlideModule{

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDefaultRequestOptions(RequestOptions.formatOf(DecodeFormat.PREFER_ARGB_8888));
    }

    /**
     * Manifest-declared modules are ignored, so this class alone supplies Glide's configuration.
     */
    @Override public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // The client carries a CCookieJar, an interceptor built from the app user agent with the
        // mt and agentrel query values, and 30-second connect and read timeouts.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CCookieJar())
                .addInterceptor(new BasicParamsInterceptor.Builder(SuperApp.getUserAgent()).addQueryParam("mt","Android").addQueryParam("agentrel",ChannelUtil.getPYWChannel(context)).build())
                .connectTimeout(30000, TimeUnit.MILLISECONDS).readTimeout(30000,TimeUnit.MILLISECONDS).build();

        // replace drops the stock GlideUrl-to-InputStream loaders, so every URL image request uses
        // this client.
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(okHttpClient));
    }
}
