/*
 * Loads one purchase record by id and fills six text views with it. onCreate reads the id extra,
 * sets the title, starts the request and shows a loading dialog. The response callback dismisses
 * the dialog and either writes the name, amount, pay type, order number, time and expiry, or
 * toasts the server message. The back button finishes, and onDestroy cancels requests tagged with
 * this activity.
 */
package com.garmeria.pianyiwan.activity.vip;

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
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.VipLogData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import okhttp3.Call;

/**
 * Detail of one SVIP card purchase, identified by the "id" extra.
 */
public class VipLogDetailActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_paytype)
    TextView tvPaytype;
    @BindView(R.id.tv_bizno)
    TextView tvBizno;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_expirate)
    TextView tvExpirate;

    /**
     * Read once from the intent in onCreate; null if the caller did not put the extra.
     */
    private String id;

    public static void openActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, VipLogDetailActivity.class);
        // The key must match the getStringExtra call in onCreate.
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_log_detail);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText("记录详情");
        // The loading dialog is shown after the request is queued; both callbacks dismiss it.
        getData();
        DialogUIUtils.showTie(this);
    }

    private void getData() {
        HttpUtils.getViplogDetail(this, id, getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error only the dialog closes; the fields keep their layout text.
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                Result<VipLogData> result = JsonUtil.fromJsonObject(response, VipLogData.class);
                if (result.getErrcode() == 0 && result.getData() != null) {
                    VipLogData data = result.getData();
                    tvName.setText(data.getName());
                    // The amount gets a 元 suffix, so an amount of 30 shows as 30元.
                    tvAmount.setText(data.getAmount() + "元");
                    tvPaytype.setText(data.getPaytype_name());
                    tvBizno.setText(data.getBizno());
                    tvTime.setText(data.getAddtime());
                    tvExpirate.setText(data.getExpirate());
                } else {
                    // On a server-side failure the views are left unfilled and only errmsg is
                    // shown.
                    DialogUIUtils.showToast(result.getErrmsg());
                }
            }
        });
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests tagged with this activity so a late response does not write
        // into views being destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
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
