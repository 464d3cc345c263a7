/*
 * Runs the checkout screen for one order. It reads the order from the launch intent and fetches
 * the user profile on each resume, then asks the server for the coupon-adjusted price and the pay
 * types that fill the list. Tapping a pay type creates a trade; the create reply then hands off to
 * the Alipay SDK or a web pay screen, or reports success at once. Their results are posted to the
 * trade pay or cancel endpoint. Replies arrive in requestDidSuccess and requestDidFailed, which
 * branch on the tag each request was sent with, and finished flows report to the SDK pay listener.
 */
package com.fenrero.sdk.ui.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenrero.sdk.base.BaseActivity;
import com.fenrero.sdk.base.BaseEntity;
import com.fenrero.sdk.base.HtmlActivity;
import com.fenrero.sdk.common.Constants;
import com.fenrero.sdk.common.URLConstants;
import com.fenrero.sdk.network.TRequest;
import com.fenrero.sdk.ui.login.BindMobileActivity;
import com.fenrero.sdk.ui.login.LoginActivity;
import com.fenrero.sdk.ui.membercenter.adapter.PaytypeAdapter;
import com.fenrero.sdk.ui.membercenter.entity.User;
import com.fenrero.sdk.ui.pay.alipay.Alipay;
import com.fenrero.sdk.ui.pay.alipay.AlipayListener;
import com.fenrero.sdk.ui.pay.alipay.PayResult;
import com.fenrero.sdk.ui.pay.coupon.CouponListActivity;
import com.fenrero.sdk.ui.pay.coupon.entity.Coupon;
import com.fenrero.sdk.ui.pay.entity.PayTpyeBean;
import com.fenrero.sdk.util.PubFun;
import com.fenrero.sdk.util.TSYResourceUtil;
import com.fenrero.sdk.util.TSYSDK;
import com.fenrero.sdk.view.dialog.NoticeDialog;
import com.fenrero.sdk.view.material.MaterialRippleView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {
    private LinearLayout coupon_layout;
    private View coupon_layout_line;
    private TextView coupon_amount;
    private TextView least_price_text;
    private RelativeLayout discount_layout;
    private TextView discount_amount;
    private View discount_line;
    private TextView money_pay_text;
    private TextView tsy_pay_text;
    private TextView goods_type;
    private TextView daizhifu_amount;
    private ListView pay_type_listview;

    private PaytypeAdapter paytypeAdapter;

    private String servicearea_id;
    private String goods_price;
    private String goods_name;
    private String goods_count;
    private String goods_data;
    private String total_fee;

    /**
     * tradelogno and bizno come from the create reply: tradelogno is what payingCancel sends,
     * bizno goes to paying and the web pay screens, and pay_start_time is stamped when a pay
     * screen or Alipay starts.
     */
    private String tradelogno;
    private String bizno;
    private String pay_start_time;

    /**
     * Pay type chosen in the list, set just before create() and read again by the create reply and
     * by paying().
     */
    private int paytype;
    /**
     * Codes sent to the server as paytype and compared with PayTpyeBean.type; only TSY_PAY and
     * PYW_PAY need a balance check and a confirm dialog.
     */
    private final int ALI_PAY = 12;
    private final int TSY_PAY = 0;
    private final int WECHAT_PAY = 13;
    private final int UNION_PAY = 14;
    private final int PYW_PAY = 99;

    /**
     * Coupon picked in CouponListActivity, or null for none; null is sent to the server as coupon
     * id "0".
     */
    private Coupon coupon;
    /**
     * Price charged for the order: starts as total_fee, becomes the server's total_fee after
     * couponPriceIndex, and goes back to total_fee when that request fails or the coupon is
     * cleared.
     */
    private String current_total_fee;

    /**
     * Profile from the last requestProfile reply; null until it arrives.
     */
    private User user;
    /**
     * Alipay result string, replaced by its JSON wrapper before it is posted.
     */
    String resultInfo;

    /**
     * Starts with no extras, so every order field reads as null in initView.
     */
    public static void launch(@NonNull Context context) {
        context.startActivity(new Intent(context, PayActivity.class));
    }

    /**
     * Extras are read back by initView under the same keys; total_fee is shown as given and seeds
     * the price the order is created with.
     */
    public static void launch(@NonNull Context context, String servicearea_id, String goods_price, String goods_name, String goods_count, String goods_data, String total_fee) {
        Intent it = new Intent(context, PayActivity.class);
        it.putExtra("servicearea_id", servicearea_id);
        it.putExtra("goods_price", goods_price);
        it.putExtra("goods_name", goods_name);
        it.putExtra("goods_count", goods_count);
        it.putExtra("goods_data", goods_data);
        it.putExtra("total_fee", total_fee);
        context.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout is chosen once, by the orientation at creation time.
        if (isScreenOriatationPortrait(this)) {
            setContentView(TSYResourceUtil.getLayoutId(this, "tsy_sdk_activity_pay_layout_v"));
        } else {
            setContentView(TSYResourceUtil.getLayoutId(this, "tsy_sdk_activity_pay_layout_h"));
        }

        setTitle(false, "支付中心");
        initView();
    }

    private void initView() {
        Intent it = getIntent();
        servicearea_id = it.getStringExtra("servicearea_id");
        goods_price = it.getStringExtra("goods_price");
        goods_name = it.getStringExtra("goods_name");
        goods_count = it.getStringExtra("goods_count");
        goods_data = it.getStringExtra("goods_data");
        total_fee = it.getStringExtra("total_fee");

        goods_type = (TextView) findViewById(TSYResourceUtil.getId(this, "goods_type"));
        money_pay_text = (TextView) findViewById(TSYResourceUtil.getId(this, "money_pay_text"));
        tsy_pay_text = (TextView) findViewById(TSYResourceUtil.getId(this, "tsy_pay_text"));
        coupon_amount = (TextView) findViewById(TSYResourceUtil.getId(this, "coupon_amount"));
        daizhifu_amount = (TextView) findViewById(TSYResourceUtil.getId(this, "daizhifu_amount"));
        least_price_text = (TextView) findViewById(TSYResourceUtil.getId(this, "least_price_text"));

        coupon_layout = (LinearLayout) findViewById(TSYResourceUtil.getId(this, "coupon_layout"));
        coupon_layout_line = findViewById(TSYResourceUtil.getId(this, "coupon_layout_line"));
        coupon_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list gets the current coupon and the undiscounted total; its choice comes
                // back in onActivityResult under COUPON_REQUEST_CODE.
                Intent it = new Intent(PayActivity.this, CouponListActivity.class);
                it.putExtra("coupon", coupon);
                it.putExtra("total_fee", total_fee);
                startActivityForResult(it, CouponListActivity.COUPON_REQUEST_CODE);
            }
        });
        discount_amount = (TextView) findViewById(TSYResourceUtil.getId(this, "discount_amount"));
        discount_layout = (RelativeLayout) findViewById(TSYResourceUtil.getId(this, "discount_layout"));
        discount_line = findViewById(TSYResourceUtil.getId(this, "discount_line"));

        goods_type.setText(goods_name);
        money_pay_text.setText(total_fee);
        daizhifu_amount.setText(total_fee + "元");
        // Until the coupon price reply arrives, the order is priced at the undiscounted total.
        current_total_fee = total_fee;
        pay_type_listview = (ListView) findViewById(TSYResourceUtil.getId(this, "pay_type_listview"));
        paytypeAdapter = new PaytypeAdapter(this);
        pay_type_listview.setAdapter(paytypeAdapter);
        // Rows are filled later by refreshCouponView; a tap reaches onClickListener with the row's
        // PayTpyeBean as the view tag.
        paytypeAdapter.setOnClickListener(onClickListener);
    }

    private boolean isBindMobile(){
        // False before the profile has loaded as well as when no mobile number is set.
        return user != null && !TextUtils.isEmpty(user.mobile);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a pay screen or login reloads the profile and,
        // after it, the price.
        requestProfile();//获取用户信息
    }
    private void requestDiscount() {
        TRequest.get(this, this, "requestDiscount", URLConstants.USER_PROFILE_GET_GAME_INFO, null, this, "获取游戏折扣信息");
    }
    private void requestProfile() {
        TRequest.get(this, this, "requestProfile", URLConstants.URL_PROFILE, null, this, "正在获取用户信息");
    }
    private void create() {
        // The signature is computed from the map as filled so far, so it must stay the last entry.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("servicearea_id", servicearea_id);//玩家所在服务器id
        params.put("goods_price", goods_price);//商品价格
        params.put("goods_name", goods_name);//商品名字
        params.put("goods_count", goods_count);//购买数量
        params.put("goods_data", goods_data);//商品信息

        // Sends the coupon-adjusted price, not the launch total.
        params.put("total_fee", current_total_fee);//商品总额
        params.put("paytype", String.valueOf(paytype));//支付方式
        params.put("coupon_id", coupon == null ? "0" : coupon.id);//优惠券id，0表示不用优惠券
        params.put("signature", TRequest.getSignature(params));
        TRequest.post(this, this, "create", URLConstants.URL_TRADE_CREATE, params, this);
    }

    /**
     * The tag names the pay channel; replies under these tags match no named branch, so both
     * requestDidSuccess and payingFailOperate end them with backGame.
     */
    private void paying(String tag, String prepay_response) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("bizno", bizno);//订单号
        params.put("pay_start_time", pay_start_time);//支付开始时间
        params.put("prepay_response", prepay_response);//收银返回信息
        params.put("paytype", String.valueOf(paytype));//支付方式
        params.put("signature", TRequest.getSignature(params));
        TRequest.post(this, this, tag, URLConstants.URL_TRADE_PAY, params, this);
    }

    /**
     * A successful cancel reports onPayCancel and closes the screen; a failed one only shows a
     * toast and the screen stays.
     */
    private void payingCancel() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("tradelogno", tradelogno);//订单号
        params.put("signature", TRequest.getSignature(params));
        TRequest.post(this, this, "payingCancel", URLConstants.URL_TRADE_CANCEL, params, this);
    }

    private void couponPriceIndex() {
        // Price is always computed from the launch total_fee, with coupon id "0" when no coupon is
        // chosen; the two branches differ only in that id.
        if (coupon != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("coupon_id", coupon.id);
            params.put("total_money", total_fee);
            params.put("signature", TRequest.getSignature(params));
            TRequest.post(this, this, "couponPriceIndex", URLConstants.URL_COUPON_PRICE_INDEX, params, this);
        } else {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("coupon_id", "0" );
            params.put("total_money", total_fee);
            params.put("signature", TRequest.getSignature(params));
            TRequest.post(this, this, "couponPriceIndex", URLConstants.URL_COUPON_PRICE_INDEX, params, this);
        }
    }

    /**
     * Builds {"amount": total_fee, "state": "0"}, using the launch total rather than the coupon
     * price; returns "" if building the JSON throws.
     */
    private String creatResultJson(){
        try {
            JSONObject json = new JSONObject();
            json.put("amount", total_fee);
            json.put("state", "0");
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void requestDidSuccess(String tag, JSONObject jsonObject) {
        super.requestDidSuccess(tag, jsonObject);
        // errcode "102010" only opens jumpurl in HtmlActivity; any other non-zero errcode shows
        // errmsg and then takes the same path as a network failure.
        if ("102010".equals(jsonObject.optString("errcode"))) {
            HtmlActivity.launch(PayActivity.this, jsonObject.optString("jumpurl"), " ");
        } else if (!"0".equals(jsonObject.optString("errcode"))) {
            toast(jsonObject.optString("errmsg"));
            payingFailOperate(tag);
        } else {
            if ("requestProfile".equals(tag)) {
                JSONObject user_info = jsonObject.optJSONObject("data").optJSONObject("user_info");
                user = BaseEntity.createEntityFromJson(user_info, User.class);
                // The price request is chained after the profile reply, so it reruns on each
                // resume.
                couponPriceIndex();
            } else if ("create".equals(tag)) {
                JSONObject dataJson = jsonObject.optJSONObject("data");
                // With no data object nothing further happens and the screen stays open.
                if (dataJson != null) {
                    tradelogno = dataJson.optString("tradelogno");
                    bizno = dataJson.optString("bizno");
                    if(paytype == ALI_PAY){
                        // The server's pay_info.pay_params string is handed to the Alipay SDK as
                        // is.
                        alipay(dataJson.optJSONObject("pay_info").optString("pay_params"));
                    }else if(paytype == WECHAT_PAY){
                        gotoWechatPayH5();
                    }else if(paytype == UNION_PAY){
                        gotoUnionPayH5();
                    }else{
                        // Balance types settle at create time, so success is reported straight
                        // away.
                        backGame();
                    }
                }
            } else if ("payingCancel".equals(tag)) {
                if (TSYSDK.getInstance().getOnPayListener() != null)
                    TSYSDK.getInstance().getOnPayListener().onPayCancel();
                // The pay listener is only notified if the host app registered one; the screen
                // closes either way.
                finish();
            } else if ("couponPriceIndex".equals(tag)) {
                refreshCouponView(jsonObject.optJSONObject("data"));
            }else{
                backGame();
            }
        }
    }

    @Override
    public void requestDidFailed(String tag, Throwable error, int statusCode, String content) {
        super.requestDidFailed(tag, error, statusCode, content);
        // Network failures and non-zero errcodes share this handling.
        payingFailOperate(tag);
    }

    private void payingFailOperate(String tag) {
        if ("requestProfile".equals(tag)) {
            toast("用户信息获取失败");
        } else if ("create".equals(tag)) {
            toast("下单失败！");
        } else if ("payingCancel".equals(tag)) {
            toast("订单取消失败!");
        } else if ("couponPriceIndex".equals(tag)) {
            // Falls back to the full price so a later order is not created with a stale coupon
            // price.
            current_total_fee = total_fee;
            toast("获取价格失败！");
        }else{
            // Unnamed tags, such as the paying tags, still close the screen with a success report.
            backGame();
        }
    }

    /**
     * Reports the creatResultJson payload to the pay listener, if one is registered, then closes
     * the screen.
     */
    private void backGame(){
        if (TSYSDK.getInstance().getOnPayListener() != null)
            TSYSDK.getInstance().getOnPayListener().onPaySuccess(creatResultJson());
        finish();
    }

    private void alipay(String payinfo){
        // Start time is stamped before the SDK opens and sent later by paying(); the result
        // arrives in listener.
        pay_start_time = PubFun.getCurrentDateAndTime();
        Alipay alipay = new Alipay(this);
        alipay.goToAlipay(payinfo, listener);
    }

    private void gotoTencentPayH5(){
        // Opens the web pay page for bizno; its result returns in onActivityResult under
        // TECENT_PAY_REQUEST_CODE.
        pay_start_time = PubFun.getCurrentDateAndTime();
        Intent intent = new Intent(this, TencentPayHtmlActivity.class);
        intent.putExtra("bizno", bizno);
        startActivityForResult(intent, TencentPayHtmlActivity.TECENT_PAY_REQUEST_CODE);
    }

    private void gotoWechatPayH5(){
        pay_start_time = PubFun.getCurrentDateAndTime();
        Intent intent = new Intent(this, WechatPayHtmlActivity.class);
        intent.putExtra("bizno", bizno);
        startActivityForResult(intent, WechatPayHtmlActivity.WECHAT_PAY_REQUEST_CODE);
    }

    private void gotoUnionPayH5(){
        pay_start_time = PubFun.getCurrentDateAndTime();
        Intent intent = new Intent(this, UnionPayHtmlActivity.class);
        intent.putExtra("bizno", bizno);
        startActivityForResult(intent, UnionPayHtmlActivity.UNION_PAY_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 腾讯网页支付 返回码
        if(requestCode == TencentPayHtmlActivity.TECENT_PAY_REQUEST_CODE && resultCode == TencentPayHtmlActivity.TECENT_PAY_RESULT_CODE){
            if (data != null) {
                // A missing extra defaults to true, so it counts as success and goes on to
                // paying().
                boolean isSuccess = data.getBooleanExtra("isSuccess", true);
                if(isSuccess){
                    paying("tencent_pay", "");
                }else{
                    payingCancel();
                }
            }
        }else if(requestCode == WechatPayHtmlActivity.WECHAT_PAY_REQUEST_CODE
                && resultCode == WechatPayHtmlActivity.WECHAT_PAY_RESULT_CODE){
            // 微信网页支付 返回码
            boolean isSuccess = data.getBooleanExtra("isSuccess", true);
            if(isSuccess){
                paying("wechat_pay", "");
            }else{
                payingCancel();
            }
        }else if(requestCode == UnionPayHtmlActivity.UNION_PAY_REQUEST_CODE
                && resultCode == UnionPayHtmlActivity.UNION_PAY_RESULT_CODE){
            // 银联网页支付 返回码
            boolean isSuccess = data.getBooleanExtra("isSuccess", true);
            if(isSuccess){
                paying("union_pay", "");
            }else{
                payingCancel();
            }
        }else if(requestCode == CouponListActivity.COUPON_REQUEST_CODE
                && resultCode == CouponListActivity.COUPON_RESULT_CODE){
            //返回优惠券
            if(data != null){
                // A returned coupon is repriced on the server; a null intent means the coupon was
                // cleared, so the price is reset here without a request.
                coupon = (Coupon) data.getSerializableExtra("coupon");
                couponPriceIndex();
            }else{
                coupon = null;
                daizhifu_amount.setText(total_fee + "元");
                least_price_text.setVisibility(View.GONE);
                current_total_fee = total_fee;
            }
        }
    }

    private void refreshCouponView(JSONObject json_data){
        Log.i("AAA", json_data.toString());
        // Reply data holds total_fee, reduce_fee, pay_types, isshow_discount_ratio, discountratio
        // and coupon_count.
        current_total_fee = json_data.optString("total_fee");//优惠券抵扣后的价格
        String reduce_fee = json_data.optString("reduce_fee");//优惠券抵扣的金额
        try {
            // If pay_types fails to parse, the list keeps the rows it already had.
            List pay_types = BaseEntity.getListByReflect(json_data, "pay_types", PayTpyeBean.class);
            paytypeAdapter.setData(pay_types);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int isshow_discount_ratio = json_data.optInt("isshow_discount_ratio");
        double discountratio = json_data.optDouble("discountratio");
        int coupon_count = json_data.optInt("coupon_count");
        // The discount row is only ever shown here, never hidden again. discountratio is divided
        // by ten: 85 becomes "8.5折".
        if(isshow_discount_ratio != 0){
            discount_layout.setVisibility(View.VISIBLE);
            discount_amount.setText(discountratio / 10 + "折");
            discount_line.setVisibility(View.VISIBLE);
        }
        if(coupon_count > 0){
            coupon_layout.setVisibility(View.VISIBLE);
            coupon_layout_line.setVisibility(View.VISIBLE);
        }else{
            coupon_layout.setVisibility(View.GONE);
            coupon_layout_line.setVisibility(View.GONE);
        }

        // parseDouble throws if reduce_fee is empty or not a number; zero or less shows the count
        // of usable coupons instead of an amount.
        if(Double.parseDouble(reduce_fee) <= 0){
            SpannableString distance = new SpannableString("有" + coupon_count + "张优惠券可用");
            // Colours only the digits: for 12 coupons the text is "有12张优惠券可用" and the span covers
            // indexes 1 to 3, which is "12".
            distance.setSpan(new ForegroundColorSpan(Color.parseColor("#EA3323")), 1,String.valueOf(coupon_count).length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            coupon_amount.setText(distance);
        }else{
            coupon_amount.setText("-￥" + reduce_fee);
        }
        // Only the exact string "0.01" shows the minimum-price note; "0.010" would not.
        if("0.01".equals(current_total_fee)){
            least_price_text.setVisibility(View.VISIBLE);
            daizhifu_amount.setText("0.01" + "元");
        }else{
            least_price_text.setVisibility(View.GONE);
            daizhifu_amount.setText(current_total_fee + "元");
        }
    }

    AlipayListener listener = new AlipayListener() {
        @Override
        public void payResult(PayResult result) {
            String resultStatus = result.getResultStatus();
            // Only status "9000" goes on to paying(), with the result wrapped as {"result": ...};
            // any other status cancels the trade.
            if (TextUtils.equals(resultStatus, "9000")) {
                resultInfo = result.getResult();
                try {
                    JSONObject json = new JSONObject();
                    json.put("result", resultInfo);
                    resultInfo = json.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                paying("ali_pay", resultInfo);
            } else {
                payingCancel();
            }
        }
    };

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final PayTpyeBean paytype_ = (PayTpyeBean) v.getTag();
            // Without a login token the tap only opens LoginActivity and nothing is ordered.
            if(TextUtils.isEmpty(TRequest.getParamsValueByKey(Constants.TOKEN))){
                toast("登录态失效，请重新登录");
                LoginActivity.launch(PayActivity.this);
            }else{
                // parseInt throws if the row's type is not numeric.
                if(Integer.parseInt(paytype_.type) == TSY_PAY){
                    // vaild "0" blocks this balance type before any dialog opens.
                    if(paytype_.vaild.equals("0")){
                        toast("余额不足！请选择其他支付方式");
                    }else{
                        final NoticeDialog noticeDialog = NoticeDialog.getInstance();
                        noticeDialog.confirm(PayActivity.this, "确定使用淘手游余额支付吗？", new MaterialRippleView.OnRippleCompleteListener() {
                            @Override
                            public void onComplete(MaterialRippleView rippleView) {
                                noticeDialog.dismiss();
                                // paytype is set only on confirm, so dismissing the dialog leaves
                                // the earlier choice untouched.
                                paytype = TSY_PAY;
                                create();
                            }
                        },null);
                    }
                }else if(PYW_PAY == Integer.parseInt(paytype_.type)){
                    if(paytype_.vaild.equals("0")){
                        toast("余额不足！请选择其他支付方式");
                    }else{
                        final NoticeDialog noticeDialog = NoticeDialog.getInstance();
                        noticeDialog.confirm(PayActivity.this, "确定使用便宜玩余额支付吗？", new MaterialRippleView.OnRippleCompleteListener() {
                            @Override
                            public void onComplete(MaterialRippleView rippleView) {
                                noticeDialog.dismiss();
                                paytype = PYW_PAY;
                                create();
                            }
                        },null);
                    }
                }else{
                    // Non-balance types create the trade at once; the create reply decides which
                    // pay screen follows.
                    paytype = Integer.parseInt(paytype_.type);
                    create();
                }
            }
        }
    };

    /**
     * Builds a centred dialog that closes on an outside touch; its button opens
     * BindMobileActivity.
     */
    private void showNoticeDialog(){
        final Dialog dlg = new Dialog(this, TSYResourceUtil.getStyleId(this, "TSYSDKNoticeDialogStyle"));
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
        final Window window = dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        View view = LayoutInflater.from(this).inflate(TSYResourceUtil.getLayoutId(this, "tsy_sdk_dialog_notice_big"), null);
        MaterialRippleView bind_mobile_btn = (MaterialRippleView) view.findViewById(TSYResourceUtil.getId(this, "bind_mobile_btn"));
        bind_mobile_btn.setOnRippleCompleteListener(new MaterialRippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(MaterialRippleView rippleView) {
                dlg.dismiss();
                BindMobileActivity.launch(PayActivity.this);
            }
        });

        // The inflated view goes into the window after show(), replacing the dialog's default
        // content.
        window.setContentView(view);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void handleTitleBarEvent(int eventType) {
        // When eventType is 2 the pay listener gets onPayCancel before the base handling runs.
        if (eventType == 2) {
            if (TSYSDK.getInstance().getOnPayListener() != null)
                TSYSDK.getInstance().getOnPayListener().onPayCancel();
        }
        super.handleTitleBarEvent(eventType);
    }
}
