/*
 * Runs WeChat pay of a wallet recharge in the shared H5 pay screen. It supplies the title, page
 * address and result code. When WeChat cannot be opened, or the page reaches its success address,
 * it sets isPaySuccess and leaves through onBackPressed.
 */
package com.garmeria.pianyiwan.activity.pay;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.elsania.dialogui.DialogUIUtils;
import com.garmeria.pianyiwan.Config;

/**
 * WeChat H5 pay of a wallet recharge (AccountActivity): hands weixin:// pay links to WeChat and
 * reports success when the page reaches its success address.
 */
public class WechatPayHtmlActivity extends PayHtmlActivity {

    /**
     * Request and result codes; a caller matches them to pick this screen's result out of others.
     */
    public static int WECHAT_PAY_REQUEST_CODE = 2018;
    public static int WECHAT_PAY_RESULT_CODE = 2019;

    @Override
    protected String payTitle() {
        return "微信支付";
    }

    @Override
    protected String payUrl() {
        return Config.URL_WECHAT_PAY;
    }

    @Override
    protected int resultCode() {
        return WECHAT_PAY_RESULT_CODE;
    }

    @Override
    protected boolean onPayUrl(String url) {
        if (url.startsWith("weixin://wap/pay?")) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                DialogUIUtils.showToast("未安装微信，支付失败！");
                // Without WeChat the payment cannot go on, so the screen closes at once and
                // reports isSuccess as false.
                onBackPressed();
            }
            return true;
        } else if (url.contains("pay/wftpay/success")) {
            isPaySuccess = true;
            onBackPressed();
            return true;
        }
        // Any other address returns false and loads in the WebView as usual.
        return false;
    }
}
