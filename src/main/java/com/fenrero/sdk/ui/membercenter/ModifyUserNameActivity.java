/*
 * Changes the user name after SMS confirmation. The old name and mobile arrive in the launch
 * intent and are displayed, the resend text posts an SMS request for the number in the mobile
 * field, and the confirm button posts the new name with the launch mobile and the code. Replies go
 * through requestDidSuccess keyed by tag, and either branch runs only when errcode reads exactly
 * "0". A 60-second countdown disables the resend text after a code is sent.
 */
package com.fenrero.sdk.ui.membercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenrero.sdk.base.BaseActivity;
import com.fenrero.sdk.common.URLConstants;
import com.fenrero.sdk.network.TRequest;
import com.fenrero.sdk.util.TSYResourceUtil;
import com.fenrero.sdk.view.material.MaterialRippleView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 变更用户名。
 */
public class ModifyUserNameActivity extends BaseActivity
{

	private EditText user_name_edit;
	private TextView user_name_text;

	private EditText mobile_edit;
	private TextView msg_verify_text;
	private EditText code_edit;
	private MaterialRippleView complete_btn;

	private String oldUserName;
	private String mobile;

	/**
	 * All three values are marked non-null; userName fills the old-name label and mobile fills the
	 * editable mobile field.
	 */
	public static void launch(@NonNull Context context, @NonNull String userName, @NonNull String mobile)
	{
		Intent intent = new Intent(context, ModifyUserNameActivity.class);
		intent.putExtra("userName", userName);
		intent.putExtra("mobile", mobile);
		context.startActivity(intent);
	}

	/**
	 * Counts down 60000 ms in 1000 ms steps, relabelling the resend text each second.
	 */
	CountDownTimer timer = new CountDownTimer(60 * 1000, 1000)
	{

		@Override
		public void onTick(long millisUntilFinished)
		{
			msg_verify_text.setEnabled(false);
			msg_verify_text.setText(millisUntilFinished / 1000 + "秒后可重发");
		}

		@Override
		public void onFinish()
		{
			msg_verify_text.setEnabled(true);
			msg_verify_text.setText("获取短信验证码");
			msg_verify_text.setEnabled(true);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (isScreenOriatationPortrait(this))
		{
			setContentView(TSYResourceUtil.getLayoutId(this, "tsy_sdk_activity_modify_username_layout_v"));
		}
		else
		{
			setContentView(TSYResourceUtil.getLayoutId(this, "tsy_sdk_activity_modify_username_layout_h"));
		}

		setTitle(false, "用户名修改");
		initView();
	}

	private void initView()
	{
		Intent intent = getIntent();
		oldUserName = intent.getStringExtra("userName");
		// modifyUserName sends this launch value, while sendSmsVerifyCode reads mobile_edit.
		// Editing the field therefore changes where the code is sent but not the mobile submitted
		// with the new name.
		mobile = intent.getStringExtra("mobile");

		user_name_text = (TextView) findViewById(TSYResourceUtil.getId(this, "user_name_text"));
		mobile_edit = (EditText) findViewById(TSYResourceUtil.getId(this, "mobile_edit"));
		msg_verify_text = (TextView) findViewById(TSYResourceUtil.getId(this, "msg_verify_text"));
		msg_verify_text.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				sendSmsVerifyCode();
			}
		});
		code_edit = (EditText) findViewById(TSYResourceUtil.getId(this, "code_edit"));
		user_name_edit = (EditText) findViewById(TSYResourceUtil.getId(this, "user_name_edit"));

		user_name_text.setText(oldUserName);
		mobile_edit.setText(mobile);

		complete_btn = (MaterialRippleView) findViewById(TSYResourceUtil.getId(this, "complete_btn"));
		complete_btn.setOnRippleCompleteListener(new MaterialRippleView.OnRippleCompleteListener()
		{

			@Override
			public void onComplete(MaterialRippleView rippleView)
			{
				// Checks the code first, then the new name; the first empty field stops the
				// request with its own message.
				if (TextUtils.isEmpty(code_edit.getText().toString()))
				{
					toast("请输入验证码！");
					return;
				}

				if (TextUtils.isEmpty(user_name_edit.getText().toString()))
				{
					toast("请输入用户名！");
					return;
				}

				modifyUserName();
			}
		});
	}

	/** 发送短信验证码 */
	private void sendSmsVerifyCode()
	{
		String mobile = mobile_edit.getText().toString();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", mobile);
		// Posted without a signature to the newer verify-code URL, with sendType selecting SMS
		// delivery.
		params.put("sendType", "sms");
		TRequest.post(this, this, "getSmsVerifyCode", URLConstants.URL_SEND_VERIFY_CODE_NEW, params, this);
	}

	/**
	 * 设置用户名.<br>
	 *
	 * 参数：<br>
	 * username=xxxx&
	 * mobile=xxxx&
	 * smsVerifyCode=xxxx&
	 * signature=xxxx
	 */
	private void modifyUserName()
	{
		String userName = user_name_edit.getText().toString();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("username", userName);
		params.put("mobile", mobile);
		params.put("smsVerifyCode", code_edit.getText().toString());
		// The signature is computed from the map holding username, mobile and smsVerifyCode, so it
		// must be put after those three.
		params.put("signature", TRequest.getSignature(params));

		TRequest.post(this, this, "modifyUserName", URLConstants.URL_MODIFY_USER_NAME, params, this, true);
	}

	@Override
	public void requestDidSuccess(String tag, JSONObject jObj)
	{
		super.requestDidSuccess(tag, jObj);
		// Read as a string, so a reply missing errcode gives "" and is treated as failure, with
		// its msg field shown. This screen reads msg where the other screens read errmsg.
		String state = jObj.optString("errcode");
		if (!"0".equals(state))
		{
			toast(jObj.optString("msg"));
			return;
		}

		if ("getSmsVerifyCode".equals(tag))
		{
			toast("短信验证码已发送");
			startTimer();
			msg_verify_text.setEnabled(false);
		}
		else if ("modifyUserName".equals(tag))
		{
			toast("修改成功！");
			finish();
		}
	}

	/** 手机验证码计数器 */
	private void startTimer()
	{
		// Starting an already running CountDownTimer restarts it only if the earlier run was
		// cancelled; here the resend text stays disabled while it runs.
		if (timer != null)
		{
			timer.start();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Cancelling keeps onTick and onFinish from updating views of a destroyed activity.
		if (timer != null)
		{
			timer.cancel();
		}
	}
}
