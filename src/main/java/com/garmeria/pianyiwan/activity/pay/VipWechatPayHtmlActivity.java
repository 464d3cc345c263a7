package com.garmeria.pianyiwan.activity.pay;

import android.content.Intent;
import android.content.ActivityNotFoundException;
import android.net.Uri;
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
import com.elsania.dialogui.DialogUIUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * WeChat H5 pay of a VIP card (VipOpenActivity): same as WechatPayHtmlActivity on the VIP card pay
 * page. The VIP screen then asks the server whether the order is paid.
 */
public class VipWechatPayHtmlActivity extends BaseActivity {

    public static int WECHAT_PAY_REQUEST_CODE = 2018;
    public static int WECHAT_PAY_RESULT_CODE = 2019;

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
        right_text.setText("微信支付");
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
            // URL_VIP_WECHAT_PAY ends with "?".
            String postParams = "bizno=" + bizno + "&signature=" + ORequest.getSignature(map);
            webView.postUrl(Config.URL_VIP_WECHAT_PAY + "token=" + URLEncoder.encode(token, "utf-8"), postParams.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every way out (back key, back button, the pay page's result address) reports isSuccess to
     * the caller under WECHAT_PAY_RESULT_CODE.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isSuccess", isPaySuccess);
        setResult(WECHAT_PAY_RESULT_CODE, intent);
        finish();
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        onBackPressed();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("weixin://wap/pay?")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    DialogUIUtils.showToast("未安装微信，支付失败！");
                    onBackPressed();
                }
                return true;
            } else if (url.contains("pay/wftpay/success")) {
                isPaySuccess = true;
                onBackPressed();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
