/*
 * Shows one spending record. onCreate reads the id extra, sends getExpenseDetail with the user's
 * token, and shows a loading dialog that both callbacks dismiss. A successful reply is parsed into
 * Result<AccountDetail> and passed to initData, which fills the views and chooses income or
 * spending styling; any other reply shows its errmsg as a toast. Pending requests are cancelled in
 * onDestroy, and each resume and pause is reported to Umeng analytics.
 */
package com.garmeria.pianyiwan.activity.mine;

import android.app.Activity;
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
import com.garmeria.pianyiwan.model.AccountDetail;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import okhttp3.Call;

/**
 * Detail page of one spending record (消费 tab of CoinDetailActivity), identified by the "id"
 * extra. Same page and same record fields as AccountDetailActivity, from the trade-log endpoint.
 */
public class ExpenseDetailActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.coin_remark)
    TextView coinRemark;
    @BindView(R.id.remark_fanshi)
    TextView remark_fanshi;
    @BindView(R.id.tv_result)
    TextView tvResult;

    /**
     * Record id from the launching intent; it is null if the activity was started without the
     * extra, and is passed to the request unchanged.
     */
    private String id;

    public static void openActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, ExpenseDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        backBtn.setVisibility(View.VISIBLE);
        right_text.setText("消费详情");
        right_text.setVisibility(View.VISIBLE);
        getData();
        // The dialog is shown after the request is queued; onError and onResponse both dismiss it.
        DialogUIUtils.showTie(this);
    }

    private void getData() {
        HttpUtils.getExpenseDetail(getToken(), this, id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
                DialogUIUtils.showToast("网络请求失败，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                Result<AccountDetail> result = JsonUtil.fromJsonObject(response, AccountDetail.class);
                // Both a zero errcode and non-null data are required; a zero errcode without data
                // also ends in the toast branch with the server's errmsg.
                if (result.getErrcode() == 0 && result.getData() != null) {
                    initData(result.getData());
                } else {
                    DialogUIUtils.showToast(result.getErrmsg());
                }
            }
        });
    }

    /**
     * The sign of coin picks income or spending, as on AccountDetailActivity.
     */
    private void initData(AccountDetail data) {
        tvName.setText(data.getGoodsname());
        tvRemark.setText(data.getRemark());
        // Zero is not positive, so a coin of "0" takes the spending branch and shows "- 0.0"; a
        // null or non-numeric coin throws here.
        if (Float.parseFloat(data.getCoin()) > 0) {
            tvCoin.setText("+ " + data.getCoin());
            tvCoin.setTextColor(getResources().getColor(R.color.green));
            coinRemark.setText("收入");
            remark_fanshi.setText("获取方式");
        } else {
            tvCoin.setTextColor(getResources().getColor(R.color.bar_red));
            // The income branch prints the server string unchanged, but this branch prints a
            // parsed double, so "-5" shows as "- 5.0" and "-12.5" as "- 12.5".
            double coin = Math.abs(Double.parseDouble(data.getCoin()));
            tvCoin.setText("- " + coin);
            coinRemark.setText("支出");
            remark_fanshi.setText("支出项目");
        }
        tvResult.setText(data.getResult());
        tvTime.setText(data.getAddtime());
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity, which is passed to HttpUtils, so a reply
        // arriving after destroy does not update a finished page.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are called in pairs so Umeng can measure the time
        // spent on this page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
