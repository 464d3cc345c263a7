/*
 * Lets the user edit a nickname passed in through the intent and submit it. openActivity stores
 * the current name under the "nickname" extra, onCreate reads it back and prefills the field, and
 * the change button sends the trimmed text with the user token through HttpUtils.resetNikeName. A
 * reply with errcode 0 closes the screen. A failed call or a non-zero errcode re-enables the
 * button and shows a toast.
 */
package com.garmeria.pianyiwan.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

import okhttp3.Call;

/**
 * 昵称
 */
public class NickNameActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.btn_change)
    TextView btn_change;

    /**
     * Name the screen was opened with, or null when the extra is absent. It is used both to
     * prefill the field and to detect an unchanged submission.
     */
    private String nickname;

    public static void openActivity(Context context, String nickname) {
        Intent intent = new Intent(context, NickNameActivity.class);
        intent.putExtra("nickname", nickname);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name);
        ButterKnife.bind(this);
        nickname = getIntent().getStringExtra("nickname");
        initView();
    }

    private void initView() {
        right_text.setText("修改昵称");
        right_text.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        if (!TextUtils.isEmpty(nickname)) {
            edit.setText(nickname);
            // Puts the cursor after the last character so typing appends. For a 3-letter name the
            // selection index is 3.
            edit.setSelection(nickname.length());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(NickNameActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void changeNickname() {
        HttpUtils.changeNickname(getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    @OnClick(R.id.btn_change)
    public void onViewClicked() {
        final String nickName = edit.getText().toString().trim();
        // Compares the trimmed input with the original, so " Tom " against "Tom" counts as
        // unchanged and closes without a request. A null original never matches here, so it falls
        // through to the empty check.
        if (nickName.equals(nickname)) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(nickName)) {
            DialogUIUtils.showToast("昵称不能为空");
        } else {
            // Disabled while the request runs so it cannot be submitted twice. Each failure path
            // turns it back on, while success leaves the screen.
            btn_change.setEnabled(false);
            HttpUtils.resetNikeName(getToken(), nickName, this, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    btn_change.setEnabled(true);
                    DialogUIUtils.showToast("修改失败，请检查网络");
                }

                @Override
                public void onResponse(String response, int id) {
                    EmptyData emptyData = JsonUtil.getEmptyData(response);
                    // errcode 0 marks success. Any other value keeps the screen open and shows the
                    // server's message.
                    if (emptyData.getErrcode() == 0) {
                        finish();
                        changeNickname();
                    } else {
                        btn_change.setEnabled(true);
                        DialogUIUtils.showToast(emptyData.getMsg());
                    }
                }
            });
        }
    }
}
