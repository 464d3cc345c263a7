/*
 * Home page of the promotion center. onCreate sets up the toolbar, loads the share content and
 * requests the user's bound payout account. onResume refreshes the total earnings each time the
 * page comes back into view. The withdraw button stays disabled until the account request answers
 * or fails. Most entries on the page are gated by isLoginOpen. Withdraw routes on the stored
 * account result: a missing result requests it again, errcode 0 opens the withdrawal page, and any
 * other code opens account binding. The promote entry shows a share dialog only once shareBean is
 * present.
 */
package com.garmeria.pianyiwan.activity.generalize;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.HtmlActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.AgentBank;
import com.garmeria.pianyiwan.model.AgentHomeData;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import okhttp3.Call;

/**
 * 推广中心首页 .
 */
public class GeneralizeActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_more)
    TextView bar_more;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rl_go_generalize)
    RelativeLayout rlGoGeneralize;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.rl_disciple)
    RelativeLayout rlDisciple;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.rl_generalize_order)
    RelativeLayout rlGeneralizeOrder;
    @BindView(R.id.rl_Reward_income)
    RelativeLayout rlRewardIncome;
    @BindView(R.id.tv_consumption)
    TextView tvConsumption;
    @BindView(R.id.tv_exchange_log)
    TextView tvExchangeLog;
    @BindView(R.id.tv_count)
    TextView tv_count;

    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Null until the account request answers. After that it holds the parsed result, which the
     * withdraw click reads through its errcode.
     */
    private Result<AgentBank> agentBank;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generalize);
        ButterKnife.bind(this);
        initView();
        getBaseShareData();
        getSharedContent();

    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests tagged Config.AGENT_HOMEPAGE before the activity is torn down.
        OkHttpUtils.getInstance().cancelTag(Config.AGENT_HOMEPAGE);
        super.onDestroy();
    }

    private void getData() {
        // When not logged in, no request is made and the total keeps its layout text.
        if (isLogin()) {
            HttpUtils.getAgentHomePage(getToken(), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    Result<AgentHomeData> agentHomePage = JsonUtil.fromJsonObject(response, AgentHomeData.class);
                    // A response without data leaves the shown total unchanged.
                    if (agentHomePage.getData() != null) {
                        initData(agentHomePage.getData());
                    }
                }
            });
        }
    }

    private void initData(AgentHomeData agentHomePage) {
        tv_count.setText(agentHomePage.getTotal_money());
    }

    private void initView() {
        backBtn.setVisibility(View.VISIBLE);
        barTitle.setText("我的推广");
        bar_more.setText("分成比率");
        bar_more.setVisibility(View.VISIBLE);
        // Enabled again by either outcome of the account request. After a failure agentBank is
        // still null, so a tap asks for it again instead of opening a page.
        tvConsumption.setEnabled(false);
    }

    public void getSharedContent() {
        HttpUtils.getAgentBank(getToken(), GeneralizeActivity.this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On error agentBank stays null, so the withdraw button retries this request.
                tvConsumption.setEnabled(true);
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                tvConsumption.setEnabled(true);
                // Replaces any earlier result, so the next withdraw tap uses the newest account
                // state.
                agentBank = JsonUtil.fromJsonObject(response, AgentBank.class);

            }
        });
    }


    public static void openActivity(Activity context) {
        Intent intent = new Intent(context, GeneralizeActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.back_btn, R.id.bar_more, R.id.tv_consumption, R.id.rl_go_generalize, R.id.tv_exchange_log, R.id.rl_disciple, R.id.rl_generalize_order, R.id.rl_Reward_income})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.bar_more:
                HtmlActivity.openHtmlActivity(this, Config.AGENT_RULE, "分成比率");
                break;
            case R.id.tv_consumption:
                // Each gated case does nothing more when isLoginOpen returns false.
                if (isLoginOpen()) {
                    // A null result means the account request has not answered yet, or it failed.
                    // The tap then fetches the account again and does not navigate.
                    if (agentBank == null) {
                        getSharedContent();
                    } else if (agentBank.getErrcode() == 0) {
                        // errcode 0 is treated as an account being bound, and its data goes to the
                        // withdrawal page.
                        ExchangeActivity.openActivity(this, agentBank.getData());
                    } else {
                        BindAccountActivity.openActivity(this);
                    }
                }
                break;
            case R.id.tv_exchange_log:
                if (isLoginOpen()) {
                    ExchangeLogActivity.openActivity(this);
                }

                break;
            case R.id.rl_go_generalize:
                if (isLoginOpen()){
                    Dialogshow();
                }
                break;
            //我的下级
            case R.id.rl_disciple:
                if (isLoginOpen()){
                    MyDiscipleActivity.openActivity(GeneralizeActivity.this);
                }
                break;
            //我的推广订单
            case R.id.rl_generalize_order:
                if (isLoginOpen()){
                    MyGeneralizeOrderActivity.openActivity(GeneralizeActivity.this);
                }
                break;
            case R.id.rl_Reward_income:
                if (isLoginOpen()){
                    MyAwardActivity.openActivity(GeneralizeActivity.this);
                }
                break;
        }
    }


    private void Dialogshow() {
        // shareBean is not set in this class. Until it is present, the promote entry only shows a
        // toast.
        if (shareBean != null) {
            final View rootView = View.inflate(this, R.layout.transaction_account, null);
            // Scales from 90% to 110% around the centre, reversing each time. That is 500 ms each
            // way, so one full pulse takes 1 second and it repeats without end.
            final ScaleAnimation animation = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setDuration(500);
            // The dialog is shown before its views are filled and wired. Handlers added afterwards
            // still take effect because the views are the same objects.
            final Dialog dialog = DialogUIUtils.showCustomAlert(this, rootView, Gravity.CENTER, true, true).show();
            TextView content = (TextView) rootView.findViewById(R.id.content);
            content.setText(shareBean.getContent());
            TextView btn_pengyouq = (TextView) rootView.findViewById(R.id.btn_pengyouq);
            FrameLayout fl_w = (FrameLayout) rootView.findViewById(R.id.fl_w);
            fl_w.startAnimation(animation);
            TextView btn_wx = (TextView) rootView.findViewById(R.id.btn_wx);
            final Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            // Keeps 20 dp of space on the left and right of the dialog, converted from dp to
            // pixels for this screen.
            window.getDecorView().setPadding(TimeUtils.dip2px(this, 20), 0, TimeUtils.dip2px(this, 20), 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            btn_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After sharing, the dialog is closed and a share event is logged.
                    wechatShare(1);
                    dialog.dismiss();
                    MobclickAgent.onEvent(getApplicationContext(), "event_UserShare", "推广分享");
                }
            });

            btn_pengyouq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Image saving is only opened on API 21 or newer; older versions get a toast
                    // and nothing else.
                    if (Build.VERSION.SDK_INT >= 21){
                        SaveImgActivity.openActivity(GeneralizeActivity.this, shareBean.getUrl());
                }else {
                        DialogUIUtils.showToast("android 版本不支持！");
                    }
                }
            });
        } else {
            DialogUIUtils.showToast("暂时未获得分享内容");
        }
    }




    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the total is up to date after returning from the sub-pages.
        getData();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
