package com.fenrero.sdk.ui.pay;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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
 * <功能描述> 微信网页支付
 */

public class WechatPayHtmlActivity extends BaseActivity {

    public static int WECHAT_PAY_REQUEST_CODE = 2018;
    /**
     * Set as the result code on every exit, whatever the outcome.
     */
    public static int WECHAT_PAY_RESULT_CODE = 2019;
    private TsyWebView webview;

    public static void launch(@NonNull Context context, @NonNull String bizno) {
        Intent intent = new Intent(context, WechatPayHtmlActivity.class);
        intent.putExtra("bizno", bizno);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewNoTitle(TSYResourceUtil.getLayoutId(this, "tsy_sdk_layout_webview"));
        webview = (TsyWebView) findViewById(TSYResourceUtil.getId(this, "webview"));
        String bizno = getIntent().getStringExtra("bizno");
        Map<String, String> map = new HashMap<String, String>();
        map.put("bizno", bizno); // 订单号
        webview.setWebViewClient(new MyWebViewClient());
        // Signing or encoding errors are only printed, and the page stays empty.
        try {
            // Builds the same unencoded form body as the bank-card page: bizno plus a signature
            // over a map that holds only bizno.
            String bizModel = "bizno=" + bizno + "&signature=" + TRequest.getSignature(map);
            webview.postUrl(URLConstants.URL_WECHAT_PAY + "token=" + URLEncoder.encode(TRequest.getParamsValueByKey(Constants.TOKEN), "utf-8") + "&appid=" + TSYSDK.getAppId(this), bizModel.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("WechatPayHtmlActivity", "---onCreate()");
    }

    /**
     * Becomes true only on the success URL; a missing WeChat app, a back press or a fail page all
     * leave it false.
     */
    private boolean isPaySuccess;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isSuccess", isPaySuccess);
        setResult(WECHAT_PAY_RESULT_CODE, intent);
        finish();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("WechatPayHtmlActivity", "url" + url);
            // Matches the prefix only. The web view cannot load this scheme itself, so it goes to
            // whatever app handles it.
            if (url.startsWith("weixin://wap/pay?")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    // Throws ActivityNotFoundException when no installed app handles the weixin
                    // scheme.
                    startActivity(intent);
                    Log.e("WechatPayHtmlActivity", url);
                } catch (ActivityNotFoundException e) {
                    toast("未安装微信，支付失败！");
                    // Leaves at once with isSuccess still false after the toast.
                    onBackPressed();
                }
                // Returned whether or not the launch worked, so the web view never tries to load
                // the weixin URL.
                return true;
            } else if (url.contains("pay/wftpay/success")) {
                isPaySuccess = true;
                onBackPressed();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {//屏幕显示方式监听方法
        super.onConfigurationChanged(newConfig);
    }
}
