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
 * UnionPay H5 pay of a wallet recharge (AccountActivity): posts the order's bizno to the pay page
 * and returns isSuccess from its success or fail address. The recharge screen then asks the
 * server whether the order is paid.
 */
public class UnionPayHtmlActivity extends BaseActivity {

    public static int UNION_PAY_REQUEST_CODE = 2020;
    public static int UNION_PAY_RESULT_CODE = 2021;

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
        right_text.setText("银联支付");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new MyWebViewClient());
        String bizno = getIntent().getStringExtra("bizno");
        // The order token comes from the recharge screen under "token".
        String token = getIntent().getStringExtra("token");
        Map<String, String> map = new HashMap<>();
        map.put("bizno", bizno);
        try {
            // Only bizno is signed and posted; the order token goes in the query string, and
            // URL_UNION_PAY ends with "?".
            String postParams = "bizno=" + bizno + "&signature=" + ORequest.getSignature(map);
            webView.postUrl(Config.URL_UNION_PAY + "token=" + URLEncoder.encode(token, "utf-8"), postParams.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every way out (back key, back button, the pay page's result address) reports isSuccess to
     * the caller under UNION_PAY_RESULT_CODE.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isSuccess", isPaySuccess);
        setResult(UNION_PAY_RESULT_CODE, intent);
        finish();
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        onBackPressed();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("pay/unionpay/success")) {
                isPaySuccess = true;
                onBackPressed();
                return true;
            } else if (url.contains("pay/unionpay/fail")) {
                isPaySuccess = false;
                onBackPressed();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
