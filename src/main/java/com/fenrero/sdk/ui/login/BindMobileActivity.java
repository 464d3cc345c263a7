/*
 * Lets the user bind a phone number with an SMS code. Tapping the verify text sends a GET with the
 * typed mobile and action 7; on errcode 0 a 60-second countdown keeps the text disabled until it
 * ends. The ripple button posts mobile, verifycode and a signature computed over those two, and on
 * success passes the number back through setResult before finishing. Both requests share one pair
 * of callbacks and are told apart by their tags, getSmsVerifyCode and bindMobile.
 */
package com.fenrero.sdk.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrero.sdk.base.BaseActivity;
import com.fenrero.sdk.common.URLConstants;
import com.fenrero.sdk.network.TRequest;
import com.fenrero.sdk.util.TSYResourceUtil;
import com.fenrero.sdk.view.material.MaterialRippleView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BindMobileActivity extends BaseActivity {

    public static final int REQUEST_CODE = 2016;
    /**
     * Result code set after a successful bind; launch uses startActivity, so it only reaches a
     * caller that started this activity for a result itself.
     */
    public static final int RESULT_CODE = 2017;
    private EditText mobile_edit, verify_code_edit;
    private TextView msg_verify_text;
    private MaterialRippleView complete_btn;

    public static void launch(Context context){
        Intent intent = new Intent(context,BindMobileActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait and landscape load different layouts; both need the ids that initView looks up.
        if (isScreenOriatationPortrait(BindMobileActivity.this)) {
            setContentView(TSYResourceUtil.getLayoutId(this,"tsy_sdk_activity_bind_mobile_layout_v"));
        }else{
            setContentView(TSYResourceUtil.getLayoutId(this,"tsy_sdk_activity_bind_mobile_layout_h"));
        }
        setTitle(false,"手机绑定");

        initView();
    }

    private void initView() {
        mobile_edit = (EditText)findViewById(TSYResourceUtil.getId(this,"mobile_edit"));
        verify_code_edit = (EditText)findViewById(TSYResourceUtil.getId(this,"verify_code_edit"));
        msg_verify_text = (TextView)findViewById(TSYResourceUtil.getId(this,"msg_verify_text"));
        complete_btn = (MaterialRippleView)findViewById(TSYResourceUtil.getId(this,"complete_btn"));

        complete_btn.setOnRippleCompleteListener(new MaterialRippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(MaterialRippleView rippleView) {
                bindMobile();
            }
        });

        msg_verify_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsVerifyCode();
            }
        });
    }

    private void bindMobile(){
        String verifycode = verify_code_edit.getText().toString();

        // Only the code is checked for emptiness; the mobile number is sent exactly as typed.
        if(TextUtils.isEmpty(verifycode)){
            toast("请录入验证码");
            return;
        }

        Map<String,Object> params = new HashMap<String,Object>();
        params.put("mobile",mobile_edit.getText().toString());
        params.put("verifycode",verifycode);
        // The signature is computed while the map holds only mobile and verifycode, so the
        // signature entry is not part of what is signed; getSignature leaves this map intact.
        params.put("signature", TRequest.getSignature(params));
        TRequest.post(this,this,"bindMobile",URLConstants.URL_BIND_MOBILE,params,this);
    }

    private void sendSmsVerifyCode(){
        String mobile = mobile_edit.getText().toString();
        Map<String,String> params = new HashMap<String,String>();
        params.put("mobile",mobile);
        params.put("action","7");
        TRequest.get(this,this,"getSmsVerifyCode",URLConstants.URL_GET_SMS_CODE,params,this);
    }


    @Override
    public void requestDidSuccess(String requestIdentify, JSONObject jsonObject) {
        super.requestDidSuccess(requestIdentify, jsonObject);

        if("0".equals(jsonObject.optString("errcode"))){
            if("getSmsVerifyCode".equals(requestIdentify)){
                toast("短信验证码已发送");
                // The countdown starts only after the server confirms the SMS; the text is
                // disabled at once so it cannot be tapped again before the first tick.
                startTimer();
                msg_verify_text.setEnabled(false);
            }else if("bindMobile".equals(requestIdentify)){
                toast("成功!");
                Intent intent = new Intent();
                // The extra key ends in a full-width full stop, so code reading the result must
                // use this exact string.
                intent.putExtra("new_bind_mobile。",mobile_edit.getText().toString());
                setResult(RESULT_CODE,intent);
                finish();
            }
        }else{
            // A nonzero errcode on either request shows the server's errmsg.
            toast(jsonObject.optString("errmsg"));
        }
    }

    @Override
    public void requestDidFailed(String requestIdentify, Throwable error, int failureCode, String des) {
        super.requestDidFailed(requestIdentify, error, failureCode, des);
        if("getSmsVerifyCode".equals(requestIdentify)){
            toast("短信验证码获取失败!");
        }else if("bindMobile".equals(requestIdentify)){
            toast("操作失败!");
        }
    }

    /**
     * Declared above timer so it already holds 60000 when the timer's initializer runs, because
     * field initializers run in textual order.
     */
    private long time = 60000;

    private void startTimer() {
        if (timer != null) {
            timer.start();//启动倒计时
        }
    }

    /**
     * Ticks once a second for 60 seconds. onTick shows whole seconds left by integer division, so
     * 45300 ms remaining shows 45.
     */
    CountDownTimer timer = new CountDownTimer(time, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            msg_verify_text.setEnabled(false);
            msg_verify_text.setText(millisUntilFinished / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            // Ending the countdown re-enables the text and restores its label so another code can
            // be requested.
            msg_verify_text.setEnabled(true);
            msg_verify_text.setText("获取短信验证码");
            msg_verify_text.setEnabled(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Stops the ticks from updating the text view once the activity is gone.
            timer.cancel();//退出时取消计时器
        }
    }
}
