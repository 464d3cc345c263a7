/*
 * Registration screen: the user enters a phone number, requests an SMS code and submits both,
 * while a picture code is loaded on start and reloaded on tap. A successful registration stores
 * the app token and the raw user response in Prefs, calls setAlias with the user id and fires the
 * pending SingleCall. It then hands the phone to SetPwdActivity and closes. A 60-second timer
 * locks the SMS button after each request and is released early if the request fails.
 */
package com.garmeria.pianyiwan.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pixplicity.easyprefs.library.Prefs;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.HtmlActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.SuperApp;
import com.garmeria.pianyiwan.libaction.action.SingleCall;
import com.garmeria.pianyiwan.model.EmptyData;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.UserData;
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

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.et_iv_code)
    EditText etIvCode;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.sms_iv_code)
    EditText smsIvCode;
    @BindView(R.id.btn_iv_code)
    TextView btnIvCode;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    /**
     * Created in initView, started by getSMSCode and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.bar_more)
    TextView barMore;
    @BindView(R.id.barImage)
    ImageView barImage;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Cookies are cleared before each picture-code request, here and on tap, so each fetch
        // starts from an empty cookie store.
        SuperApp.cookieStore.clear();
        initView();
        getPic();
    }

    private void initView() {
        right_text.setText("注册");
        backBtn.setOnClickListener(this);
        right_text.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.VISIBLE);
        ivCode.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        btnIvCode.setOnClickListener(this);
        tvProtocol.setOnClickListener(this);

        // Counts down 60 s in 1 s ticks; l is the remaining milliseconds, so 42,500 ms shows 42
        // seconds after integer division.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                btnIvCode.setText("重新获取(" + l / 1000 + "秒)");
                btnIvCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                btnIvCode.setText("发送短信");
                btnIvCode.setClickable(true);
            }
        };
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_iv_code:
                getSMSCode();
                break;
            case R.id.iv_code:
                SuperApp.cookieStore.clear();
                getPic();
                break;
            case R.id.btn_register:
                register();
                break;
            case R.id.tv_protocol:
                // 用户协议
                HtmlActivity.openHtmlActivity(this, Config.REGISTER_AGREEMENT, "用户协议");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so onTick no longer updates the button after the screen is gone.
        countDownTimer.cancel();
        // Cancels OkHttp requests tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    private void getPic() {
        HttpUtils.getPic(this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                String pic = (String) JsonUtil.getJson(response, "url");
                // The url may come back relative: "/api/captcha?v=7" becomes LOGIN_URL_HOST +
                // "captcha?v=7", since indexOf("/api/") is 0 and adding 5 skips the prefix.
                if (pic.startsWith("/api/")) {
                    pic = Config.LOGIN_URL_HOST + pic.substring(pic.indexOf("/api/") + 5);
                }

                // v is the text after the first "?v=", "7" in that example; it and the channel
                // from ChannelUtil are signed, and the signature is appended to the url.
                String v = pic.substring(pic.indexOf("?v=") + 3);
                Map<String, String> map = new HashMap<>();
                map.put("v", v);
                map.put("agentrel", ChannelUtil.getPYWChannel(RegisterActivity.this));

                String newUrl = pic + "&signature=" + ORequest.getSignature(map);
                GlideUtils.loadImageView(RegisterActivity.this, newUrl, ivCode);
            }
        });

    }

    /**
     * Validates the phone (non-empty, then TimeUtils.isMobile) and the SMS code before sending;
     * the two other register arguments are sent as empty strings.
     */
    private void register() {
        final String phone = etPhone.getText().toString().trim();
        etPassword.getText().toString().trim();
        final String smsIvCode = RegisterActivity.this.smsIvCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            DialogUIUtils.showToast("请输入手机号");
            return;
        }
        if (!TimeUtils.isMobile(phone)) {
            DialogUIUtils.showToast("输入手机号不正确");
            return;
        }
        if (TextUtils.isEmpty(smsIvCode)) {
            DialogUIUtils.showToast("请输入验证码");
            return;
        }
        HttpUtils.register(phone, "", smsIvCode, "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.showToast("网络错误，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Result<UserData> result = JsonUtil.fromJsonObject(response, UserData.class);
                // Errcode 0 is success and the token and user are read from result.getData(); any
                // other code shows the server message and keeps the screen.
                if (result.getErrcode() == 0) {
                    Prefs.putString(Config.APPTOKEN, result.getData().getAppToken());
                    Prefs.putString(Config.USERINFO, response);
                    setAlias("" + result.getData().getUser().getId());

                    // 触发单次回调
                    SingleCall.getInstance().doCall();

                    // The password is set on the next screen, which receives the phone.
                    SetPwdActivity.open(RegisterActivity.this, phone);
                    finish();
                } else {
                    DialogUIUtils.showToast(result.getMsg());
                }
            }
        });
    }

    /**
     * Uses the same phone checks as register and sends an empty picture code.
     */
    public void getSMSCode() {
        String phone = etPhone.getText().toString().trim();
        String ivCode = "";
        if (TextUtils.isEmpty(phone)) {
            DialogUIUtils.showToast("请输入手机号");
            return;
        }
        if (!TimeUtils.isMobile(phone)) {
            DialogUIUtils.showToast("输入手机号不正确");
            return;
        }
        // The timer starts before the request so the button is locked at once, blocking repeat
        // sends while the request is in flight.
        countDownTimer.start();
        HttpUtils.getSMSCode(phone, ivCode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // cancel alone does not call onFinish, so onFinish is called directly to restore
                // the button text and clickability at once.
                countDownTimer.cancel();
                countDownTimer.onFinish();
                DialogUIUtils.showToast("网络错误，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                EmptyData emptyData = JsonUtil.getEmptyData(response);
                // A non-zero errcode releases the button the same way; success leaves the
                // countdown running.
                if (emptyData.getErrcode() != 0) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                    DialogUIUtils.showToast(emptyData.getMsg());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so the Umeng agent tracks this screen's
        // visible time.
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
