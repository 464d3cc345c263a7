/*
 * Shows the agent's reward income: total, available and withdrawn amounts. It also has entries for
 * the withdrawal log, account management and a withdraw request. Each onResume requests the totals
 * and the bound-account info again. The account and withdraw controls are disabled in initView and
 * enabled only when the account response arrives, which also stores agentBank. The loading dialog
 * shown in onCreate is hidden by the account callbacks.
 */
package com.garmeria.pianyiwan.activity.generalize;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.AgentBank;
import com.garmeria.pianyiwan.model.AgentHomeData;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import okhttp3.Call;

/**
 * 代理奖励收益
 */
public class MyAwardActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.count_award)
    TextView countAward;
    @BindView(R.id.tv_use_count)
    TextView tvUseCount;
    @BindView(R.id.tv_deposit_count)
    TextView tvDepositCount;
    @BindView(R.id.btn_request)
    TextView btnRequest;
    @BindView(R.id.rl_bind_account)
    RelativeLayout rlBindAccount;
    @BindView(R.id.rl_c_log)
    RelativeLayout rlCLog;
    @BindView(R.id.iv_phone_go)
    ImageView ivPhoneGo;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Set by the account response on each resume. Both account-dependent clicks read it, and those
     * clicks stay disabled until it has been set.
     */
    private Result<AgentBank> agentBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_award);
        ButterKnife.bind(this);
        initView();
        // Dismissed only when the bank-account request answers or fails, not when the home-page
        // request does.
        DialogUIUtils.showTie(this);
    }

    @Override
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag(Config.AGENT_HOMEPAGE);
        super.onDestroy();
    }

    private void getData() {
        HttpUtils.getAgentHomePage(getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Result<AgentHomeData> agentHomePage = JsonUtil.fromJsonObject(response, AgentHomeData.class);
                if (agentHomePage.getData() != null) {
                    initData(agentHomePage.getData());
                }
            }
        });
        //获取绑定账户详细信息
        HttpUtils.getAgentBank(getToken(), MyAwardActivity.this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The controls are not enabled on failure, so they stay disabled until a later
                // resume gets an answer.
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                // Enabled in the same callback that sets agentBank, so the click handler below
                // does not meet a null result.
                rlBindAccount.setEnabled(true);
                btnRequest.setEnabled(true);
                agentBank = JsonUtil.fromJsonObject(response, AgentBank.class);

            }
        });
    }

    private void initData(AgentHomeData agentHomePage) {
        // The three amounts are shown as the strings the server sends.
        countAward.setText(agentHomePage.getTotal_money());
        tvUseCount.setText(agentHomePage.getAvaliable_money());
        tvDepositCount.setText(agentHomePage.getDraw_money());
    }

    private void initView() {
        // Disabled from the start because their click cases read agentBank, which does not exist
        // yet.
        rlBindAccount.setEnabled(false);
        btnRequest.setEnabled(false);
        backBtn.setVisibility(View.VISIBLE);
        barTitle.setText("我的奖励收益");
    }


    public static void openActivity(Activity context) {
        Intent intent = new Intent(context, MyAwardActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.back_btn, R.id.rl_c_log, R.id.rl_bind_account, R.id.btn_request})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.rl_c_log:
                ExchangeLogActivity.openActivity(this);
                break;
            case R.id.rl_bind_account:
                // errcode 0 opens management of the existing account with its data; any other code
                // opens binding.
                if (agentBank.getErrcode() == 0) {
                    ExchageAccountActivity.openActivity(this, agentBank.getData());
                } else {
                    BindAccountActivity.openActivity(this);
                }
                break;
            case R.id.btn_request:
                // Uses the same errcode rule as the account entry, but opens the withdrawal page
                // when an account exists.
                if (agentBank.getErrcode() == 0) {
                    ExchangeActivity.openActivity(this, agentBank.getData());
                } else {
                    BindAccountActivity.openActivity(this);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so returning from binding or withdrawing shows fresh
        // totals and account state.
        getData();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
