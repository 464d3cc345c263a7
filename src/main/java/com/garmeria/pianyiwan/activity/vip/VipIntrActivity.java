/*
 * Shows the SVIP card state screen and routes its three taps. onCreate only sets up the title bar.
 * The state text is filled on each onResume by getData, which either shows the logged-out state at
 * once or requests the VIP data and passes the parsed result to initData. Both links to other
 * screens hand the opening step to loginGoOn as an Action. Requests tagged with this activity are
 * cancelled in onDestroy.
 */
package com.garmeria.pianyiwan.activity.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.VipData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * SVIP月卡 intro: shows whether the user's card is active (viplog.expirate from the VIP homepage)
 * and leads to buying the card (VipOpenActivity) and to the purchase records (VipLogListActivity),
 * both behind login.
 */
public class VipIntrActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.bar_more)
    TextView barMore;
    @BindView(R.id.tv_vip_state)
    TextView tvVipState;
    @BindView(R.id.btn_open)
    TextView btnOpen;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, VipIntrActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_intr);
        // The fields are null until bind runs, so it must come before the visibility calls below.
        ButterKnife.bind(this);
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText("SVIP月卡");
        barMore.setVisibility(View.VISIBLE);
        // bar_more is reused as the 开通记录 (purchase records) link.
        barMore.setText("开通记录");
    }

    /**
     * Reloaded on every resume, so the state shows a card bought on VipOpenActivity.
     */
    private void getData() {
        // A logged-out user gets the not-opened text without any request.
        if (!isLogin()) {
            initData(null);
            return;
        }
        // On a network error nothing is changed, so the texts keep whatever the layout or the last
        // load set.
        HttpUtils.getVipData(getToken(), this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // A non-zero errcode or missing data falls back to the not-opened text, the same
                // as being logged out.
                Result<VipData> result = JsonUtil.fromJsonObject(response, VipData.class);
                if (result.getErrcode() == 0 && result.getData() != null) {
                    initData(result.getData());
                } else {
                    initData(null);
                }
            }
        });
    }

    /**
     * An expiry date means an active card: it is shown and the button renews; otherwise the card
     * is offered.
     */
    private void initData(VipData data) {
        // A null viplog or an empty expirate counts as no card, just as a null data object does.
        if (data != null && data.getViplog() != null && !TextUtils.isEmpty(data.getViplog().getExpirate())) {
            tvVipState.setText("SVIP月卡有效期至 " + data.getViplog().getExpirate());
            btnOpen.setText("立即续费");
        } else {
            tvVipState.setText("您还未开通SVIP月卡");
            btnOpen.setText("立即开通");
        }
    }

    @OnClick({R.id.back_btn, R.id.bar_more, R.id.btn_open})
    public void onViewClicked(View view) {
        // The ids come from the binding, which attaches this method to back_btn, bar_more and
        // btn_open only.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.bar_more:
                loginGoOn(this, new Action() {
                    @Override
                    public void call() {
                        VipLogListActivity.openActivity(VipIntrActivity.this);
                    }
                });
                break;
            case R.id.btn_open:
                loginGoOn(this, new Action() {
                    @Override
                    public void call() {
                        VipOpenActivity.openActvity(VipIntrActivity.this);
                    }
                });
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate also picks up a login made on another screen before
        // returning.
        getData();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity before teardown, so a late response does not
        // reach initData.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
