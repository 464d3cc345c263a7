/*
 * Starts password recovery: the user enters a phone, requests an SMS code behind a 60 s resend
 * lock, and "next" passes phone and code to ReSetPassworActivity. This class implements one
 * OnClickListener for the next, code, customer-service and back views. onDestroy cancels OkHttp
 * requests tagged with this activity and stops the timer. onResume and onPause report to
 * MobclickAgent in pairs.
 */
package com.garmeria.pianyiwan.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.HtmlActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.SuperApp;
import com.garmeria.pianyiwan.model.EmptyData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import okhttp3.Call;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.rebind)
    TextView rebind;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.sms_et_code)
    EditText smsEtCode;

    private CountDownTimer countDownTimer;
    @BindView(R.id.bar_more)
    TextView barMore;
    @BindView(R.id.barImage)
    ImageView barImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        //清除cookie
        SuperApp.cookieStore.clear();
        initView();
    }

    private void initView() {
        right_text.setText("找回密码");
        right_text.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(ForgetPasswordActivity.this);
        btnNext.setOnClickListener(this);
        btnCode.setOnClickListener(this);
        rebind.setOnClickListener(this);
        // 60 * 1000 ms with a 1000 ms tick; the button shows the remaining seconds and cannot be
        // clicked until onFinish restores "发送短信".
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnCode.setText("重新获取(" + millisUntilFinished / 1000 + "秒)");
                btnCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                btnCode.setText("发送短信");
                btnCode.setClickable(true);
            }
        };
    }

    @Override
    protected void onDestroy() {
        // initView always creates the timer during onCreate, so cancel needs no null check here.
        OkHttpUtils.getInstance().cancelTag(this);
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                String smsCode = smsEtCode.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                // Only a non-empty SMS code is required to continue. The phone is forwarded as
                // typed, without a format check, and the code itself is not verified on this
                // screen.
                if (!TextUtils.isEmpty(smsCode)) {
                    Intent intent = new Intent(this, ReSetPassworActivity.class);
                    intent.putExtra("smsCode", smsCode);
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                }
                break;
            //获取验证码
            case R.id.btn_code:
                sendVerifyCode();
                break;
            //联系客服
            case R.id.rebind:
                HtmlActivity.openHtmlActivity(this, Config.SERVICE_CONTACT, "联系客服");
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    //短信验证码
    private void sendVerifyCode() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            DialogUIUtils.showToast("请先输入手机号");
        } else if (!TimeUtils.isMobile(phone)) {
            DialogUIUtils.showToast("输入手机号不正确");
        } else {
            // The timer starts before the request so repeat taps are blocked at once; onError and
            // a non-zero errcode cancel it and call onFinish to re-enable the button.
            countDownTimer.start();
            HttpUtils.sendVerifyCode(phone,"", new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                    DialogUIUtils.showToast("验证码发送失败，请检查网络");
                }

                @Override
                public void onResponse(String response, int id) {
                    EmptyData data = JsonUtil.getEmptyData(response);
                    if (data.getErrcode() != 0) {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                    }
                    // The server's msg is shown whether the send succeeded or failed.
                    DialogUIUtils.showToast(data.getMsg());
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are called in pairs so each visit to this screen is
        // counted as one session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
