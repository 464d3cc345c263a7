/*
 * Configures a WebView from each of its constructors. Every constructor calls init, which turns on
 * JavaScript and DOM storage, sets UTF-8 as the default text encoding and installs a plain
 * WebChromeClient.
 */
package com.fenrero.sdk.view.tsyWebView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The SDK's WebView for H5 pages: JavaScript, DOM storage and page-wide viewports on.
 */
public class TsyWebView extends WebView {

    public TsyWebView(Context context) {
        super(context);
        init();
    }

    public TsyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TsyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With overview mode also on, the wide viewport lets a page that sets no viewport width
        // lay out at a wide width and load zoomed out to fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        setWebChromeClient(new WebChromeClient());
    }
}
