/*
 * Shows a task home screen: a points balance, three rule cards and three mission rows, each with a
 * done or not-done state. onCreateView inflates the layout, binds the views through ButterKnife
 * and hooks up the scroll listener. Every onResume then requests the homepage data with the user's
 * token, and on errcode 0 initData fills the views. Taps on the bound views all go to
 * onViewClicked, which opens other screens, some of them only behind a login check. Requests
 * tagged with the fragment are cancelled when its view or the fragment itself is destroyed, and
 * the bindings are released in onDestroyView.
 */
package com.garmeria.pianyiwan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.HtmlActivity;
import com.garmeria.pianyiwan.activity.jifenmall.MallActivity;
import com.garmeria.pianyiwan.activity.task.EverydayTaskActivity;
import com.garmeria.pianyiwan.activity.task.NewUserTaskActivity;
import com.garmeria.pianyiwan.activity.task.SignActivity;
import com.garmeria.pianyiwan.activity.vip.VipIntrActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.TaskHomeData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TaskFragment extends BaseFragment {


    /**
     * Top bar that the scroll listener hides once the content scrolls past 30 pixels.
     */
    @BindView(R.id.bar)
    RelativeLayout bar;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.btn_mall)
    TextView btnMall;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_sign_hint)
    TextView tvSignHint;
    @BindView(R.id.tv_sign_finish)
    TextView tvSignFinish;
    @BindView(R.id.ll_sign)
    RelativeLayout llSign;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv_ll_day_task)
    TextView tvLlDayTask;
    @BindView(R.id.tv_day_task_hint)
    TextView tvDayTaskHint;
    @BindView(R.id.tv_day_task_finish)
    TextView tvDayTaskFinish;
    @BindView(R.id.ll_day_task)
    RelativeLayout llDayTask;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.tv_guide_task)
    TextView tvGuideTask;
    @BindView(R.id.tv_guide_task_hint)
    TextView tvGuideTaskHint;
    @BindView(R.id.tv_guide_task_finish)
    TextView tvGuideTaskFinish;
    @BindView(R.id.ll_guide_task)
    RelativeLayout llGuideTask;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * First rule card (icon, title, description), filled from rules entry 0 in initData. The B and
     * C views below take entries 1 and 2.
     */
    @BindView(R.id.iv_a)
    ImageView ivA;
    @BindView(R.id.tv_a)
    TextView tvA;
    @BindView(R.id.tv_ac)
    TextView tvAc;
    @BindView(R.id.iv_b)
    ImageView ivB;
    @BindView(R.id.tv_b)
    TextView tvB;
    @BindView(R.id.tv_bc)
    TextView tvBc;
    @BindView(R.id.iv_c)
    ImageView ivC;
    @BindView(R.id.tv_c)
    TextView tvC;
    @BindView(R.id.tv_cc)
    TextView tvCc;
    /**
     * Returned by ButterKnife.bind. onDestroyView calls unbind on it, which sets every view field
     * above to null.
     */
    private Unbinder unbinder;
    /**
     * Host activity, cast to BaseActivity in onCreateView. It supplies the token, the resources
     * and the context for opening other screens, so getData and the click handlers rely on the
     * view having been created first.
     */
    private BaseActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_task, container, false);
        // Binding has to come before initView, which uses scrollView.
        unbinder = ButterKnife.bind(this, view);
        activity = (BaseActivity) getActivity();
        initView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than once in onCreateView refreshes the points and mission states
        // every time the screen returns to the foreground, for example after coming back from
        // SignActivity.
        getData();
    }

    /**
     * Sends the homepage request with the token from the host activity. The views change only in
     * the response callback.
     */
    private void getData() {
        // Tagged with this fragment so cancelTag in onDestroyView and onDestroy drops it.
        HttpUtils.getMissionsHomepage(this, activity.getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // The response is parsed into a Result wrapping TaskHomeData. Any errcode other
                // than 0 leaves the views as they were, and the error callback does nothing
                // either.
                Result<TaskHomeData> result = JsonUtil.fromJsonObject(response, TaskHomeData.class);
                if (result.getErrcode() == 0) {
                    initData(result.getData());
                }
            }
        });
    }

    /**
     * Fills every section from one TaskHomeData. It expects missions and each of its sign, daily
     * and once entries to be present, because none of them is checked for null.
     */
    private void initData(TaskHomeData data) {

        if (isLogin()) {
            // Concatenating with an empty string passes the score to setText as text. Red marks a
            // live balance, while a logged-out user sees a login prompt in c33 instead.
            tvJifen.setText(data.getScore() + "");
            tvJifen.setTextColor(activity.getResources().getColor(R.color.ff_red));
        } else {
            tvJifen.setText("请先登录");
            tvJifen.setTextColor(activity.getResources().getColor(R.color.c33));
        }

        // the three rule cards read entries 0, 1 and 2
        if (data.getRules().size() > 2) {
            // With two or fewer rules, for example a list of size 2, none of the three cards is
            // touched, so they keep whatever the layout or an earlier load put there.
            GlideUtils.loadImageView(activity, data.getRules().get(0).getIcon(), ivA);
            tvA.setText(data.getRules().get(0).getTitle());
            tvAc.setText(data.getRules().get(0).getDesc());

            GlideUtils.loadImageView(activity, data.getRules().get(1).getIcon(), ivB);
            tvB.setText(data.getRules().get(1).getTitle());
            tvBc.setText(data.getRules().get(1).getDesc());

            GlideUtils.loadImageView(activity, data.getRules().get(2).getIcon(), ivC);
            tvC.setText(data.getRules().get(2).getTitle());
            tvCc.setText(data.getRules().get(2).getDesc());
        }

        // Title and hint are set unconditionally. Only the button below depends on the status.
        tvSign.setText(data.getMissions().getSign().getTitle());
        tvSignHint.setText(data.getMissions().getSign().getDescri());
        // Only status 0 counts as unfinished. Any other value, not just 1, gets the finished text,
        // the text_999 colour and the r_g_bg background.
        if (data.getMissions().getSign().getStatus() == 0) {
            //	  	任务状态,0未完成 1已完成
            tvSignFinish.setText("去完成");
            tvSignFinish.setTextColor(activity.getResources().getColor(R.color.ff_red));
            tvSignFinish.setBackgroundResource(R.drawable.r_red_w_bg);
        } else {
            tvSignFinish.setText("已完成");
            tvSignFinish.setTextColor(activity.getResources().getColor(R.color.text_999));
            tvSignFinish.setBackgroundResource(R.drawable.r_g_bg);
        }

        tvLlDayTask.setText(data.getMissions().getDaily().getTitle());
        tvDayTaskHint.setText(data.getMissions().getDaily().getDescri());
        // Same status rule as the sign row, applied here to the daily mission.
        if (data.getMissions().getDaily().getStatus() == 0) {
            //	  	任务状态,0未完成 1已完成
            tvDayTaskFinish.setText("去完成");
            tvDayTaskFinish.setTextColor(activity.getResources().getColor(R.color.ff_red));
            tvDayTaskFinish.setBackgroundResource(R.drawable.r_red_w_bg);
        } else {
            tvDayTaskFinish.setText("已完成");
            tvDayTaskFinish.setTextColor(activity.getResources().getColor(R.color.text_999));
            tvDayTaskFinish.setBackgroundResource(R.drawable.r_g_bg);
        }

        tvGuideTask.setText(data.getMissions().getOnce().getTitle());
        tvGuideTaskHint.setText(data.getMissions().getOnce().getDescri());
        // Same status rule again, for the one-time mission read from getOnce.
        if (data.getMissions().getOnce().getStatus() == 0) {
            //	  	任务状态,0未完成 1已完成
            tvGuideTaskFinish.setText("去完成");
            tvGuideTaskFinish.setTextColor(activity.getResources().getColor(R.color.ff_red));
            tvGuideTaskFinish.setBackgroundResource(R.drawable.r_red_w_bg);
        } else {
            tvGuideTaskFinish.setText("已完成");
            tvGuideTaskFinish.setTextColor(activity.getResources().getColor(R.color.text_999));
            tvGuideTaskFinish.setBackgroundResource(R.drawable.r_g_bg);
        }
    }

    /**
     * Called once from onCreateView, after binding has filled scrollView and bar.
     */
    private void initView() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A scrollY of 31 hides the bar, and 30 or less shows it again, so scrolling back
                // to the top restores it.
                if (scrollY > 30) {
                    bar.setVisibility(View.GONE);
                } else {
                    bar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Repeats the cancellation from onDestroyView for any request still tagged with this
        // fragment when the fragment itself goes away.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // unbind sets every bound view field to null, so a response arriving afterwards would find
        // null views. The tagged requests are therefore cancelled before unbinding.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_mall, R.id.ll_sign, R.id.ll_day_task, R.id.ll_guide_task, R.id.tv_jifen,
            R.id.ll_a, R.id.ll_b, R.id.ll_c, R.id.back_btn})
    public void onViewClicked(View view) {
        // Each id handled here also has to appear in the @OnClick list and in
        // TaskFragment_ViewBinding, which attaches the listener that calls this method.
        switch (view.getId()) {
            case R.id.back_btn:
                activity.finish();
                break;
            case R.id.btn_mall:
                // The mall button opens MallActivity only when isLoginOpen returns true, while the
                // ll_b case below opens it with no such check.
                if (isLoginOpen()) {
                    MallActivity.openActivity(activity);
                }
                break;
            case R.id.ll_c:
                // Opens an in-app page at Config.SERVICE_CONTACT, with the help caption as its
                // title.
                HtmlActivity.openHtmlActivity(getActivity(), Config.SERVICE_CONTACT, "客服与帮助");

                break;
            case R.id.ll_a:
                VipIntrActivity.openActivity(activity);
                break;
            case R.id.ll_b:
                MallActivity.openActivity(activity);
                break;
            case R.id.tv_jifen:
                // Calls isLoginOpen and ignores the result. No screen is opened from this case.
                isLoginOpen();
                break;
            case R.id.ll_sign:
                // Hands the opening of SignActivity to loginGoOn as an Action instead of opening
                // it directly. The daily and one-time cases follow the same pattern.
                loginGoOn(activity, new Action() {
                    @Override
                    public void call() {
                        SignActivity.openActivity(activity);

                    }
                });

                break;
            case R.id.ll_day_task:
                loginGoOn(activity, new Action() {
                    @Override
                    public void call() {
                        EverydayTaskActivity.openActivity(activity);

                    }
                });

                break;
            case R.id.ll_guide_task:
                loginGoOn(activity, new Action() {
                    @Override
                    public void call() {
                        NewUserTaskActivity.openActivity(activity);

                    }
                });

                break;
        }
    }
}
