/*
 * Binds a withdrawal account for the user. The screen starts on the first account kind, with its
 * label and hint. Tapping the type row opens a bottom sheet with two kinds, and the choice sets
 * the type code sent with the request, along with the label and hint. The bind button trims the
 * entered account, rejects an empty one, and posts it with the token and type code. Success shows
 * a toast and closes the screen; failure shows the server's message.
 */
package com.garmeria.pianyiwan.activity.generalize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.EmptyData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;
import com.elsania.dialogui.bean.TieBean;
import com.elsania.dialogui.listener.DialogUIItemListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BindAccountActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rl_bind_type)
    RelativeLayout rlBindType;
    @BindView(R.id.btn_banding)
    TextView btnBanding;

    /**
     * Type code passed to bindAccount: "1" for the first sheet entry, "4" for the second. The
     * default matches the label and hint set in onCreate, so binding without opening the sheet
     * uses the first kind.
     */
    String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
        ButterKnife.bind(this);
        backBtn.setVisibility(View.VISIBLE);
        tvType.setText("支付宝");
        etAccount.setHint("请填写您的支付宝账号");
        barTitle.setText("绑定提现账户");
    }

    @OnClick({R.id.back_btn, R.id.rl_bind_type, R.id.btn_banding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.rl_bind_type:
                showDialog();
                break;
            case R.id.btn_banding:
                bindAccount();
                break;
        }
    }

    private void bindAccount() {
        // Because of the trim, input made only of spaces counts as empty and is rejected before
        // any request is made.
        String no = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(no)) {
            DialogUIUtils.showToast("账号不能为空");
            return;
        }
        HttpUtils.bindAccount(getToken(), type, no, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Errcode 0 means the bind succeeded, and the screen finishes so the user returns
                // to the previous screen. Any other code uses getMsg for the toast and leaves the
                // form open for another try.
                EmptyData emptyData = JsonUtil.getEmptyData(response);
                if (emptyData.getErrcode() == 0) {
                    DialogUIUtils.showToast("绑定成功");
                    finish();
                } else {
                    DialogUIUtils.showToast(emptyData.getMsg());
                }
            }
        });
    }

    private void showDialog() {
        List<TieBean> strings = new ArrayList<>();
        strings.add(new TieBean("支付宝"));
        strings.add(new TieBean("微信"));
        // Bottom-aligned sheet with a cancel button. Its bottom-button callback is empty, so
        // cancelling keeps the current type, label and hint.
        DialogUIUtils.showSheet(this, strings, "取消", Gravity.BOTTOM, true, true,
                new DialogUIItemListener() {

                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        tvType.setText(text.toString());
                        // Position 0 selects code "1", and every other position (here only
                        // position 1) selects "4". The label shows the tapped text, so label, hint
                        // and type code always change together.
                        if (position == 0) {
                            type = "1";
                            etAccount.setHint("请填写您的支付宝账号");
                        } else {
                            type = "4";
                            etAccount.setHint("请填写您的微信账号");
                        }
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }

                }).show();
    }

    public static void openActivity(Context activity) {
        Intent intent = new Intent(activity, BindAccountActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page resume and pause to Umeng analytics. This call and the one in onPause must
        // stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
