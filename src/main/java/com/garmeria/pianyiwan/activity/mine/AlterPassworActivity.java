/*
 * Lets a user reset the password for the phone number passed in the "mobile" extra, using an SMS
 * code. onCreate clears the shared cookie store, then initView builds the 60-second countdown and
 * inflates the captcha dialog view. The code button calls sendVerifyCode, which starts the
 * countdown and sends the number with ivStr. If the server's reply mentions an image (图片), getPic
 * loads a new captcha and showIvCodeDialogSing opens the dialog, whose OK button calls
 * sendVerifyCode again. reset checks the password length and submits it; on success it opens
 * LoginActivity with the phone and closes this screen.
 */
package com.garmeria.pianyiwan.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.login.LoginActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.SuperApp;
import com.garmeria.pianyiwan.model.EmptyData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.okhttp.ORequest;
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

public class AlterPassworActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_alter)
    TextView btnRegister;
    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.sms_iv_code)
    EditText smsIvCode;
    @BindView(R.id.btn_iv_code)
    TextView btnIvCode;
    /**
     * Phone number from the "mobile" extra. It is sent with both the SMS and reset requests, and
     * when it is empty tvPhone keeps its layout text.
     */
    private String mobile;
    /**
     * Captcha text typed in the dialog. It stays empty until the dialog's OK is pressed, so the
     * first tap on the code button sends an empty captcha.
     */
    private String ivStr = "";

    /**
     * Built on the first showIvCodeDialogSing call and reused afterwards; it always wraps
     * rootView.
     */
    private Dialog dialogsing;
    private ImageView ivCode;
    private CountDownTimer countDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_passwor);
        ButterKnife.bind(this);
        mobile = getIntent().getStringExtra("mobile");
        // Empties the cookies held in SuperApp, so the captcha and SMS requests from this screen
        // start without cookies left by earlier screens.
        SuperApp.cookieStore.clear();
        initView();
    }

    private void initView() {
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText("修改密码");
        if (!TextUtils.isEmpty(mobile)) {
            tvPhone.setText(TimeUtils.concealPhone(mobile));
        }
        // Counts down 60 s in 1 s steps; onTick shows whole seconds by integer division, e.g.
        // 45999 ms left gives 45, and blocks the button. Callers call onFinish directly together
        // with cancel to restore the button at once.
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
        // Inflated once and kept, so every dialog show reuses the same image, field and buttons.
        rootView = View.inflate(this, R.layout.login_ivcode_dialog, null);
    }

    @Override
    protected void onDestroy() {
        // Drops pending requests tagged with this activity (getPic passes it) and stops the timer,
        // so nothing keeps updating the button after the screen is gone.
        OkHttpUtils.getInstance().cancelTag(this);
        countDownTimer.cancel();
        super.onDestroy();
    }


    private void getPic() {
        HttpUtils.getPic(this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // A "url" that starts with /api/ is rebuilt on Config.LOGIN_URL_HOST: "/api/x?v=7"
                // becomes LOGIN_URL_HOST + "x?v=7".
                String json = (String) JsonUtil.getJson(response, "url");
                if (json.startsWith("/api/"))
                    json = Config.LOGIN_URL_HOST + json.substring(json.indexOf("/api/") + 5);
                // Takes everything after "?v=" (here "7") and signs it with ORequest.getSignature;
                // the signature is appended as &signature=, so the url is expected to already
                // carry a query. If "?v=" is absent, indexOf gives -1 and v becomes the text from
                // index 2 onward.
                String v = json.substring(json.indexOf("?v=") + 3);
                Map<String, String> req = new HashMap<>();
                req.put("v", v);
                String
                        sign = ORequest.getSignature(req);
                String url = json + "&signature=" + sign;
                // Loads into ivCode, the dialog image that showIvCodeDialogSing assigns.
                GlideUtils.loadImageView(AlterPassworActivity.this, url, ivCode);
            }
        });
    }

    private View rootView;

    /**
     * 弹窗验证码
     */
    public void showIvCodeDialogSing() {
        // Clearing ivStr and the field means a dismissed dialog leaves no captcha behind; only OK
        // sets a new one.
        ivStr = "";
        ImageView close = (ImageView) rootView.findViewById(R.id.close);
        ivCode = (ImageView) rootView.findViewById(R.id.iv_code);
        final EditText etIvCode = (EditText) rootView.findViewById(R.id.et_iv_code);
        TextView btnOk = (TextView) rootView.findViewById(R.id.btn_ok);
        etIvCode.setText("");
        if (dialogsing == null) {
            dialogsing = DialogUIUtils.showCustomAlert(this, rootView, Gravity.CENTER, true, true).show();
        } else {
            dialogsing.show();
        }
        // Reapplied on every show: centred, 35dp side padding, full width and content height.
        Window window = dialogsing.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(TimeUtils.dip2px(this, 35), 0, TimeUtils.dip2px(this, 35), 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Listeners are set again on every show and replace the previous ones. Tapping the image
        // clears cookies before requesting a new captcha.
        ivCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperApp.cookieStore.clear();
                getPic();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogsing.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then stores the trimmed captcha and resends right away; an
                // empty entry is sent as it is.
                dialogsing.dismiss();
                ivStr = etIvCode.getText().toString().trim();
                sendVerifyCode();
            }
        });
    }

    /**
     * 获取验证码
     */
    private void sendVerifyCode() {
        // The countdown starts before the reply arrives. Every failure stops it and restores the
        // button.
        countDownTimer.start();
        HttpUtils.sendVerifyCode(mobile, ivStr, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                countDownTimer.onFinish();
                countDownTimer.cancel();
                DialogUIUtils.showToast("获取验证码失败，请重试");
            }

            @Override
            public void onResponse(String response, int id) {
                EmptyData emptyData = JsonUtil.getEmptyData(response);
                // errcode 0 means the SMS request was accepted: the server's message is shown and
                // the countdown keeps running.
                if (emptyData.getErrcode() == 0) {
                    DialogUIUtils.showToast(emptyData.getMsg());
                } else {
                    // A message containing 图片 is treated as a captcha problem: cookies are
                    // cleared, a new image is requested and the dialog opens, so OK retries with
                    // the typed captcha.
                    if (emptyData.getMsg().contains("图片")) {
                        SuperApp.cookieStore.clear();
                        getPic();
                        showIvCodeDialogSing();
                        countDownTimer.onFinish();
                        countDownTimer.cancel();
                        DialogUIUtils.showToast(emptyData.getMsg());
                    } else {
                        countDownTimer.onFinish();
                        countDownTimer.cancel();
                        DialogUIUtils.showToast(emptyData.getMsg());
                    }
                }
            }
        });


    }


    /**
     * The phone becomes the "mobile" extra that onCreate reads.
     */
    public static void openActivity(Context context, String phone) {
        Intent intent = new Intent(context, AlterPassworActivity.class);
        intent.putExtra("mobile", phone);
        context.startActivity(intent);
    }


    @OnClick({R.id.back_btn, R.id.btn_alter, R.id.btn_iv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            //修改
            case R.id.btn_alter:
                reset();
                break;
            case R.id.btn_iv_code:
                // Sends with the current ivStr, which is empty until the dialog has been
                // confirmed.
                sendVerifyCode();
                break;
        }
    }

    private void reset() {
        String password = etPassword.getText().toString().trim();
        String smsCode = smsIvCode.getText().toString().trim();
        // Only emptiness and a length of 8-16 characters are checked here. The SMS code is sent
        // even when empty.
        if (TextUtils.isEmpty(password)) {
            DialogUIUtils.showToast("密码不能为空，请重新输入");
        } else if (password.length() < 8 || password.length() > 16) {
            DialogUIUtils.showToast("密码由8-16位字符、大小写字母和特殊符号组成");
        } else {
            // 修改密码
            HttpUtils.reset(password, mobile, smsCode, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    DialogUIUtils.showToast("重置密码失败，请检查网络后重试");
                }

                @Override
                public void onResponse(String response, int id) {
                    EmptyData emptyData = JsonUtil.getEmptyData(response);
                    // On errcode 0, LoginActivity gets the number as "phone" and this screen
                    // finishes; otherwise only the server message is shown.
                    if (emptyData.getErrcode() == 0) {
                        Intent intent = new Intent(AlterPassworActivity.this, LoginActivity.class);
                        intent.putExtra("phone", mobile);
                        startActivity(intent);
                        AlterPassworActivity.this.finish();
                        DialogUIUtils.showToast("密码已重置，请重新登录！");
                    } else {
                        DialogUIUtils.showToast(emptyData.getMsg());
                    }
                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause are paired so MobclickAgent can time this screen's visits.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
