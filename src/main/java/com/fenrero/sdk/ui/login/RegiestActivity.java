/*
 * Handles account registration by mobile number: the user requests an SMS code, fills in the
 * password fields and submits, and the server reply drives the rest. Each request goes through
 * TRequest with a tag ("getSmsVerifyCode", "regiest", or "login" from login()), and
 * requestDidSuccess and requestDidFailed branch on that tag. Errors appear both as a toast and in
 * the inline error_txt, which the next successful response hides. After registering, it stores the
 * session token, user sign and user id, saves the mobile number (or user name) and an MD5 of the
 * password as login credentials, and notifies the login listener. The activity then finishes with
 * result 2017 and flag true.
 */
package com.fenrero.sdk.ui.login;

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

import androidx.annotation.NonNull;

import com.fenrero.sdk.base.BaseActivity;
import com.fenrero.sdk.common.Constants;
import com.fenrero.sdk.common.URLConstants;
import com.fenrero.sdk.network.TRequest;
import com.fenrero.sdk.util.TSYResourceUtil;
import com.fenrero.sdk.util.TSYSDK;
import com.fenrero.sdk.util.ValidateUtils;
import com.fenrero.sdk.view.material.MaterialRippleView;

import core.util.StrMD5;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */

public class RegiestActivity extends BaseActivity {

    /**
     * error_txt becomes visible after any failure and is hidden again on the next successful
     * response.
     */
    private TextView error_txt,  msg_verify_text;
    private MaterialRippleView regiest_btn;
    private EditText mobile_edit, pwd_edit, pwd_again_edit, verify_code_edit;

    private long time = 1000 * 60;
    /**
     * Fixed source value "3", sent with every registration request.
     */
    private String source = "3";                 //注册来源
    private SharedPreferences sharedPreferences;

    /**
     * The same 60-second countdown as the recovery screen: the SMS button is disabled with a
     * seconds label and restored on finish; time must stay declared above this field.
     */
    CountDownTimer timer = new CountDownTimer(time, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            msg_verify_text.setEnabled(false);
            msg_verify_text.setText(millisUntilFinished / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            msg_verify_text.setEnabled(true);
            msg_verify_text.setText("获取短信验证码");
            msg_verify_text.setEnabled(true);
        }
    };

    public static void launch(@NonNull Context context) {
        context.startActivity(new Intent(context, RegiestActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isScreenOriatationPortrait(this)) {
            setContentView(TSYResourceUtil.getLayoutId(this, "tsy_sdk_activity_regiest_layout_v"));
        } else {
            setContentView(TSYResourceUtil.getLayoutId(this, "tsy_sdk_activity_regiest_layout_h"));
        }
        setTitle(false, "注册账号");
        initView();
    }

    private void initView() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        error_txt = (TextView) findViewById(TSYResourceUtil.getId(this, "error_txt"));
        mobile_edit = (EditText) findViewById(TSYResourceUtil.getId(this, "mobile_edit"));
        verify_code_edit = (EditText) findViewById(TSYResourceUtil.getId(this, "verify_code_edit"));
        pwd_edit = (EditText) findViewById(TSYResourceUtil.getId(this, "pwd_edit"));
        pwd_again_edit = (EditText) findViewById(TSYResourceUtil.getId(this, "pwd_again_edit"));
        msg_verify_text = (TextView) findViewById(TSYResourceUtil.getId(this, "msg_verify_text"));
        msg_verify_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsVerifyCode();
            }
        });
        regiest_btn = (MaterialRippleView) findViewById(TSYResourceUtil.getId(this, "regiest_btn"));
        regiest_btn.setOnRippleCompleteListener(new MaterialRippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(MaterialRippleView rippleView) {
                regiest();
            }
        });
    }

    /**
     * Shows the message in two places: persistently in error_txt and as a short toast.
     */
    private void toastErrorMsg(String msg) {
        error_txt.setVisibility(View.VISIBLE);
        error_txt.setText(msg);
        toast(msg);
    }

    /**
     * Checks stop at the first failure: code present, password present, at least 8 chars, no count
     * from ValidateUtils.getNum; the mobile number and the repeated password are left to the
     * server.
     */
    private void regiest() {
        String verify_code = verify_code_edit.getText().toString();
        if (TextUtils.isEmpty(verify_code)) {
            toastErrorMsg("请录入验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd_edit.getText().toString())) {
            toastErrorMsg("请录入密码");
            return;
        }
        // For example, "pass1234" passes at exactly 8 chars.
        if (pwd_edit.getText().toString().length() < 8) {
            toastErrorMsg("密码长度需大于等于8位");
            return;
        }
        if (ValidateUtils.getNum(pwd_edit.getText().toString())>0){
            toastErrorMsg("密码不能含有汉字！");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile_edit.getText().toString());
        params.put("password", pwd_edit.getText().toString());
        params.put("passwordAgain", pwd_again_edit.getText().toString());
        params.put("smsVerifyCode", verify_code);
        params.put("source", this.source);
        // The signature is computed over the five fields already in the map, so it must be the
        // last entry added.
        params.put("signature", TRequest.getSignature(params));
        TRequest.post(this, this, "regiest", URLConstants.URL_REGIEST, params, this);
    }

    /**
     * 登录
     */

    private void login() {
        // Logs in with the typed mobile number as username, login_type "1" and the MD5 of the
        // password; any exception while building or posting is only printed.
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("username", mobile_edit.getText().toString());
            // md5Pwd gives "" for an empty password instead of a hash.
            params.put("password", md5Pwd(pwd_edit.getText().toString()));
            params.put("login_type", "1");
            params.put("signature", TRequest.getSignature(params));

            TRequest.post(this, this, "login", URLConstants.URL_LOGIN, params, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsVerifyCode() {
        String mobile = mobile_edit.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("sendType", "sms");
        // Posts to the registration code endpoint, not the recovery one, and adds no signature.
        TRequest.post(this, this, "getSmsVerifyCode", URLConstants.URL_REGIEST_VERIFY_CODE, params, this);
    }

    @Override
    public void requestDidSuccess(String responseTag, JSONObject object) {
        super.requestDidSuccess(responseTag, object);
        // Any errcode other than "0", including a missing one, shows msg through toastErrorMsg and
        // stops there.
        if (!"0".equals(object.optString("errcode"))) {
            toastErrorMsg(object.optString("msg"));
            return;
        }
        // Any successful response clears an inline error left from before.
        error_txt.setVisibility(View.GONE);
        if ("getSmsVerifyCode".equals(responseTag)) {
            toast("短信验证码已发送");
            startTimer();
            msg_verify_text.setEnabled(false);
        } else if ("regiest".equals(responseTag)) {
            toast("注册成功!");
            JSONObject data = object.optJSONObject("data");
            // The token and userSign are read from data; missing keys give empty strings.
            String token = data.optString("token");
            TSYSDK.USER_SIGN = data.optString("userSign");
            TRequest.putParam(Constants.TOKEN, token);
            JSONObject user = data.optJSONObject("user");
            if (null != user) {
                String username = user.optString("username");
                String mobile = user.optString("mobile");
                String userId = user.optString("gameuserid");
                // The saved login name prefers the mobile number and falls back to username when
                // the mobile is empty; the password is read again from pwd_edit and stored only as
                // its MD5 hash.
                storeUserInfo(!TextUtils.isEmpty(mobile) ? mobile : username, md5Pwd(pwd_edit.getText().toString()));
                // commit writes synchronously before the listener is called.
                sharedPreferences.edit().putString(Constants.USER_ID, userId).commit();
                if (TSYSDK.getInstance().getOnLoginListener() != null) {
                    try {
                        // The listener receives {"userId":...,"token":...} as a string; the
                        // JSONException branch is empty.
                        JSONObject obj = new JSONObject();
                        obj.put("userId",userId);
                        obj.put("token",token);
                        TSYSDK.getInstance().getOnLoginListener().onLoginSuccess(obj.toString());
                    } catch (JSONException e) {
                    }
                }
            }
            /**
             * 返回LoginActivity
             */
            Intent intent = new Intent();
            // LoginActivity.onActivityResult looks for result 2017 with flag true before it opens
            // the member center, if asked, and closes itself.
            intent.putExtra("flag", true);
            setResult(2017, intent);
            finish();
        }
    }

    @Override
    public void requestDidFailed(String responseTag, Throwable error, int status, String exception) {
        super.requestDidFailed(responseTag, error, status, exception);
        // Transport failures only produce messages; no tag closes the screen.
        if ("getSmsVerifyCode".equals(responseTag)) {
            toastErrorMsg("短信验证码发送失败!");
        } else if ("getVoiceVerifyCode".equals(responseTag)) {
            toastErrorMsg("语音验证码发送失败!");
        } else if ("regiest".equals(responseTag)) {
            toastErrorMsg("注册失败!");
        }
    }

    /**
     * The userId parameter actually receives the login name chosen above (mobile or username),
     * stored with login type "1".
     */
    private void storeUserInfo(String userId, String password) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(Constants.LOGIN_USER_NAME, userId);
        editor.putString(Constants.LOGIN_USER_PASSWORD,  password);
        editor.putString(Constants.LOGIN_USER_TYPE, "1");
        editor.commit();
    }

    private void startTimer() {

        // Calling start() on a running CountDownTimer begins again from the full 60 seconds.
        if (timer != null) {

            timer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks from touching views of a destroyed activity.
        if (timer != null)
            timer.cancel();
    }

    /**
     * md5加密字符串
     */
    private String md5Pwd(String srcStr) {
        // Empty input returns "" rather than a hash; otherwise StrMD5's result is returned.
        return !TextUtils.isEmpty(srcStr) ? new StrMD5(srcStr).getResult() : "";
    }

}
