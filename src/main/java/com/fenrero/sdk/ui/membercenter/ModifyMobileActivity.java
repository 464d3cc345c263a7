/*
 * Runs a two-pass mobile number change. In the first pass (hasVerifyOldPhone false), the current
 * number from the passed user is shown locked and confirmed with an SMS code of action "5" against
 * the verify-old-phone URL. On success, the activity relaunches itself with the flag true and
 * finishes. The second pass takes a new number, uses action "4" and posts to the change-mobile
 * URL. Every reply comes back through requestDidSuccess, routed by the tag string handed to
 * TRequest, and one 60-second CountDownTimer disables the resend text between SMS requests.
 */
package com.fenrero.sdk.ui.membercenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrero.sdk.base.BaseActivity;
import com.fenrero.sdk.common.Constants;
import com.fenrero.sdk.common.URLConstants;
import com.fenrero.sdk.network.TRequest;
import com.fenrero.sdk.ui.membercenter.entity.User;
import com.fenrero.sdk.util.TSYResourceUtil;
import com.fenrero.sdk.view.material.MaterialRippleView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改手机号
 * 
 */
public class ModifyMobileActivity extends BaseActivity
{

	private MaterialRippleView edit_phone_btn;
	private TextView modify_mobile_text,phone_verify_txt,edit_phone_txt;
	private EditText old_phone_etxt, phone_verify_code_etxt;

	/**
	 * The phone_timer field initializer reads this value, and field initializers run in
	 * declaration order, so it must stay declared above the timer; declared below it, the timer
	 * would be built with 0.
	 */
	private long time = 60 * 1000;
	private User user;
	/**
	 * Selects the pass: false confirms the existing number, true binds a new one. It is read from
	 * the launch intent in initView.
	 */
	private boolean hasVerifyOldPhone = false;

	/**
	 * Outside callers start the flow with false; requestDidSuccess passes true after the old
	 * number is confirmed. User travels as a Serializable extra and is read back with
	 * getSerializableExtra.
	 */
	public static void launch(Context mContext, User user, boolean hasVerifyOldPhone)
	{
		Intent intent = new Intent(mContext, ModifyMobileActivity.class);
		intent.putExtra("hasVerifyOldPhone", hasVerifyOldPhone);
		intent.putExtra("user", user);
		mContext.startActivity(intent);
	}

	/** ((( 手机号码的倒计时 ))) */
	CountDownTimer phone_timer = new CountDownTimer(time, 1000)
	{

		@Override
		public void onTick(long millisUntilFinished)
		{
			phone_verify_txt.setEnabled(false);
			// Integer division drops the fraction, so 42500 ms left shows "42秒后可重发".
			phone_verify_txt.setText(millisUntilFinished / 1000 + "秒后可重发");

		}

		@Override
		public void onFinish()
		{
			resetPhoneVerifyCodeTxt();
		}
	};

	@Override
	public void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);
		// Both layout variants must contain every id looked up in initView, because the found
		// views are used without null checks.
		if (isScreenOriatationPortrait(this))
		{
			setContentView(TSYResourceUtil.getLayoutId(this, "tsy_sdk_activity_modify_mobile_layout_v"));
		}
		else
		{
			setContentView(TSYResourceUtil.getLayoutId(this, "tsy_sdk_activity_modify_mobile_layout_h"));
		}

		setTitle(true, "修改手机");
		initView();
	}

	/** 获取控件等 */
	private void initView()
	{
		Intent intent = getIntent();
		user = (User) intent.getSerializableExtra("user");
		hasVerifyOldPhone = intent.getBooleanExtra("hasVerifyOldPhone", false);
		modify_mobile_text = (TextView) findViewById(TSYResourceUtil.getId(this, "modify_mobile_text"));
		old_phone_etxt = (EditText) findViewById(TSYResourceUtil.getId(this, "old_phone_etxt"));
		phone_verify_code_etxt = (EditText) findViewById(TSYResourceUtil.getId(this, "phone_verify_code_etxt"));
		phone_verify_txt = (TextView) findViewById(TSYResourceUtil.getId(this, "phone_verify_txt"));
		edit_phone_btn = (MaterialRippleView) findViewById(TSYResourceUtil.getId(this, "edit_phone_btn"));
		edit_phone_txt = (TextView) findViewById(TSYResourceUtil.getId(this, "edit_phone_txt"));
		// 获取短信验证码
		phone_verify_txt.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The SMS action follows the pass, "4" for a new number and "5" for the old one.
				// The same codes pick the URL and tag in requestChangeMobile.
				if (hasVerifyOldPhone)
				{
					sendSmsVerifyCode(old_phone_etxt.getText().toString(), "4");
				}
				else
				{
					sendSmsVerifyCode(old_phone_etxt.getText().toString(), "5");
				}
			}
		});

		edit_phone_btn.setOnRippleCompleteListener(new MaterialRippleView.OnRippleCompleteListener()
		{
			@Override
			public void onComplete(MaterialRippleView rippleView)
			{
				// Only emptiness is checked here; the number's format is left to the server.
				if (TextUtils.isEmpty(old_phone_etxt.getText().toString()))
				{
					toast("请输入手机号!");
					return;
				}
				if (TextUtils.isEmpty(phone_verify_code_etxt.getText().toString()))
				{
					toast("请输入验证码!");
					return;
				}
				if (hasVerifyOldPhone)
				{
					requestChangeMobile("4");
				}
				else
				{
					requestChangeMobile("5");
				}
			}
		});

		// In the first pass with a known user, the field is filled and locked so the code goes to
		// the current number. In every other case, the label switches to the new-number prompt and
		// the field is editable.
		if (!hasVerifyOldPhone && user != null)
		{
			old_phone_etxt.setText(user.mobile);
			old_phone_etxt.setEnabled(false);
		}
		else
		{
			modify_mobile_text.setText("新手机：");
			old_phone_etxt.setEnabled(true);
		}
	}

	/**
	 * 修改手机号或验证旧手机号
	 * 
	 * @param action
	 *            "4" 绑定新手机号，其他值验证旧手机号
	 * 
	 */
	private void requestChangeMobile(final String action)
	{
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", old_phone_etxt.getText().toString());
		params.put("verifycode", phone_verify_code_etxt.getText().toString());
		// The signature is computed from the map after mobile and verifycode are put, so this put
		// must stay last.
		params.put("signature", TRequest.getSignature(params));
		// Both tag and URL follow the action. "4" posts to the change-mobile URL tagged
		// requestChangeMobile; anything else goes to the verify-old-phone URL tagged
		// requestVerifyOldPhone, and that tag selects the branch in requestDidSuccess.
		TRequest.post(this, this, "4".equals(action) ? "requestChangeMobile" : "requestVerifyOldPhone", "4".equals(action) ? URLConstants.URL_CHANGE_MOBILE : URLConstants.URL_VERIFY_OLD_PHONE, params, this, "请稍后..");
	}

	/**
	 * 发送短信验证码
	 * 
	 * @param action
	 *            短信验证码类型
	 * 
	 */
	private void sendSmsVerifyCode(String mobile, String action)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("action", action);
		// Sent as a GET with no signature, tagged so requestDidSuccess starts the countdown.
		TRequest.get(this, this, "getSmsVerifyCode", URLConstants.URL_GET_SMS_CODE, params, this);
	}

	@Override
	public void requestDidSuccess(String tag, JSONObject jObj)
	{
		super.requestDidSuccess(tag, jObj);
		// A present nonzero errcode means the server refused; its errmsg is shown and no branch
		// runs. A reply with no errcode counts as success.
		if (jObj.has("errcode") && jObj.optInt("errcode") != 0)
		{
			toast(jObj.optString("errmsg"));
			return;
		}

		if ("getSmsVerifyCode".equals(tag))
		{
			toast("短信验证码已发送");
			startTimer();
		}
		else if ("requestVerifyOldPhone".equals(tag))
		{
			// Opens a fresh instance in the new-number pass. Finishing this one triggers
			// onDestroy, which cancels its countdown, so the new screen's resend text starts
			// enabled.
			launch(this, user, true);
			finish();
		}
		else if ("requestChangeMobile".equals(tag))
		{
			toast("修改成功!");
			// Stores the new number under the login user-name key in the default preferences;
			// commit writes synchronously before finish.
			saveMobile(old_phone_etxt.getText().toString());
			if (phone_timer != null)
			{
				phone_timer.cancel();
			}
			finish();
		}
	}

	@Override
	public void requestDidFailed(String tag, Throwable error, int code, String msg)
	{
		super.requestDidFailed(tag, error, code, msg);
		toast(msg);
	}

	/** 保存手机号 */
	private void saveMobile(String phone)
	{
		SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = pre.edit();
		editor.putString(Constants.LOGIN_USER_NAME, phone);
		editor.commit();
	}

	/** 重置电话验证码按钮的状态 */
	private void resetPhoneVerifyCodeTxt()
	{
		// Also reached from onFinish, where cancelling an already finished timer has no further
		// effect.
		if (phone_timer != null)
		{
			phone_timer.cancel();
		}
		if (phone_verify_txt != null)
		{
			phone_verify_txt.setEnabled(true);
			phone_verify_txt.setText("获取短信验证码");
		}
	}

	/** 手机验证码计数器 */
	private void startTimer()
	{
		phone_timer.start();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Cancelling stops ticks that would otherwise keep updating views of a destroyed activity.
		if (phone_timer != null)
		{
			phone_timer.cancel();
		}
	}

	@Override
	protected void handleTitleBarEvent(int eventType)
	{
		super.handleTitleBarEvent(eventType);
		switch (eventType)
		{
		// Title-bar event 1 closes the screen; other events get only the base class handling.
		case 1:
			finish();
			break;

		default:
			break;
		}
	}
}
