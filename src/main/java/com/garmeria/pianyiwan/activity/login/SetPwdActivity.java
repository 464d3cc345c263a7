/*
 * Sets a password for the phone handed over by open, which RegisterActivity calls after
 * registering. The screen checks the typed password and sends it with the login token and phone to
 * setPassword. On success MainActivity opens with argument 5 and this screen closes; on failure
 * the server message is shown.
 */
package com.garmeria.pianyiwan.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.EmptyData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import okhttp3.Call;

/**
 * 重设密码(适用于验证码登录后，设置密码)
 */
public class SetPwdActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_more)
    TextView barMore;
    @BindView(R.id.barImage)
    ImageView barImage;
    @BindView(R.id.bar)
    RelativeLayout bar;
    @BindView(R.id.et_resetpassword)
    EditText etResetpassword;
    @BindView(R.id.show_pwd)
    ImageView showPwd;
    @BindView(R.id.btn_complete)
    TextView btnComplete;
    /**
     * Set from the intent in onCreate; it is null if the screen was started without open.
     */
    private String phone;
    boolean isShowPassword;

    public static void open(Activity context, String phone) {
        Intent intent = new Intent(context, SetPwdActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
    }

    /**
     * Both the eye icon and the complete button arrive here through the generated binding; the
     * view id picks the action.
     */
    @OnClick({R.id.show_pwd, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show_pwd:
                isShow();
                break;
            case R.id.btn_complete:
                setpwd();
                break;
        }
    }

    /**
     * Each call flips isShowPassword and swaps input type and icon, open on odd calls and shut on
     * even ones. The cursor is then moved to the end because the type change can reset it.
     */
    public void isShow() {
        if (!isShowPassword) {
            etResetpassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            showPwd.setImageResource(R.drawable.open);
            isShowPassword = true;
        } else {
            etResetpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            showPwd.setImageResource(R.drawable.shut);
            isShowPassword = false;
        }
        etResetpassword.setSelection(etResetpassword.getText().toString().length());
    }

    private void setpwd() {
        final String password = etResetpassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            DialogUIUtils.showToast("请输入密码");
            return;
        }
        // Trimmed length must be 8 to 16; both bounds give the same toast, so 7 and 17 characters
        // fail alike.
        if (password.length() < 8) {
            DialogUIUtils.showToast("密码由8-16位字符组成!");
            return;
        }
        if (password.length() > 16) {
            DialogUIUtils.showToast("密码由8-16位字符组成!");
            return;
        }
        // Sends the token from BaseActivity.getToken along with the phone and the trimmed
        // password.
        HttpUtils.setPassword(getToken(), phone, password, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure leaves the entered password in place for a retry.
                DialogUIUtils.showToast("网络异常，请稍后重试");

            }

            @Override
            public void onResponse(String response, int id) {
                EmptyData emptyData = JsonUtil.getEmptyData(response);
                // Errcode 0 is success; any other code keeps the screen open with the server
                // message.
                if (emptyData.getErrcode() == 0) {
                    MainActivity.openActivity(SetPwdActivity.this, 5);
                    finish();
                } else {
                    DialogUIUtils.showToast(emptyData.getMsg());
                }

            }
        });

    }
}
