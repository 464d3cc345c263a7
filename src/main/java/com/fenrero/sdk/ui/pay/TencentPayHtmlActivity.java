/*
 * Shows a web pay page for one order. It posts bizno and its signature to the pay URL, with the
 * URL-encoded login token and app id in the query string, then watches navigation for the result
 * page. A result URL with pay_result=0 counts as success; any other result URL, or the user
 * pressing back, returns isSuccess in the result intent under TECENT_PAY_RESULT_CODE.
 */
package com.fenrero.sdk.ui.pay;

import android.content.Context;
import android.content.Intent;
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

import core.util.CoreLog;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class TencentPayHtmlActivity extends BaseActivity {
	private TsyWebView webview;
	/**
	 * PayActivity.onActivityResult matches these codes; they are public static and not final.
	 */
	public static int TECENT_PAY_REQUEST_CODE = 2016;
	public static int TECENT_PAY_RESULT_CODE = 2017;
	/**
	 * Stays false until a success result URL is seen, so a plain back press reports failure.
	 */
	private boolean isPaySuccess;

	/**
	 * Uses startActivity, so no result comes back to the caller.
	 */
	public static void launch(@NonNull Context context, @NonNull String bizno) {
		Intent it = new Intent(context, TencentPayHtmlActivity.class);
		it.putExtra("bizno", bizno);
		context.startActivity(it);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewNoTitle(TSYResourceUtil.getLayoutId(this, "tsy_sdk_layout_webview"));
		webview = (TsyWebView) findViewById(TSYResourceUtil.getId(this, "webview"));
		String bizno = getIntent().getStringExtra("bizno");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("bizno", bizno);
		webview.setWebViewClient(new MyWebViewClient());
		try {
			// The signature covers only bizno; the token and app id go in the query string.
			String post_params = "bizno="+bizno+"&signature="+TRequest.getSignature(params);
			webview.postUrl(URLConstants.URL_TENCENT_PAY + "token="+ URLEncoder.encode(TRequest.getParamsValueByKey(Constants.TOKEN),"utf-8") + "&appid=" + TSYSDK.getAppId(this),post_params.getBytes());
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Both back presses and result pages end here, always with the same result code.
		Intent intent = new Intent();
		intent.putExtra("isSuccess", isPaySuccess);
		setResult(TECENT_PAY_RESULT_CODE, intent);
		finish();
	}
	
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Each navigation loads in this view; returning true keeps it from opening elsewhere.
			view.loadUrl(url);
			CoreLog.d("url-------------", url);
			if(url.contains("pay/tenpay/result")){

				if(url.contains("pay_result=0")){
					//支付成功
					isPaySuccess = true;
					onBackPressed();
				}else{
					isPaySuccess = false;
					onBackPressed();
				}
			}
			return true;
		}
	}

}
