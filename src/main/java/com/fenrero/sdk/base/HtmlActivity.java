/*
 * Shows a web page in a TsyWebView, appending a userSign query parameter to the URLs it loads, and
 * hands chat links and the PYW app scheme to other apps instead of loading them. onCreate reads
 * the launch extras, then either hands off such a link and finishes at once or loads the page;
 * HtmlWebViewClient routes links clicked later in the same way. Page JavaScript reaches the
 * activity through the bridge named sdk, and a matching clickOnSDK call from an SDK-hosted page
 * logs the user out and returns RESULT_CODE to the caller.
 */
package com.fenrero.sdk.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.fenrero.sdk.common.Constants;
import com.fenrero.sdk.common.URLConstants;
import com.fenrero.sdk.network.TRequest;
import com.fenrero.sdk.service.PollingService;
import com.fenrero.sdk.ui.login.LoginActivity;
import com.fenrero.sdk.util.PollingUtils;
import com.fenrero.sdk.util.TSYResourceUtil;
import com.fenrero.sdk.util.TSYSDK;
import com.fenrero.sdk.view.tsyWebView.TsyWebView;

import core.util.CoreLog;

import org.xutils.http.cookie.DbCookieStore;
import org.xutils.x;

import java.util.List;

public class HtmlActivity extends BaseActivity {
    private TsyWebView webView;
    protected String url;
    protected String title;
    /**
     * Built with the activity on the main thread, so runnables posted from JavaScript bridge calls
     * run on the UI thread, where the WebView may be touched.
     */
    private Handler mHandler = new Handler();
    protected boolean isShowLeft = true;
    /**
     * Every launch helper starts this activity with REQUEST_CODE; goToLogin answers with
     * RESULT_CODE, so the caller's onActivityResult can tell that the user logged out here.
     */
    public final static int REQUEST_CODE = 2016;
    public final static int RESULT_CODE = 2017;

    public static void launch(Context context, String url) {
        launch(context, url, null);
    }

    /**
     * The context must be an Activity because the result is requested through it; any other
     * Context fails the cast with ClassCastException. A null title leaves the title bar unset.
     */
    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }

    public static void launch(Context context, String url, String title, boolean isShowLeft) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isShowLeft", isShowLeft);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TSYResourceUtil.getLayoutId(this, "tsy_sdk_html_layout"));
        webView = (TsyWebView) findViewById(TSYResourceUtil
                .getId(this, "webView"));
        webView.setWebViewClient(new HtmlWebViewClient());
        // Exposes this activity to page JavaScript as the object sdk, through which the page calls
        // clickOnSDK.
        webView.addJavascriptInterface(this, "sdk");
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Only download URLs containing sdk-vendor are acted on, and they are opened by an
                // external browsable activity; any other download request is ignored.
                if (url.contains("sdk-vendor")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(uri);
                    startActivity(intent);

                }
            }
        });
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        isShowLeft = intent.getBooleanExtra("isShowLeft", true);

        // A chat link is never loaded here, and the activity finishes whether or not it could be
        // handed off; the return keeps the rest of onCreate from loading it.
        if (url != null && url.contains("im/chat?")) {
            if (isQQClientAvailable(this)) {
                Intent it = new Intent();
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                it.setAction(Intent.ACTION_VIEW);
                it.setData(Uri.parse(url));
                startActivity(it);
            } else {
                toast("您没有安装QQ");
            }
            finish();
            return;
        }

        if (url != null && url.contains("tsypianyiwan://?")) {
            if (isPYWClientAvailable(this)) {
                Intent intentPYW = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intentPYW.setAction(Intent.ACTION_VIEW);
                // The scheme must also resolve to at least one activity, so an installed app too
                // old to handle it gets the update toast instead of an ActivityNotFoundException.
                List<ResolveInfo> list = getPackageManager().queryIntentActivities(intentPYW, 0);
                if (!list.isEmpty()) {
                    startActivity(intentPYW);
                } else {
                    toast("请下载便宜玩最新版本！");
                }

            } else {
                toast("请下载便宜玩App");
            }
            finish();
            return;
        }

        // Example with S as TSYSDK.USER_SIGN: .../p becomes .../p?userSign=S and .../p?a=1 becomes
        // .../p?a=1&userSign=S; a URL already holding userSign= loads unchanged, and a null url
        // loads nothing.
        if (url != null) {
            if (!url.contains("userSign=")) {
                if (url.contains("?")) {
                    url += "&userSign=" + TSYSDK.USER_SIGN;
                } else {
                    url += "?userSign=" + TSYSDK.USER_SIGN;
                }
            }
            Log.d("HtmlActivity", url);
            webView.loadUrl(url);
        }
        if (title != null && !title.equals(""))
            setTitle(isShowLeft, title);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the activity only when none is left; the
        // left title-bar button is routed here, so it behaves the same way.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void handleTitleBarEvent(int resId) {
        super.handleTitleBarEvent(resId);
        switch (resId) {
            // left title bar button
            case 1:
                onBackPressed();
                break;
        }
    }


    /**
     * Handles links followed after the first load; unlike onCreate it keeps the activity open
     * after handing a link off, and returning true stops the WebView from loading that link.
     */
    class HtmlWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("tsypianyiwan://?")) {
                if (isPYWClientAvailable(HtmlActivity.this)) {
                    Intent intentPYW = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intentPYW.setAction(Intent.ACTION_VIEW);
                    List<ResolveInfo> list = getPackageManager().queryIntentActivities(intentPYW, 0);
                    if (!list.isEmpty()) {
                        startActivity(intentPYW);
                    } else {
                        toast("请下载便宜玩最新版本！");
                    }

                } else {
                    toast("请下载便宜玩App");
                }
                return true;
            }

            // Matches one more host pattern than onCreate does, so such links are handed off when
            // clicked but not when passed to launch.
            if (url.contains("im/chat?") || url.contains("qm.qq.com")) {
                if (isQQClientAvailable(HtmlActivity.this)) {
                    Intent it = new Intent();
                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    it.setAction(Intent.ACTION_VIEW);
                    it.setData(Uri.parse(url));
                    startActivity(it);
                } else {
                    toast("您没有安装QQ");
                }

                return true;
            }
            // A link without userSign is cancelled and loaded again with it appended; the reissued
            // URL carries userSign=, so it can't be rewritten a second time.
            if (!url.contains("userSign=")) {
                if (url.contains("?")) {
                    url += "&userSign=" + TSYSDK.USER_SIGN;
                } else {
                    url += "?userSign=" + TSYSDK.USER_SIGN;
                }
                view.loadUrl(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Runs on a WebView bridge thread, so the check is posted to mHandler and webView.getUrl is
     * read on the UI thread. The appid must equal TSYSDK.getAppId; a null appid never matches.
     */
    @JavascriptInterface
    public void clickOnSDK(final String appid) {
        CoreLog.d("HtmlActivity", appid);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // only the SDK's own pages may log the player out
                if (isSdkPage(webView.getUrl()) && TSYSDK.getAppId(HtmlActivity.this).equals(appid)) {
                    goToLogin();
                }
            }
        });
    }

    /** Whether url is a page of the SDK's own hosts, with their scheme. */
    private static boolean isSdkPage(String url) {
        // Compares scheme and authority only, so any path on either host qualifies while the same
        // page over http does not; an explicit port belongs to the authority and must match too,
        // and a page without a scheme never matches.
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        for (String host : new String[]{URLConstants.URL_HOST, URLConstants.URL_H5_GAME_CENTER_HOST}) {
            Uri own = Uri.parse(host);
            if (own.getScheme().equals(page.getScheme()) && own.getAuthority().equals(page.getAuthority())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 跳到用户界面，可以重新登陆
     */
    private void goToLogin() {
        Toast.makeText(this, "已成功退游，请重新登录！", Toast.LENGTH_LONG).show();
        // 删除保存在本地的token
        TRequest.removeParam(Constants.TOKEN);
        PollingUtils.stopPollingService(this, PollingService.class, "com.fenrero.sdk.service.PollingService");
        // xUtils is initialized with the application before its DbCookieStore singleton is used,
        // so the cookie wipe does not rely on earlier initialization.
        x.Ext.init(getApplication());
        DbCookieStore.INSTANCE.removeAll();
        if (TSYSDK.getInstance().onLogoutListener != null) {
            TSYSDK.getInstance().onLogoutListener.onLogoutSuccess("{\"state\":\"0\",\"msg\":\"退出成功\"}");
        }
        LoginActivity.launch(HtmlActivity.this, true);
        // Set after the login screen is launched and before finish, so the activity that called
        // launch receives RESULT_CODE for REQUEST_CODE.
        setResult(RESULT_CODE);
        finish();
    }
}
