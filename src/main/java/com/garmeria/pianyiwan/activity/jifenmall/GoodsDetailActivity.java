/*
 * Shows one points-mall item, fetched by the id passed through openActivity, and lets the user
 * favorite it, open a QQ support link, pick a shipping address and place an exchange order.
 * onCreate binds views, then requests the item detail and the default address. When the detail
 * arrives, initData fills the page and sets type and isBind, and a follow-up request for the
 * user's assets picks the exchange button's label. onClick later reads that label to choose
 * between ordering, earning points and topping up balance. change needs isBind and, unless type is
 * 1, a defaultAddress before it sends the order.
 */
package com.garmeria.pianyiwan.activity.jifenmall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.ImgPreviewActivity;
import com.garmeria.pianyiwan.activity.mine.AccountActivity;
import com.garmeria.pianyiwan.activity.mine.AddressActivity;
import com.garmeria.pianyiwan.activity.mine.BandingPhoneActivity;
import com.garmeria.pianyiwan.activity.mine.MyChangeActivity;
import com.garmeria.pianyiwan.activity.task.TaskActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.event.BindPhoneEvent;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.model.AddressDataBean;
import com.garmeria.pianyiwan.model.ChangeCompleteData;
import com.garmeria.pianyiwan.model.FavoriteData;
import com.garmeria.pianyiwan.model.GoodDetaliBean;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.UserAssets;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分详情
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_f_jifen)
    TextView tvFJifen;
    @BindView(R.id.btn_change)
    TextView btnChange;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.iv_enshrine)
    ImageView ivEnshrine;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;

    @BindView(R.id.ll_images)
    LinearLayout ll_images;

    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_inventory)
    TextView tv_inventory;
    @BindView(R.id.inventory)
    TextView inventory;
    @BindView(R.id.detail_layout)
    LinearLayout detail_layout;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.tv_change_style)
    TextView tv_change_style;
    @BindView(R.id.tv_instructions)
    TextView tv_instructions;
    /**
     * Item id from the launching intent's "goodId" extra; it is used by the detail and favorite
     * requests.
     */
    private String goodId;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.bar_more)
    TextView barMore;
    /**
     * Support link made of Config.TOQQURL plus the item's service_qq. It stays null when the item
     * has none, and it is also handed to the completion screen after an order.
     */
    private String url1;
    /**
     * Last parsed detail response. change and the assets callback read its data, so they rely on
     * the detail having loaded with errcode 0.
     */
    private Result<GoodDetaliBean> jifen;
    private ArrayList<String> list_path = new ArrayList<>();
    private ArrayList<String> list_title = new ArrayList<>();
    /**
     * Whether the account has a phone number; change shows the bind prompt while it is false.
     * initData sets it from has_mobile ("0" means false), and BindPhoneComplete sets it to true.
     */
    private boolean isBind;
    private ArrayList<String> images;
    /**
     * Item type from the detail, 0 until the detail arrives. 1 means no shipping address is asked
     * for; only 2 lets the default-address response fill the address row.
     */
    private int type;
    /**
     * Chosen shipping address, filled by the default-address request or by the address picker's
     * result, and sent with the order.
     */
    private Result<AddressDataBean> defaultAddress;
    private Result<UserAssets> userAssets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_fen_detail);
        ButterKnife.bind(this);
        // Registered so BindPhoneComplete receives phone-binding events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        goodId = getIntent().getStringExtra("goodId");
        initView();
        getData();
        // The spinner is dismissed when getData's request answers or fails.
        DialogUIUtils.showTie(this);
        // At this point type is still 0, so this response only fills the row if the detail has
        // already set type to 2. initData asks again once the type is known.
        getDefaultAddress();
    }

    private void favorite() {
        HttpUtils.setGoodsFavorite(getToken(), goodId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Result<FavoriteData> favoriteResult =
                        (Result<FavoriteData>) JsonUtil.fromJsonObject(response, FavoriteData.class);
                // The server toggles the favorite and returns the new state: is_favorite 1 turns
                // the icon on, and any other value turns it off.
                if (favoriteResult.getErrcode() == 0) {
                    if (favoriteResult.getData().getIs_favorite() == 1) {
                        ivEnshrine.setImageResource(R.drawable.mall_enshrine_on);
                        DialogUIUtils.showToast("收藏成功");
                    } else {
                        DialogUIUtils.showToast("取消收藏");
                        ivEnshrine.setImageResource(R.drawable.mall_enshrine);
                    }
                } else {
                    DialogUIUtils.showToast(favoriteResult.getErrmsg());
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancels pending OkHttpUtils requests tagged with this activity before it goes away.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BindPhoneComplete(BindPhoneEvent event) {
        isBind = true;
    }

    private void getDefaultAddress() {
        if (isLogin()) {
            HttpUtils.getDefaultAddress(getToken(), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    // Physical-delivery items only; for other types the address row keeps the hint
                    // that initData set.
                    if (type == 2) {
                        defaultAddress =
                                (Result<AddressDataBean>) JsonUtil.fromJsonObject(response, AddressDataBean.class);
                        if (defaultAddress.getData() != null) {
                            String addressS = defaultAddress.getData().getLocation() +
                                    defaultAddress.getData().getAddress();
                            // Long addresses are cut to keep the row on one line: a 20-character
                            // address becomes its first 12 characters plus "...", 15 in all.
                            if (addressS.length() > 13) {
                                addressS = addressS.substring(0, 12) + "...";
                            }
                            address.setText("送至  " + addressS);
                        } else {
                            address.setText("你还没有填写收货信息，马上去填写");
                        }
                    }
                }
            });
        }
    }

    private void getData() {
        HttpUtils.getGoodDetail(getToken(), this, goodId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                jifen = (Result<GoodDetaliBean>) JsonUtil.fromJsonObject(response, GoodDetaliBean.class);
                DialogUIUtils.dismssTie();
                if (jifen.getErrcode() == 0) {
                    initData(jifen.getData());
                }
                // Assets are fetched only for a logged-in user and a loaded item, because the
                // label logic below compares the user's assets with the item's prices.
                if (isLogin() && jifen.getErrcode() == 0) {
                    HttpUtils.getUserAssets(getToken(), GoodsDetailActivity.this, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            userAssets =
                                    (Result<UserAssets>) JsonUtil.fromJsonObject(response, UserAssets.class);
                            // Checks run in priority order: already exchanged, then out of stock,
                            // then balance, then points. The first match sets the label and the
                            // enabled state.
                            if (jifen.getData().getOrder_info() != null) {
                                btnChange.setText("已兑换");
                                btnChange.setEnabled(false);
                                btnChange.setBackgroundResource(R.drawable.btn_c_bg);
                            } else if (Integer.parseInt(jifen.getData().getTotalnum()) != 0 && Integer.parseInt(jifen.getData().getSalenum()) >=
                                    Integer.parseInt(jifen.getData().getTotalnum())) {
                                btnChange.setText("商品库存不足");
                                btnChange.setEnabled(false);
                                btnChange.setBackgroundResource(R.drawable.btn_c_bg);
                            } else if (userAssets != null && userAssets.getData() != null) {
                                // Balance is checked before points, so an item short on both shows
                                // the top-up label. These labels stay enabled because onClick uses
                                // them to open the matching screen.
                                if ((Double.parseDouble(userAssets.getData().getAvailablecoin()) - Double.parseDouble(jifen.getData().getCoin())) < 0) {
                                    btnChange.setText("余额不足");
                                    btnChange.setBackgroundResource
                                            (R.drawable.btn_complete_bg);
                                    btnChange.setEnabled(true);
                                } else if ((Double.parseDouble(userAssets.getData().getAvailablescore()) - Double.parseDouble(jifen.getData().getScore())) < 0) {
                                    btnChange.setText("积分不足,  去赚积分");
                                    btnChange.setEnabled(true);
                                    btnChange.setBackgroundResource
                                            (R.drawable.btn_complete_bg);
                                } else {
                                    btnChange.setText("立即兑换");
                                    btnChange.setBackgroundResource
                                            (R.drawable.btn_complete_bg);
                                    btnChange.setEnabled(true);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    private void initData(GoodDetaliBean data) {
        // The sold/total counter shows only for limited stock; for example, salenum 30 and
        // totalnum 100 shows "30/100".
        if (Integer.parseInt(data.getTotalnum()) > 0) {
            inventory.setVisibility(View.VISIBLE);
            tv_inventory.setVisibility(View.VISIBLE);
            tv_inventory.setText(data.getSalenum() + "/" + data.getTotalnum());
        } else {
            inventory.setVisibility(View.GONE);
            tv_inventory.setVisibility(View.GONE);
        }
        if (data.getIs_favorite() == 1) {
            ivEnshrine.setImageResource(R.drawable.mall_enshrine_on);
        } else {
            ivEnshrine.setImageResource(R.drawable.mall_enshrine);
        }
        MobclickAgent.onEvent(getApplicationContext(), "event_GoodsDetail", data.getName());

        // The banner shows just the main image; list_path is cleared first so a repeated initData
        // doesn't stack entries.
        list_title.clear();
        list_path.clear();
        list_path.add(data.getImage());
        list_title.add(data.getImage());
        intBanner();
        tvName.setText(data.getName());
        // A coin price of 0 or less means the item is paid in points only, so the points value and
        // unit are shown instead of the balance.
        if (Double.parseDouble(data.getCoin()) <= 0) {
            tvJifen.setText(data.getScore());
            tv_change_style.setText("积分兑换");
            tv_unit.setText("积分");
        } else {
            tvJifen.setText(data.getCoin());
            tv_unit.setText("余额");
            if (data.getScore().equals("0")) {
                tv_change_style.setText("余额兑换");
            } else {
                Spannable spannable = new SpannableString("余额兑换(兑换此商品需加扣" + data.getScore() + "积分)");
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF8A00"));
                // The prefix "余额兑换(兑换此商品需加扣" is 13 characters, so the span colors exactly the
                // score digits. For example, score "50" colors characters 13 to 15.
                spannable.setSpan(colorSpan, 13, data.getScore().length() + 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tv_change_style.setText(spannable);
            }
        }
        tvFJifen.setText("￥" + data.getPrice());
        tv_instructions.setText(data.getTips());
        // The price is shown struck through as a reference value next to the exchange cost.
        tvFJifen.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        if (TextUtils.isEmpty(data.getDetail())) {
            tv_detail.setVisibility(View.GONE);
            // The whole detail section hides only when there is neither detail text nor any extra
            // image.
            if (data.getImages().size() <= 0)
                detail_layout.setVisibility(View.GONE);
        } else {
            tv_detail.setVisibility(View.VISIBLE);
            // HTML is reduced to plain text and doubled line breaks are collapsed in one pass, so
            // "\n\n\n\n" becomes "\n\n".
            tv_detail.setText(Html.fromHtml(data.getDetail()).toString().replace("\n\n", "\n"));
        }
        type = data.getType();
        if (type == 1) {
            address.setText("提示 兑换后到个人中心查看或联系客服");
        } else {
            // Re-requests the address now that type is set, so the type check in getDefaultAddress
            // can pass.
            getDefaultAddress();
        }
        images = (ArrayList<String>) data.getImages();
        for (String image : images) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            GlideUtils.loadBigImageView(this, image, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finds the tapped image's index by URL. With duplicate URLs the last match
                    // wins: for [a, b, a], tapping either a opens the preview at 2.
                    int position = 0;
                    //根据URL查找点击的图片在列表中的位置
                    for (int i = 0; i < images.size(); i++) {
                        if (image.equals(images.get(i))) {
                            position = i;
                        }
                    }
                    ImgPreviewActivity.openActivity(GoodsDetailActivity.this, images,
                            position);
                }
            });
            // Image views are appended on each call, so the detail images are added once per
            // successful detail load.
            ll_images.addView(imageView);
        }
        if (!TextUtils.isEmpty(data.getService_qq())) {
            url1 = Config.TOQQURL + data.getService_qq();
            barMore.setOnClickListener(this);
        }
        // Any has_mobile value other than "0" counts as having a phone bound.
        isBind = !data.getHas_mobile().equals("0");
    }

    public static void openActivity(Context context, String goodId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goodId", goodId);
        context.startActivity(intent);
    }

    private void initView() {
        right_text.setText("详情");
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        btnChange.setOnClickListener(this);
        ivEnshrine.setOnClickListener(this);
        ivQq.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_change:
                loginGoOn(GoodsDetailActivity.this, new Action() {
                    @Override
                    public void call() {
                        // The button's label acts as its state, so these strings must match the
                        // texts set in getData exactly, including the two spaces in the points
                        // label; trim only removes spaces at the ends.
                        if (btnChange.getText().toString().trim().equals("立即兑换")) {
                            change();
                        } else if (btnChange.getText().toString().trim().equals("积分不足,  去赚积分")) {
                            TaskActivity.openActivity(GoodsDetailActivity.this);
                        } else if (btnChange.getText().toString().trim().equals("余额不足")) {

                            AccountActivity.openActivity(GoodsDetailActivity.this);
                        }
                    }
                });
                break;
            case R.id.iv_enshrine:
                loginGoOn(GoodsDetailActivity.this, new Action() {
                    @Override
                    public void call() {
                        favorite();
                    }
                });
                break;
            case R.id.bar_more:
            case R.id.iv_qq:
                try {
                    // Opens url1 with a VIEW intent; if the launch throws, the user is told to
                    // check that QQ is installed.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url1));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUIUtils.showToast("请检查是否安装QQ");
                }
                break;
            case R.id.rl_address:
                loginGoOn(GoodsDetailActivity.this, new Action() {
                    @Override
                    public void call() {
                        // For items that need no delivery, the address row leads to the user's
                        // exchange records instead of the address picker.
                        if (type == 1) {
                            MyChangeActivity.openActivity(GoodsDetailActivity.this);
                        } else {
                            AddressActivity.openActivityResult(GoodsDetailActivity.this, true);
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes the address picked in AddressActivity. defaultAddress is created first if the
        // default-address request never filled it.
        if (requestCode == AddressActivity.ADDRESSCODE && data != null) {
            AddressDataBean addressDataBean =
                    (AddressDataBean) data.getSerializableExtra("address");
            if (defaultAddress == null) {
                defaultAddress = new Result<>();
                defaultAddress.setData(new AddressDataBean());
            }
            defaultAddress.setData(addressDataBean);
            if (defaultAddress.getData() != null) {
                String addressS = defaultAddress.getData().getLocation() + defaultAddress.getData().getAddress();
                if (addressS.length() > 13) {
                    addressS = addressS.substring(0, 12) + "...";
                }
                address.setText("送至  " + addressS);
            }
        }
    }

    private void change() {
        // Orders need a bound phone, so the prompt is shown and no request is sent until isBind is
        // true.
        if (!isBind) {
            showBindPhone();
        } else {
            // Type 1 orders are sent with an empty address object; other types stop here until an
            // address exists.
            if (type == 1) {
                if (defaultAddress == null) {
                    defaultAddress = new Result<>();
                    defaultAddress.setData(new AddressDataBean());
                }
            } else {
                if (defaultAddress == null) {
                    DialogUIUtils.showToast("请填写收货地址");
                    return;
                }
            }
            // Disabled while the order is in flight so repeated taps can't submit twice. It is
            // re-enabled on error or when the server rejects the order.
            btnChange.setEnabled(false);
            DialogUIUtils.showTie(GoodsDetailActivity.this);
            HttpUtils.addOrder(getToken(), jifen.getData().getId(), defaultAddress.getData(),
                    new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            DialogUIUtils.dismssTie();
                            btnChange.setEnabled(true);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Result<ChangeCompleteData> completeData = (Result<ChangeCompleteData>)
                                    JsonUtil.fromJsonObject(response, ChangeCompleteData.class);
                            DialogUIUtils.dismssTie();
                            if (completeData.getErrcode() == 0) {
                                // This screen closes and the completion screen opens with the
                                // result type and the support link.
                                finish();
                                ChangeCompleteActivity.openActivity(completeData.getData().getType(),
                                        GoodsDetailActivity.this, url1);
                            } else {
                                btnChange.setEnabled(true);
                                DialogUIUtils.showToast(completeData.getMsg());
                            }
                        }
                    });
        }
    }

    private void showBindPhone() {
        View view = View.inflate(this, R.layout.bind_phone_hint, null);
        final Dialog dialog = DialogUIUtils.showCustomAlert(this, view, Gravity.CENTER, true, false).show();
        TextView btnOk = view.findViewById(R.id.btn_ok);
        TextView hintC = view.findViewById(R.id.hint_c);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        TextView btnCancel = view.findViewById(R.id.btn_cancel);
        hintC.setText("主人，您还没有绑定手机号，请绑定后再来兑换！");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BandingPhoneActivity.openActivity(GoodsDetailActivity.this);
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //修改弹出位置
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Adds 20dp of padding on each side so the wrap-content dialog keeps a margin from the
        // screen edges.
        dialogWindow.getDecorView().setPadding(TimeUtils.dip2px(this, 20), 0, TimeUtils.dip2px(this, 20), 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    private void intBanner() {
        // The banner previews the tapped image using the same list_path it displays, so positions
        // line up.
        banner.setAdapter(new BannerGoodsAdapter(list_path, GoodsDetailActivity.this))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        ImgPreviewActivity.openActivity(GoodsDetailActivity.this, list_path,
                                position);
                    }
                }).setIndicator(new CircleIndicator(this)).start();
    }

    class BannerGoodsAdapter extends BannerAdapter<String, BannerGoodsAdapter.BannerViewHolder> {
        private Activity activity;

        public BannerGoodsAdapter(List<String> mDatas, Activity homeFragment) {
            super(mDatas);
            this.activity = homeFragment;
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the layout params are set explicitly to fill the
            // banner page.
            View bannerView = LayoutInflater.from(activity).inflate(R.layout.banner_game_item, null);
            bannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new BannerViewHolder(bannerView);
        }

        @Override
        public void onBindView(BannerViewHolder holder, String data, int position, int size) {
            // The noadimg drawable is passed to GlideUtils along with each URL for the rounded
            // image.
            GlideUtils.loadImageView8888(activity, data, R.drawable.noadimg, holder.bIv);
        }

        class BannerViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.b_iv)
            RoundedImageView bIv;

            BannerViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent.onResume here and onPause below are paired calls around the time this
        // screen is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
