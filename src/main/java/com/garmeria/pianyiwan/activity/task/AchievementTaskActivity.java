/*
 * Shows the user's point balance and three achievement tasks (sign, pay, comment), each with a
 * claim button whose state follows counts from the server. Every onResume calls getData, which
 * sends the balance request and the task request independently. Each callback updates views only
 * when errcode is 0 and ignores network errors. initData maps each task's finish, take and limit
 * values onto one of three button states. Tapping an enabled claim button runs growupTake through
 * loginGoOn, and a successful claim calls getData again so that both the balance and the buttons
 * refresh.
 */
package com.garmeria.pianyiwan.activity.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.model.AchievementTaskData;
import com.garmeria.pianyiwan.model.EmptyData;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.UserAssets;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import okhttp3.Call;

public class AchievementTaskActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.bar_more)
    TextView barMore;
    /**
     * Receives the available-score value from getUserAssets. It is rewritten on every resume and
     * after each successful claim.
     */
    @BindView(R.id.tv_tb_count)
    TextView tvTbCount;
    @BindView(R.id.iv_tb)
    ImageView ivTb;
    /**
     * Sign task row (index 1): progress count, limit, description, a done badge, and a claim
     * button made of the ll container with its text and icon. The pay row (index 2) and the
     * comment row (index 3) below use the same set of views.
     */
    @BindView(R.id.tv_signacheve_num)
    TextView tvSignacheveNum;
    @BindView(R.id.tv_signacheve_total)
    TextView tvSignacheveTotal;
    @BindView(R.id.tv_signacheve_class)
    TextView tvSignacheveClass;
    @BindView(R.id.iv_signacheve_ed)
    ImageView ivSignacheveEd;
    @BindView(R.id.iv_btn_1)
    ImageView ivBtn1;
    @BindView(R.id.tv_btn_1)
    TextView tvBtn1;
    @BindView(R.id.ll_btn_1)
    LinearLayout llBtn1;
    @BindView(R.id.tv_get_tb_count_1)
    TextView tvGetTbCount1;
    @BindView(R.id.tv_rechargeacheve_num)
    TextView tvRechargeacheveNum;
    @BindView(R.id.tv_rechargeacheve_total)
    TextView tvRechargeacheveTotal;
    @BindView(R.id.tv_rechargeacheve_class)
    TextView tvRechargeacheveClass;
    @BindView(R.id.iv_rechargeacheve_ed)
    ImageView ivRechargeacheveEd;
    @BindView(R.id.iv_btn_2)
    ImageView ivBtn2;
    @BindView(R.id.tv_btn_2)
    TextView tvBtn2;
    @BindView(R.id.ll_btn_2)
    LinearLayout llBtn2;
    @BindView(R.id.tv_get_tb_count_2)
    TextView tvGetTbCount2;
    @BindView(R.id.tv_remarkacheve_num)
    TextView tvRemarkacheveNum;
    @BindView(R.id.tv_remarkacheve_total)
    TextView tvRemarkacheveTotal;
    @BindView(R.id.tv_remarkacheve_class)
    TextView tvRemarkacheveClass;
    @BindView(R.id.iv_remarkacheve_ed)
    ImageView ivRemarkacheveEd;
    @BindView(R.id.iv_btn_3)
    ImageView ivBtn3;
    @BindView(R.id.tv_btn_3)
    TextView tvBtn3;
    @BindView(R.id.ll_btn_3)
    LinearLayout llBtn3;
    @BindView(R.id.tv_get_tb_count_3)
    TextView tvGetTbCount3;
    /**
     * Task names for rows 1 to 3, filled from each section's getName in initData.
     */
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement_task);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Loading here rather than in onCreate means the balance and task states are fetched again
     * each time the screen returns to the foreground, not only on first launch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Only writes tvTbCount. Non-zero errcodes and transport errors both leave the previous text
     * in place.
     */
    private void getUserAssets() {
        HttpUtils.getUserAssets(getToken(), this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Result<UserAssets> result = JsonUtil.fromJsonObject(response, UserAssets.class);
                if (result.getErrcode() == 0) {
                    tvTbCount.setText(result.getData().getAvailablescore());
                }
            }
        });
    }

    /**
     * The two requests are independent, so either callback may arrive first. Each one writes a
     * separate set of views, so their order does not matter.
     */
    private void getData() {
        getUserAssets();
        HttpUtils.getMissionsAchieves(getToken(), this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Result<AchievementTaskData> result = JsonUtil.fromJsonObject(response, AchievementTaskData.class);
                if (result.getErrcode() == 0) {
                    initData(result.getData());
                }
            }
        });
    }

    /**
     * Must run on the UI thread, because it touches views directly. Finish and take arrive as
     * strings and go through Integer.parseInt, so a non-numeric value throws NumberFormatException
     * from inside the response callback.
     */
    private void initData(AchievementTaskData data) {
        // Each task: claimable while finished exceeds taken, done once the limit is reached, otherwise in progress
        tv1.setText(data.getSign().getName());
        tvSignacheveClass.setText(data.getSign().getDescri());
        tvGetTbCount1.setText(data.getSign().getTip());
        tvSignacheveNum.setText("" + data.getSign().getFinish());
        // The empty-string prefix turns limit into a String, so setText receives text and does not
        // take a bare int as a resource id.
        tvSignacheveTotal.setText("" + data.getSign().getLimit());
        // The highlight colour is applied when finish is above zero and is never set back, so once
        // applied it stays for the life of this view.
        if (Integer.parseInt(data.getSign().getFinish()) > 0) {
            tvSignacheveNum.setTextColor(getResources().getColor(R.color.task_c));
        }
        // The claim case is checked before the limit, so a task with unclaimed progress shows the
        // claim button even when it is complete. Example: finish 5, take 4, limit 5 gives
        // claimable; finish 5, take 5, limit 5 gives the done badge; finish 2, take 2, limit 5
        // gives in progress.
        if (Integer.parseInt(data.getSign().getFinish()) > Integer.parseInt(data.getSign().getTake())) {
            ivSignacheveEd.setVisibility(View.GONE);
            llBtn1.setVisibility(View.VISIBLE);
            llBtn1.setBackgroundResource(R.drawable.r_red_bg);
            tvBtn1.setTextColor(getResources().getColor(R.color.white));
            tvBtn1.setText("领取");
            ivBtn1.setVisibility(View.VISIBLE);
            llBtn1.setEnabled(true);
        } else {
            // Limit is compared as it comes from the model, with no parseInt. Finish at or above
            // limit hides the button and shows the done badge instead.
            if (Integer.parseInt(data.getSign().getFinish()) >= data.getSign().getLimit()) {
                llBtn1.setVisibility(View.GONE);
                ivSignacheveEd.setVisibility(View.VISIBLE);
            } else {
                ivSignacheveEd.setVisibility(View.GONE);
                llBtn1.setVisibility(View.VISIBLE);
                // A disabled view does not deliver click events, so an in-progress button never
                // reaches onViewClicked or growupTake.
                llBtn1.setEnabled(false);
                llBtn1.setBackgroundResource(R.drawable.r_red_w_bg);
                tvBtn1.setTextColor(getResources().getColor(R.color.bar_red));
                tvBtn1.setText("进行中");
                ivBtn1.setVisibility(View.GONE);
            }
        }

        tv2.setText(data.getPay().getName());
        tvRechargeacheveClass.setText(data.getPay().getDescri());
        tvGetTbCount2.setText(data.getPay().getTip());
        tvRechargeacheveNum.setText("" + data.getPay().getFinish());
        tvRechargeacheveTotal.setText("" + data.getPay().getLimit());
        if (Integer.parseInt(data.getPay().getFinish()) > 0) {
            tvRechargeacheveNum.setTextColor(getResources().getColor(R.color.task_c));
        }
        if (Integer.parseInt(data.getPay().getFinish()) > Integer.parseInt(data.getPay().getTake())) {
            ivRechargeacheveEd.setVisibility(View.GONE);
            llBtn2.setVisibility(View.VISIBLE);
            llBtn2.setBackgroundResource(R.drawable.r_red_bg);
            tvBtn2.setTextColor(getResources().getColor(R.color.white));
            tvBtn2.setText("领取");
            ivBtn2.setVisibility(View.VISIBLE);
            llBtn2.setEnabled(true);
        } else {
            if (Integer.parseInt(data.getPay().getFinish()) >= data.getPay().getLimit()) {
                llBtn2.setVisibility(View.GONE);
                ivRechargeacheveEd.setVisibility(View.VISIBLE);
            } else {
                ivRechargeacheveEd.setVisibility(View.GONE);
                llBtn2.setVisibility(View.VISIBLE);
                llBtn2.setEnabled(false);
                llBtn2.setBackgroundResource(R.drawable.r_red_w_bg);
                tvBtn2.setTextColor(getResources().getColor(R.color.bar_red));
                tvBtn2.setText("进行中");
                ivBtn2.setVisibility(View.GONE);
            }
        }

        tv3.setText(data.getComment().getName());
        tvRemarkacheveClass.setText(data.getComment().getDescri());
        tvGetTbCount3.setText(data.getComment().getTip());
        tvRemarkacheveNum.setText("" + data.getComment().getFinish());
        tvRemarkacheveTotal.setText("" + data.getComment().getLimit());
        if (Integer.parseInt(data.getComment().getFinish()) > 0) {
            tvRemarkacheveNum.setTextColor(getResources().getColor(R.color.task_c));
        }
        if (Integer.parseInt(data.getComment().getFinish()) > Integer.parseInt(data.getComment().getTake())) {
            ivRemarkacheveEd.setVisibility(View.GONE);
            llBtn3.setVisibility(View.VISIBLE);
            llBtn3.setBackgroundResource(R.drawable.r_red_bg);
            tvBtn3.setTextColor(getResources().getColor(R.color.white));
            tvBtn3.setText("领取");
            ivBtn3.setVisibility(View.VISIBLE);
            llBtn3.setEnabled(true);
        } else {
            if (Integer.parseInt(data.getComment().getFinish()) >= data.getComment().getLimit()) {
                llBtn3.setVisibility(View.GONE);
                ivRemarkacheveEd.setVisibility(View.VISIBLE);

            } else {
                ivRemarkacheveEd.setVisibility(View.GONE);
                llBtn3.setVisibility(View.VISIBLE);
                llBtn3.setEnabled(false);
                llBtn3.setBackgroundResource(R.drawable.r_red_w_bg);
                tvBtn3.setTextColor(getResources().getColor(R.color.bar_red));
                tvBtn3.setText("进行中");
                ivBtn3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cancels calls tagged with this activity before teardown, so their callbacks do not write to
     * views of a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Title bar setup: shows the back button, a right-hand action labelled with the shop text, and
     * the screen title.
     */
    private void initView() {
        backBtn.setVisibility(View.VISIBLE);
        barMore.setText("兑换商城");
        barMore.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText("成就任务");
    }

    /**
     * Starts the screen with a plain Intent that carries no extras, so any Context can open it.
     */
    public static void openActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, AchievementTaskActivity.class));
    }

    @OnClick({R.id.back_btn, R.id.bar_more, R.id.ll_btn_1, R.id.ll_btn_2, R.id.ll_btn_3,
            R.id.rl_1, R.id.rl_2, R.id.rl_3})
    public void onViewClicked(View view) {
        // rl_1, rl_2 and rl_3 are bound to this method but have no case here, so clicks on them
        // have no effect.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.bar_more:
                // Opens MainActivity with the argument 4, which that method interprets.
                MainActivity.openActivity(this, 4);
                break;
            case R.id.ll_btn_1:
                // The claim request is wrapped in an Action and handed to loginGoOn, which decides
                // when call() runs.
                loginGoOn(this, new Action() {
                    @Override
                    public void call() {
                        growupTake("sign");
                    }
                });
                break;
            case R.id.ll_btn_2:
                loginGoOn(this, new Action() {
                    @Override
                    public void call() {
                        growupTake("pay");
                    }
                });
                break;
            case R.id.ll_btn_3:
                loginGoOn(this, new Action() {
                    @Override
                    public void call() {
                        growupTake("comment");
                    }
                });
                break;
        }
    }

    /**
     * type must be "sign", "pay" or "comment", the same section names initData reads from
     * AchievementTaskData.
     */
    private void growupTake(String type) {
        HttpUtils.growupTake(getToken(), type, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // The response is parsed as EmptyData because only errcode and msg matter here.
                EmptyData result = JsonUtil.getEmptyData(response);
                if (result.getErrcode() == 0) {
                    DialogUIUtils.showToast("领取成功");
                    // Reloads both the balance and the task states, so the claimed task's button
                    // moves on to its next state.
                    getData();
                } else {
                    DialogUIUtils.showToast(result.getMsg());
                }
            }
        });
    }
}
