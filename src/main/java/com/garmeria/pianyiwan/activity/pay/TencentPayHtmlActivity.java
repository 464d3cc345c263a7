package com.garmeria.pianyiwan.activity.pay;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.okhttp.ORequest;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * QQ wallet H5 pay of a wallet recharge (AccountActivity): posts the order's bizno to the pay page
 * and returns isSuccess from the page's result address. The recharge screen then asks the
 * server whether the order is paid.
 */
public class TencentPayHtmlActivity extends BaseActivity {

    public static int TECENT_PAY_REQUEST_CODE = 2016;
    public static int TECENT_PAY_RESULT_CODE = 2017;

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Set only by the pay page's success address, so leaving the page any other way reports
     * isSuccess=false.
     */
    private boolean isPaySuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_html);
        ButterKnife.bind(this);
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText("QQ钱包支付");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new MyWebViewClient());
        String bizno = getIntent().getStringExtra("bizno");
        // The order token comes from the recharge screen under "tokne".
        String token = getIntent().getStringExtra("tokne");
        Map<String, String> map = new HashMap<>();
        map.put("bizno", bizno);
        try {
            // Only bizno is signed and posted; the order token goes in the query string, and
            // URL_TENCENT_PAY ends with "?".
            String postParams = "bizno=" + bizno + "&signature=" + ORequest.getSignature(map);
            webView.postUrl(Config.URL_TENCENT_PAY + "token=" + URLEncoder.encode(token, "utf-8"), postParams.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every way out (back key, back button, the pay page's result address) reports isSuccess to
     * the caller under TECENT_PAY_RESULT_CODE.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isSuccess", isPaySuccess);
        setResult(TECENT_PAY_RESULT_CODE, intent);
        finish();
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        onBackPressed();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("pay/tenpay/result")) {
                // pay_result=0 is the wallet's success code; any other result is a failure.
                isPaySuccess = url.contains("pay_result=0");
                onBackPressed();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
