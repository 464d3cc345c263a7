/*
 * Handles withdrawing earnings. Each onResume fetches the agent home page and stores the available
 * amount as a string, which is shown as the current balance. A text watcher on the amount field
 * uses BigDecimal to recompute the balance left after the typed amount. When the amount is too
 * large, it shows a warning and hides the withdraw-all link. The submit button sends the typed
 * amount; success opens the completion screen with the returned WithdrawInfo and closes this one.
 */
package com.garmeria.pianyiwan.activity.generalize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.garmeria.pianyiwan.model.WithdrawInfo;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.math.BigDecimal;

import okhttp3.Call;

public class ExchangeActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_exchange_all)
    TextView tvExchangeAll;
    @BindView(R.id.tv_account_residue)
    TextView tvAccountResidue;
    @BindView(R.id.btn_banding)
    TextView btnBanding;
    /**
     * Available balance as the server returned it. It stays null until the first home-page
     * response, and both the text watcher and the withdraw-all link read it.
     */
    private String avaliable_money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with the home-page constant, so a late response cannot update
        // views after destroy.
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
                // Only a non-null data block updates the balance. Otherwise the last known value
                // and display stay as they were.
                if (agentHomePage.getData() != null) {
                    avaliable_money = agentHomePage.getData().getAvaliable_money();
                    tvAccountResidue.setText("当前金额：￥" + avaliable_money);
                }
            }
        });
    }

    private void initView() {
        backBtn.setVisibility(View.VISIBLE);
        barTitle.setText("收益提现");
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Until the balance has arrived, typing leaves the balance line untouched.
                if (avaliable_money == null) {
                    return;
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    BigDecimal inputMoney;
                    // Partial input such as "." or "-" cannot be parsed. The display then keeps
                    // its previous state until the text becomes a number.
                    try {
                        inputMoney = new BigDecimal(s.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // With a balance of "100.50", typing 30 gives 70.50, shown in grey with the
                    // withdraw-all link. Typing 120 gives -19.50, so the red warning shows and the
                    // link is hidden.
                    BigDecimal availableMoney = new BigDecimal(avaliable_money);
                    BigDecimal residue = availableMoney.subtract(inputMoney);
                    if (residue.doubleValue() >= 0) {
                        tvAccountResidue.setText("当前金额：￥" + residue);
                        tvAccountResidue.setTextColor(getResources().getColor(R.color.text_999));
                        tvExchangeAll.setVisibility(View.VISIBLE);
                    } else {
                        tvAccountResidue.setText("输入金额超过您的金额");
                        tvAccountResidue.setTextColor(getResources().getColor(R.color.text_red_fd));
                        tvExchangeAll.setVisibility(View.GONE);
                    }
                } else {
                    // Clearing the field restores the full balance in grey and shows the link
                    // again.
                    tvAccountResidue.setText("当前金额：￥" + avaliable_money);
                    tvAccountResidue.setTextColor(getResources().getColor(R.color.text_999));
                    tvExchangeAll.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @OnClick({R.id.back_btn, R.id.tv_exchange_all, R.id.btn_banding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_exchange_all:
                // Filling in the whole balance fires the watcher, which computes a remainder of
                // zero and keeps the grey display.
                etNumber.setText(avaliable_money);
                break;
            case R.id.btn_banding:
                withdraw();
                break;
        }
    }

    private void withdraw() {
        String number = etNumber.getText().toString().trim();
        // The trimmed text is sent exactly as typed. The watcher only changes what is displayed;
        // it does not block this call.
        HttpUtils.withdraw(getToken(), number, this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Result<WithdrawInfo> info = JsonUtil.fromJsonObject(response, WithdrawInfo.class);
                if (info.getErrcode() == 0) {
                    // The activity finishes after opening the completion screen, so back
                    // navigation does not return to the filled-in form.
                    ExchangeCompleteActivity.openActivity(ExchangeActivity.this, info.getData());
                    finish();
                } else {
                    DialogUIUtils.showToast(info.getErrmsg());
                }
            }
        });
    }


    public static void openActivity(Context context, AgentBank agentBank) {
        Intent intent = new Intent(context, ExchangeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume keeps the balance current after returning from other screens.
        // This also covers the first display after onCreate, which makes no request of its own.
        getData();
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
