/*
 * Opens a web page from the Intent's url and title. Before loading, it adds the stored AppToken to
 * addresses on the app's own hosts. onCreate binds the views and sets up the bar and the WebView.
 * It then shows the empty layout for a missing url, hands a non-http address to another app and
 * finishes, or loads the address with the token. Clicks reach this class's onClick, which initView
 * attaches. Back steps through page history, as in HtmlActivity, but does not hide the empty
 * layout.
 */
package com.garmeria.pianyiwan.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.elsania.dialogui.DialogUIUtils;

/**
 * Like HtmlActivity, for pages that act on the signed-in account (banner links, newbie-task
 * guides): the stored AppToken is added to the address of the app's own pages as the query
 * parameter AppToken (empty when signed out).
 */
public class HtmlTokenActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.no_iv)
    ImageView noIv;
    @BindView(R.id.no_tv)
    TextView noTv;
    @BindView(R.id.no_rl)
    RelativeLayout noRl;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.bar)
    RelativeLayout bar;
    @BindView(R.id.right_text)
    TextView rightText;

    /**
     * After onCreate this holds the address with the token added, so a retry reload keeps the
     * AppToken.
     */
    private String url;

    public static void openHtmlActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, HtmlTokenActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_html layout, so every bound id here, bar_title included, must exist
        // in that layout.
        setContentView(R.layout.activity_html);
        ButterKnife.bind(this);
        // The title is applied before the url is checked, so the bar shows its title even when the
        // url is empty.
        initView(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            layoutEmpty.setVisibility(View.VISIBLE);
            return;
        }
        if (!isWebUrl(url)) {
            openOutside(url);
            finish();
            return;
        }
        // Only web addresses reach this point, so a non-http link is not given the token.
        url = addToken(url);
        webView.loadUrl(url);
    }

    private void initView(String title) {
        backBtn.setVisibility(View.VISIBLE);
        // The bar title view is hidden, and the page title is shown in rightText instead.
        barTitle.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(title);
        // Sets the prompt that asks the user to tap and retry after a failed load.
        noTv.setText("页面加载失败，点击重试");
        // This class has no @OnClick, so these two calls are what make the back button and the
        // retry view respond.
        backBtn.setOnClickListener(this);
        noRl.setOnClickListener(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links followed inside the page stay in the WebView without passing through
                // addToken, so they get no token added here.
                if (isWebUrl(url)) {
                    return false;
                }
                openOutside(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The error view stays visible until a retry tap hides it; a back step here leaves
                // it shown.
                layoutEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * url with AppToken=&lt;stored token&gt; added to its query, unless it already has one or is
     * no page of the app's own web or api host (same scheme and host, so never plain http where
     * those are https).
     */
    private String addToken(String url) {
        // Example: an own-host address ending in "?id=3" becomes "?id=3&AppToken=<token>", while
        // an address that already has "AppToken=x" is returned unchanged.
        Uri uri = Uri.parse(url);
        boolean own = isOwnHost(uri, Config.URL_H5_HOST) || isOwnHost(uri, Config.URL_HOST);
        if (uri.getQueryParameter("AppToken") != null || !own) {
            return url;
        }
        // appendQueryParameter encodes the token value and keeps any existing query parameters.
        return uri.buildUpon().appendQueryParameter("AppToken", getToken()).build().toString();
    }

    private static boolean isOwnHost(Uri uri, String host) {
        Uri own = Uri.parse(host);
        return own.getScheme().equals(uri.getScheme()) && own.getAuthority().equals(uri.getAuthority());
    }

    private boolean isWebUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    private void openOutside(String url) {
        try {
            // Throws when no app handles the address. The catch below reports that with a toast
            // instead of crashing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            // "im/chat" or "mqq" in the address marks a QQ link, which gets the install-QQ hint;
            // any other failure gets the generic message.
            if (url.contains("im/chat") || url.contains("mqq")) {
                DialogUIUtils.showToast("请检查是否安装QQ");
            } else {
                DialogUIUtils.showToast("无法打开该链接");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.no_rl:
                // Reloads the address with the token added. When the url was empty, the tap does
                // nothing.
                if (!TextUtils.isEmpty(url)) {
                    layoutEmpty.setVisibility(View.GONE);
                    webView.loadUrl(url);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
