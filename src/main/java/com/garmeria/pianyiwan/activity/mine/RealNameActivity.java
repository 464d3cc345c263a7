/*
 * Validates a name and an ID number typed by the user and submits them with the token through
 * HttpUtils.authenticationRealName. The back and commit buttons route through onClick, and
 * authentication stops at the first failed check with a toast. A reply with errcode 0 shows a
 * centred hint dialog whose dismissal closes the activity. onDestroy cancels pending requests
 * tagged with this activity. A permission result with PERMIS_REQUESTCODE leads to selectPhotoc
 * once checkPermissions accepts the storage and camera permissions.
 */
package com.garmeria.pianyiwan.activity.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.EmptyData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import okhttp3.Call;

//实名认证
public class RealNameActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.btn_iv1)
    LinearLayout btnIv1;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.btn_iv2)
    LinearLayout btnIv2;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.btn_commit)
    TextView btnCommit;

    /**
     * Request codes: PERMIS_REQUESTCODE is matched in onRequestPermissionsResult, and PIC_CODE is
     * handed on to selectPhotoc.
     */
    private static final int PERMIS_REQUESTCODE = 30211;
    private static final int PIC_CODE = 30112;

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, RealNameActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        ButterKnife.bind(this);
        backBtn.setOnClickListener(this);
        backBtn.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("实名认证");
        btnCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_commit:
                authentication();
                break;
        }
    }

    private void authentication() {
        String name = etName.getText().toString().trim();
        String cardNumber = etCardNumber.getText().toString().trim();
        // Checks run in order (name, then number, then length) and each returns early, so only the
        // first problem is reported.
        if (TextUtils.isEmpty(name)) {
            DialogUIUtils.showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(cardNumber)) {
            DialogUIUtils.showToast("请输入身份证号码");
            return;
        }
        // Accepts lengths 15 through 18 inclusive, checking only length and not content. A
        // 14-character entry is rejected, 15 and 18 pass, and 19 is rejected.
        if (cardNumber.length() > 18 || cardNumber.length() < 15) {
            DialogUIUtils.showToast("身份证号码不正确");
            return;
        }

        HttpUtils.authenticationRealName(getToken(), this, name, cardNumber, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Shows the exception's message text directly as the toast.
                DialogUIUtils.showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                EmptyData emptyData = JsonUtil.getEmptyData(response);
                if (emptyData.getErrcode() == 0) {
                    // Success does not close the screen directly; the activity finishes only when
                    // the hint dialog is dismissed.
                    showDialogHint();
                } else {
                    DialogUIUtils.showToast(emptyData.getMsg());
                }
            }
        });
    }

    public void showDialogHint() {
        View view = View.inflate(this, R.layout.custom_dialog_realname_hint, null);
        // show() is called on the builder's result to get the live Dialog, whose window is
        // adjusted below.
        Dialog dialog = DialogUIUtils.showCustomAlert(this, view, Gravity.CENTER, true, true).show();

        ImageView ivClose = (ImageView) view.findViewById(R.id.close);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);//dialog弹出位置
        // 30 dp of side padding, converted to pixels for this screen, keeps the full-width dialog
        // off the screen edges.
        dialogWindow.getDecorView().setPadding(TimeUtils.dip2px(this, 30), 0, TimeUtils.dip2px(this, 30), 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // MATCH_PARENT width combined with the decor padding gives a dialog as wide as the screen
        // minus 60 dp. The height follows the content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Any dismissal, from the close icon or any other way, finishes the activity and returns
        // the user to the previous screen.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                RealNameActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so responses tagged with this activity do not arrive after
        // it is gone.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(RealNameActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Acts only for this screen's own request code, and only when checkPermissions reports all
        // three permissions. The result is still passed to super afterwards.
        if (requestCode == PERMIS_REQUESTCODE && checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})) {
            selectPhotoc(this, 1, PIC_CODE);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
