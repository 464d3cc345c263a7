/*
 * Shows the result of a successful withdrawal. openActivity puts the WithdrawInfo returned by the
 * withdraw call into the intent. onCreate reads it back, and initView shows the amount with a ￥
 * prefix, the bank name and the account number. The log link opens the withdrawal history screen
 * and keeps this one on the stack.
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
import com.garmeria.pianyiwan.model.WithdrawInfo;
import com.umeng.analytics.MobclickAgent;

public class ExchangeCompleteActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_channel)
    TextView tvChannel;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_residue)
    TextView tvResidue;
    @BindView(R.id.tv_log)
    TextView tvLog;
    /**
     * Read from the "info" extra and used directly in initView, so this screen must be started
     * through openActivity with a non-null value.
     */
    private WithdrawInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_complete);
        ButterKnife.bind(this);
        info = (WithdrawInfo) getIntent().getSerializableExtra("info");
        initView();
    }

    private void initView() {
        backBtn.setVisibility(View.VISIBLE);
        barTitle.setText("提现成功");
        // The money line shows getFee with a ￥ prefix, so a fee of 50 appears as "￥50".
        tvMoney.setText("￥" + info.getFee());
        tvChannel.setText(info.getBankname());
        tvAccount.setText(info.getBankno());
    }


    public static void openActivity(Context context, WithdrawInfo info) {
        Intent intent = new Intent(context, ExchangeCompleteActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @OnClick({R.id.back_btn, R.id.tv_log})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_log:
                // This screen is not finished here, so pressing back from the log returns to it.
                ExchangeLogActivity.openActivity(this);
                break;
        }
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
