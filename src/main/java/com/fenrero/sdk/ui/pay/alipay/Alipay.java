/*
 * Runs an Alipay SDK payment and passes the result back to a listener. goToAlipay stores the order
 * string and listener, then pay runs the blocking PayTask.pay on a new thread. The raw result
 * string is posted to mHandler, which wraps it in PayResult and calls the listener. mHandler uses
 * the no-argument Handler constructor, so it is bound to the looper of the thread that builds this
 * object, and the listener runs on that thread. Each goToAlipay call overwrites the shared payInfo
 * and alipayListener fields.
 */
package com.fenrero.sdk.ui.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

public class Alipay {

	/**
	 * Tags the message that carries a payment result to mHandler.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	private String payInfo;
	private AlipayListener alipayListener;
	
	// 支付宝RSA公钥 (从商户后台获取)
	public static final String RSA_PUBLIC = "";

	private Activity context;

	public Alipay(Activity context) {
		this.context = context;
	}
	public void goToAlipay(String payInfo, AlipayListener alipayListener) {
		this.payInfo = payInfo;
		this.alipayListener = alipayListener;
		pay();
	}
	/**
	 * call alipay sdk pay. 调用SDK支付
	 *
	 */
	private void pay() {
		// A null order string does nothing, and the listener is never called.
		if(payInfo != null) {
			Runnable payRunnable = new Runnable() {

				@Override
				public void run() {
					// 构造PayTask 对象
					PayTask alipay = new PayTask(context);
					// 调用支付接口，获取支付结果
					String result = alipay.pay(Alipay.this.payInfo, true);
					
					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					// Sends the result back to the handler's thread instead of calling the
					// listener from this worker thread.
					mHandler.sendMessage(msg);
				}
			};
			// 必须异步调用
			Thread payThread = new Thread(payRunnable);
			payThread.start();
		}
	}

	/**
	 * show the alipay sdk version.
	 * 显示支付宝SDK版本号
	 * 
	 */
	public void getSDKVersion() {
		PayTask payTask = new PayTask(context);
		String version = payTask.getVersion();
		Toast.makeText(context, version, Toast.LENGTH_SHORT).show();
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					PayResult payResult = new PayResult((String) msg.obj);
					// Reads the field when the message arrives, so a newer goToAlipay call before
					// delivery redirects the result to the newer listener.
					alipayListener.payResult(payResult);
					break;
				}
				case SDK_CHECK_FLAG: {
					// On "true" it runs pay again with the stored order string; otherwise it only
					// shows a toast.
					Boolean result = Boolean.parseBoolean(msg.obj.toString());
					if(result) {
						pay();
					} else {
						Toast.makeText(context, "未检测到可用的支付宝认证账户", Toast.LENGTH_SHORT).show();
					}
					break;
				}
				default:
					break;
			}
		};
	};

}
