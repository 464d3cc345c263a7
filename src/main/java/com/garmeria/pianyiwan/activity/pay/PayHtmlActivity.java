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

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.okhttp.ORequest;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * An H5 pay page of an order, opened for a result by the recharge and VIP screens: posts the
 * order's signed bizno to the pay page, with the order token in the query string, and returns
 * isSuccess under the page's result code when it is left. The caller then asks the server
 * whether the order is paid.
 */
public abstract class PayHtmlActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Set only by the pay page's result address, so leaving the page any other way reports
     * isSuccess=false.
     */
    protected boolean isPaySuccess;

    /** The title shown in the bar. */
    protected abstract String payTitle();

    /** The pay page's address; it ends with "?". */
    protected abstract String payUrl();

    /** The code the result is set under. */
    protected abstract int resultCode();

    /** Handles the pay page's own addresses (result, app hand-off); true when it did. */
    protected abstract boolean onPayUrl(String url);

    /** The extra the opener puts the order token under. */
    protected String tokenExtra() {
        return "token";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_html);
        ButterKnife.bind(this);
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText(payTitle());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return onPayUrl(url) || super.shouldOverrideUrlLoading(view, url);
            }
        });
        String bizno = getIntent().getStringExtra("bizno");
        String token = getIntent().getStringExtra(tokenExtra());
        Map<String, String> map = new HashMap<>();
        map.put("bizno", bizno);
        try {
            // Only bizno is signed and posted; the order token goes in the query string.
            String postParams = "bizno=" + bizno + "&signature=" + ORequest.getSignature(map);
            webView.postUrl(payUrl() + "token=" + URLEncoder.encode(token, "utf-8"), postParams.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Every way out (back key, back button, the pay page's result address) reports isSuccess. */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isSuccess", isPaySuccess);
        setResult(resultCode(), intent);
        finish();
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        onBackPressed();
    }
}
