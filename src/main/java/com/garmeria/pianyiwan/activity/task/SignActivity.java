/*
 * Shows a daily sign-in screen: on creation it requests the user's sign-in history and fills in a
 * three-digit total, a title line, the sign button's state and seven day slots from the reply.
 * Tapping the sign button sends a sign request. On success it shows a result dialog, disables the
 * button, repeats the history request so the slots refresh, and posts a string event on the
 * default EventBus. ButterKnife.bind in onCreate injects every annotated field, so none may be
 * touched before it. onDestroy cancels requests tagged with this activity.
 */
package com.garmeria.pianyiwan.activity.task;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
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
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.EmptyData;
import com.garmeria.pianyiwan.model.JiFenTaskBean;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.SignHistory;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class SignActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.bar_more)
    TextView barMore;
    @BindView(R.id.tv_sing_1)
    TextView tvSing1;
    @BindView(R.id.tv_sing_2)
    TextView tvSing2;
    @BindView(R.id.tv_sing_3)
    TextView tvSing3;
    @BindView(R.id.tv_sing_hint)
    TextView tvSingHint;
    @BindView(R.id.tv_day1)
    TextView tvDay1;
    @BindView(R.id.iv_day1)
    ImageView ivDay1;
    @BindView(R.id.ll_day1)
    LinearLayout llDay1;
    @BindView(R.id.tv_day2)
    TextView tvDay2;
    @BindView(R.id.iv_day2)
    ImageView ivDay2;
    @BindView(R.id.ll_day2)
    LinearLayout llDay2;
    @BindView(R.id.tv_day3)
    TextView tvDay3;
    @BindView(R.id.iv_day3)
    ImageView ivDay3;
    @BindView(R.id.ll_day3)
    LinearLayout llDay3;
    @BindView(R.id.tv_day4)
    TextView tvDay4;
    @BindView(R.id.iv_day4)
    ImageView ivDay4;
    @BindView(R.id.ll_day4)
    LinearLayout llDay4;
    @BindView(R.id.tv_day5)
    TextView tvDay5;
    @BindView(R.id.iv_day5)
    ImageView ivDay5;
    @BindView(R.id.ll_day5)
    LinearLayout llDay5;
    @BindView(R.id.tv_day6)
    TextView tvDay6;
    @BindView(R.id.iv_day6)
    ImageView ivDay6;
    @BindView(R.id.ll_day6)
    LinearLayout llDay6;
    @BindView(R.id.tv_day7)
    TextView tvDay7;
    @BindView(R.id.iv_day7)
    ImageView ivDay7;
    @BindView(R.id.ll_day7)
    LinearLayout llDay7;
    @BindView(R.id.tv_tbcount_1)
    TextView tvTbcount1;
    @BindView(R.id.tv_tbcount_2)
    TextView tvTbcount2;
    @BindView(R.id.tv_tbcount_3)
    TextView tvTbcount3;
    @BindView(R.id.tv_tbcount_4)
    TextView tvTbcount4;
    @BindView(R.id.tv_tbcount_5)
    TextView tvTbcount5;
    @BindView(R.id.tv_tbcount_6)
    TextView tvTbcount6;
    @BindView(R.id.tv_tbcount_7)
    TextView tvTbcount7;
    @BindView(R.id.btn_sign)
    TextView btnSign;
    @BindView(R.id.tv_rule)
    TextView tvRule;


    private Result<JiFenTaskBean> jiFenTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        // Binding must come before initView, which writes to injected views that are null until
        // this call.
        ButterKnife.bind(this);
        initView();

        // The loading dialog shown here is dismissed when getData()'s request ends.
        DialogUIUtils.showTie(this);
        getBaseShareData();
        getData();

    }

    private void initView() {
        backBtn.setVisibility(View.VISIBLE);
        right_text.setText("每日签到");
        right_text.setVisibility(View.VISIBLE);

    }


    /**
     * Starts the screen with no extras and the default transition.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, SignActivity.class);
        context.startActivity(intent);

    }


    /**
     * Loads the sign-in history; both callbacks dismiss the loading dialog first, so it closes
     * whether the request fails or succeeds.
     */
    private void getData() {
        HttpUtils.getMissionsSign(getToken(), this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
                DialogUIUtils.showToast("加载失败，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                Result<SignHistory> jifenResult = JsonUtil.fromJsonObject(response, SignHistory.class);
                // Only an errcode of 0 redraws the screen; any other code leaves the views as they
                // were and shows the server's errmsg as a toast.
                if (jifenResult.getErrcode() == 0) {
                    initSingData(jifenResult);
                } else {
                    DialogUIUtils.showToast(jifenResult.getErrmsg());
                }
            }

        });
    }

    /**
     * Sends the sign request; a network failure does nothing visible and leaves the button
     * enabled.
     */
    private void sign() {
        HttpUtils.sign(getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                EmptyData emptyData = JsonUtil.getEmptyData(response);
                // hint and score are read before the errcode check; they are used only on success,
                // where they are passed to the result dialog.
                String hint = JsonUtil.getDataString(response, "hint");
                String score = JsonUtil.getDataString(response, "score");
                if (emptyData.getErrcode() == 0) {

                    MobclickAgent.onEvent(getApplicationContext(), "event_UserSign", "任务列表");
                    showDialogSing(hint, score);
                    btnSign.setText("今日已签到");
                    btnSign.setEnabled(false);
                    btnSign.setBackgroundResource(R.drawable.r_gray_bg);
                    // Reloads the history so the day slots and total show the sign just made; the
                    // button has already been disabled above.
                    getData();
                    // Subscribers elsewhere receive this plain string event through the default
                    // EventBus.
                    EventBus.getDefault().post("签到成功");


                } else {
                    DialogUIUtils.showToast(emptyData.getMsg());
                }
            }
        });
    }

    /**
     * Fills the header and slots from a successful history reply: the total as three digit boxes,
     * the title text, the button state, then one slot per history entry.
     */
    private void initSingData(Result<SignHistory> jifenResult) {
        SignHistory data = jifenResult.getData();

        // A total of 0 or less leaves the three digit boxes as they were. For "7", tvSing3 shows 7
        // and the two boxes to its left show a light-coloured 0. For "42", tvSing2 shows 4,
        // tvSing3 shows 2 and tvSing1 shows a light 0.
        if (Integer.parseInt(data.getTotal()) > 0) {
            char[] ints = data.getTotal().toCharArray();

            if (ints.length == 1) {
                tvSing3.setText(ints[0] + "");
                tvSing3.setTextColor(getResources().getColor(R.color.text_999));
                tvSing2.setText("0");
                tvSing2.setTextColor(getResources().getColor(R.color.eeeeee));
                tvSing1.setText("0");
                tvSing1.setTextColor(getResources().getColor(R.color.eeeeee));
            } else if (ints.length == 2) {
                tvSing3.setText(ints[1] + "");
                tvSing3.setTextColor(getResources().getColor(R.color.text_999));
                tvSing2.setText(ints[0] + "");
                tvSing2.setTextColor(getResources().getColor(R.color.text_999));
                tvSing1.setText("0");
                tvSing1.setTextColor(getResources().getColor(R.color.eeeeee));
            } else {
                tvSing3.setText(ints[2] + "");
                tvSing3.setTextColor(getResources().getColor(R.color.text_999));
                tvSing2.setText(ints[1] + "");
                tvSing2.setTextColor(getResources().getColor(R.color.text_999));
                tvSing1.setText(ints[0] + "");
                tvSing1.setTextColor(getResources().getColor(R.color.text_999));
            }
        }

        tvSingHint.setText(data.getTitle());


        // A non-zero status marks today as already signed and greys out the button; a status of 0
        // leaves the button as the layout defines it.
        if (data.getStatus() != 0) {
            btnSign.setText("今日已签到");
            btnSign.setEnabled(false);
            btnSign.setBackgroundResource(R.drawable.r_gray_bg);
        }

        // Entry i goes to slot i+1. Entries beyond the seventh fall through to default and are
        // ignored, and with fewer than seven entries the remaining slots keep their layout look.
        for (int i = 0; i < data.getHistory().size(); i++) {
            SignHistory.HistoryBean historyBean = data.getHistory().get(i);
            switch (i) {
                case 0:
                    initSignData(historyBean, llDay1, tvDay1, ivDay1, tvTbcount1, i);
                    break;
                case 1:
                    initSignData(historyBean, llDay2, tvDay2, ivDay2, tvTbcount2, i);
                    break;
                case 2:
                    initSignData(historyBean, llDay3, tvDay3, ivDay3, tvTbcount3, i);
                    break;
                case 3:
                    initSignData(historyBean, llDay4, tvDay4, ivDay4, tvTbcount4, i);
                    break;
                case 4:
                    initSignData(historyBean, llDay5, tvDay5, ivDay5, tvTbcount5, i);
                    break;
                case 5:
                    initSignData(historyBean, llDay6, tvDay6, ivDay6, tvTbcount6, i);
                    break;
                case 6:
                    initSignData(historyBean, llDay7, tvDay7, ivDay7, tvTbcount7, i);
                    break;
                default:
                    break;
            }

        }


    }

    /**
     * 成功，错过，默认(正在签到)
     *
     * @param historyBean
     * @param llDay1
     * @param tvDay1
     * @param ivDay1
     * @param tvTbcount1
     */
    private void initSignData(SignHistory.HistoryBean historyBean, LinearLayout llDay1, TextView tvDay1, ImageView ivDay1, TextView tvTbcount1, int i) {
        // is_sign 1 shows the earned score in red on the completed background, -1 shows "+0"
        // greyed on the missed background, and any other value hides the score and uses the
        // default background.
        if (historyBean.getIs_sign() == 1) {//已签到
            tvTbcount1.setVisibility(View.VISIBLE);
            llDay1.setBackgroundResource(R.drawable.sign_complete_bg);
            tvDay1.setTextColor(getResources().getColor(R.color.white));
            ivDay1.setImageResource(R.drawable.sign_finish);
            tvTbcount1.setText("+" + historyBean.getScore());
            tvTbcount1.setTextColor(getResources().getColor(R.color.bar_red));
        } else if (historyBean.getIs_sign() == -1) {//漏签
            tvTbcount1.setVisibility(View.VISIBLE);
            llDay1.setBackgroundResource(R.drawable.sign_omit_bg);
            tvDay1.setTextColor(getResources().getColor(R.color.text_999));
            ivDay1.setImageResource(R.drawable.sign_omit);
            tvTbcount1.setText("+" + "0");
            tvTbcount1.setTextColor(getResources().getColor(R.color.ddd));
        } else {
            tvTbcount1.setVisibility(View.INVISIBLE);
            llDay1.setBackgroundResource(R.drawable.sign_default_bg);
            tvDay1.setTextColor(getResources().getColor(R.color.ccc));
            // Only the seventh slot (index 6) gets a different icon while it is still unsigned;
            // slots 0 to 5 share one icon.
            if (i == 6) {
                ivDay1.setImageResource(R.drawable.sing_box);
            } else {
                ivDay1.setImageResource(R.drawable.sign_tb);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels OkHttpUtils requests tagged with this activity before teardown, so their
        // callbacks do not write to views after destruction.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * One handler serves all four clickable views, and the view id picks the action.
     */
    @OnClick({R.id.back_btn, R.id.btn_sign, R.id.tv_rule, R.id.bar_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.bar_more:
                // Opens MainActivity with the argument 4.
                MainActivity.openActivity(SignActivity.this, 4);
                break;
            case R.id.btn_sign:
                sign();
                //签到
                break;
            case R.id.tv_rule:
                signRuleShowDialog();
                //签到规则
                break;
            default:
                break;
        }
    }

    /**
     * Shows the rules layout in a centred dialog that its "know" button closes.
     */
    private void signRuleShowDialog() {
        View v = View.inflate(this, R.layout.sign_rule_dialog_layout, null);
        // The window is adjusted after show(), and the button listener captures this dialog
        // instance to dismiss it.
        Dialog dialog = DialogUIUtils.showCustomAlert(this, v, Gravity.CENTER, true, false).show();
        v.findViewById(R.id.btn_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Adds a horizontal inset (10 passed through TimeUtils.dip2px) on each side, then sizes
        // the window to wrap its content so the dialog is not stretched to the screen width.
        window.getDecorView().setPadding(TimeUtils.dip2px(this, 10), 0,  TimeUtils.dip2px(this, 10), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


}
