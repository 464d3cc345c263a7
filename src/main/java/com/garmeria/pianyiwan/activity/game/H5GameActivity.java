/*
 * Shows a web game in a full-screen WebView that keeps the screen on. onCreate reads the play
 * address from the intent and closes if it is empty, then sets up the WebView and calls loginGame.
 * A network error, a nonzero errcode or a body that is not JSON closes the screen with a toast.
 * Back steps through web history first, and onDestroy cancels pending requests and frees the
 * WebView.
 */
package com.garmeria.pianyiwan.activity.game;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * Plays an H5 game full screen. Callers open it only when signed in: the game's play address is
 * first called with the AppToken (loginGame), and the page address that answer gives in data.url
 * (the signed-in game) is shown; an answer without one shows the play address itself.
 */
public class H5GameActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    private String playurl;

    /**
     * Puts playurl and appid into the intent as string extras; onCreate reads the playurl extra,
     * and a null or empty one makes the activity finish at once.
     */
    public static void openH5GameActivity(Context context, String playurl, String appid) {
        Intent intent = new Intent(context, H5GameActivity.class);
        intent.putExtra("playurl", playurl);
        intent.putExtra("appid", appid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_h5_game);
        ButterKnife.bind(this);
        playurl = getIntent().getStringExtra("playurl");
        if (TextUtils.isEmpty(playurl)) {
            DialogUIUtils.showToast("游戏地址有误");
            finish();
            // Returning skips initWebView and loginGame, because finish only schedules the close
            // and the rest of onCreate would still run.
            return;
        }
        initWebView();
        loginGame();
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // setMixedContentMode exists only from API 21; compatibility mode lets an HTTPS page load
        // some HTTP content.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself instead of handing it to
                // another app.
                return false;
            }
        });
    }

    private void loginGame() {
        DialogUIUtils.showTie(this);
        HttpUtils.loginGame(this, playurl, getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
                DialogUIUtils.showToast("网络连接失败，请稍后再试");
                finish();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                try {
                    JSONObject object = new JSONObject(response);
                    // optInt yields 0 when errcode is absent, so an answer without it counts as
                    // success.
                    if (object.optInt("errcode") != 0) {
                        DialogUIUtils.showToast(object.optString("errmsg"));
                        finish();
                        return;
                    }
                    JSONObject data = object.optJSONObject("data");
                    // Example: data {"url":""}, or no data object at all, gives an empty gameUrl,
                    // and the play address from the intent is loaded instead.
                    String gameUrl = data == null ? "" : data.optString("url");
                    webView.loadUrl(TextUtils.isEmpty(gameUrl) ? playurl : gameUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                    DialogUIUtils.showToast("游戏登录失败");
                    finish();
                }
            }
        });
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
        // Drops pending OkHttpUtils requests tagged with this activity, then frees the WebView,
        // which must not be used after destroy.
        OkHttpUtils.getInstance().cancelTag(this);
        webView.destroy();
        super.onDestroy();
    }
}
