/*
 * Collects feedback text and posts it with the user token through HttpUtils.commitOpinion. Both
 * the back arrow and the commit button go through onClick, and commit rejects blank input with a
 * toast. A reply with errcode 0 thanks the user and closes the screen, while any other reply shows
 * the server message. onResume and onPause report the page to the analytics agent.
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

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.EmptyData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import okhttp3.Call;

public class OpinionActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.edit_text)
    EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        right_text.setText("意见反馈");
    }

    public static void openAcivity(Context context) {
        context.startActivity(new Intent(context, OpinionActivity.class));
    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in initView reach this switch, and any other id takes no
        // action.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    private void commit() {
        // Trimmed, so input made only of spaces counts as empty and is rejected before any request
        // is sent.
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            DialogUIUtils.showToast("您还没有提出意见或者建议呢~");
        }else {
            HttpUtils.commitOpinion(getToken(), text, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network failure keeps the screen and the typed text so the user can retry.
                    DialogUIUtils.showToast("提交失败，请检查网络后重试~");
                }

                @Override
                public void onResponse(String response, int id) {
                    EmptyData emptyData=JsonUtil.getEmptyData(response);
                    // errcode 0 is the only success value. A non-zero value shows the server's msg
                    // and leaves the activity open.
                    if (emptyData.getErrcode()==0){
                        DialogUIUtils.showToast("感谢你提出的宝贵意见~");
                        finish();
                    }else {
                        DialogUIUtils.showToast(emptyData.getMsg());
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(OpinionActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
