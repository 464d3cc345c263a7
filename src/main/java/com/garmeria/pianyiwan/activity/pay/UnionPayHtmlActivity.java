package com.garmeria.pianyiwan.activity.pay;

import com.garmeria.pianyiwan.Config;

/**
 * UnionPay H5 pay of a wallet recharge (AccountActivity): reports success or failure from the
 * page's success or fail address.
 */
public class UnionPayHtmlActivity extends PayHtmlActivity {

    public static int UNION_PAY_REQUEST_CODE = 2020;
    public static int UNION_PAY_RESULT_CODE = 2021;

    @Override
    protected String payTitle() {
        return "银联支付";
    }

    @Override
    protected String payUrl() {
        return Config.URL_UNION_PAY;
    }

    @Override
    protected int resultCode() {
        return UNION_PAY_RESULT_CODE;
    }

    @Override
    protected boolean onPayUrl(String url) {
        if (url.contains("pay/unionpay/success") || url.contains("pay/unionpay/fail")) {
            isPaySuccess = url.contains("pay/unionpay/success");
            onBackPressed();
            return true;
        }
        return false;
    }
}
