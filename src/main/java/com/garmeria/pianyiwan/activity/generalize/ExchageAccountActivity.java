/*
 * Shows the user's current withdrawal account and links to customer service for changing it.
 * openActivity puts a serializable AgentBank into the intent. onCreate reads it back, and initView
 * prints the bank name followed directly by the account number in one text view. Tapping the
 * change row opens an HTML page at the configured service-contact address.
 */
package com.garmeria.pianyiwan.activity.generalize;

import android.content.Context;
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
import com.garmeria.pianyiwan.activity.HtmlActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.AgentBank;
import com.umeng.analytics.MobclickAgent;

public class ExchageAccountActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.rl_change)
    RelativeLayout rlChange;
    @BindView(R.id.tv_tpye)
    TextView tvTpye;
    /**
     * Read from the "agentBank" extra in onCreate and used directly in initView. The screen must
     * therefore be started through openActivity with a non-null AgentBank.
     */
    private AgentBank agentBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchage_account);
        ButterKnife.bind(this);
        agentBank = (AgentBank) getIntent().getSerializableExtra("agentBank");
        initView();
    }

    private void initView() {
        backBtn.setVisibility(View.VISIBLE);
        barTitle.setText("提现账户");
        // No separator is added between the two parts: a name "Bank" and number "123" show as
        // "Bank123".
        tvTpye.setText(agentBank.getBankname() + agentBank.getBankno());
    }

    @OnClick({R.id.back_btn, R.id.rl_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.rl_change:
                // The account is not changed in the app. The row opens the service page, titled
                // with the given text.
                HtmlActivity.openHtmlActivity(this, Config.SERVICE_CONTACT, "联系客服");
                break;
        }

    }

    public static void openActivity(Context activity, AgentBank agentBank) {
        Intent intent = new Intent(activity, ExchageAccountActivity.class);
        intent.putExtra("agentBank", agentBank);
        activity.startActivity(intent);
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
