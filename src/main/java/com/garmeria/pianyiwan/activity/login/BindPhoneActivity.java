/*
 * Binds the third-party account whose openid arrives in the intent to a phone number, either by
 * registering a new account or by logging into an existing one with an SMS code. The selected tab
 * sets isRegister, and that flag decides both which request the submit button sends and which SMS
 * endpoint the code button uses. SMS codes need the image captcha from getPic to be filled in, and
 * the phone's registration state must match the mode: unregistered for register, registered for
 * login. On success both paths store the app token and the raw user JSON in Prefs, set the alias
 * from the user id, post "CloseLogin" on EventBus and finish. openActivity supplies the three
 * extras that onCreate reads.
 */
package com.garmeria.pianyiwan.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pixplicity.easyprefs.library.Prefs;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.SuperApp;
import com.garmeria.pianyiwan.model.EmptyData;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.UserData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.okhttp.ORequest;
import com.garmeria.pianyiwan.tools.ChannelUtil;
import com.garmeria.pianyiwan.tools.FileUtil;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.et_iv_code)
    EditText etIvCode;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.btn_iv_code)
    TextView btnIvCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.sms_iv_code)
    EditText smsIvCode;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.tab_1)
    ImageView tab_1;
    @BindView(R.id.tab_2)
    ImageView tab_2;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.password_line)
    TextView password_line;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_password)
    LinearLayout ll_password;

    /**
     * Third-party account id read from the intent and sent with both the register and the login
     * request.
     */
    private String openid;
    /**
     * Read from the intent and inserted into the welcome hint as the name of the one-tap login
     * method.
     */
    private String type;
    private String nickname;
    private CountDownTimer countDownTimer;
    /**
     * True while tab 0 is selected. Only the tab listener changes it, and it routes both the
     * btn_register and the btn_iv_code clicks.
     */
    private boolean isRegister = true;//默认注册
    /**
     * Assigned only in login, always to an empty string, before it is passed to HttpUtils.login;
     * register reads the password into a local variable instead.
     */
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        openid = getIntent().getStringExtra("openid");
        type = getIntent().getStringExtra("type");
        nickname = getIntent().getStringExtra("nickname");
        //清除cookie
        SuperApp.cookieStore.clear();
        initView();
        getPic();
    }

    private void initView() {
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText("绑定登录");
        String hint = "hi," + nickname + ",欢迎来到便宜玩，完成绑定后可以" + type + "一键登录哦~";
        Spannable spannable = new SpannableString(hint);
        // The span runs from index 3, just past the three-character prefix "hi,", to
        // nickname.length() + 3, so only the nickname is coloured; for "Tom" it covers [3, 6).
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#53758D")), 3, nickname.length() + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvHint.setText(spannable);
        // A 60 s countdown that ticks every 1 s; with 45000 ms left the button reads "重新获取(45秒)"
        // and is not clickable. onFinish re-enables it. The failure paths call onFinish by hand
        // after cancel, because CountDownTimer.cancel does not invoke onFinish.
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
        //导航
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        // The tab order must match onTabSelect: position 0 is registration and position 1 is
        // login.
        entities.add(new TabName("没有淘手游账号"));
        entities.add(new TabName("已有淘手游账号"));
        tablayout.setTabData(entities);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Both code fields are cleared on every switch because each mode requests its SMS
                // code from a different endpoint. The password row is shown only for registration,
                // since login sends an empty password.
                if (position == 0) {//注册
                    isRegister = true;
                    ll_password.setVisibility(View.VISIBLE);
                    password_line.setVisibility(View.VISIBLE);
                    tab_1.setImageResource(R.drawable.bind_tab_line_on);
                    tab_2.setImageResource(R.drawable.bind_tab_line);
                    etIvCode.setText("");
                    smsIvCode.setText("");
                } else {//登录
                    smsIvCode.setText("");
                    etIvCode.setText("");
                    ll_password.setVisibility(View.GONE);
                    password_line.setVisibility(View.GONE);
                    isRegister = false;
                    tab_2.setImageResource(R.drawable.bind_tab_line_on);
                    tab_1.setImageResource(R.drawable.bind_tab_line);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Every click on the four bound views lands here; the submit and SMS buttons branch on
     * isRegister.
     */
    @OnClick({R.id.btn_register, R.id.back_btn, R.id.btn_iv_code, R.id.iv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_register://注册||登录
                if (isRegister) {
                    register();
                } else {
                    login();
                }
                break;
            case R.id.iv_code:
                // Tapping the captcha image clears cookies and loads a fresh captcha, the same
                // sequence onCreate runs.
                SuperApp.cookieStore.clear();
                getPic();
                break;
            case R.id.btn_iv_code://短信验证
                if (isRegister) {
                    getRegisterSMSCode();
                } else {
                    getLoginSMSCode();
                }
                break;
        }
    }

    //图形验证码
    private void getPic() {
        // Errors are ignored, so a failed request leaves the current captcha image in place.
        HttpUtils.getPic(this,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String data = (String) JsonUtil.getJson(response, "url");
                        // A relative path is rebuilt on LOGIN_URL_HOST from the text after "/api/"
                        // (index + 5): "/api/captcha?v=12" becomes LOGIN_URL_HOST +
                        // "captcha?v=12".
                        if (data.startsWith("/api/")) {
                            data = Config.LOGIN_URL_HOST + data.substring(data.indexOf("/api/") + 5);
                        }
                        // The value after "?v=" is signed together with the channel as agentrel,
                        // and the signature is appended as an extra query parameter: v=12 gives
                        // "...?v=12&signature=<sig>".
                        String parmas = data.substring(data.indexOf("?v=") + 3);
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("v", parmas);
                        map.put("agentrel", ChannelUtil.getPYWChannel(BindPhoneActivity.this));
                        String s = ORequest.getSignature(map);
                        data += "&signature=" + s;
                        GlideUtils.loadImageView(BindPhoneActivity.this, data, ivCode);
                    }
                });
    }

    //短信注册
    private void register() {
        // The checks run in this order: phone present, phone format, password present,
        // TimeUtils.getNum of the password not positive (reported as Chinese characters), SMS code
        // present. The first failure shows a toast and stops the method.
        final String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        etIvCode.getText().toString().trim();
        String smsCode = smsIvCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            DialogUIUtils.showToast("请输入手机号");
            return;
        }
        if (!TimeUtils.isMobile(phone)) {
            DialogUIUtils.showToast("输入手机号不正确");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            DialogUIUtils.showToast("请输入密码");
            return;
        }
        if (TimeUtils.getNum(password) > 0) {
            DialogUIUtils.showToast("密码不能含有汉字");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            DialogUIUtils.showToast("请输入短信验证码");
            return;
        }
        HttpUtils.register(phone, password, smsCode, openid, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.showToast("网络错误，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                // errcode 0 means success: open MainActivity, store the token and raw response,
                // set the alias from the user id, post "CloseLogin", write phone and password
                // through FileUtil, then finish. Any other code shows the server's msg.
                Result<UserData> userData = JsonUtil.fromJsonObject(response, UserData.class);
                if (userData.getErrcode() == 0) {
                    Intent intent = new Intent(BindPhoneActivity.this, MainActivity.class);
                    startActivity(intent);
                    Prefs.putString(Config.APPTOKEN, userData.getData().getAppToken());
                    Prefs.putString(Config.USERINFO, response);
                    setAlias(userData.getData().getUser().getId() + "");
                    EventBus.getDefault().post("CloseLogin");
                    FileUtil.writeFile(phone, password);
                    finish();//关闭这个界面，绑定手机界面
                } else {
                    DialogUIUtils.showToast(userData.getMsg());
                }
            }
        });
    }

    //绑定
    private void login() {
        // The phone, captcha and SMS code must be non-empty, and the phone format is not checked
        // here. An empty captcha ends the method before any request, with no toast.
        String phone = etPhone.getText().toString().trim();
        String smsCode = smsIvCode.getText().toString().trim();
        String ivCode = etIvCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            DialogUIUtils.showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(ivCode)) {
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            DialogUIUtils.showToast("请输入短信验证码");
            return;
        }
        password = "";
        // The progress dialog opened here is dismissed in both onError and onResponse.
        DialogUIUtils.showTie(BindPhoneActivity.this);
        HttpUtils.login(this, phone, password, smsCode, ivCode, openid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                Result<UserData> info = JsonUtil.fromJsonObject(response, UserData.class);
                // On success this path stores the same data as register but does not start
                // MainActivity or write the credentials file; it only finishes.
                if (info.getErrcode() == 0) {
                    setAlias(info.getData().getUser().getId() + "");
                    Prefs.putString(Config.APPTOKEN, info.getData().getAppToken());
                    Prefs.putString(Config.USERINFO, response);
                    EventBus.getDefault().post("CloseLogin");
                    finish();
                } else {
                    DialogUIUtils.showToast(info.getMsg());
                }
            }
        });
    }

    //注册短信
    public void getRegisterSMSCode() {
        // After local validation the server is asked whether the phone exists, and only "0" (not
        // registered) leads to the SMS request. The timer starts before that request so the button
        // locks at once. A network error or a non-zero errcode cancels the timer and restores the
        // button. An error from isMobileExist does nothing.
        final String phone = etPhone.getText().toString().trim();
        final String IvCode = etIvCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            DialogUIUtils.showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(IvCode)) {
            DialogUIUtils.showToast("请输入验证码");
            return;
        }
        if (!TimeUtils.isMobile(phone)) {
            DialogUIUtils.showToast("输入手机号不正确");
            return;
        }
        HttpUtils.isMobileExist(phone, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                String mobileExist = JsonUtil.getDataString(response, "mobileExist");
                if (mobileExist.equals("0")) {
                    countDownTimer.start();
                    HttpUtils.getSMSCode(phone, IvCode, new StringCallback() {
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
                } else {
                    DialogUIUtils.showToast("手机号已注册");
                }
            }
        });
    }

    //登录验证码
    public void getLoginSMSCode() {
        // Mirrors getRegisterSMSCode but requires mobileExist "1" (already registered) and
        // requests the code through getsmsCode, which also takes this activity.
        final String phone = etPhone.getText().toString().trim();
        final String IvCode = etIvCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            DialogUIUtils.showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(IvCode)) {
            DialogUIUtils.showToast("请输入验证码");
            return;
        }
        if (!TimeUtils.isMobile(phone)) {
            DialogUIUtils.showToast("输入手机号不正确");
            return;
        }
        HttpUtils.isMobileExist(phone, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                String mobileExist = JsonUtil.getDataString(response, "mobileExist");
                if (mobileExist.equals("1")) {
                    countDownTimer.start();
                    HttpUtils.getsmsCode(phone, BindPhoneActivity.this, IvCode, new StringCallback() {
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
                } else {
                    DialogUIUtils.showToast("手机号未注册");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from updating btnIvCode after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * A title-only tab entry; returning 0 for both icons supplies no drawable resource.
     */
    class TabName implements CustomTabEntity {
        String tabTitle;

        public TabName(String tabTitle) {
            this.tabTitle = tabTitle;
        }

        @Override
        public String getTabTitle() {
            return tabTitle;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }

    /**
     * The extra keys here must match the ones onCreate reads.
     */
    public static void openActivity(Context context,String openid,String nickname,String type){
        Intent intent=new Intent(context,BindPhoneActivity.class);
        intent.putExtra("openid",openid);
        intent.putExtra("nickname",nickname);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
}
