/*
 * Callback that receives the parsed outcome of one Alipay payment.
 */
package com.garmeria.pianyiwan.tools.alipay;

public interface AlipayListener {
  /**
   * 支付结果
   */
  void payResult(PayResult payResult);
}
