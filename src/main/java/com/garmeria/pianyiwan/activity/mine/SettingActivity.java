/*
 * Settings screen. It mirrors the Config.AUTO_DELETE preference in a switch and writes every
 * toggle straight back to Prefs. It also shows the installed version name. The visibility of the
 * sign-out button is recomputed in onResume, so coming back to the screen reflects the current
 * login state. A single click handler routes back, feedback, agreement, about and sign-out by view
 * id.
 */
package com.garmeria.pianyiwan.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.HtmlActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.pixplicity.easyprefs.library.Prefs;
import com.elsania.dialogui.DialogUIUtils;

/**
 * Settings: whether the downloaded package is deleted after install (Config.AUTO_DELETE, read on
 * start by WelcomeActivity, default on), feedback, the user agreement, about, and sign out.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.switch_auto_delete)
    SwitchCompat switchAutoDelete;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.btn_exit)
    TextView btnExit;

    /**
     * Takes no extras; everything shown comes from Prefs and the package manager.
     */
    public static void OpenActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText("设置");
        // The saved value is set before the listener is attached, so this initial setChecked is
        // not written back to Prefs.
        switchAutoDelete.setChecked(Prefs.getBoolean(Config.AUTO_DELETE, true));
        switchAutoDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once; there is no separate save step.
                Prefs.putBoolean(Config.AUTO_DELETE, isChecked);
            }
        });
        try {
            // Reads the app's own package. The text becomes "V" followed by versionName, and a
            // null versionName leaves the layout text in place.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (info.versionName != null) {
                tvVersion.setText("V" + info.versionName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sign out is offered only while signed in.
        btnExit.setVisibility(isLogin() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.back_btn, R.id.rl_opinion, R.id.rl_agreement, R.id.rl_about, R.id.btn_exit})
    public void onViewClicked(View view) {
        // The branch is chosen by view.getId(). Every id listed in @OnClick has a case, and other
        // views never reach this method.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.rl_opinion:
                OpinionActivity.openAcivity(this);
                break;
            case R.id.rl_agreement:
                // Both links open in HtmlActivity with a fixed title; the addresses are Config
                // constants.
                HtmlActivity.openHtmlActivity(this, Config.REGISTER_AGREEMENT, "用户协议");
                break;
            case R.id.rl_about:
                HtmlActivity.openHtmlActivity(this, Config.ABOUT_US, "关于我们");
                break;
            case R.id.btn_exit:
                // Same sign-out as the profile screen: token and cached user info become "".
                Prefs.putString(Config.APPTOKEN, "");
                Prefs.putString(Config.USERINFO, "");
                DialogUIUtils.showToast("已退出登录");
                // Closes Settings right after clearing, which returns to the screen that opened
                // it.
                finish();
                break;
        }
    }
}
