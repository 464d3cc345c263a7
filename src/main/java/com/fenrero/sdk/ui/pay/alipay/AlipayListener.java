package com.fenrero.sdk.ui.pay.alipay;

/**
 * Receives the result of Alipay.goToAlipay on the thread that created the Alipay object.
 */
public interface AlipayListener {

    void payResult(PayResult result);
}
