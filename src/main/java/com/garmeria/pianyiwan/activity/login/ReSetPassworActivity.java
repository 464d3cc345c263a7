/*
 * Final step of password recovery: it takes the phone and SMS code handed over in the intent,
 * checks the new password typed here and sends all three to the reset request. On success the
 * phone and password go to FileUtil.writeFile, and LoginActivity opens with the phone. The
 * server's message is shown as a toast whether or not the reset succeeded.
 */
package com.garmeria.pianyiwan.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.EmptyData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.FileUtil;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import okhttp3.Call;

/**
 * 设置新密码
 */
public class ReSetPassworActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.et_resetpassword)
    EditText etresetpassword;
    @BindView(R.id.btn_complete)
    TextView btnComplete;
    @BindView(R.id.show_pwd)
    ImageView showPwd;
    /**
     * Filled from the intent extras in onCreate; openActivity is the launcher that sets both this
     * and phone.
     */
    private String smsCode;
    private String phone;
    /**
     * False at start; each isShow call flips it to pick the next input type and icon.
     */
    boolean isShowPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_set_passwor);
        ButterKnife.bind(this);
        smsCode = getIntent().getStringExtra("smsCode");
        phone = getIntent().getStringExtra("phone");
        initView();
    }

    private void initView() {
        right_text.setText("找回密码");
        right_text.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        btnComplete.setOnClickListener(this);
        showPwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_complete:
                reset();
                break;
            case R.id.show_pwd:
                isShow();
                break;
        }
    }

    /**
     * Alternates between two input-type settings, with the open icon on the first call and shut on
     * the second; the third call returns to the first setting.
     */
    public void isShow() {
        if (!isShowPassword) {
            etresetpassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            showPwd.setImageResource(R.drawable.open);
            isShowPassword = true;
        } else {
            etresetpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            showPwd.setImageResource(R.drawable.shut);
            isShowPassword = false;
        }
        // Puts the cursor back after the last character, since replacing the input type can move
        // it.
        etresetpassword.setSelection(etresetpassword.getText().toString().length());
    }

    private void reset() {
        final String password = etresetpassword.getText().toString().trim();
        // Checks run in the order phone, empty password, length; the first failure shows its toast
        // and stops.
        if (TextUtils.isEmpty(phone)) {
            DialogUIUtils.showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            DialogUIUtils.showToast("密码不能为空，请重新输入");
            return;
        }
        // Length is counted after trimming and must be 8 to 16 inclusive: "  abcd1234 " trims to 8
        // characters and passes, while 17 characters fail.
        if (password.length() < 8 || password.length() > 16) {
            DialogUIUtils.showToast("密码由8-16位数字、大小写字母、特殊符号组成");
            return;
        }
        HttpUtils.reset(password, phone, smsCode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.showToast("重置密码失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                EmptyData emptyData = JsonUtil.getEmptyData(response);
                // Errcode 0 means success; this activity is not finished here, so it stays below
                // LoginActivity in the back stack.
                if (emptyData.getErrcode() == 0) {
                    Intent intent = new Intent(ReSetPassworActivity.this, LoginActivity.class);
                    intent.putExtra("phone", phone);
                    FileUtil.writeFile(phone, password);
                    startActivity(intent);
                }
                // Runs for every parsed response, so success also shows the server message.
                DialogUIUtils.showToast(emptyData.getMsg());
            }
        });
    }

    public static void openActivity(FragmentActivity context, String phone, String smsCode) {
        Intent intent = new Intent(context, ReSetPassworActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("smsCode", smsCode);
        context.startActivity(intent);
    }

    /**
     * Paired with onPause so the Umeng analytics agent sees when this screen is in front.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
