/*
 * Builds the user-centre tab hosted by MainActivity and keeps it current from the server. Creating
 * the view inflates the layout below the status bar, binds the views and subscribes to EventBus.
 * Each resume re-reads the stored token and sends requests whose callbacks fill the profile, hint
 * and task rows. One click handler routes taps to other screens, mostly behind login checks.
 * Signing in posts to the server, broadcasts a string event, shows a dialog through the activity
 * and reloads the data.
 */
package com.garmeria.pianyiwan.fragment.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.pixplicity.easyprefs.library.Prefs;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.HtmlActivity;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.mine.AccountActivity;
import com.garmeria.pianyiwan.activity.mine.CoinDetailActivity;
import com.garmeria.pianyiwan.activity.mine.MyFavoriteActivity;
import com.garmeria.pianyiwan.activity.mine.PrizeActivity;
import com.garmeria.pianyiwan.activity.mine.SettingActivity;
import com.garmeria.pianyiwan.activity.mine.UserInfoActivity;
import com.garmeria.pianyiwan.activity.notice.NoticeActivity;
import com.garmeria.pianyiwan.activity.task.EverydayTaskActivity;
import com.garmeria.pianyiwan.activity.task.NewUserTaskActivity;
import com.garmeria.pianyiwan.activity.task.TaskActivity;
import com.garmeria.pianyiwan.activity.vip.VipIntrActivity;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.model.EmptyData;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.TaskHomeData;
import com.garmeria.pianyiwan.model.UserBean;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.ChannelUtil;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FargmentMine extends BaseFragment {
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.user_img)
    CircleImageView userImg;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.account_tv)
    TextView accountTv;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.tv_gift_count)
    TextView tv_gift_count;
    @BindView(R.id.svip_name)
    TextView svipName;
    Unbinder unbinder;
    @BindView(R.id.rl_account)
    LinearLayout rlAccount;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.btn_svip)
    TextView btnSvip;
    @BindView(R.id.tv_svip_hint)
    TextView tvSvipHint;
    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.tv_jifen_bot)
    TextView tv_jifen_bot;
    @BindView(R.id.tv_coin_bot)
    TextView tv_coin_bot;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_sign_hint)
    TextView tvSignHint;
    @BindView(R.id.tv_ll_day_task)
    TextView tvLlDayTask;
    @BindView(R.id.tv_day_task_hint)
    TextView tvDayTaskHint;
    @BindView(R.id.tv_guide_task)
    TextView tvGuideTask;
    @BindView(R.id.tv_guide_task_hint)
    TextView tvGuideTaskHint;
    @BindView(R.id.tv_sign_finish)
    TextView tvSignFinish;
    @BindView(R.id.tv_day_task_finish)
    TextView tvDayTaskFinish;
    @BindView(R.id.tv_guide_task_finish)
    TextView tvGuideTaskFinish;
    @BindView(R.id.iv_img_tag)
    ImageView ivImgTag;
    @BindView(R.id.fl_img)
    FrameLayout flImg;

    /**
     * Host activity, cast once in onCreateView; the cast throws ClassCastException if the fragment
     * sits in any other activity. It is the tag for cancelling requests, the context for opening
     * screens and the source of the token for some requests.
     */
    private MainActivity activity;
    private String mobile;
    /**
     * Refreshed from Prefs on every resume, with "" when no token is stored. It is passed to
     * getMineData and the no-argument initData, while the task and sign requests read
     * activity.getToken() instead.
     */
    private String token;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Top padding equals the status bar height, so the content starts below the status bar
        // instead of under it.
        view.setPadding(0, ImmersionBar.getStatusBarHeight(getActivity()), 0, 0);
        // Binding must come before initView, which writes to the bound views; the Unbinder is kept
        // so onDestroy can release them.
        unbinder = ButterKnife.bind(this, view);
        // Set before any click or request can run, since both depend on it.
        activity = (MainActivity) getActivity();
        // This registration is paired with the unregister in onDestroy. The view may be created
        // again for the same instance, which is then already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs once per created view and sets only static text; the server data arrives later
        // through onResume.
        initView();
        return view;

    }

    /**
     * Sends the channel from ChannelUtil with the current token; both callbacks discard their
     * input, so nothing on screen depends on this call.
     */
    private void initData() {
        HttpUtils.initData(ChannelUtil.getPYWChannel(getActivity()), token, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Drops pending requests tagged with the activity before unbinding, so fewer callbacks
        // reach views that ButterKnife has set to null.
        OkHttpUtils.getInstance().cancelTag(activity);
        EventBus.getDefault().unregister(this);
        // After unbind the bound fields are null, which is why response handlers test userName or
        // tvHint before writing.
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Delivered on the main thread for any String posted to the default bus, including the one
     * that sign() posts from this same fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabEvent(String event) {
        if (event.equals("签到成功")) {

        }
    }

    /**
     * Sends three independent requests whose responses can arrive in any order, each updating only
     * its own views. The outer try covers only exceptions thrown while sending; exceptions inside
     * the callbacks run later and are not caught here.
     */
    private void getData() {
        try {
            HttpUtils.getMineData(token, activity, new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    // Parsed into a Result<UserBean> and handed to the initData overload that
                    // takes a Result, not to the no-argument initData.
                    Result<UserBean> result = JsonUtil.fromJsonObject(response, UserBean.class);
                    initData(result);
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }
            });
            HttpUtils.getHintText(this, new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    Result<String> result = JsonUtil.fromJsonObject(response, String.class);
                    // The response can arrive after the view is destroyed and unbound, leaving
                    // this field null.
                    if (tvHint != null) {
                        tvHint.setText(result.getData());
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }
            });
            // The token comes from the activity here, not from the field refreshed in onResume.
            HttpUtils.getMissionsHomepage(this, activity.getToken(), new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    // Catches parse failures and nulls in the mission data, and also exceptions
                    // from initDatatask writing to views that are no longer bound.
                    try {
                        Result<TaskHomeData> result = JsonUtil.fromJsonObject(response, TaskHomeData.class);
                        // Only errcode 0 updates the rows; any other code leaves them as they
                        // were.
                        if (result.getErrcode() == 0) {
                            initDatatask(result.getData());

                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }
            });
        } catch (Exception e) {


        }
    }

    /**
     * Each of the three rows (sign, daily, once) follows the same rule. Status 0 shows "去完成" in
     * red on the red outline; any other value, say 1 or 2, shows "已完成" in grey on the grey
     * background. Nothing here checks for null, so a missing mission or an unbound view throws
     * into the caller's catch.
     */
    private void initDatatask(TaskHomeData data) {
        tvSign.setText(data.getMissions().getSign().getTitle());
        tvSignHint.setText(data.getMissions().getSign().getDescri());
        if (data.getMissions().getSign().getStatus() == 0) {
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
        if (data.getMissions().getDaily().getStatus() == 0) {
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
        if (data.getMissions().getOnce().getStatus() == 0) {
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
     * With errcode 0 and bound views, the screen is filled from the server data. Otherwise, while
     * the views are bound, the logged-out placeholders are shown.
     */
    private void initData(Result<UserBean> result) {
        if (result.getErrcode() == 0 && userName != null) {
            // The avatar is loaded at 100 by 100 into the circular image view.
            GlideUtils.loadImageViewSize(getActivity(), result.getData().getUserinfo().getPic(), 100, 100, userImg);
            userName.setText(result.getData().getUserinfo().getUsername());
            // Coin and score are turned into text by joining them with an empty string.
            accountTv.setText(result.getData().getCoin() + "");
            tvJifen.setText(result.getData().getScore() + "");

            svipName.setText(result.getData().getVip().getName());
            tvSvipHint.setText(result.getData().getVip().getIntro());
            // With a VIP record, the expiry is saved in Prefs under "viplog", the buy button is
            // hidden and the hint becomes expiry plus "到期", replacing the intro set just above.
            // Without one, "" is saved so an older expiry does not stay stored.
            if (result.getData().getViplog() != null) {
                Prefs.putString("viplog", result.getData().getViplog().getExpirate());
                btnSvip.setVisibility(View.GONE);
                tvSvipHint.setText(result.getData().getViplog().getExpirate() + "到期");
            } else {
                Prefs.putString("viplog", "");
                btnSvip.setVisibility(View.VISIBLE);
            }

            // The coupon badge shows only for a count above zero; 0 or a negative value hides it.
            if (result.getData().getCoupon() > 0) {
                tv_gift_count.setVisibility(View.VISIBLE);
                tv_gift_count.setText(result.getData().getCoupon() + "");
            } else {
                tv_gift_count.setVisibility(View.GONE);
            }
            mobile = result.getData().getUserinfo().getMobile();
            // The message count arrives as a string; a non-numeric or null value makes parseInt
            // throw inside this response callback.
            if (Integer.parseInt(result.getData().getMessage()) > 0) {
                ivNews.setImageResource(R.mipmap.message_top);
            } else {
                ivNews.setImageResource(R.mipmap.message_top);
            }

            // A non-empty medal URL is loaded as a GIF into the tag image; an empty or null one
            // hides the tag.
            if (!TextUtils.isEmpty(result.getData().getVip().getMedal())) {
                ivImgTag.setVisibility(View.VISIBLE);
                GlideUtils.loadGifImage(activity, result.getData().getVip().getMedal(), ivImgTag);
            } else {
                ivImgTag.setVisibility(View.GONE);
            }

        } else if (userName != null) {
            ivImgTag.setVisibility(View.GONE);
            tv_gift_count.setVisibility(View.GONE);
            btnSvip.setVisibility(View.VISIBLE);
            svipName.setText("SVIP月卡");
            tvSvipHint.setText("6元代金券天天领");
            ivNews.setImageResource(R.mipmap.message_top);
            userImg.setImageResource(R.drawable.user_no);
            userName.setText("请先登录");
            accountTv.setText("0.00");
            tvJifen.setText("0");
        }


    }

    private void initView() {
        // Shows the logged-out name at once, before the profile request answers.
        if (!isLogin()) {
            userName.setText("请先登录");
        }
        Spannable span = new SpannableString("赚积分 / 兑好礼 >");
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#eeeeee")), 4, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        Spannable span2 = new SpannableString("充钱包 / 查明细 >");
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        span2.setSpan(new ForegroundColorSpan(Color.parseColor("#eeeeee")), 4, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_jifen_bot.setText(span);
        tv_coin_bot.setText(span2);
    }

    /**
     * Only the ids in this list are bound to the handler. Destinations fall into three groups:
     * some open with no check (settings, service page, score tasks), some go through loginGoOn
     * with an Action, and some open only if isLoginOpen returns true.
     */
    @OnClick({R.id.iv_info_del, R.id.rl_login, R.id.iv_setting, R.id.iv_news, R.id.ll_sign, R.id.btn_service, R.id.btn_svip, R.id.ll_jifen, R.id.rl_account, R.id.btn_gift_and_d, R.id.ll_day_task, R.id.ll_guide_task, R.id.btn_my_game, R.id.btn_chongzhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_info_del:
                // The result is ignored; only the check's own behaviour takes effect.
                isLoginOpen();
                break;
            case R.id.user_img:
                if (isLoginOpen()) {
                    UserInfoActivity.openActivity(activity);
                }
                break;
            case R.id.user_name:
                if (isLoginOpen()) {
                    UserInfoActivity.openActivity(activity);
                }
                break;
            case R.id.btn_chongzhi:
                loginGoOn(activity, new Action() {
                    @Override
                    public void call() {
                        CoinDetailActivity.openActivity(activity);
                    }
                });

                break;
            case R.id.rl_login:
                loginGoOn(activity, new Action() {
                    @Override
                    public void call() {
                        UserInfoActivity.openActivity(activity);
                    }
                });

                break;
            case R.id.iv_setting:
                SettingActivity.OpenActivity(getActivity());
                break;
            case R.id.iv_news:
                loginGoOn(activity, new Action() {
                    @Override
                    public void call() {
                        NoticeActivity.openActivity(activity);
                    }
                });

                break;
            case R.id.btn_service:
                // The page loads Config.SERVICE_CONTACT with the given title.
                HtmlActivity.openHtmlActivity(getActivity(), Config.SERVICE_CONTACT, "客服与帮助");
                break;
            case R.id.btn_svip:
                if (isLoginOpen()) {
                    VipIntrActivity.openActivity(activity);
                }
                break;
            case R.id.ll_jifen:
                TaskActivity.openActivity(activity);
                break;
            case R.id.rl_account:
                loginGoOn(activity, new Action() {
                    @Override
                    public void call() {
                        AccountActivity.openActivity(activity);
                    }
                });

                break;
            case R.id.ll_sign:
                loginGoOn(activity, new Action() {
                    @Override
                    public void call() {
                        // The sign request runs only through this Action, so taps on the sign row
                        // first pass the fragment's login check.
                        sign();
                    }
                });

                break;
            case R.id.btn_gift_and_d:
                loginGoOn(activity, new Action() {
                    @Override
                    public void call() {
                        PrizeActivity.openActivity(activity, 0);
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
            case R.id.btn_my_game:
                if (isLoginOpen()) {
                    MyFavoriteActivity.openActivity(activity);
                }
                break;
            default:
                break;
        }
    }

    private void sign() {
        // The request itself sits behind the activity's own loginGoOn, so reaching it from a tap
        // passes two login checks.
        activity.loginGoOn(activity, new Action() {
            @Override
            public void call() {
                HttpUtils.sign(activity.getToken(), new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The "hint" and "score" data fields are read before errcode is checked;
                        // they are used only on success.
                        EmptyData emptyData = JsonUtil.getEmptyData(response);
                        String datastr = JsonUtil.getDataString(response, "hint");
                        String score = JsonUtil.getDataString(response, "score");
                        if (emptyData.getErrcode() == 0) {
                            // Analytics logs the sign event with the user centre as its value.
                            MobclickAgent.onEvent(activity.getApplicationContext(), "event_UserSign", "用户中心");
                            // Every subscriber taking String events on the default bus receives
                            // this, including this fragment's onTabEvent.
                            EventBus.getDefault().post("签到成功");
                            // The activity shows the sign-in dialog with the server's hint text
                            // and score.
                            activity.showDialogSing(datastr, score);
                            // Reloads profile, hint and task rows so the new score and the sign
                            // task status appear.
                            getData();
                        } else {
                            // A failed sign shows the server message as a toast and changes
                            // nothing on screen.
                            DialogUIUtils.showToast(emptyData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume so a login or logout made on another screen is picked up when the
        // tab returns.
        token = Prefs.getString(Config.APPTOKEN, "");
        // Each return to the tab resends all three requests, with no caching between them.
        getData();
        initData();
        // Paired with onPageEnd in onPause under the same page name, so the analytics page time
        // spans the resumed period.
        MobclickAgent.onPageStart("我的页面");
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的页面");
    }

    @Override
    public void onDestroyView() {
        // Pending requests tagged with the activity are dropped when the view goes away; onDestroy
        // cancels the same tag again.
        OkHttpUtils.getInstance().cancelTag(activity);
        super.onDestroyView();
    }

}
