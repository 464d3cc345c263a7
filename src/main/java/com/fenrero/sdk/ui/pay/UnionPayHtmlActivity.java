/*
 * Shows a bank-card payment page in a web view and reports back whether payment succeeded.
 * onCreate POSTs the order number and a TRequest signature over it to URLConstants.URL_UNION_PAY,
 * with the token and app id in the query string. The inner web client watches each navigation and
 * turns the success or fail page into an exit through onBackPressed. onBackPressed is also the
 * hardware back path, so every way out sets UNION_PAY_RESULT_CODE with the isPaySuccess flag under
 * "isSuccess".
 */
package com.fenrero.sdk.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.fenrero.sdk.base.BaseActivity;
import com.fenrero.sdk.common.Constants;
import com.fenrero.sdk.common.URLConstants;
import com.fenrero.sdk.network.TRequest;
import com.fenrero.sdk.util.TSYResourceUtil;
import com.fenrero.sdk.util.TSYSDK;
import com.fenrero.sdk.view.tsyWebView.TsyWebView;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * <功能描述> 银联网页支付
 */

public class UnionPayHtmlActivity extends BaseActivity {

    public static int UNION_PAY_REQUEST_CODE = 2020;
    /**
     * Passed to setResult on every exit, whether payment succeeded, failed or the user pressed
     * back.
     */
    public static int UNION_PAY_RESULT_CODE = 2021;
    private TsyWebView webview;

    public static void launch(@NonNull Context context, @NonNull String bizno) {
        Intent intent = new Intent(context, UnionPayHtmlActivity.class);
        intent.putExtra("bizno", bizno);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewNoTitle(TSYResourceUtil.getLayoutId(this, "tsy_sdk_layout_webview"));
        webview = (TsyWebView) findViewById(TSYResourceUtil.getId(this, "webview"));
        // The extra put by launch; only this value goes into the signed map.
        String bizno = getIntent().getStringExtra("bizno");
        Map<String, String> map = new HashMap<String, String>();
        map.put("bizno", bizno); // 订单号
        webview.setWebViewClient(new MyWebViewClient());
        try {
            // The body is form-encoded by hand and bizno is not URL-encoded. For example, bizno
            // "A1" gives "bizno=A1&signature=" followed by the signature.
            String bizModel = "bizno=" + bizno + "&signature=" + TRequest.getSignature(map);
            // Only the token is URL-encoded; getBytes uses the platform default charset, which is
            // UTF-8 on Android.
            webview.postUrl(URLConstants.URL_UNION_PAY + "token=" + URLEncoder.encode(TRequest.getParamsValueByKey(Constants.TOKEN), "utf-8") + "&appid=" + TSYSDK.getAppId(this), bizModel.getBytes());
        } catch (Exception e) {
            // Any failure while signing or encoding is only printed, leaving the page blank until
            // the user backs out.
            e.printStackTrace();
        }
    }

    /**
     * Starts false, so backing out before the success page loads reports failure.
     */
    private boolean isPaySuccess;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isSuccess", isPaySuccess);
        setResult(UNION_PAY_RESULT_CODE, intent);
        // finish follows setResult so the caller receives the flag in onActivityResult.
        finish();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Matches anywhere in the URL and is checked before fail. Returning true stops the web
            // view from loading that page.
            if (url.contains("pay/unionpay/success")) {
                isPaySuccess = true;
                onBackPressed();
                return true;
            } else if (url.contains("pay/unionpay/fail")) {
                isPaySuccess = false;
                onBackPressed();
                return true;
            }
            // Every other URL keeps the default WebViewClient handling.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Only delegates to the superclass, so no layout or state is changed on rotation here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {//屏幕显示方式监听方法
        super.onConfigurationChanged(newConfig);
    }
}
