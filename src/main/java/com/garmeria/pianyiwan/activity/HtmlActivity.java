/*
 * Shows a web page whose address and title come from the Intent extras, in a WebView with
 * JavaScript and DOM storage turned on. onCreate reads the extras and sets up the bar and the
 * WebView in initView. It then shows the empty layout, hands a non-http link to another app and
 * finishes, or loads the page. The WebViewClient keeps http and https navigation inside the view,
 * sends other schemes to openOutside and shows the empty layout on a load error.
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
import butterknife.OnClick;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.elsania.dialogui.DialogUIUtils;

/**
 * A web page with a title bar: agreements, help, rules, articles and message links. Links inside
 * the page stay in this WebView; other schemes (QQ chat, app links) go to the app that handles
 * them. Back walks the page history before closing the screen.
 */
public class HtmlActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;

    /**
     * The address from the Intent. A retry tap reloads this address, not the page the user had
     * navigated to.
     */
    private String url;
    private String title;

    /**
     * Entry point for other screens. It stores url and title as extras under the same keys that
     * onCreate reads back.
     */
    public static void openHtmlActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        // Binding has to happen before initView, which uses the bound views.
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        initView();
        // With a null or empty url nothing loads, and the retry tap also does nothing, because it
        // checks the same condition.
        if (TextUtils.isEmpty(url)) {
            layoutEmpty.setVisibility(View.VISIBLE);
            return;
        }
        // A QQ chat or app link given as the page itself is handed over and the screen closes.
        if (!isWebUrl(url)) {
            openOutside(url);
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    private void initView() {
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText(title);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        // setMixedContentMode exists only from API 21. Compatibility mode lets an https page load
        // some http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself. Returning true marks the
                // link as handled, and the WebView stays on the current page.
                if (isWebUrl(url)) {
                    return false;
                }
                openOutside(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The empty layout covers the page until a retry tap or a back step hides it
                // again.
                layoutEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    private boolean isWebUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    private void openOutside(String url) {
        try {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // address, and the catch turns that into a toast.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // An address containing "im/chat" or "mqq" is treated as a QQ link, so the toast asks
            // the user to check that QQ is installed. Any other failure gets a generic cannot-open
            // message.
            if (url.contains("im/chat") || url.contains("mqq")) {
                DialogUIUtils.showToast("请检查是否安装QQ");
            } else {
                DialogUIUtils.showToast("无法打开该链接");
            }
        }
    }

    @OnClick({R.id.back_btn, R.id.no_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.no_rl:
                // The retry tap first hides the error view and then reloads the stored address.
                if (!TextUtils.isEmpty(url)) {
                    layoutEmpty.setVisibility(View.GONE);
                    webView.loadUrl(url);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The empty layout is hidden before stepping back, so the previous page is not left
        // covered by the error view.
        if (webView.canGoBack()) {
            layoutEmpty.setVisibility(View.GONE);
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown, and it cannot be used after
        // this call.
        webView.destroy();
        super.onDestroy();
    }
}
