/*
 * Drives the password-recovery screen: it collects the mobile number, an optional user name, an
 * SMS code and a new password, asks the server for an SMS code, then posts the reset. Both
 * requests go through TRequest with this activity as the callback, and the response tag
 * ("getSmsVerifyCode" or "retake") tells requestDidSuccess and requestDidFailed which flow
 * answered. A server error can reveal the user-name row so the next attempt can name an account.
 * The shared countdown timer locks the SMS button for 60 seconds after a code is sent and is
 * cancelled in onDestroy.
 */
package com.fenrero.sdk.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenrero.sdk.base.BaseActivity;
import com.fenrero.sdk.common.URLConstants;
import com.fenrero.sdk.network.TRequest;
import com.fenrero.sdk.util.TSYResourceUtil;
import com.fenrero.sdk.util.ValidateUtils;
import com.fenrero.sdk.view.material.MaterialRippleView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.http.cookie.DbCookieStore;

/**
 * 项目名称：taoshouyousdk
 * 类描述：找回密码
 */
public class FindPasswordActivity extends BaseActivity {

    /**
     * user_edit sits inside user_layout, which keeps its layout-defined visibility until a failed
     * response carries data.isShow; its text is posted as userName either way.
     */
    private EditText mobile_edit,user_edit;
    private LinearLayout user_layout;
    private EditText verify_code_edit;
    private EditText passWord_edit;
    private EditText passWord_again_edit;

    private MaterialRippleView complete_btn;
    private TextView msg_verify_text;

    //计时器
    private long time = 1000 * 60;
    /**
     * Counts down 60000 ms in 1000 ms steps; time must stay declared above this field because
     * field initializers run in textual order.
     */
    CountDownTimer timer = new CountDownTimer(time, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            msg_verify_text.setEnabled(false);
            // Whole seconds left by integer division, e.g. 45500 ms shows "45秒后可重发".
            msg_verify_text.setText(millisUntilFinished / 1000 + "秒后可重发");
        }
        @Override
        public void onFinish() {
            // Once the 60 seconds run out, the SMS button becomes clickable again with its
            // original label.
            msg_verify_text.setEnabled(true);
            msg_verify_text.setText("获取短信验证码");
            msg_verify_text.setEnabled(true);
        }
    };

    public static void launch(@NonNull Context context) {
        context.startActivity(new Intent(context, FindPasswordActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layouts are looked up by name at runtime through TSYResourceUtil, so the portrait and
        // landscape layouts must both define every id that initView looks up.
        if (isScreenOriatationPortrait(this)) {
            setContentView(TSYResourceUtil.getLayoutId(this, "tsy_sdk_activity_find_pwd_layout_v"));
        } else {
            setContentView(TSYResourceUtil.getLayoutId(this, "tsy_sdk_activity_find_pwd_layout_h"));
        }
        setTitle(false, "找回密码");
        initView();
    }

    private void initView() {
        mobile_edit = (EditText)findViewById(TSYResourceUtil.getId(this, "mobile_edit"));
        user_edit = (EditText)findViewById(TSYResourceUtil.getId(this, "user_edit"));
        user_layout = (LinearLayout) findViewById(TSYResourceUtil.getId(this, "user_layout"));
        verify_code_edit = (EditText)findViewById(TSYResourceUtil.getId(this, "verify_code_edit"));
        msg_verify_text = (TextView)findViewById(TSYResourceUtil.getId(this, "msg_verify_text"));

        passWord_edit = (EditText)findViewById(TSYResourceUtil.getId(this, "passWord_edit"));
        passWord_again_edit = (EditText)findViewById(TSYResourceUtil.getId(this, "passWord_again_edit"));
        complete_btn = (MaterialRippleView)findViewById(TSYResourceUtil.getId(this, "complete_btn"));
        // The reset request fires when the ripple animation completes, not on the raw touch.
        complete_btn.setOnRippleCompleteListener(new MaterialRippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(MaterialRippleView rippleView) {
                findPassword();
            }
        });
        msg_verify_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsVerifyCode();
            }
        });

    }

    /**
     * Checks run in order (code present, password present, length at least 8, getNum check) and
     * the first failure stops with a toast; the mobile number and the repeated password are posted
     * as typed, without local checks.
     */
    private void findPassword() {
        String verify_code = verify_code_edit.getText().toString();
        if(TextUtils.isEmpty(verify_code)) {
            toast("请录入验证码");
            return;
        }
        if(TextUtils.isEmpty(passWord_edit.getText().toString())) {
            toast("请录入新密码");
            return;
        }
        // Length counts UTF-16 chars: "abcd1234" (8) passes, "abc1234" (7) is rejected.
        if (passWord_edit.getText().toString().length() < 8) {
            toast("密码长度需大于等于8位");
            return;
        }
        // Any positive count from ValidateUtils.getNum rejects the password with the message about
        // Chinese characters.
        if (ValidateUtils.getNum(passWord_edit.getText().toString())>0){
            toast("密码不能含有汉字！");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile_edit.getText().toString());
        params.put("userName", user_edit.getText().toString());
        params.put("password", passWord_edit.getText().toString());
        params.put("passwordAgain", passWord_again_edit.getText().toString());
        params.put("smsVerifyCode", verify_code);
        // The signature is computed over the five fields already in the map, so it must be added
        // last; a field put afterwards would not be covered.
        params.put("signature", TRequest.getSignature(params));
        TRequest.post(this, this, "retake", URLConstants.URL_RETAKE_PASSWORD, params, this);
    }
    /**
     * 发送短信验证码
     */
    private void sendSmsVerifyCode() {
        String mobile = mobile_edit.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile",mobile);
        params.put("sendType", "sms");
        // No local check on the mobile number and no signature is added; an empty number is posted
        // as is.
        TRequest.post(this, this, "getSmsVerifyCode", URLConstants.URL_RETAKE_PASSWORD_VERIFY_CODE, params, this);
    }


    @Override
    public void requestDidSuccess(String responseTag, JSONObject object) {
        super.requestDidSuccess(responseTag, object);
        // Any errcode other than "0", including a missing one that optString turns into "", counts
        // as a failure for either tag.
        if(!"0".equals(object.optString("errcode"))){
            toast(object.optString("msg"));
            JSONObject data = object.optJSONObject("data");
            // Only a true data.isShow reveals the user-name row; a missing data object or flag
            // leaves it unchanged.
            boolean isShow = data != null && data.optBoolean("isShow");
            if (isShow)
                user_layout.setVisibility(View.VISIBLE);
            return;
        }
        if ("getSmsVerifyCode".equals(responseTag)) {
            toast("短信验证码已发送");
            // The timer starts only after the server confirms the send, so a failed send leaves
            // the button usable.
            startTimer();
            msg_verify_text.setEnabled(false);
        } else if ("retake".equals(responseTag)) {
            toast("成功!");
            // Clears every cookie held by the xUtils cookie store before closing.
            DbCookieStore.INSTANCE.removeAll();
            finish();
        }
    }

    @Override
    public void requestDidFailed(String responseTag, Throwable error, int status, String exception) {
        super.requestDidFailed(responseTag, error, status, exception);
        // Transport failures: a failed SMS request keeps the screen open for a retry, while a
        // failed reset closes it.
        if ("getSmsVerifyCode".equals(responseTag)) {
            toast("短信验证码获取失败!");
        } else if ("retake".equals(responseTag)) {
            toast("操作失败!");
            finish();
        }
    }

    private void startTimer() {

        if (timer != null) {

            timer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching views of a destroyed activity.
        if (timer != null)
            timer.cancel();
    }
}
