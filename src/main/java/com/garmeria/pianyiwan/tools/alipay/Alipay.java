/*
 * Starts an Alipay payment for a prepared order string and reports the outcome to a listener.
 * goToAlipay stores the order and listener, then pay runs the SDK's blocking PayTask on a new
 * thread. The raw result string comes back through mHandler as a message, is wrapped in a
 * PayResult and handed to the listener on the handler's thread.
 */
package com.garmeria.pianyiwan.tools.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

public class Alipay {
  // 支付宝公钥
  public static final String RSA_PUBLIC = "";
  private static final int SDK_PAY_FLAG = 1;
  private static final int SDK_CHECK_FLAG = 2;
  private String payInfo;
  private Activity context;
  private AlipayListener alipayListener;
  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case SDK_PAY_FLAG: {
          PayResult payResult = new PayResult((String) msg.obj);
          // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
          alipayListener.payResult(payResult);

          break;
        }
        case SDK_CHECK_FLAG: {
          // parseBoolean ignores case, so only a payload reading "true" retries payment; any other
          // value shows the toast.
          if (Boolean.parseBoolean(msg.obj.toString())) {
            pay();
          } else {
            Toast.makeText(context, "未检测到可用的支付宝认证账户", Toast.LENGTH_SHORT)
                    .show();
          }
          break;
        }
      }
    }
  };

  public Alipay(Activity context) {
    this.context = context;
  }

  /**
   * 支付宝外部调用方法
   *
   * @param payInfo 订单信息
   */
  public void goToAlipay(String payInfo, AlipayListener alipayListener) {
    this.payInfo = payInfo;
    // Must be set before pay, because the handler calls the listener without a null check.
    this.alipayListener = alipayListener;
    pay();
  }

  /**
   * call alipay sdk pay. 调用SDK支付
   */
  private void pay() {
    // With a null order string no thread is started and the listener is never called.
    if (payInfo != null) {
      Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
          // 构造PayTask 对象
          PayTask alipay = new PayTask(context);
          // 调用支付接口，获取支付结果
          String result = alipay.pay(payInfo, true);

          Message msg = new Message();
          msg.what = SDK_PAY_FLAG;
          msg.obj = result;
          mHandler.sendMessage(msg);
        }
      };
      // 必须异步调用
      Thread payThread = new Thread(payRunnable);
      payThread.start();
    }
  }

  /**
   * get the sdk version. 获取SDK版本号
   */
  public void getSDKVersion() {
    PayTask payTask = new PayTask(context);
    String version = payTask.getVersion();
    Toast.makeText(context, version, Toast.LENGTH_SHORT).show();
  }
}
