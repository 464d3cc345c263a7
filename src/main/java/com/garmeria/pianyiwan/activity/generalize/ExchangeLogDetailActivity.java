/*
 * Shows one withdrawal record. openActivity puts the record id in the "id" extra, and onCreate
 * reads that id and requests its details. On success, the parsed WithdrawInfo fills five text
 * views: amount, bank name, status, time and order number. On failure only a toast appears, and
 * the views keep their layout text. In onDestroy, any pending request tagged with this activity is
 * cancelled.
 */
package com.garmeria.pianyiwan.activity.generalize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.WithdrawInfo;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import okhttp3.Call;

/**
 * 提现详情
 */
public class ExchangeLogDetailActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_orderid)
    TextView tvOrderid;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_log_detail);
        ButterKnife.bind(this);
        initView();
        // If the activity is started without openActivity, this extra may be null, and it is
        // passed on unchanged.
        String id = getIntent().getStringExtra("id");
        getData(id);
    }

    private void getData(String id) {
        // The activity is passed in, and it is the same object later used as the cancel tag in
        // onDestroy.
        HttpUtils.getWithdrawInfo(id, this, getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.showToast("获取提现详情失败，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                // The whole body is parsed as a single object, and its data feeds initData.
                Result<WithdrawInfo> info = JsonUtil.fromJsonObject(response, WithdrawInfo.class);
                initData(info.getData());
            }
        });
    }

    private void initData(WithdrawInfo info) {
        // Each value from the server is set as-is, with no formatting.
        tvMoney.setText(info.getFee());
        tvType.setText(info.getBankname());
        tvState.setText(info.getStatusName());
        tvTime.setText(info.getAddtime());
        tvOrderid.setText(info.getBizno());
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before super.onDestroy runs, so their callbacks do not go
        // on to update views of a closed page.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    private void initView() {
        backBtn.setVisibility(View.VISIBLE);
        barTitle.setText("提现详情");
    }

    /**
     * The only entry point shown that supplies the "id" extra that onCreate reads.
     */
    public static void openActivity(Context context, String id) {
        Intent intent = new Intent(context, ExchangeLogDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
