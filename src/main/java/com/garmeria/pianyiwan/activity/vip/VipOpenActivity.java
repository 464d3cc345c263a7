/*
 * Sells VIP cards by loading the card list into a RecyclerView with the first card preselected,
 * then, on an Alipay or WeChat button tap, asking the server to create an order for the checked
 * card. An Alipay order's pay parameters go to the Alipay wrapper, while a WeChat order opens an
 * HTML pay screen and waits for its activity result. Either path then calls paying, which asks the
 * server whether the order is paid and re-polls through mHandler at most twice before cancelling
 * the trade with payingCancel. The fields bizno, tradelogno, paytype, pay_start_time and data are
 * written by earlier steps and read by later ones, so an order must be created before paying or
 * payingCancel can send meaningful values.
 */
package com.garmeria.pianyiwan.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.pay.VipWechatPayHtmlActivity;
import com.garmeria.pianyiwan.adapter.VipOpenListAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.PTBPayResult;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.VipListData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.okhttp.ORequest;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.PubFun;
import com.garmeria.pianyiwan.tools.alipay.Alipay;
import com.garmeria.pianyiwan.tools.alipay.AlipayListener;
import com.garmeria.pianyiwan.tools.alipay.PayResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VipOpenActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_more)
    TextView barMore;
    @BindView(R.id.barImage)
    ImageView barImage;
    @BindView(R.id.bar)
    RelativeLayout bar;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.ali_name)
    TextView aliName;
    @BindView(R.id.Rl_btn3)
    RelativeLayout RlBtn3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.wec_name)
    TextView wecName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.Rl_btn4)
    RelativeLayout RlBtn4;
    private VipOpenListAdapter vipOpenListAdapter;
    /**
     * Result of getVipList; its token is reused for order creation, confirmation and cancellation.
     */
    private VipListData data;
    /**
     * Holds ALI_PAY or BEECLOUD_PAY; it is sent to createvip and paying, and it picks which branch
     * handles the created order.
     */
    private int paytype;
    /**
     * Pay type codes are sent to the server unchanged as the paytype value.
     */
    private final int ALI_PAY = 12;
    private final int BEECLOUD_PAY = 57;
    /**
     * Set just before handing off to Alipay or the WeChat page, and sent with every confirmation
     * request.
     */
    private String pay_start_time;
    /**
     * Identifies the order in confirmation requests and is passed to the WeChat page.
     */
    private String bizno;
    /**
     * The only key that payingCancel sends.
     */
    private String tradelogno;

    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void openActvity(Activity activity) {
        Intent intent = new Intent(activity, VipOpenActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_open);
        ButterKnife.bind(this);
        // initView must run before getData, because the list response is handed to
        // vipOpenListAdapter, which initView creates.
        initView();
        getData();
    }

    private void getData() {
        HttpUtils.getVipList(this, getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // A non-zero errcode, null data or a network error (onError is empty) leaves the
                // list empty and shows no message.
                Result result = JsonUtil.fromJsonObject(response, VipListData.class);
                if (result.getErrcode() == 0) {
                    if (result.getData() != null) {
                        data = (VipListData) result.getData();
                        // Preselects the first card so a pay tap finds a checked card even if the
                        // user chooses none; an empty list skips this and is passed on as is.
                        if (data.getVipCardList().size() > 0)
                            data.getVipCardList().get(0).setCheck(true);
                        initData(data.getVipCardList());
                    }
                }
            }
        });
    }

    private void initData(List<VipListData.VipCardListBean> vipCardList) {
        vipOpenListAdapter.setData(vipCardList);
    }

    private void initView() {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("购买SVIP月卡");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        vipOpenListAdapter = new VipOpenListAdapter(this);
        recyclerView.setAdapter(vipOpenListAdapter);
    }


    @OnClick({R.id.back_btn, R.id.Rl_btn3, R.id.Rl_btn4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.Rl_btn3:
                // Both buttons stay disabled while the order request is in flight, so repeated taps
                // cannot create duplicate orders.
                RlBtn3.setEnabled(false);
                RlBtn4.setEnabled(false);
                // paytype is set before createPay because the order response branches on it.
                paytype = ALI_PAY;
                createPay();
                break;
            case R.id.Rl_btn4:
                RlBtn3.setEnabled(false);
                RlBtn4.setEnabled(false);
                paytype = BEECLOUD_PAY;
                createPay();
                break;
        }
    }

    VipListData.VipCardListBean vipCard = null;

    private void createPay() {
        // Scans every card and keeps the last one whose check flag is set.
        for (VipListData.VipCardListBean beans : vipOpenListAdapter.getVipCardList()) {
            if (beans.isCheck()) {
                vipCard = beans;
            }
        }
        // With no checked card, the buttons are re-enabled and no order request is sent.
        if (vipCard == null) {
            RlBtn3.setEnabled(true);
            RlBtn4.setEnabled(true);
            return;
        }
        HttpUtils.createvip(paytype, vipCard.getId(), this, data.getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only re-enables the buttons so the user can retry.
                RlBtn3.setEnabled(true);
                RlBtn4.setEnabled(true);

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONObject dataObj = obj.optJSONObject("data");
                    int errcode = obj.optInt("errcode");
                    String errMsg = obj.optString("errmsg");
                    if (errcode == 0) {
                        if (dataObj != null) {
                            // Both ids are saved before dispatch, since paying needs bizno and
                            // payingCancel needs tradelogno.
                            tradelogno = dataObj.optString("tradelogno");
                            bizno = dataObj.optString("bizno");
                            if (paytype == ALI_PAY) {
                                // Only the Alipay branch reads pay_info; its pay_params string is
                                // passed to the SDK wrapper unchanged.
                                JSONObject pay_infoObj = dataObj.optJSONObject("pay_info");
                                String ali_info = pay_infoObj.optString("pay_params");
                                alipay(ali_info);
                            } else if (paytype == BEECLOUD_PAY) {
                                gotoWechatPayH5();
                            }
                        }
                    } else {
                        // A server refusal shows errmsg, re-enables the buttons and returns early.
                        DialogUIUtils.showToast(errMsg);
                        RlBtn3.setEnabled(true);
                        RlBtn4.setEnabled(true);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after a dispatch, a missing data object or a JSON parse failure, so the
                // buttons come back in each case while payment continues in the SDK or the WeChat
                // page.
                RlBtn3.setEnabled(true);
                RlBtn4.setEnabled(true);
            }
        });
    }

    private void gotoWechatPayH5() {
        pay_start_time = PubFun.getCurrentDateAndTime();
        Intent it = new Intent(this, VipWechatPayHtmlActivity.class);
        it.putExtra("bizno", bizno);
        it.putExtra("token", data.getToken());
        // The outcome returns through onActivityResult under this same request code.
        startActivityForResult(it, VipWechatPayHtmlActivity.WECHAT_PAY_REQUEST_CODE);
    }

    private void alipay(String ali_info) {
        pay_start_time = PubFun.getCurrentDateAndTime();
        // listener receives the SDK outcome and continues the flow.
        new Alipay(this).goToAlipay(ali_info, listener);
    }

    /**
     * tag and prepay_res remember the last arguments to paying, so doPolling can repeat exactly
     * the same request.
     */
    String tag;
    String prepay_res;
    // 阿里支付返回参数
    String resultInfo;
    AlipayListener listener = new AlipayListener() {
        @Override
        public void payResult(PayResult payResult) {
            String resultStatus = payResult.getResultStatus();
            resultInfo = payResult.getResult();
            // Only status "9000" goes on to server confirmation; any other status cancels the
            // trade.
            if (TextUtils.equals(resultStatus, "9000")) {
                JSONObject jsonObj = new JSONObject();
                try {
                    // The raw result is wrapped as {"result": ...}, and that JSON text becomes the
                    // prepay_response; if wrapping throws, the unwrapped string is sent instead.
                    jsonObj.put("result", resultInfo);
                    resultInfo = jsonObj.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                paying("ali_pay", resultInfo);
            } else {
                payingCancel();
            }
        }
    };

    /**
     * pay_time counts re-polls for the current confirmation, from 0 up to 2; POLLING_INTERVAL is
     * the delay between them in milliseconds.
     */
    int pay_time = 0;
    int POLLING_INTERVAL = 1000;
    public static final int MSG_POLLING = 180092929;

    /**
     * Bound to the creating thread's looper; a delayed MSG_POLLING message triggers the next
     * confirmation request.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_POLLING) {
                doPolling();
            }
            super.handleMessage(msg);
        }
    };

    private void doPolling() {
        paying(tag, prepay_res);
    }

    private void paying(final String tag, final String prepay_res) {
        this.tag = tag;
        this.prepay_res = prepay_res;
        // The signature is computed over the four fields before the signature key is added, so it
        // does not cover itself.
        Map<String, String> mp = new HashMap<>();
        mp.put("bizno", bizno);
        mp.put("pay_start_time", pay_start_time);
        mp.put("prepay_response", prepay_res);
        mp.put("paytype", String.valueOf(paytype));
        String signature = ORequest.getSignature(mp);
        mp.put("signature", signature);
        HttpUtils.coinrechargevip(data.getToken(), mp, this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure stops polling and hides the wait dialog without sending a
                // cancel request.
                mHandler.removeMessages(MSG_POLLING);
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                Result result = JsonUtil.fromJsonObject(response, PTBPayResult.class);
                if (result.getErrcode() == 0 && result.getData() != null) {
                    if (((PTBPayResult) result.getData()).getIs_paid() == 0) {
                        // Worked trace for an unpaid order: the first reply sets pay_time to 1 and
                        // shows the wait dialog, the second sets it to 2, and the third finds 2
                        // not below 2, so at most three requests about 1000 ms apart are made
                        // before the trade is cancelled.
                        if (pay_time < 2) {
                            pay_time++;
                            if (pay_time == 1) {
                                DialogUIUtils.showTie(VipOpenActivity.this);
                            }

                            mHandler.sendEmptyMessageDelayed(MSG_POLLING, POLLING_INTERVAL);
                        } else {
                            pay_time = 0;
                            DialogUIUtils.dismssTie();
                            mHandler.removeMessages(MSG_POLLING);
                            payingCancel();
                            DialogUIUtils.showToast("充值失败");
                        }
                    } else {
                        // Paid: the counter and dialog are reset and the screen closes.
                        pay_time = 0;
                        DialogUIUtils.dismssTie();
                        mHandler.removeMessages(MSG_POLLING);
                        finish();
                    }
                } else {
                    // An error code or empty data cancels the trade at once, without retrying.
                    mHandler.removeMessages(MSG_POLLING);
                    DialogUIUtils.dismssTie();
                    payingCancel();
                    DialogUIUtils.showToast("取消充值");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code is ignored, so neither a confirm nor a cancel request
        // is sent.
        if (requestCode == VipWechatPayHtmlActivity.WECHAT_PAY_REQUEST_CODE
                && resultCode == VipWechatPayHtmlActivity.WECHAT_PAY_RESULT_CODE) {

            // A missing isSuccess extra counts as success.
            boolean isSuccess = data.getBooleanExtra("isSuccess", true);
            if (isSuccess) {
                // WeChat has no SDK result to forward, so an empty JSON object is sent as the
                // prepay response.
                paying("wechat_pay", "{}");
            } else {
                payingCancel();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkHttpUtils requests tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    private void payingCancel() {
        Map<String, String> mp = new HashMap<>();
        mp.put("tradelogno", tradelogno);
        // The signature covers only tradelogno and is computed before the signature key is put.
        mp.put("signature", ORequest.getSignature(mp));
        HttpUtils.payingCancelVip(data.getToken(), mp, this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // The cancel reply is only logged and changes nothing on screen.
                Log.i("AAA", response);
            }
        });

    }
}
