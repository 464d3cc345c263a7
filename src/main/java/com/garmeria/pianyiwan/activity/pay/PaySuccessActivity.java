/*
 * Shows the result screen after a payment: openActivity puts a pay type code and an amount into
 * the Intent, and onCreate reads them back into the pay-method label and the amount text. Pressing
 * back posts an EventPaySuccess on the default EventBus before finishing, so listeners elsewhere
 * learn that the flow has ended. onResume and onPause report the page to MobclickAgent analytics.
 */
package com.garmeria.pianyiwan.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.event.EventPaySuccess;
import com.garmeria.pianyiwan.model.ShareBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends BaseActivity {
    /**
     * Pay type codes matched in onCreate's switch; any other code, including the -1 default,
     * leaves payWay with whatever text the layout gives it.
     */
    private final int ALI_PAY = 12;
    private final int TECENT_PAY = 11;
    private final int WECHAT_PAY = 57;
    private final int UNION_PAY = 14;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.pay_way)
    TextView payWay;
    @BindView(R.id.pay_num)
    TextView payNum;
    private ShareBean shareBean;

    private Bitmap thumBitmap;
    private IWXAPI wxApi;


    public static void openActivity(Context context, int paytype, Double defaultPrice) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("paytype", paytype);
        intent.putExtra("defaultPrice", defaultPrice);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        int paytype = getIntent().getIntExtra("paytype", -1);
        // A missing extra gives -1, which would show as "-1.0元".
        double defaultPrice = getIntent().getDoubleExtra("defaultPrice", -1);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before finish so it goes out while this screen still exists.
                EventBus.getDefault().post(new EventPaySuccess());
                finish();
            }
        });
        right_text.setText("平台币支付");
        right_text.setVisibility(View.VISIBLE);
        switch (paytype) {
            case ALI_PAY:
                payWay.setText("支付宝");
                break;
            case TECENT_PAY:
                payWay.setText("财付通");
                break;
            case WECHAT_PAY:
                payWay.setText("微信支付");
                break;
            case UNION_PAY:
                payWay.setText("银联支付");
                break;
        }
        // Concatenating a double keeps its decimal form, e.g. 30 becomes "30.0元" and 12.5 becomes
        // "12.5元".
        payNum.setText(defaultPrice + "元");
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
