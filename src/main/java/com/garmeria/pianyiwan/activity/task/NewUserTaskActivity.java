/*
 * Shows a screen of new-user tasks, each with its progress and reward, plus the user's available
 * score. Every time the screen resumes it sends two independent HTTP requests, one for the user's
 * assets and one for the task list, and passes this activity to each call. onDestroy then cancels
 * any OkHttpUtils requests tagged with the activity. A response with errcode 0 fills tvTbCount or
 * the six task rows. Each row's button, and the rl_5 to rl_7 views, hand a navigation Action to
 * loginGoOn, which opens a profile screen or an HTML page. A scroll listener shows a shadow view
 * once the content has scrolled past 100 px.
 */
package com.garmeria.pianyiwan.activity.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.HtmlTokenActivity;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.mine.BandingPhoneActivity;
import com.garmeria.pianyiwan.activity.mine.NickNameActivity;
import com.garmeria.pianyiwan.activity.mine.RealNameActivity;
import com.garmeria.pianyiwan.activity.mine.UserInfoActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.model.NewTaskUserTask;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.UserAssets;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * The layout's bound views make up six task rows, numbered 1 to 5 and 7. Only initData fills them,
 * and it does so from the task list response.
 */
public class NewUserTaskActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.bar_more)
    TextView barMore;

    /**
     * Shows the available score from the assets response, and is updated only when that response
     * has errcode 0.
     */
    @BindView(R.id.tv_tb_count)
    TextView tvTbCount;

    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.tv_5)
    TextView tv_5;
    @BindView(R.id.tv_7)
    TextView tv_7;

    /**
     * Each row has a class/description view, a finish count, a limit total, a reward tip, a button
     * label and a clickable button container. Row 1 is filled from get_$4, row 2 from get_$5, row
     * 3 from get_$2, row 4 from get_$3, row 5 from get_$6 and row 7 from get_$8.
     */
    @BindView(R.id.tv_userimg_class)
    TextView tvUserimgClass;

    @BindView(R.id.tv_userimg_num)
    TextView tvUserimgNum;
    @BindView(R.id.tv_userimg_total)
    TextView tvUserimgTotal;
    @BindView(R.id.tv_get_tb_count_1)
    TextView tvGetTbCount1;
    @BindView(R.id.tv_btn_1)
    TextView tvBtn1;
    @BindView(R.id.ll_btn_1)
    LinearLayout llBtn1;

    @BindView(R.id.tv_usernickname_class)
    TextView tvUsernicknameClass;
    @BindView(R.id.tv_usernickname_num)
    TextView tvUsernicknameNum;
    @BindView(R.id.tv_usernickname_total)
    TextView tvUsernicknameTotal;
    @BindView(R.id.tv_get_tb_count_2)
    TextView tvGetTbCount2;
    @BindView(R.id.tv_btn_2)
    TextView tvBtn2;
    @BindView(R.id.ll_btn_2)
    LinearLayout llBtn2;

    @BindView(R.id.tv_bindphone_class)
    TextView tvBindphoneClass;
    @BindView(R.id.tv_bindphone_num)
    TextView tvBindphoneNum;
    @BindView(R.id.tv_bindphone_total)
    TextView tvBindphoneTotal;
    @BindView(R.id.tv_get_tb_count_3)
    TextView tvGetTbCount3;
    @BindView(R.id.tv_btn_3)
    TextView tvBtn3;
    @BindView(R.id.ll_btn_3)
    LinearLayout llBtn3;

    @BindView(R.id.tv_real_class)
    TextView tvRealClass;
    @BindView(R.id.tv_real_num)
    TextView tvRealNum;
    @BindView(R.id.tv_real_total)
    TextView tvRealTotal;
    @BindView(R.id.tv_get_tb_count_4)
    TextView tvGetTbCount4;
    @BindView(R.id.tv_btn_4)
    TextView tvBtn4;
    @BindView(R.id.ll_btn_4)
    LinearLayout llBtn4;

    @BindView(R.id.tv_strategy_class)
    TextView tvStrategyClass;
    @BindView(R.id.tv_strategy_num)
    TextView tvStrategyNum;
    @BindView(R.id.tv_strategy_total)
    TextView tvStrategyTotal;
    @BindView(R.id.tv_get_tb_count_5)
    TextView tvGetTbCount5;
    @BindView(R.id.tv_btn_5)
    TextView tvBtn5;
    @BindView(R.id.ll_btn_5)
    LinearLayout llBtn5;

    @BindView(R.id.tv_close_class)
    TextView tvCloseClass;
    @BindView(R.id.tv_close_num)
    TextView tvCloseNum;
    @BindView(R.id.tv_close_total)
    TextView tvCloseTotal;
    @BindView(R.id.tv_get_tb_count_7)
    TextView tvGetTbCount7;
    @BindView(R.id.tv_btn_7)
    TextView tvBtn7;
    @BindView(R.id.ll_btn_7)
    LinearLayout llBtn7;

    /**
     * Each of these "done" icons takes the place of its row's ll_btn container once the finish
     * count reaches the limit. initData always sets the icon and the container to opposite
     * visibilities.
     */
    @BindView(R.id.iv_userimg_ed)
    ImageView ivUserimgEd;
    @BindView(R.id.iv_usernickname_ed)
    ImageView ivUsernicknameEd;
    @BindView(R.id.iv_bindphone_ed)
    ImageView ivBindphoneEd;
    @BindView(R.id.iv_real_ed)
    ImageView ivRealEd;
    @BindView(R.id.iv_strategy_ed)
    ImageView ivStrategyEd;
    @BindView(R.id.iv_close_ed)
    ImageView ivCloseEd;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Hidden or shown by the scroll listener in initView, based on the current scroll offset.
     */
    @BindView(R.id.shadow)
    View shadow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_task);
        // The bind must run before initView, because initView dereferences bound fields such as
        // backBtn, scrollView and shadow.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refetches the counts each time the user returns
        // from a task screen opened by onViewClicked. Each resume sends both requests again.
        getData();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests tagged with this activity before the base teardown, so their
        // callbacks do not run against a destroyed screen.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    private void getUserAssets() {

        // onError is empty, so on a network failure the score view keeps whatever text it had
        // before.
        HttpUtils.getUserAssets(this.getToken(), this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // The response string is parsed into a Result wrapper. Only errcode 0 is treated
                // as success, and any other code leaves the view unchanged without a message.
                Result<UserAssets> result = JsonUtil.fromJsonObject(response, UserAssets.class);
                if (result.getErrcode()==0) {
                    tvTbCount.setText(result.getData().getAvailablescore());
                }
            }
        });
    }

    private void getData() {
        // The two requests run independently, and their responses can arrive in either order. That
        // is fine because each callback writes to a separate set of views.
        getUserAssets();
        HttpUtils.getMissionsOnce(this.getToken(), this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // On errcode 0 the whole task object goes to initData. On any other code, or on a
                // network error, the rows keep their previous contents.
                Result<NewTaskUserTask> result = JsonUtil.fromJsonObject(response, NewTaskUserTask.class);
                if (result.getErrcode()==0) {
                    initData(result.getData());
                }
            }
        });
    }
    /**
     * All six rows follow the same steps: set the text fields, highlight the finish count if it is
     * above zero, then choose between the button and the done icon by comparing finish with limit.
     * finish is a string parsed with Integer.parseInt, while limit is compared as a number.
     */
    private void initData(NewTaskUserTask data){



        tv_1.setText(data.get_$4().getName());
        tvUserimgClass.setText(data.get_$4().getDescri());
        tvGetTbCount1.setText(data.get_$4().getTip());
        // finish and limit are shown as they are, so for example finish "1" and limit 3 display as
        // 1 and 3.
        tvUserimgNum.setText(data.get_$4().getFinish()+"");
        tvUserimgTotal.setText(data.get_$4().getLimit()+"");
        // Integer.parseInt throws NumberFormatException for a null or non-numeric finish, and
        // nothing here catches it. The colour is only ever set, never reset, so once applied it
        // stays for the rest of the activity's life.
        if(Integer.parseInt(data.get_$4().getFinish())>0){
            tvUserimgNum.setTextColor(getResources().getColor(R.color.task_c));
        }
        // Worked example: finish "1" with limit 1 parses to 1 >= 1, so the button is hidden and
        // the done icon shown. finish "0" with limit 1 gives 0 < 1, so the button stays visible.
        // Both branches set both views so that a refresh can flip a row either way.
        if(Integer.parseInt(data.get_$4().getFinish())>=data.get_$4().getLimit()){
            llBtn1.setVisibility(View.GONE);
            ivUserimgEd.setVisibility(View.VISIBLE);
        }else{
            ivUserimgEd.setVisibility(View.GONE);
            llBtn1.setVisibility(View.VISIBLE);
        }

        tv_2.setText(data.get_$5().getName());
        tvUsernicknameClass.setText(data.get_$5().getDescri());
        tvGetTbCount2.setText(data.get_$5().getTip());
        tvUsernicknameNum.setText(data.get_$5().getFinish()+"");
        tvUsernicknameTotal.setText(data.get_$5().getLimit()+"");
        if(Integer.parseInt(data.get_$5().getFinish())>0){
            tvUsernicknameNum.setTextColor(getResources().getColor(R.color.task_c));
        }
        if(Integer.parseInt(data.get_$5().getFinish())>=data.get_$5().getLimit()){
            llBtn2.setVisibility(View.GONE);
            ivUsernicknameEd.setVisibility(View.VISIBLE);
        }else {
            llBtn2.setVisibility(View.VISIBLE);
            ivUsernicknameEd.setVisibility(View.GONE);
        }

        // Row 3 uses get_$2, which does not match its position in the layout, so keep this mapping
        // in mind when reordering rows.
        tv_3.setText(data.get_$2().getName());
        tvBindphoneClass.setText(data.get_$2().getDescri());
        tvGetTbCount3.setText(data.get_$2().getTip());
        tvBindphoneNum.setText(data.get_$2().getFinish()+"");
        tvBindphoneTotal.setText(data.get_$2().getLimit()+"");
        if(Integer.parseInt(data.get_$2().getFinish())>0){
            tvBindphoneNum.setTextColor(getResources().getColor(R.color.task_c));
        }
        if(Integer.parseInt(data.get_$2().getFinish())>=data.get_$2().getLimit()){
            llBtn3.setVisibility(View.GONE);
            ivBindphoneEd.setVisibility(View.VISIBLE);
        }else{
            llBtn3.setVisibility(View.VISIBLE);
            ivBindphoneEd.setVisibility(View.GONE);
        }

        tv_4.setText(data.get_$3().getName());
        tvRealClass.setText(data.get_$3().getDescri());
        tvGetTbCount4.setText(data.get_$3().getTip());
        tvRealNum.setText(data.get_$3().getFinish()+"");
        tvRealTotal.setText(data.get_$3().getLimit()+"");
        if(Integer.parseInt(data.get_$3().getFinish())>0){
            tvRealNum.setTextColor(getResources().getColor(R.color.task_c));
        }
        if(Integer.parseInt(data.get_$3().getFinish())>=data.get_$3().getLimit()){
            llBtn4.setVisibility(View.GONE);
            ivRealEd.setVisibility(View.VISIBLE);
        }else{
            llBtn4.setVisibility(View.VISIBLE);
            ivRealEd.setVisibility(View.GONE);
        }
        // Row 5's ll_btn_5 is not in the @OnClick list, so its clicks are handled through rl_5
        // instead.
        tv_5.setText(data.get_$6().getName());
        tvStrategyClass.setText(data.get_$6().getDescri());
        tvGetTbCount5.setText(data.get_$6().getTip());
        tvStrategyNum.setText(data.get_$6().getFinish()+"");
        tvStrategyTotal.setText(data.get_$6().getLimit()+"");
        if(Integer.parseInt(data.get_$6().getFinish())>0){
            tvStrategyNum.setTextColor(getResources().getColor(R.color.task_c));
        }
        if(Integer.parseInt(data.get_$6().getFinish())>=data.get_$6().getLimit()){
            llBtn5.setVisibility(View.GONE);
            ivStrategyEd.setVisibility(View.VISIBLE);
        }
        else{
            llBtn5.setVisibility(View.VISIBLE);
            ivStrategyEd.setVisibility(View.GONE);
        }

        // The last row is row 7, filled from get_$8. Its ll_btn_7 is also not bound for clicks;
        // rl_7 handles navigation for it.
        tv_7.setText(data.get_$8().getName());
        tvCloseClass.setText(data.get_$8().getDescri());
        tvGetTbCount7.setText(data.get_$8().getTip());
        tvCloseNum.setText(data.get_$8().getFinish()+"");
        tvCloseTotal.setText(data.get_$8().getLimit()+"");
        if(Integer.parseInt(data.get_$8().getFinish())>0){
            tvCloseNum.setTextColor(getResources().getColor(R.color.task_c));
        }
        if(Integer.parseInt(data.get_$8().getFinish())>=data.get_$8().getLimit()){
            llBtn7.setVisibility(View.GONE);
            ivCloseEd.setVisibility(View.VISIBLE);
        }else{
            llBtn7.setVisibility(View.VISIBLE);
            ivCloseEd.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // The shared title bar views are hidden or empty by default, so this makes the back button
        // and the title text visible.
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText("新手任务");

        // Runs on every scroll step and sets the shadow's visibility each time, even when the
        // visibility would not change.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The check uses scrollY, the position after this scroll step, so the shadow
                // changes in the step that crosses 100 px. For example, scrolling from 90 to 120
                // shows it, and scrolling from 120 back to 0 hides it.
                if(scrollY>100){
                    shadow.setVisibility(View.VISIBLE);
                }else {
                    shadow.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * Adds no extras, because the screen loads all of its data itself in onResume.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, NewUserTaskActivity.class);
        context.startActivity(intent);
    }

    /**
     * Binds ll_btn_1 to ll_btn_4 for rows 1 to 4, but rl_5, rl_6 and rl_7 for the remaining
     * entries. rl_6 has no matching row fields in this class.
     */
    @OnClick({R.id.back_btn, R.id.bar_more, R.id.ll_btn_1, R.id.ll_btn_2,R.id.ll_btn_3,R.id.ll_btn_4,R.id.rl_5,R.id.rl_6,R.id.rl_7})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.bar_more:
                // Opens MainActivity with the argument 4, as MainActivity.openActivity defines it.
                MainActivity.openActivity(this, 4);
                break;
            case R.id.ll_btn_1:
                // Each case wraps its navigation in an Action and passes it to loginGoOn from
                // BaseActivity, which decides whether and when call() runs. The Action uses
                // NewUserTaskActivity.this because plain this would refer to the anonymous Action.
                loginGoOn(this, new Action() {
                    @Override
                    public void call() {
                        UserInfoActivity.openActivity(NewUserTaskActivity.this);
                    }
                });
                break;
            case R.id.ll_btn_2:
                loginGoOn(this, new Action() {
                    @Override
                    public void call() {
                        NickNameActivity.openActivity(NewUserTaskActivity.this,"");
                    }
                });
                break;
            case R.id.ll_btn_3:
                loginGoOn(this, new Action() {
                    @Override
                    public void call() {
                        BandingPhoneActivity.openActivity(NewUserTaskActivity.this);
                    }
                });
                break;
            case R.id.ll_btn_4:
                loginGoOn(this, new Action() {
                    @Override
                    public void call() {
                        RealNameActivity.openActivity(NewUserTaskActivity.this);
                    }
                });
                break;
            case R.id.rl_5:
                loginGoOn(this, new Action() {
                    @Override
                    public void call() {
                        // The HTML cases pass a URL from Config and a title to HtmlTokenActivity.
                        // rl_5, rl_6 and rl_7 each open their own Config URL with their own title.
                        HtmlTokenActivity.openHtmlActivity(NewUserTaskActivity.this, Config.TASKS_CHEAPER, "省钱攻略");
                    }
                });
                break;
            case R.id.rl_6:
                loginGoOn(this, new Action() {
                    @Override
                    public void call() {
                        HtmlTokenActivity.openHtmlActivity(NewUserTaskActivity.this, Config.TASKS_INVITE, "了解师徒系统");
                    }
                });
                break;
            case R.id.rl_7:
                loginGoOn(this, new Action() {
                    @Override
                    public void call() {
                        HtmlTokenActivity.openHtmlActivity(NewUserTaskActivity.this, Config.TASKS_OUTAGE, "了解停运转游");
                    }
                });
                break;
        }
    }
}
