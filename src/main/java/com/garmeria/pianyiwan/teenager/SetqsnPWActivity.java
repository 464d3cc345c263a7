/*
 * onCreate reads the close extra and sets up the screen for one of two modes, and onViewClicked
 * checks the typed code and sends it to create or remove. Both send it with getToken() through
 * HttpUtils and keep the commit button disabled until either callback returns. Only on errcode 0
 * do they change the TeenMode flag and move on; any other errcode shows the server's message and
 * leaves the screen open. onDestroy cancels calls tagged with this activity.
 */
package com.garmeria.pianyiwan.teenager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.EmptyData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

/**
 * Teen-mode password. Opened from MainActivity's teen-mode prompt it sets the password (typed
 * twice) and turns teen mode on: protect_create, Prefs "TeenMode" true, then a TeenEvent, on which
 * MainActivity closes and opens TeenListActivity. Opened with close = true from TeenListActivity
 * it checks the password and turns teen mode off: protect_remove, "TeenMode" false, back to
 * MainActivity.
 */
public class SetqsnPWActivity extends BaseActivity {

    /**
     * SetqsnPWActivity_ViewBinding fills the views below when ButterKnife.bind runs in onCreate;
     * they are null before that.
     */
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.tv_pw_hint)
    TextView tvPwHint;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.et_pw_again)
    EditText etPwAgain;
    @BindView(R.id.btn_commit)
    TextView btnCommit;

    /**
     * False: set the password and turn teen mode on. True: check it and turn teen mode off.
     */
    private boolean close;

    /**
     * Opens in set mode, the same as passing close = false.
     */
    public static void openActivity(Context context) {
        openActivity(context, false);
    }

    public static void openActivity(Context context, boolean close) {
        Intent intent = new Intent(context, SetqsnPWActivity.class);
        // onCreate reads this back under the same key, so both sides must change together.
        intent.putExtra("close", close);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setqsn_pw);
        ButterKnife.bind(this);
        // Must come after bind, since the branch below writes to bound views. A missing extra
        // gives set mode.
        close = getIntent().getBooleanExtra("close", false);
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        // Each branch sets all four views, so the screen never shows the other mode's text.
        if (close) {
            right_text.setText("关闭青少年模式");
            tvPwHint.setText("请输入开启青少年模式时设置的4位数字密码");
            etPwAgain.setVisibility(View.GONE);
            btnCommit.setText("关闭青少年模式");
        } else {
            right_text.setText("青少年模式");
            tvPwHint.setText("开启青少年模式前，请设置4位数字密码，关闭时需输入该密码");
            etPwAgain.setVisibility(View.VISIBLE);
            btnCommit.setText("开启青少年模式");
        }
    }

    /**
     * The binding wires both ids here through its debounced listeners.
     */
    @OnClick({R.id.back_btn, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_commit:
                // trim drops outer spaces first, so " 1234 " counts as four characters.
                String code = etPw.getText().toString().trim();
                if (code.length() != 4) {
                    DialogUIUtils.showToast("请输入4位数字密码");
                    return;
                }
                // Close mode hides the second field, so only set mode compares the two entries.
                if (close) {
                    remove(code);
                } else {
                    if (!code.equals(etPwAgain.getText().toString().trim())) {
                        DialogUIUtils.showToast("两次输入的密码不一致");
                        return;
                    }
                    create(code);
                }
                break;
        }
    }

    private void create(String code) {
        // Disabled to stop a second submit while the call is out; both callbacks enable it again.
        btnCommit.setEnabled(false);
        HttpUtils.protect_create(getToken(), code, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                btnCommit.setEnabled(true);
                DialogUIUtils.showToast("网络异常，请稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                btnCommit.setEnabled(true);
                // errcode 0 is the only success case; any other code shows the server's msg.
                EmptyData result = JsonUtil.getEmptyData(response);
                if (result.getErrcode() == 0) {
                    // Saved before the event is posted, so whatever handles TeenEvent already sees
                    // teen mode on.
                    Prefs.putBoolean("TeenMode", true);
                    DialogUIUtils.showToast("青少年模式已开启");
                    // MainActivity finishes on this event and opens TeenListActivity.
                    EventBus.getDefault().post(new TeenEvent());
                    // Closes this screen and leaves navigation to the event handler.
                    finish();
                } else {
                    DialogUIUtils.showToast(result.getMsg());
                }
            }
        });
    }

    private void remove(String code) {
        btnCommit.setEnabled(false);
        HttpUtils.protect_remove(getToken(), code, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The typed code is left in place so the user can retry.
                btnCommit.setEnabled(true);
                DialogUIUtils.showToast("网络异常，请稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                btnCommit.setEnabled(true);
                EmptyData result = JsonUtil.getEmptyData(response);
                if (result.getErrcode() == 0) {
                    Prefs.putBoolean("TeenMode", false);
                    DialogUIUtils.showToast("青少年模式已关闭");
                    // A fresh task drops TeenListActivity and starts the normal home screen.
                    Intent intent = new Intent(SetqsnPWActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    DialogUIUtils.showToast(result.getMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels pending OkHttpUtils calls whose tag is this activity, before the base teardown,
        // so such a call can't reach its callback after the screen is gone.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
