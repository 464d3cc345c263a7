/*
 * Binds a phone number to the logged-in account, or sets a new one when VerificationPhoneActivity
 * passes a "code" extra. onCreate clears shared cookies and loads a captcha image at once. getCode
 * needs a valid phone and the typed captcha; it then starts a 60-second countdown and requests an
 * SMS. binding sends the token, the old code, the phone and the SMS code. On success it shows a
 * toast, posts BindPhoneEvent, finishes, and then fires bind_mobile with the channel and token,
 * ignoring that call's reply. Tapping the image clears cookies, reloads the captcha and empties
 * its field.
 */
package com.garmeria.pianyiwan.activity.mine;

import android.content.Context;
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
import com.garmeria.pianyiwan.activity.VerificationPhoneActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.SuperApp;
import com.garmeria.pianyiwan.event.BindPhoneEvent;
import com.garmeria.pianyiwan.model.EmptyData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.okhttp.ORequest;
import com.garmeria.pianyiwan.tools.ChannelUtil;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class BandingPhoneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.btn_iv_code)
    TextView btnIvCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_iv_code)
    EditText etIvCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_banding)
    TextView btnBanding;
    private CountDownTimer countDownTimer;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, BandingPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banding_phone);
        ButterKnife.bind(this);
        // Cookies are cleared before the first getPic, so the captcha request goes out without
        // cookies from earlier screens.
        SuperApp.cookieStore.clear();
        initView();
        getPic();
    }

    private void getPic() {
        HttpUtils.getPic(this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                String json = (String) JsonUtil.getJson(response, "url");
                if (json.startsWith("/api/"))
                    json = Config.LOGIN_URL_HOST + json.substring(json.indexOf("/api/") + 5);
                String v = json.substring(json.indexOf("?v=") + 3);
                Map<String, String> req = new HashMap<>();
                req.put("v", v);
                // Unlike the password screen, the signed map also carries agentrel from
                // ChannelUtil.getPYWChannel, so the signature covers both v and the channel.
                req.put("agentrel", ChannelUtil.getPYWChannel(BandingPhoneActivity.this));
                String
                        sign = ORequest.getSignature(req);
                String url = json + "&signature=" + sign;
                GlideUtils.loadImageView(BandingPhoneActivity.this, url, ivCode);
            }
        });
    }
    /**
     * Set from the "code" extra; it is null when the screen is opened through
     * openActivity(Context), and binding turns null into "" before sending.
     */
    private String oldcode;
    private void initView() {
        oldcode = getIntent().getStringExtra("code");
        // With a code present the phone field is shown and its hint asks for the new number.
        if (!TextUtils.isEmpty(oldcode)) {
            etPhone.setVisibility(View.VISIBLE);
            etPhone.setHint("请输入新的手机号码");
        }
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        btnIvCode.setOnClickListener(this);
        ivCode.setOnClickListener(this);
        btnBanding.setOnClickListener(this);
        right_text.setText("绑定手机号");
        // Same 60 s countdown as the password screen; onFinish is also called directly to restore
        // the button after a failure.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnIvCode.setText("重新获取(" + millisUntilFinished / 1000 + "秒)");
                btnIvCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                btnIvCode.setText("获取验证码");
                btnIvCode.setClickable(true);
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_iv_code:
                getCode();
                break;
            case R.id.btn_banding:
                binding();
                break;
            case R.id.iv_code:
                // Requests a fresh captcha and empties the typed one, since the old text belonged
                // to the previous image.
                SuperApp.cookieStore.clear();
                getPic();
                etIvCode.setText("");
                break;
        }
    }

    private void binding() {

        // Ensures bindPhone always receives a non-null old code.
        if (TextUtils.isEmpty(oldcode)) oldcode = "";
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Checks run in order (phone empty, phone format through TimeUtils.isMobile, code empty);
        // the first failure shows a toast and nothing is sent.
        if (TextUtils.isEmpty(phone)) {
            DialogUIUtils.showToast("请输入手机号");
        } else if (!TimeUtils.isMobile(phone)) {
            DialogUIUtils.showToast("输入手机号不正确");
        } else if (TextUtils.isEmpty(code)) {
            DialogUIUtils.showToast("请输入验证码");
        } else {
            HttpUtils.bindPhone(getToken(), oldcode,phone,code, this, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    EmptyData emptyData = JsonUtil.getEmptyData(response);
                    if (emptyData.getErrcode() == 0) {
                        DialogUIUtils.showToast("绑定成功");
                        // The event is posted before finish, so subscribers learn of the new
                        // binding as this screen closes.
                        EventBus.getDefault().post(new BindPhoneEvent());
                        finish();
                        // Sent after finish with the channel and token; both of its callbacks are
                        // empty, so its result never reaches the user.
                        HttpUtils.bind_mobile(ChannelUtil.getPYWChannel(BandingPhoneActivity.this), getToken(), new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {

                            }
                        });
                    } else {
                        DialogUIUtils.showToast(emptyData.getMsg());
                    }
                }
            });
        }

    }

    /**
     * 获取验证码
     */
    public void getCode() {
        String phone = etPhone.getText().toString().trim();
        String ivCode = etIvCode.getText().toString().trim();
        // The phone format is checked before the captcha, and both must pass before the countdown
        // starts.
        if (!TimeUtils.isMobile(phone)) {
            DialogUIUtils.showToast("手机号不正确");
        } else if (TextUtils.isEmpty(ivCode)) {
            DialogUIUtils.showToast("请输入图片验证码");
        } else {
            // Starting before the reply keeps the button locked while the request is in flight; a
            // network error or a nonzero errcode cancels the timer and restores the button, while
            // success shows nothing.
            countDownTimer.start();
            //  获取验证码
            HttpUtils.getsmsCode(phone, this, ivCode, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                    DialogUIUtils.showToast("网络错误，请稍后重试");
                }

                @Override
                public void onResponse(String response, int id) {
                    EmptyData emptyData = JsonUtil.getEmptyData(response);
                    if (emptyData.getErrcode() != 0) {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                        DialogUIUtils.showToast(emptyData.getMsg());
                    }
                }
            });
        }
    }


    /**
     * Entry used for changing a number: the string is stored as the "code" extra that initView
     * reads.
     */
    public static void openActivity(VerificationPhoneActivity verificationPhoneActivity, String string) {
        Intent intent = new Intent(verificationPhoneActivity, BandingPhoneActivity.class);
        intent.putExtra("code",string);
        verificationPhoneActivity.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer updates the button after the screen is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
