/*
 * Resets the password with an SMS code. The phone field is filled from the passed user, the resend
 * text requests an SMS of action "2" for that field's number, and the confirm button posts the
 * code and new password. Replies come back through requestDidSuccess keyed by the tag given to
 * TRequest. On a successful change, the new password is written to the default preferences and the
 * screen closes, while a 60-second timer keeps the resend text disabled between requests.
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
 * 修改密码
 * 
 */
public class ModifyPasswordActivity extends BaseActivity
{

	private MaterialRippleView edit_pwd_btn;
	private TextView pwd_verify_txt;
	private EditText phone_etxt, pwd_verify_code_etxt, new_pwd_etxt;

	/**
	 * Read by the pwd_timer initializer below, so it must stay declared above it or the timer
	 * would get 0.
	 */
	private long time = 60 * 1000;
	private User user;

	public static void launch(Context mContext, User user)
	{
		Intent intent = new Intent(mContext, ModifyPasswordActivity.class);
		intent.putExtra("user", user);
		mContext.startActivity(intent);
	}

	/** ((( 密码的倒计时 ))) */
	CountDownTimer pwd_timer = new CountDownTimer(time, 1000)
	{

		@Override
		public void onTick(long millisUntilFinished)
		{
			pwd_verify_txt.setEnabled(false);
			pwd_verify_txt.setText(millisUntilFinished / 1000 + "秒后可重发");

		}

		@Override
		public void onFinish()
		{
			resetPwdVerifyCodeTxt();
		}
	};

	@Override
	public void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);
		if (isScreenOriatationPortrait(this))
		{
			setContentView(TSYResourceUtil.getLayoutId(this, "tsy_sdk_activity_modify_password_layout_v"));
		}
		else
		{
			setContentView(TSYResourceUtil.getLayoutId(this, "tsy_sdk_activity_modify_password_layout_h"));
		}

		setTitle(true, "修改密码");
		initView();
	}

	/** 获取控件等 */
	private void initView()
	{
		// The user may be null; the phone field then stays empty and must be typed before
		// requesting a code.
		user = (User) getIntent().getSerializableExtra("user");
		phone_etxt = (EditText) findViewById(TSYResourceUtil.getId(this, "phone_etxt"));
		pwd_verify_code_etxt = (EditText) findViewById(TSYResourceUtil.getId(this, "pwd_verify_code_etxt"));
		new_pwd_etxt = (EditText) findViewById(TSYResourceUtil.getId(this, "new_pwd_etxt"));
		pwd_verify_txt = (TextView) findViewById(TSYResourceUtil.getId(this, "pwd_verify_txt"));
		edit_pwd_btn = (MaterialRippleView) findViewById(TSYResourceUtil.getId(this, "edit_pwd_btn"));
		// 获取短信验证码
		pwd_verify_txt.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Reads the field's text at click time, so whatever is in the phone field receives
				// the SMS.
				sendSmsVerifyCode(phone_etxt.getText().toString(), "2");
			}
		});

		edit_pwd_btn.setOnRippleCompleteListener(new MaterialRippleView.OnRippleCompleteListener()
		{
			@Override
			public void onComplete(MaterialRippleView rippleView)
			{
				// Only the code and the new password are required; the phone field is not checked
				// here.
				if (TextUtils.isEmpty(pwd_verify_code_etxt.getText().toString()))
				{
					toast("请输入验证码!");
					return;
				}
				if (TextUtils.isEmpty(new_pwd_etxt.getText().toString()))
				{
					toast("请输入新密码!");
					return;
				}
				requestChangePwd();
			}
		});

		if (user != null)
		{
			phone_etxt.setText(user.mobile);
		}
	}

	/** 修改密码请求 */
	private void requestChangePwd()
	{
		// The request carries just the code and new password, and the signature is computed from
		// those two entries, so it must be put after them.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("verifycode", pwd_verify_code_etxt.getText().toString());
		params.put("password", new_pwd_etxt.getText().toString());
		params.put("signature", TRequest.getSignature(params));
		TRequest.post(this, this, "requestChangePwd", URLConstants.URL_CHANGE_PWD, params, this, "请稍后..");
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
		TRequest.get(this, this, "getSmsVerifyCode", URLConstants.URL_GET_SMS_CODE, params, this);
	}

	@Override
	public void requestDidSuccess(String tag, JSONObject jObj)
	{
		super.requestDidSuccess(tag, jObj);
		// A nonzero errcode shows errmsg and skips every branch; a reply without errcode is
		// treated as success.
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
		else if ("getVoiceVerifyCode".equals(tag))
		{
			toast("语音验证码已发送");
			startTimer();
		}
		else if ("requestChangePwd".equals(tag))
		{
			toast("修改成功!");
			// Saves the new password under the login password key in the default preferences,
			// written synchronously by commit before finish.
			savePassword(new_pwd_etxt.getText().toString());
			if (pwd_timer != null)
			{
				pwd_timer.cancel();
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

	/** 保存密码 */
	private void savePassword(String pwd)
	{
		SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = pre.edit();
		editor.putString(Constants.LOGIN_USER_PASSWORD, pwd);
		editor.commit();
	}

	/** 重置密码验证码按钮的状态 */
	private void resetPwdVerifyCodeTxt()
	{
		// Also reached from onFinish, where cancelling a finished timer changes nothing.
		if (pwd_timer != null)
		{
			pwd_timer.cancel();
		}
		if (pwd_verify_txt != null)
		{
			pwd_verify_txt.setEnabled(true);
			pwd_verify_txt.setText("获取短信验证码");
		}

	}

	/** 密码验证码计数器 */
	private void startTimer()
	{
		pwd_timer.start();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Stops pending ticks from touching views after the activity is destroyed.
		if (pwd_timer != null)
		{
			pwd_timer.cancel();
		}
	}

	@Override
	protected void handleTitleBarEvent(int eventType)
	{
		super.handleTitleBarEvent(eventType);
		switch (eventType)
		{
		// Title-bar event 1 closes the screen; others only reach the base handler.
		case 1:
			finish();
			break;

		default:
			break;
		}
	}
}
