/*
 * Lets the user top up coins: on open it fetches recharge tiers, banners and an order token, shows
 * the tiers in a grid, and accepts either a checked tier or a typed amount. A payment-row tap
 * makes create() open an order for paytype and defaultPrice, then hand off to the Alipay SDK
 * wrapper, to an in-app web payment page, or to the success page. When an outside payment returns,
 * paying() reports it and mHandler re-sends the report until the server marks it paid or three
 * unpaid answers cancel the order. tradelogno, bizno and pay_start_time carry the order between
 * these steps.
 */
package com.garmeria.pianyiwan.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.pay.PaySuccessActivity;
import com.garmeria.pianyiwan.activity.pay.TencentPayHtmlActivity;
import com.garmeria.pianyiwan.activity.pay.UnionPayHtmlActivity;
import com.garmeria.pianyiwan.activity.pay.WechatPayHtmlActivity;
import com.garmeria.pianyiwan.adapter.AmountAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.event.EventPaySuccess;
import com.garmeria.pianyiwan.model.AccountToken;
import com.garmeria.pianyiwan.model.PTBPayResult;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.UserAssets;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.okhttp.ORequest;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.PubFun;
import com.garmeria.pianyiwan.tools.alipay.Alipay;
import com.garmeria.pianyiwan.tools.alipay.AlipayListener;
import com.garmeria.pianyiwan.tools.alipay.PayResult;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值界面
 */

public class AccountActivity extends BaseActivity implements View.OnClickListener, AmountAdapter.OnSelectTab {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.barImage)
    ImageView barImage;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.bar_more)
    TextView barMore;

    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.rl_tsy)
    RelativeLayout rlTsy;
    @BindView(R.id.rl_yinghangka)
    RelativeLayout rlYinghangka;

    /**
     * Pay type codes sent to the server by create() and paying(). Which follow-up step create()'s
     * response takes depends on the code set here; a code without its own branch there, such as
     * TSY_PAY, goes straight to the success page.
     */
    private final int ALI_PAY = 12;
    private final int TSY_PAY = 0;//退税云账户
    private final int TECENT_PAY = 11; //腾讯充值
    private final int WECHAT_PAY = 13; //微信充值
    private final int BEECLOUD_PAY = 57; //微信充值-Beecloud
    private final int UNION_PAY = 14; // 银联充值

    /**
     * Null until the first token request returns; create() returns early while it is null or an
     * error answer.
     */
    private Result<AccountToken> accountToken;
    private AmountAdapter amountAdapter;
    /**
     * Order identifiers taken from create()'s response: tradelogno is what payingCancel() sends,
     * and bizno is what paying() and the web payment pages receive.
     */
    private String tradelogno;
    /**
     * Set by onClick just before create(), then read again by paying() and the success page, so it
     * always holds the code of the last tapped row.
     */
    private int paytype;
    private String bizno;
    /**
     * Amount for the order: either a typed amount or a checked tier's amount, and create() prefers
     * the tier. It is also passed to the success page.
     */
    private Double defaultPrice = 0.0;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_limit)
    LinearLayout llLimit;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.et_price)
    public EditText etPrice;


    /**
     * When true, the next time the amount box becomes empty afterTextChanged only clears this flag
     * instead of re-checking the default tier.
     */
    public boolean isSelect = false;
    @BindView(R.id.ll_waring)
    LinearLayout ll_waring;
    @BindView(R.id.tv_waring)
    TextView tv_waring;
    @BindView(R.id.dis_hint)
    TextView disHint;
    private Result<UserAssets> userAssets;
    @BindView(R.id.bottom_line)
    TextView bottom_line;

    /**
     * Order matters here: views are bound before initViwe() uses them, and initViwe() creates
     * amountAdapter before getAccountToken(), whose callback fills it. The loading dialog shown
     * here is dismissed by either token callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);
        initViwe();
        DialogUIUtils.showTie(this);
        EventBus.getDefault().register(this);
        getAccountToken();
        getUserAssets();

    }

    /**
     * On errcode 0 this fills the banners and copies each tier's isChoice flag into defaultChoice.
     * That lets the preset selection be restored when the custom amount box is emptied later. On a
     * network error accountToken stays null, so create() refuses to start an order.
     */
    private void getAccountToken() {
        HttpUtils.getAccountToken(AccountActivity.this, getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                accountToken = JsonUtil.fromJsonObject(response, AccountToken.class);
                if (accountToken.getErrcode() == 0) {
                    initData(accountToken.getData());
                    for (AccountToken.AmountsBean bean : accountToken.getData().getAmounts()) {
                        if (bean.isChoice()) {
                            bean.setDefaultChoice(bean.isChoice());
                        }
                    }
                    amountAdapter.setData(accountToken.getData().getAmounts());
                }
            }
        });

    }

    /**
     * Shows the limit banner with its tips only when on_activity is 1, and the warning banner only
     * when warn is non-empty; each banner is hidden otherwise.
     */
    private void initData(AccountToken data) {
        if (data.getOn_activity() == 1) {
            llLimit.setVisibility(View.VISIBLE);
            tvLimit.setText(data.getTips());
        } else {
            llLimit.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getWarn())) {
            ll_waring.setVisibility(View.VISIBLE);
            tv_waring.setText(data.getWarn());
        } else {
            ll_waring.setVisibility(View.GONE);
        }

    }

    /**
     * Requests assets only when isLogin() is true. The answer is stored in userAssets, and network
     * errors are ignored.
     */
    private void getUserAssets() {
        String apptoken = Prefs.getString(Config.APPTOKEN, "");
        if (isLogin()) {
            HttpUtils.getUserAssets(apptoken, AccountActivity.this, new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    userAssets = JsonUtil.fromJsonObject(response, UserAssets.class);

                }

                @Override
                public void onError(Call call, Exception e, int id) {


                }
            });
        }

    }

    private void initViwe() {
        barImage.setImageResource(R.mipmap.record_top);
        barImage.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);

        backBtn.setOnClickListener(this);
        rlWechat.setOnClickListener(this);
        rlAlipay.setOnClickListener(this);
        rlTsy.setOnClickListener(this);
        rlYinghangka.setOnClickListener(this);
        right_text.setText("充值");

        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any edit first unchecks the tiers through clearCheck. A non-empty box sets
            // defaultPrice from the text: "35" gives 35.0, while text that does not parse, such as
            // ".", gives 0.0.
            @Override
            public void afterTextChanged(Editable s) {
                amountAdapter.clearCheck();
                if (!"".equals(s.toString())) {
                    disHint.setVisibility(View.GONE);
                    try {
                        defaultPrice = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        defaultPrice = 0.0;
                    }
                } else {
                    // Emptying the box: if isSelect is set, the flag is only cleared. Otherwise,
                    // once a good token answer is in, each tier flagged as default is checked
                    // again and its amount is restored to defaultPrice, so "100" becomes 100.0.
                    if (isSelect) {
                        isSelect = false;
                    } else if (accountToken != null && accountToken.getErrcode() == 0) {
                        for (AccountToken.AmountsBean bean : accountToken.getData().getAmounts()) {
                            if (bean.isDefaultChoice()) {
                                defaultPrice = Double.parseDouble(bean.getAmount());
                                bean.setChoice(bean.isDefaultChoice());
                                amountAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                }

            }
        });

        recycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Tiers are laid out three per row, and this activity receives tier taps through
        // selectTab.
        GridLayoutManager layoutManager = new GridLayoutManager(AccountActivity.this, 3);
        recycler.setLayoutManager(layoutManager);
        amountAdapter = new AmountAdapter(this);
        amountAdapter.setOnSelectTab(this);
        recycler.setAdapter(amountAdapter);

    }

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, AccountActivity.class);
        context.startActivity(intent);
    }


    /**
     * Unregisters from EventBus to match the register in onCreate, and cancels pending OkHttpUtils
     * requests tagged with this activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Closes this page on the main thread whenever an EventPaySuccess is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPaySuccess success) {
        finish();
    }

    /**
     * Each row is disabled before create() so a second tap cannot start another order. create()'s
     * early return and its callbacks re-enable all four rows.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.rl_wechat:
                //微信支付
                paytype = BEECLOUD_PAY;
                rlWechat.setEnabled(false);
                create();
                break;
            case R.id.rl_alipay:
                //支付宝支付
                rlAlipay.setEnabled(false);
                paytype = ALI_PAY;
                create();
                break;
            case R.id.rl_tsy:
                //退税云支付
                rlTsy.setEnabled(false);
                paytype = TSY_PAY;
                create();
                break;
            case R.id.rl_yinghangka:
                //银行卡支付
                rlYinghangka.setEnabled(false);
                paytype = UNION_PAY;
                create();
                break;
            default:
                break;
        }
    }

    /**
     * Until a good token answer is in, this re-enables the rows and returns. Otherwise the amount
     * comes from the checked tier, and the last checked one wins. With tier "100" checked, 100.0
     * is sent; with no tier checked after typing "35", the typed 35.0 stays.
     */
    private void create() {
        if (accountToken == null || accountToken.getErrcode() != 0) {
            rlAlipay.setEnabled(true);
            rlTsy.setEnabled(true);
            rlWechat.setEnabled(true);
            rlYinghangka.setEnabled(true);
            return;
        }
        for (AccountToken.AmountsBean bean : accountToken.getData().getAmounts()) {
            if (bean.isChoice()) {
                defaultPrice = Double.parseDouble(bean.getAmount());
            }
        }
        // The order token from the token answer goes with the request, and the response decides
        // the payment step that follows.
        HttpUtils.create(paytype, defaultPrice, this, accountToken.getData().getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                rlAlipay.setEnabled(true);
                rlTsy.setEnabled(true);
                rlWechat.setEnabled(true);
                rlYinghangka.setEnabled(true);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.optJSONObject("data");
                    int errcode = jsonObject.optInt("errcode");
                    String errmsg = jsonObject.optString("errmsg");
                    // A server refusal shows errmsg and frees the rows without touching tradelogno
                    // or bizno.
                    if (errcode != 0) {
                        DialogUIUtils.showToast(errmsg);
                        rlAlipay.setEnabled(true);
                        rlTsy.setEnabled(true);
                        rlWechat.setEnabled(true);
                        rlYinghangka.setEnabled(true);
                        return;
                    }
                    if (data != null) {
                        tradelogno = data.optString("tradelogno");
                        bizno = data.optString("bizno");
                        // ALI_PAY hands the server-made pay_params string to the SDK, and the
                        // three web paytypes each open their page. Any other code, such as
                        // TSY_PAY, needs no outside step and opens the success page directly.
                        if (paytype == ALI_PAY) {
                            JSONObject pay_info = data.optJSONObject("pay_info");
                            String pay_params = pay_info.optString("pay_params");
                            alipay(pay_params);
                        } else if (paytype == TECENT_PAY) {
                            gotoTencentPayH5();
                        } else if (paytype == BEECLOUD_PAY) {
                            gotoWechatPayH5();
                        } else if (paytype == UNION_PAY) {
                            gotoUnionPayH5();
                        } else {
                            PaySuccessActivity.openActivity(AccountActivity.this, paytype, defaultPrice);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after each dispatch and also after a JSONException, so the rows become
                // usable again once this response has been handled.
                rlAlipay.setEnabled(true);
                rlTsy.setEnabled(true);
                rlWechat.setEnabled(true);
                rlYinghangka.setEnabled(true);
            }
        });
    }

    /**
     * pay_start_time is recorded before the SDK starts, so paying() can report when this payment
     * began.
     */
    private void alipay(String pay_params) {
        pay_start_time = PubFun.getCurrentDateAndTime();
        new Alipay(this).goToAlipay(pay_params, listener);
    }

    /**
     * Receives the SDK's answer. Only the "9000" status leads to paying(); any other status
     * cancels the order.
     */
    AlipayListener listener = new AlipayListener() {


        @Override
        public void payResult(PayResult payResult) {
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                //支付成功
                resultInfo = payResult.getResult();
                // Wraps the raw result as {"result": ...} so paying() sends it as a JSON string.
                // If building the wrapper fails, the raw result is sent unchanged.
                try {
                    JSONObject postData = new JSONObject();
                    postData.put("result", resultInfo);
                    resultInfo = postData.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                paying("ali_pay", resultInfo);
            } else {
                payingCancel();
            }
        }

    };

    private String pay_start_time;
    /**
     * Counts unpaid answers in the current polling round. It is reset to 0 when a round ends in
     * success or in failure.
     */
    int pay_time = 0;
    String prepay_res;

    /**
     * Repeats the last paying() call with the same tag and payload.
     */
    private void doPolling() {
        paying(tag, prepay_res);
    }

    /**
     * @param pay_param 支付时参数
     */
    private void paying(String tag, String pay_param) {
        // Saved so doPolling() can repeat this exact report. The signature is computed while the
        // map holds only bizno, pay_start_time, prepay_response and paytype, and is then added as
        // a fifth entry.
        this.tag = tag;
        this.prepay_res = pay_param;
        Map<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("bizno", bizno);
        mapParams.put("pay_start_time", pay_start_time);
        mapParams.put("prepay_response", pay_param);
        mapParams.put("paytype", String.valueOf(paytype));
        mapParams.put("signature", ORequest.getSignature(mapParams));
        HttpUtils.coinrecharge(accountToken.getData().getToken(), mapParams, AccountActivity.this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error stops any queued poll and closes the dialog; the order is not
                // cancelled here.
                mHandler.removeMessages(MSG_POLLING);
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                Result<PTBPayResult> resultResult = JsonUtil.fromJsonObject(response, PTBPayResult.class);

                if (resultResult.getErrcode() == 0 && resultResult.getData() != null) {
                    if (resultResult.getData().getIs_paid() == 0) {
                        // Trace: the first unpaid answer shows the dialog and sets pay_time to 1,
                        // and the second sets it to 2; each schedules a poll POLLING_INTERVAL ms
                        // later. The third unpaid answer finds 2, resets the counter and cancels
                        // the order, so failure comes after three requests and about two seconds.
                        if (pay_time < 2) {  // 轮询两次后若还是 is_paid==0 提示失败
                            if (pay_time == 0) {//表示第一次弹窗
                                DialogUIUtils.showTie(AccountActivity.this);
                            }
                            pay_time++;
                            mHandler.sendEmptyMessageDelayed(MSG_POLLING, POLLING_INTERVAL);
                        } else {
                            pay_time = 0;
                            DialogUIUtils.dismssTie();
                            mHandler.removeMessages(MSG_POLLING);
                            payingCancel();
                            DialogUIUtils.showToast("充值失败");
                        }
                    } else {
                        // Paid: clears the counter and any queued poll before opening the success
                        // page and closing this one.
                        pay_time = 0;
                        DialogUIUtils.dismssTie();
                        mHandler.removeMessages(MSG_POLLING);
                        PaySuccessActivity.openActivity(AccountActivity.this, paytype, defaultPrice);
                        finish();
                    }
                } else {
                    // An error answer or missing data ends polling at once and cancels the order.
                    mHandler.removeMessages(MSG_POLLING);
                    DialogUIUtils.dismssTie();
                    payingCancel();
                    DialogUIUtils.showToast("取消充值");
                }
            }
        });

    }

    /**
     * Asks the server to drop the order opened by create(), signed over tradelogno alone; the
     * result is ignored.
     */
    private void payingCancel() {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("tradelogno", tradelogno);
        mapParams.put("signature", ORequest.getSignature(mapParams));
        HttpUtils.payingCancel(accountToken.getData().getToken(), mapParams, this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    /**
     * 腾讯充值
     */

    private void gotoTencentPayH5() {
        // Stamps pay_start_time for paying(). The order token goes under the extra key "tokne",
        // while the other two pages receive it as "token".
        pay_start_time = PubFun.getCurrentDateAndTime();
        Intent intent = new Intent(this, TencentPayHtmlActivity.class);
        intent.putExtra("bizno", bizno);
        intent.putExtra("tokne", accountToken.getData().getToken());
        startActivityForResult(intent, TencentPayHtmlActivity.TECENT_PAY_REQUEST_CODE);

    }

    /**
     * 微信充值
     */
    private void gotoWechatPayH5() {
        // Like the other web flows, this stamps pay_start_time and then waits for onActivityResult
        // with its own request code.
        pay_start_time = PubFun.getCurrentDateAndTime();
        Intent intent = new Intent(this, WechatPayHtmlActivity.class);
        intent.putExtra("bizno", bizno);
        intent.putExtra("token", accountToken.getData().getToken());
        startActivityForResult(intent, WechatPayHtmlActivity.WECHAT_PAY_REQUEST_CODE);
    }

    /**
     * 银联充值
     */
    private void gotoUnionPayH5() {
        pay_start_time = PubFun.getCurrentDateAndTime();
        Intent intent = new Intent(this, UnionPayHtmlActivity.class);
        intent.putExtra("bizno", bizno);
        intent.putExtra("token", accountToken.getData().getToken());
        startActivityForResult(intent, UnionPayHtmlActivity.UNION_PAY_REQUEST_CODE);
    }

    /**
     * A result counts only when both the request code and that page's result code match. A missing
     * isSuccess extra is read as true and starts polling with the payload "{}"; false cancels the
     * order.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TencentPayHtmlActivity.TECENT_PAY_REQUEST_CODE &&
                resultCode == TencentPayHtmlActivity.TECENT_PAY_RESULT_CODE) {
            if (data != null) {
                boolean isSuccess = data.getBooleanExtra("isSuccess", true);
                if (isSuccess) {
                    paying("tencent_pay", "{}");
                } else {
                    payingCancel();
                }
            }
        } else if (requestCode == WechatPayHtmlActivity.WECHAT_PAY_REQUEST_CODE &&
                resultCode == WechatPayHtmlActivity.WECHAT_PAY_RESULT_CODE) {
            boolean isSuccess = data.getBooleanExtra("isSuccess", true);
            if (isSuccess) {
                paying("wechat_pay", "{}");
            } else {
                payingCancel();
            }
        } else if (requestCode == UnionPayHtmlActivity.UNION_PAY_REQUEST_CODE &&
                resultCode == UnionPayHtmlActivity.UNION_PAY_RESULT_CODE) {
            boolean isSuccess = data.getBooleanExtra("isSuccess", true);
            if (isSuccess) {
                paying("union_pay", "{}");
            } else {
                payingCancel();
            }
        }
    }

    String resultInfo;
    String tag;

    /**
     * Delay between polls, in milliseconds.
     */
    int POLLING_INTERVAL = 1000;
    public static final int MSG_POLLING = 180092929;
    /**
     * Created with no Looper argument, so it runs on the thread that builds the activity. Each
     * MSG_POLLING message triggers one doPolling().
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

    @OnClick(R.id.bar_more)
    public void onViewClicked() {
        CoinDetailActivity.openActivity(this);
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

    /**
     * Called when a tier is tapped. The discount hint appears only for a tier not yet received
     * while the activity is on: amount 100 with discount 80 shows "100元档位，活动实际支付金额：80元". Otherwise
     * the hint is hidden.
     */
    @Override
    public void selectTab(AccountToken.AmountsBean amountsBean) {
        if (amountsBean.getReceived() == 0 && accountToken.getData().getOn_activity() == 1) {
            disHint.setText(amountsBean.getAmount() + "元档位，活动实际支付金额：" + amountsBean.getDiscount() + "元");
            disHint.setVisibility(View.VISIBLE);
        } else {
            disHint.setVisibility(View.GONE);
        }


    }
}
