package com.garmeria.pianyiwan.activity.pay;

import com.garmeria.pianyiwan.Config;

/**
 * QQ wallet H5 pay of a wallet recharge (AccountActivity): reports the result of the page's result
 * address.
 */
public class TencentPayHtmlActivity extends PayHtmlActivity {

    public static int TECENT_PAY_REQUEST_CODE = 2016;
    public static int TECENT_PAY_RESULT_CODE = 2017;

    @Override
    protected String payTitle() {
        return "QQ钱包支付";
    }

    @Override
    protected String payUrl() {
        return Config.URL_TENCENT_PAY;
    }

    @Override
    protected int resultCode() {
        return TECENT_PAY_RESULT_CODE;
    }

    /** The recharge screen puts the order token under "tokne". */
    @Override
    protected String tokenExtra() {
        return "tokne";
    }

    @Override
    protected boolean onPayUrl(String url) {
        if (url.contains("pay/tenpay/result")) {
            // pay_result=0 is the wallet's success code; any other result is a failure.
            isPaySuccess = url.contains("pay_result=0");
            onBackPressed();
            return true;
        }
        return false;
    }
}
