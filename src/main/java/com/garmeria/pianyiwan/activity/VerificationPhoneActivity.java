/*
 * Lets the user confirm a phone number handed in by the caller, then moves on to binding it. The
 * number is shown through TimeUtils.concealPhone and a picture code is fetched and displayed. The
 * typed picture code is sent to request an SMS code, and the SMS code is checked with the server
 * along with the login token. A 60-second timer starts only after a successful SMS request and
 * keeps the SMS button locked while it runs. On a successful check the SMS code is passed to
 * BandingPhoneActivity, and pending timer callbacks and tagged requests are cancelled on destroy.
 */
package com.garmeria.pianyiwan.activity;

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
import butterknife.OnClick;

import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.mine.BandingPhoneActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.SuperApp;
import com.garmeria.pianyiwan.model.EmptyData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.okhttp.ORequest;
import com.garmeria.pianyiwan.tools.ChannelUtil;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 验证手机号
 */
public class VerificationPhoneActivity extends BaseActivity {


    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_iv_code)
    EditText etIvCode;
    @BindView(R.id.btn_iv_code)
    TextView btnIvCode;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_banding)
    TextView btnBanding;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;


    /**
     * Number from the "phone" extra set by openActivity; the SMS request and the check both reuse
     * it unchanged.
     */
    private String phone;
    /**
     * Created once in onCreate and started from getSmsCode, so it exists before any button
     * callback can run.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_phone);
        ButterKnife.bind(this);
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        phone = getIntent().getStringExtra("phone");
        tvPhone.setText(TimeUtils.concealPhone(phone));
        right_text.setText("验证手机号");

        // The shared cookie store is emptied before each picture request, both here and when the
        // picture is tapped, so every new picture starts with no stored cookies.
        SuperApp.cookieStore.clear();
        getPic();
        // Counts 60 s in 1 s ticks. Each tick shows the whole seconds left (59 400 ms left shows
        // 59) and keeps the SMS button unclickable until onFinish restores it.
        countDownTimer = new CountDownTimer(60000, 1000) {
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

    @OnClick({R.id.btn_iv_code, R.id.btn_banding, R.id.iv_code, R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_iv_code:
                getSmsCode();
                break;
            case R.id.btn_banding:
                checkMobile();
                break;
            // Tapping the picture loads a new one and clears the typed picture code, so a code
            // typed for the old picture is not sent.
            case R.id.iv_code:
                SuperApp.cookieStore.clear();
                getPic();
                etIvCode.setText("");
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    private void getPic() {
        HttpUtils.getPic(VerificationPhoneActivity.this, new StringCallback() {
            // Failures are ignored here; whatever picture was shown stays.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                String url = (String) JsonUtil.getJson(response, "url");

                // A relative path under /api/ is rebased onto Config.LOGIN_URL_HOST:
                // "/api/img?v=7" becomes LOGIN_URL_HOST + "img?v=7", so the host value has to
                // carry its own trailing separator.
                if (url.startsWith("/api/")) {
                    url = Config.LOGIN_URL_HOST + url.substring(url.indexOf("/api/") + "/api/".length());
                }

                // Everything after "?v=" is taken as v, e.g. "7". The URL is expected to already
                // hold a query string, because the signature is appended with "&".
                String v = url.substring(url.indexOf("?v=") + 3);
                Map<String, String> params = new HashMap<String, String>();
                params.put("v", v);
                params.put("agentrel", ChannelUtil.getPYWChannel(VerificationPhoneActivity.this));
                // The signature covers v and the channel under agentrel and is added as one more
                // query parameter before the image is loaded into ivCode.
                url = url + "&signature=" + ORequest.getSignature(params);

                GlideUtils.loadImageView(VerificationPhoneActivity.this, url, ivCode);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick and onFinish from writing to views after destruction; requests
        // tagged with this activity are cancelled too.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        OkHttpUtils.getInstance()
                .cancelTag(this);
        super.onDestroy();
    }

    /**
     * 获取验证码
     */
    private void getSmsCode() {
        String code = etIvCode.getText().toString().trim();
        // An empty picture code stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(code)) {
            DialogUIUtils.showToast("请输入图片验证码");
            return;
        }
        HttpUtils.getsmsCode(phone, VerificationPhoneActivity.this, code, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                EmptyData emptyData = JsonUtil.getEmptyData(response);
                // Only errcode 0 starts the countdown; any other result leaves the button usable
                // and shows nothing.
                if (emptyData.getErrcode() == 0) {
                    countDownTimer.start();
                }
            }
        });
    }

    private void checkMobile() {
        // The SMS code is not checked locally. An empty value is sent as is, and on failure the
        // server's msg is shown.
        String code = etCode.getText().toString().trim();
        HttpUtils.checkMobile(getToken(), phone, code, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                EmptyData emptyData = JsonUtil.getEmptyData(response);
                if (emptyData.getErrcode() == 0) {
                    // This activity is not finished here, so it stays in the back stack behind
                    // BandingPhoneActivity.
                    BandingPhoneActivity.openActivity(VerificationPhoneActivity.this, code);
                } else {
                    DialogUIUtils.showToast(emptyData.getMsg());
                }
            }
        });

    }


    /**
     * Entry point for callers; the number becomes the "phone" extra read in onCreate.
     */
    public static void openActivity(Context context, String phone) {
        Intent intent = new Intent(context, VerificationPhoneActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        // MobclickAgent.onResume here and onPause below are paired to record this screen's
        // sessions.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
