/*
 * Runs the daily task screen. On creation it binds views, registers with EventBus and prepares a
 * Weibo share handler, then requests the share content, the user's available score and the daily
 * mission list. The mission response fills four task rows. A successful Weibo share is reported to
 * the server, and only after that reply is a SharedSucceeEvent posted; sharedCallback receives it
 * on the main thread and reloads missions and score. Clicks on the rows open a rule dialog, the
 * share dialog or MyFavoriteActivity.
 */
package com.garmeria.pianyiwan.activity.task;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.mine.MyFavoriteActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.event.SharedSucceeEvent;
import com.garmeria.pianyiwan.model.EverydayTaskData;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.ShareBean;
import com.garmeria.pianyiwan.model.UserAssets;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.ShareDialog;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EverydayTaskActivity extends BaseActivity implements WbShareCallback {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.bar_more)
    TextView barMore;
    @BindView(R.id.tv_tb_count)
    TextView tvTbCount;
    @BindView(R.id.tv_reake_num)
    TextView tvReakeNum;
    @BindView(R.id.tv_reake_total)
    TextView tvReakeTotal;
    @BindView(R.id.tv_remak_class)
    TextView tvRemakClass;

    @BindView(R.id.iv_remak_ed)
    ImageView ivRemakEd;
    @BindView(R.id.tv_btn_1)
    TextView tvBtn1;
    @BindView(R.id.ll_btn_1)
    LinearLayout llBtn1;

    @BindView(R.id.tv_get_tb_count_1)
    TextView tvGetTbCount1;

    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.tv_share_total)
    TextView tvShareTotal;
    @BindView(R.id.tv_share_class)
    TextView tvShareClass;
    @BindView(R.id.iv_share_ed)
    ImageView ivShareEd;
    @BindView(R.id.tv_btn_2)
    TextView tvBtn2;
    @BindView(R.id.ll_btn_2)
    LinearLayout llBtn2;
    @BindView(R.id.tv_get_tb_count_2)
    TextView tvGetTbCount2;

    @BindView(R.id.tv_first_recharge_num)
    TextView tvFirstRechargeNum;
    @BindView(R.id.tv_first_recharge_total)
    TextView tvFirstRechargeTotal;
    @BindView(R.id.tv_first_recharge_class)
    TextView tvFirstRechargeClass;
    @BindView(R.id.iv_first_recharge_ed)
    ImageView ivFirstRechargeEd;
    @BindView(R.id.tv_btn_3)
    TextView tvBtn3;
    @BindView(R.id.ll_btn_3)
    LinearLayout llBtn3;
    @BindView(R.id.tv_get_tb_count_3)
    TextView tvGetTbCount3;

    @BindView(R.id.tv_recharge_num)
    TextView tvRechargeNum;
    @BindView(R.id.tv_recharge_total)
    TextView tvRechargeTotal;
    @BindView(R.id.tv_recharge_class)
    TextView tvRechargeClass;
    @BindView(R.id.iv_recharge_ed)
    ImageView ivRechargeEd;
    @BindView(R.id.tv_btn_4)
    TextView tvBtn4;
    @BindView(R.id.ll_btn_4)
    LinearLayout llBtn4;
    @BindView(R.id.tv_get_tb_count_4)
    TextView tvGetTbCount4;
    /**
     * Stays null until getSharedContent's response arrives (it also stays null if that request
     * fails), and is handed to ShareDialog as it is at click time.
     */
    public ShareBean shareBean;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, EverydayTaskActivity.class);
        context.startActivity(intent);
    }

    /**
     * Created in initView; onNewIntent and the share row both use it, so initView must run before
     * either.
     */
    public WbShareHandler shareHandler;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    /**
     * Runs on the main thread because it writes to views; onWbShareSuccess posts this event once
     * the server has answered the share report.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sharedCallback(SharedSucceeEvent event) {
        getData();
        getUserAssets();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_everyday_task);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; EventBus rejects a second registration of the same
        // subscriber.
        EventBus.getDefault().register(this);
        // Must follow ButterKnife.bind, since initView writes to bound views, and it creates
        // shareHandler before any click can reach it.
        initView();
        getSharedContent();
        // getData also requests the user's assets, so this single call fills both the score and
        // the task rows.
        getData();
    }

    /**
     * 查询分享内容
     */
    private void getSharedContent() {
        // Errors are ignored, so a failed request leaves shareBean null.
        HttpUtils.getSharedContent(getToken(), this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                shareBean = JsonUtil.getSharedContent(response);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops sharedCallback from reloading views while the activity is
        // being torn down.
        EventBus.getDefault().unregister(this);
        // Cancels OkHttpUtils requests tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * 获取用户资产
     */
    private void getUserAssets() {
        HttpUtils.getUserAssets(getToken(), this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                Result<UserAssets> result = JsonUtil.fromJsonObject(response, UserAssets.class);
                // Any nonzero errcode leaves the previously shown score unchanged.
                if (result.getErrcode() == 0) {
                    tvTbCount.setText(result.getData().getAvailablescore());
                }
            }
        });
    }

    private void getData() {
        getUserAssets();
        HttpUtils.getMissionsDaily(this, getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Result<EverydayTaskData> result = JsonUtil.fromJsonObject(response, EverydayTaskData.class);
                // With a nonzero errcode initData is not called, so the rows keep their current
                // contents, or the layout defaults on first load.
                if (result.getErrcode() == 0) {
                    initData(result.getData());
                }
            }
        });
    }

    /**
     * Fills the rows from four entries. _$15, _$14 and _$13 each supply the name, description,
     * tip, finished count and limit for rows one to three, plus the finished colour and done
     * state; _$21 only supplies the name, description and tip for row four.
     */
    private void initData(EverydayTaskData data) {
        tv_1.setText(data.get_$15().getName());
        tvRemakClass.setText(data.get_$15().getDescri());
        tvGetTbCount1.setText(data.get_$15().getTip());
        tvReakeNum.setText(data.get_$15().getFinish() + "");
        tvReakeTotal.setText(data.get_$15().getLimit() + "");
        // getFinish is a string and is parsed with Integer.parseInt on each use; a non-numeric
        // value throws NumberFormatException. For example, finish "2" with limit 3 turns the count
        // task_c and keeps the button, while finish "3" hides the button and shows the done image.
        if (Integer.parseInt(data.get_$15().getFinish()) > 0) {
            tvReakeNum.setTextColor(getResources().getColor(R.color.task_c));
        }
        if (Integer.parseInt(data.get_$15().getFinish()) >= data.get_$15().getLimit()) {
            llBtn1.setVisibility(View.GONE);
            ivRemakEd.setVisibility(View.VISIBLE);
        } else {
            ivRemakEd.setVisibility(View.GONE);
            llBtn1.setVisibility(View.VISIBLE);
        }
        tv_2.setText(data.get_$14().getName());
        tvShareClass.setText(data.get_$14().getDescri());
        tvGetTbCount2.setText(data.get_$14().getTip());
        tvShareNum.setText(data.get_$14().getFinish() + "");
        tvShareTotal.setText(data.get_$14().getLimit() + "");
        if (Integer.parseInt(data.get_$14().getFinish()) > 0) {
            tvShareNum.setTextColor(getResources().getColor(R.color.task_c));
        }
        if (Integer.parseInt(data.get_$14().getFinish()) >= data.get_$14().getLimit()) {
            llBtn2.setVisibility(View.GONE);
            ivShareEd.setVisibility(View.VISIBLE);
        } else {
            ivShareEd.setVisibility(View.GONE);
            llBtn2.setVisibility(View.VISIBLE);
        }
        tv_3.setText(data.get_$13().getName());
        tvFirstRechargeClass.setText(data.get_$13().getDescri());
        tvGetTbCount3.setText(data.get_$13().getTip());
        tvFirstRechargeNum.setText(data.get_$13().getFinish() + "");
        tvFirstRechargeTotal.setText(data.get_$13().getLimit() + "");
        if (Integer.parseInt(data.get_$13().getFinish()) > 0) {
            tvFirstRechargeNum.setTextColor(getResources().getColor(R.color.task_c));
        }
        if (Integer.parseInt(data.get_$13().getFinish()) >= data.get_$13().getLimit()) {
            llBtn3.setVisibility(View.GONE);
            ivFirstRechargeEd.setVisibility(View.VISIBLE);
        } else {
            ivFirstRechargeEd.setVisibility(View.GONE);
            llBtn3.setVisibility(View.VISIBLE);
        }
        // Only text is set for the fourth row; its count, total and done image are not touched
        // here.
        tv_4.setText(data.get_$21().getName());
        tvRechargeClass.setText(data.get_$21().getDescri());
        tvGetTbCount4.setText(data.get_$21().getTip());
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo share result comes back as a new intent; doResultIntent routes it to
        // onWbShareSuccess, onWbShareCancel or onWbShareFail on this activity.
        shareHandler.doResultIntent(intent, this);
        // Makes getIntent return the latest intent instead of the one that started the activity.
        setIntent(intent);
    }

    private void initView() {
        right_text.setText("每日任务");
        right_text.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.VISIBLE);
        shareHandler = new WbShareHandler(this);
        // Registers the app with the Weibo SDK before any share can start.
        shareHandler.registerApp();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the Tencent SDK with a null listener, so its share flow can
        // finish.
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
    }

    @Override
    public void onWbShareSuccess() {
        // Reports the share to the server with ShareBean.WB_PORT. An error callback does nothing,
        // so in that case no event is posted and the screen does not refresh.
        HttpUtils.SharedReturn(getToken(), ShareBean.WB_PORT, this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                EventBus.getDefault().post(new SharedSucceeEvent());
            }
        });

    }

    @Override
    public void onWbShareCancel() {
        DialogUIUtils.showToast("分享取消");
    }

    @Override
    public void onWbShareFail() {
        DialogUIUtils.showToast("分享失败");
    }

    /**
     * One handler for six ids; rl_3 and rl_4 take the same action, opening MyFavoriteActivity with
     * argument 1.
     */
    @OnClick({R.id.back_btn, R.id.bar_more, R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.bar_more:
                MainActivity.openActivity(this, 4);
                break;
            case R.id.rl_1:    //点评
                remarkRuleShowDialog();
                break;
            case R.id.rl_2:   //分享
                // Guards against clicks arriving before initView has created the handler; the
                // analytics event is logged each time the dialog is opened.
                if (null != shareHandler) {
                    new ShareDialog(this, shareHandler,shareBean).ShowDialog();
                    MobclickAgent.onEvent(getApplicationContext(), "event_UserShare", "任务列表");
                }

                break;
            case R.id.rl_3:  //首次充值
                MyFavoriteActivity.openActivity(this, 1);
                break;
            case R.id.rl_4:  //充值
                MyFavoriteActivity.openActivity(this, 1);
                break;
            default:

                break;
        }
    }

    /**
     * 弹出点评规则提示框
     */
    private void remarkRuleShowDialog() {
        // Inflated without a parent, so the dialog supplies the layout parameters.
        View root = View.inflate(EverydayTaskActivity.this, R.layout.remark_rule_dialog_layout, null);
        // The dialog is final so the button's listener can dismiss it.
        final Dialog dialog = DialogUIUtils.showCustomAlert(EverydayTaskActivity.this, root, Gravity.CENTER, true, false).show();
        root.findViewById(R.id.btn_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Adjusted after show(), so these window settings apply to the dialog already on screen:
        // centred, 10dp horizontal padding converted by dip2px, and width and height wrapping the
        // content.
        Window window = dialog.getWindow();
        //设置显示位置
        window.setGravity(Gravity.CENTER);
        //设置边距
        window.getDecorView().setPadding(TimeUtils.dip2px(this, 10), 0, TimeUtils.dip2px(this, 10), 0);
        //设置宽高
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

    }
}
