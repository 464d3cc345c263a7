/*
 * Runs the login screen. It offers SMS-code or password login against the app server, one-tap
 * login through JVerificationInterface, and QQ, WeChat and Weibo sign-in. onCreate restores the
 * saved phone, clears the shared cookie store, registers with EventBus and creates the SDK
 * clients; initView then wires the views and starts a short timer that opens the one-tap auth
 * page. Each server response with errcode 0 in the one-tap, form, QQ and Weibo flows goes through
 * the same steps: it stores the app token and raw user JSON in Prefs, calls setAlias with the user
 * id and SingleCall.getInstance().doCall(), and finishes. The smsLogin flag, switched by
 * changeLoginType, decides which fields login sends and which endpoint refreshes the captcha image
 * in the shared captcha dialog.
 */
package com.garmeria.pianyiwan.activity.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pixplicity.easyprefs.library.Prefs;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.SuperApp;
import com.garmeria.pianyiwan.libaction.action.SingleCall;
import com.garmeria.pianyiwan.model.EmptyData;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.UserData;
import com.garmeria.pianyiwan.model.WeiboUserInfo;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.okhttp.ORequest;
import com.garmeria.pianyiwan.tools.ChannelUtil;
import com.garmeria.pianyiwan.tools.FileUtil;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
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
 * Serves as its own click listener for the views wired in initView. It is also the IUiListener for
 * QQ login, whose result reaches onComplete through Tencent.onActivityResultData in
 * onActivityResult.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, IUiListener {

    private static final String TAG = "LoingActivity";
    private static final int CENTER_ID = 1000;
    /**
     * Bundle keys under which loginAuth packs the one-tap result code, content and operator.
     */
    private final static String LOGIN_CODE = "login_code";
    private final static String LOGIN_CONTENT = "login_content";
    private final static String LOGIN_OPERATOR = "login_operator";
    private static final int LOGIN_CODE_UNSET = -1562;
    @BindView(R.id.bar_more)
    TextView barMore;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.login_type)
    TextView login_type;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.btn_sms_code)
    TextView btnSmsCode;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.blog)
    ImageView blog;
    @BindView(R.id.qq)
    ImageView qq;
    @BindView(R.id.wechat)
    ImageView wechat;
    /**
     * Holds the 60-second resend cooldown for the SMS button. getSMSCode starts it before the
     * request and resets it with cancel plus a manual onFinish when the request fails.
     */
    private CountDownTimer countDownTimer;
    private boolean isShowPassword;
    /**
     * True while the form is in SMS-code mode, which is the initial mode. changeLoginType flips
     * it. login and the captcha image click read it to pick fields and endpoints.
     */
    private boolean smsLogin = true;
    /**
     * Content of the captcha dialog, inflated once in initView. close, ivCode, etIvCode and btn_ok
     * are looked up from it, and the same view is reused each time showIvCodeDialogSing shows
     * dialogsing.
     */
    private View rootView;
    private IWXAPI wxapi;
    private SsoHandler mSsoHandler;
    /**
     * Created on the first showIvCodeDialogSing call and only reshown after that, so the captcha
     * views keep their state between showings.
     */
    private Dialog dialogsing;
    private ImageView close;
    private ImageView ivCode;
    private EditText etIvCode;
    private TextView btn_ok;

    private Tencent mTencent;
    /**
     * Starts as the phone saved in Prefs and is overwritten by onNewIntent. login and getSMSCode
     * read their own local copies from etPhone instead.
     */
    private String phone;
    /**
     * Set from the mobile field when a failed login response carries ischeck.
     */
    private String mobile;
    /**
     * The single loading dialog. showLoadingDialog dismisses the previous one before replacing it.
     */
    private AlertDialog alertDialog;

    /**
     * Order matters here. ButterKnife.bind must run before initView touches the bound views, and
     * phone must be read before initView writes it into etPhone. The empty default from Prefs
     * gives initView a string to measure.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        phone = Prefs.getString("phone", "");
        // Starts the screen with an empty SuperApp.cookieStore. The captcha flows clear it again
        // before each new image request.
        SuperApp.cookieStore.clear();
        // Registers so CloseLogin can receive posted strings; onDestroy unregisters before
        // teardown.
        EventBus.getDefault().register(this);

        wxapi = WXAPIFactory.createWXAPI(this, Config.WXAPP_ID);

        initView();
        mTencent = Tencent.createInstance(Config.APP_ID, getApplicationContext());

    }

    /**
     * One-shot delay created in initView that calls loginAuth(false) when it finishes. onDestroy
     * cancels it so it cannot fire after the activity is gone.
     */
    private CountDownTimer authLoginDownTimer;

    /**
     * Returns silently when checkVerifyEnable reports false, which leaves the normal form in use.
     * Otherwise it installs the portrait and landscape configs and opens the auth page. isDialog
     * only selects which variant setUIConfig builds, and the only caller passes false, so the
     * full-screen variants are the ones used.
     */
    private void loginAuth(final boolean isDialog) {
        if (!JVerificationInterface.checkVerifyEnable(this)) {
            return;
        }
        setUIConfig(isDialog);
        JVerificationInterface.loginAuth(this, true, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, final String operator) {
                Log.d(TAG, "[" + code + "]message=" + content + ", operator=" + operator);
                final Bundle bundle = new Bundle();
                bundle.putInt(LOGIN_CODE, code);
                bundle.putString(LOGIN_CONTENT, content);
                bundle.putString(LOGIN_OPERATOR, operator);

                // Only result code 6000 forwards the content and operator to
                // HttpUtils.jiguanlogin. Any other code is just logged above, and the form stays
                // open.
                if (code == 6000) {
                    HttpUtils.jiguanlogin(LoginActivity.this, content, operator, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network failure is logged and nothing else happens; no toast is
                            // shown.
                            Log.i(TAG, e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Result<UserData> result = JsonUtil.fromJsonObject(response, UserData.class);
                            // On errcode 0 the session is saved and the screen closes. Any other
                            // code toasts the server message and keeps the form open.
                            if (result.getErrcode() == 0) {
                                Prefs.putString(Config.APPTOKEN, result.getData().getAppToken());
                                Prefs.putString(Config.USERINFO, response);
                                setAlias(result.getData().getUser().getId() + "");
                                SingleCall.getInstance().doCall();
                                finish();
                            } else {
                                ToastUtils.showShort(result.getMsg());
                            }
                        }
                    });
                }
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                Log.d(TAG, "[onEvent]. [" + cmd + "]message=" + msg);
            }
        });
    }

    /**
     * 初始化一键登录授权页的自定义视图
     */
    private void setUIConfig(boolean isDialog) {
        //竖屏
        final JVerifyUIConfig portraitConfig = getPortraitConfig(isDialog);
        //横屏
        final JVerifyUIConfig landscapeConfig = getLandscapeConfig(isDialog);
        // Builds both orientation variants with the same isDialog flag and hands them to the SDK
        // together in one call.
        JVerificationInterface.setCustomUIWithConfig(portraitConfig, landscapeConfig);
    }

    /**
     * Builds the portrait auth page. Both branches share the background, nav bar, logo, button,
     * privacy and checkbox styling. The dialog branch uses smaller Y offsets for logo, number,
     * slogan and button (25/130/160/184 against 50/190/220/254), a 360x390 dialog theme, an
     * unchecked privacy box, a loading view and three custom views. The full-screen branch starts
     * with the privacy box checked and a larger privacy offset (35 against 5).
     */
    private JVerifyUIConfig getPortraitConfig(boolean isDialog) {
        JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder();


        //自定义添加view
        final ImageView mImageView = new ImageView(this);
        mImageView.setImageResource(R.drawable.qq);
        // The icons are 40dp squares pinned to the left and right edges. Their top and side
        // margins are set only in the dialog branch.
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(SizeUtils.dp2px(40), SizeUtils.dp2px(40));
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        final ImageView mImageView2 = new ImageView(this);
        mImageView2.setImageResource(R.drawable.wechat);
        RelativeLayout.LayoutParams lp2 =
                new RelativeLayout.LayoutParams(SizeUtils.dp2px(40), SizeUtils.dp2px(40));
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        // Spinner centred in its parent; only the dialog branch passes it to setLoadingView
        // together with loadingAnim.
        final ImageView mLoadingView = new ImageView(getApplicationContext());
        mLoadingView.setImageResource(R.drawable.umcsdk_load_dot_white);
        RelativeLayout.LayoutParams loadingLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mLoadingView.setLayoutParams(loadingLayoutParams);

        Animation loadingAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.umcsdk_anim_loading);
        if (isDialog) {
            // Both icons sit 250dp from the top, each 100dp in from its own edge, so they mirror
            // each other.
            lp.setMargins(SizeUtils.dp2px(100), SizeUtils.dp2px(250), 0, 0);
            mImageView.setLayoutParams(lp);
            lp2.setMargins(0, SizeUtils.dp2px(250), SizeUtils.dp2px(100), 0);
            mImageView2.setLayoutParams(lp2);

            ImageButton mCloseBtn = new ImageButton(getApplicationContext());
            mCloseBtn.setImageResource(R.drawable.umcsdk_return_bg);

            RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels (10px), because setMargins takes pixels and, unlike the
            // icon margins, they are not passed through dp2px.
            mLayoutParams.setMargins(10, 10, 0, 0);
            mCloseBtn.setLayoutParams(mLayoutParams);

            uiConfigBuilder.setAuthBGImgPath("main_bg")
                    .setNavColor(Color.WHITE)
                    .setNavText("登录").setNavTextColor(Color.BLACK)
                    .setNavReturnImgPath("umcsdk_return_bg")
                    .setLogoWidth(80).setLogoHeight(80).setLogoHidden(false)
                    .setNumberColor(0xff333333)
                    .setLogBtnText("本机号码一键登录").setLogBtnTextColor(0xffffffff)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setAppPrivacyOne("便宜玩服务协议", Config.REGISTER_AGREEMENT)
                    .setAppPrivacyColor(0xff666666, 0xff0085d0)
                    .setUncheckedImgPath("umcsdk_uncheck_image")
                    .setCheckedImgPath("umcsdk_check_image")
                    .setSloganTextColor(0xff999999)
                    .setLogoOffsetY(25)
                    .setLogoImgPath("logo_cm")
                    .setNumFieldOffsetY(130)
                    .setSloganOffsetY(160)
                    .setLogBtnOffsetY(184)
                    .setNumberSize(18)//This set you phone number text size
                    .setPrivacyState(false) //Privacy agreement status
                    .setNavTransparent(false) //Nav bar transparent
                    .setPrivacyOffsetY(5)
                    .setDialogTheme(360, 390, 0, 0, false)
                    .setLoadingView(mLoadingView, loadingAnim)
                    .enableHintToast(true, Toast.makeText(getApplicationContext(),
                            "checkbox未选中，自定义提示", Toast.LENGTH_SHORT))
                    //自定义view
                    .addCustomView(mImageView, true, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "自定义的按钮1，会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(mImageView2, false, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "自定义的按钮2，不会finish授权页", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    })
                    .addCustomView(mCloseBtn, true, null);

        } else {
            uiConfigBuilder.setAuthBGImgPath("main_bg")
                    .setNavColor(Color.WHITE)
                    .setNavText("登录").setNavTextColor(Color.BLACK)
                    .setNavReturnImgPath("umcsdk_return_bg")
                    .setLogoWidth(80).setLogoHeight(80).setLogoHidden(false)
                    .setNumberColor(0xff333333)
                    .setLogBtnText("本机号码一键登录").setLogBtnTextColor(0xffffffff)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setAppPrivacyOne("便宜玩服务协议", Config.REGISTER_AGREEMENT)
                    .setAppPrivacyColor(0xff666666, 0xff0085d0)
                    .setUncheckedImgPath("umcsdk_uncheck_image")
                    .setCheckedImgPath("umcsdk_check_image")
                    .setSloganTextColor(0xff999999)
                    .setLogoOffsetY(50)
                    .setLogoImgPath("logo_cm")
                    .setNumFieldOffsetY(190)
                    .setSloganOffsetY(220)
                    .setLogBtnOffsetY(254)
                    .setNumberSize(18)//This set you phone number text size
                    .setPrivacyState(true) //Privacy agreement status
                    .setNavTransparent(false) //Nav bar transparent
                    .setPrivacyOffsetY(35);
        }
        return uiConfigBuilder.build();
    }

    /**
     * Landscape counterpart of getPortraitConfig. It uses a blue nav bar with white text. The
     * dialog branch uses a 500x350 theme and places the icons 235dp down and 200dp in. The
     * full-screen branch shrinks the logo to 70x70 and uses offsets 30/150/185/210. Neither branch
     * sets the number size, the privacy state or a loading view, and the dialog's hint toast is
     * enabled with null instead of a Toast.
     */
    private JVerifyUIConfig getLandscapeConfig(boolean isDialog) {
        JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder();

        final ImageView mImageView = new ImageView(this);
        mImageView.setImageResource(R.drawable.qq);
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(SizeUtils.dp2px(40), SizeUtils.dp2px(40));
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        final ImageView mImageView2 = new ImageView(this);
        mImageView2.setImageResource(R.drawable.wechat);
        RelativeLayout.LayoutParams lp2 =
                new RelativeLayout.LayoutParams(SizeUtils.dp2px(40), SizeUtils.dp2px(40));
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        if (isDialog) {
            lp.setMargins(SizeUtils.dp2px(200), SizeUtils.dp2px(235), 0, 0);
            mImageView.setLayoutParams(lp);
            lp2.setMargins(0, SizeUtils.dp2px(235), SizeUtils.dp2px(200), 0);
            mImageView2.setLayoutParams(lp2);

            ImageButton mCloseBtn = new ImageButton(getApplicationContext());
            mCloseBtn.setImageResource(R.drawable.umcsdk_return_bg);

            RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mLayoutParams.setMargins(10, 10, 0, 0);
            mCloseBtn.setLayoutParams(mLayoutParams);


            uiConfigBuilder.setAuthBGImgPath("main_bg")
                    .setNavColor(0xff0086d0)
                    .setNavText("登录").setNavTextColor(Color.WHITE)
                    .setNavReturnImgPath("umcsdk_return_bg")
                    .setLogoWidth(80).setLogoHeight(80).setLogoHidden(false)
                    .setNumberColor(0xff333333)
                    .setLogBtnText("本机号码一键登录").setLogBtnTextColor(0xffffffff)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setAppPrivacyOne("便宜玩服务协议", Config.REGISTER_AGREEMENT)
                    .setAppPrivacyColor(0xff666666, 0xff0085d0)
                    .setUncheckedImgPath("umcsdk_uncheck_image")
                    .setCheckedImgPath("umcsdk_check_image")
                    .setSloganTextColor(0xff999999)
                    .setLogoOffsetY(25)
                    .setLogoImgPath("logo_cm")
                    .setNumFieldOffsetY(120)
                    .setSloganOffsetY(155)
                    .setLogBtnOffsetY(180)
                    .setPrivacyOffsetY(10)
                    .setDialogTheme(500, 350, 0, 0, false)
                    .enableHintToast(true, null)
                    .addCustomView(mImageView, true, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "自定义的按钮1，会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(mImageView2, false, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "自定义的按钮2，不会finish授权页", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    })
                    .addCustomView(mCloseBtn, true, null);

        } else {
            uiConfigBuilder.setAuthBGImgPath("main_bg")
                    .setNavColor(0xff0086d0)
                    .setNavText("登录").setNavTextColor(Color.WHITE)
                    .setNavReturnImgPath("umcsdk_return_bg")
                    .setLogoWidth(70).setLogoHeight(70).setLogoHidden(false)
                    .setNumberColor(0xff333333)
                    .setLogBtnText("本机号码一键登录").setLogBtnTextColor(0xffffffff)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setAppPrivacyOne("便宜玩服务协议", Config.REGISTER_AGREEMENT)
                    .setAppPrivacyColor(0xff666666, 0xff0085d0)
                    .setUncheckedImgPath("umcsdk_uncheck_image")
                    .setCheckedImgPath("umcsdk_check_image")
                    .setSloganTextColor(0xff999999)
                    .setLogoOffsetY(30)
                    .setLogoImgPath("logo_cm")
                    .setNumFieldOffsetY(150)
                    .setSloganOffsetY(185)
                    .setLogBtnOffsetY(210)
                    .setPrivacyOffsetY(10);
        }

        return uiConfigBuilder.build();
    }

    /**
     * Dismisses any earlier dialog first, so alertDialog only ever tracks one. Back and search
     * keys are swallowed and outside touches ignored, which means only dismissLoadingDialog closes
     * it.
     */
    public void showLoadingDialog() {
        dismissLoadingDialog();
        alertDialog = new AlertDialog.Builder(this).create();
        // An empty ColorDrawable has colour 0, so the window background is fully transparent
        // around the loading layout.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.setCancelable(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the key so the dialog cannot be closed with back or
                // search.
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        // setContentView comes after show(), once the dialog has been created, so the loading
        // layout replaces the default alert content.
        alertDialog.show();
        alertDialog.setContentView(R.layout.loading_alert);
        alertDialog.setCanceledOnTouchOutside(false);
    }

    public void dismissLoadingDialog() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Starts the screen with no extras. The phone prefill then comes from Prefs in onCreate.
     */
    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Cancels both timers so their callbacks stop touching views. It also cancels OkHttpUtils
     * requests tagged with this activity and unregisters from EventBus, all before the superclass
     * teardown.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (authLoginDownTimer != null) {
            authLoginDownTimer.cancel();
        }
        OkHttpUtils.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives every String posted on the default EventBus, delivered on the main thread. Only the
     * exact text "CloseLogin" finishes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CloseLogin(String str) {
        if (str.equals("CloseLogin")) {
            finish();
        }
    }

    /**
     * Must run after ButterKnife.bind. Inflates the captcha dialog content without a parent and
     * wires the listeners. Prefills etPhone with the cursor at its end, creates the SMS cooldown
     * timer and starts the one-tap delay timer.
     */
    private void initView() {
        rootView = View.inflate(this, R.layout.login_ivcode_dialog, null);
        close = (ImageView) rootView.findViewById(R.id.close);
        ivCode = (ImageView) rootView.findViewById(R.id.iv_code);
        etIvCode = (EditText) rootView.findViewById(R.id.et_iv_code);
        btn_ok = (TextView) rootView.findViewById(R.id.btn_ok);
        // Tapping the captcha image clears cookies and loads a new image from the endpoint for the
        // current mode: getPic in SMS mode, getAppPic in password mode.
        ivCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SuperApp.cookieStore.clear();
                if (smsLogin) {
                    getPic();
                } else {
                    getAppPic();
                }
            }
        });
        login_type.setOnClickListener(this);
        right_text.setText("登录");
        right_text.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.VISIBLE);

        backBtn.setVisibility(View.GONE);
        btnLogin.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        // After the visibility calls above, backBtn ends up visible with this activity as its
        // click listener.
        backBtn.setVisibility(View.VISIBLE);
        blog.setOnClickListener(this);
        qq.setOnClickListener(this);
        wechat.setOnClickListener(this);
        forgetPassword.setOnClickListener(this);

        mSsoHandler = new SsoHandler(this);
        etPhone.setText(phone);
        // Puts the cursor after the prefilled number.
        etPhone.setSelection(phone.length());

        // Counts 60 seconds in one-second ticks. With 42,300 ms left, integer division gives 42,
        // so the button shows that count. It stays unclickable until onFinish restores the label
        // and clickability.
        countDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                btnSmsCode.setText("(" + millisUntilFinished / 1000 + "秒后重新获取)");
                btnSmsCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                btnSmsCode.setText("获取验证码");
                btnSmsCode.setClickable(true);
            }
        };
        // 延迟片刻后拉起一键登录授权页
        authLoginDownTimer = new CountDownTimer(1000, 500) {
            // onTick is empty; only the finish after 1000 ms, which calls loginAuth(false), has an
            // effect.
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                loginAuth(false);
            }
        };
        authLoginDownTimer.start();
    }

    @Override
    public void onClick(View v) {
        // Dispatches the views registered in initView. btn_sms_code is not here; the ButterKnife
        // @OnClick method handles it.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.blog:
                mSsoHandler.authorize(new WeiboAuthListener());
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.forget_password:
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
                break;
            case R.id.login_type:
                changeLoginType();
                break;
            case R.id.qq:
                qqLogin();
                break;
            case R.id.tv_register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.wechat:
                wechatLogin();
                break;
        }
    }

    /**
     * Flips smsLogin and swaps the whole form: hints, mode-link text, whether forgetPassword or
     * btnSmsCode is shown, and the input type. The password field is cleared in both directions,
     * so text typed in one mode is not sent as the other kind. login's failure path also calls
     * this.
     */
    private void changeLoginType() {
        if (smsLogin) {
            smsLogin = false;
            etPhone.setHint("请输入您的手机号或者用户名");
            etPassword.setHint("请输入登录密码");
            login_type.setText("使用短信验证登录");
            forgetPassword.setVisibility(View.VISIBLE);
            btnSmsCode.setVisibility(View.GONE);
            // TYPE_CLASS_TEXT with the password variation masks the input; SMS mode switches to
            // digits only.
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            etPassword.setText("");
        } else {
            smsLogin = true;
            etPhone.setHint("请输入您的手机号");
            etPassword.setHint("请输入短信验证码");
            login_type.setText("使用账号密码登录");
            btnSmsCode.setVisibility(View.VISIBLE);
            forgetPassword.setVisibility(View.GONE);
            etPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            etPassword.setText("");
        }
    }

    /**
     * Gets the SMS-flow captcha URL, rewrites a relative /api/ path onto Config.LOGIN_URL_HOST,
     * signs it and loads it into ivCode. For example, "/api/captcha?v=abc" becomes LOGIN_URL_HOST
     * + "captcha?v=abc". v is then "abc", the text after "?v=", and a signature over v and the
     * channel is appended as "&signature=...". Request errors are ignored, so the previous image
     * stays.
     */
    private void getPic() {
        HttpUtils.getPic(this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                String url = (String) JsonUtil.getJson(response, "url");
                if (url.startsWith("/api/")) {
                    // The index of "/api/" plus 5 skips exactly the five characters of "/api/",
                    // keeping the rest of the path.
                    url = Config.LOGIN_URL_HOST + url.substring(url.indexOf("/api/") + 5);
                }

                String v = url.substring(url.indexOf("?v=") + 3);
                Map<String, String> map = new HashMap<>();
                map.put("v", v);
                map.put("agentrel", ChannelUtil.getPYWChannel(LoginActivity.this));
                // The signature covers only v and agentrel, computed by ORequest.getSignature over
                // this map.
                String signature = ORequest.getSignature(map);
                String signedUrl = url + "&signature" + "=" + signature;
                GlideUtils.loadImageView(LoginActivity.this, signedUrl, ivCode);
            }
        });
    }

    // 微信登陆
    private void wechatLogin() {
        if (!wxapi.isWXAppInstalled()) {
            DialogUIUtils.showToast("请先安装微信！");
        } else {
            // Asks for the snsapi_userinfo scope with a fixed state string. No reply handler for
            // this request is registered in this class.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "tsy_app_wechat_login";
            wxapi.sendReq(req);
        }
    }

    // QQ登陆
    private void qqLogin() {
        // Passes this activity as the IUiListener. The result arrives in onComplete after
        // onActivityResult forwards it to Tencent.
        mTencent.login(this, "all", this);
    }

    /**
     * Validates the form for the current mode, then posts phone, password or SMS code, and captcha
     * text. Exactly one of pws and sms_code ends up non-empty. A failed response may switch to SMS
     * mode or open the captcha dialog, and the server message is toasted after either.
     */
    private void login() {
        // The local phone shadows the field; this trimmed input is what gets saved on success.
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String iv_code = etIvCode.getText().toString().trim();
        String pws = "";
        String sms_code = "";
        if (TextUtils.isEmpty(phone)) {
            DialogUIUtils.showToast("请输入手机号");
            return;
        }
        if (smsLogin) {
            if (TextUtils.isEmpty(password)) {
                DialogUIUtils.showToast("请输入验证码");
                return;
            }
            sms_code = password;
        } else {
            if (TimeUtils.getNum(password) > 0) {
                DialogUIUtils.showToast("密码不能含有汉字");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                DialogUIUtils.showToast("请输入密码");
                return;
            }
            pws = password;
        }

        // The captcha field lives in the dialog content, so it stays empty unless the captcha
        // dialog was filled in.
        if (TextUtils.isEmpty(iv_code)) {
            iv_code = "";
        }
        // showTie runs before the request, and both callbacks call dismssTie.
        DialogUIUtils.showTie(this);

        // Copy for use in the callback. It is empty in SMS mode, so FileUtil.writeFile then
        // receives an empty password.
        final String finalPws = pws;
        HttpUtils.login(this, phone, pws, sms_code, iv_code, "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                Result<UserData> result = JsonUtil.fromJsonObject(response, UserData.class);
                if (result.getErrcode() == 0) {
                    Prefs.putString(Config.APPTOKEN, result.getData().getAppToken());
                    Prefs.putString(Config.USERINFO, response);
                    Log.i("AAA",result.getData().getUser().getId());
                    setAlias(result.getData().getUser().getId() + "");
                    // Only this flow remembers the phone; onCreate reads it back as the prefill
                    // the next time the screen opens.
                    Prefs.putString("phone", phone);
                    FileUtil.writeFile(phone, finalPws);
                    SingleCall.getInstance().doCall();
                    finish();
                } else {
                    // On failure, the data object is checked by substring match on its JSON text,
                    // and ischeck is tested before errorNum.
                    JSONObject jsonObject = (JSONObject) JsonUtil.getJson(response, "data");
                    if (jsonObject.toString().contains("ischeck")) {
                        int ischeck = (int) JsonUtil.getJson(jsonObject.toString(), "ischeck");
                        mobile = (String) JsonUtil.getJson(jsonObject.toString(), "mobile");
                        // ischeck 1 switches the form to SMS mode through changeLoginType, which
                        // also clears the typed password.
                        if (ischeck == 1) {
                            DialogUIUtils.showToast("请使用验证码登录！");
                            changeLoginType();
                        }
                    } else if (jsonObject.toString().contains("errorNum")) {
                        try {
                            int errorNum = jsonObject.getInt("errorNum");
                            // Once errorNum reaches 3, the captcha dialog opens in type 1, so its
                            // OK button retries login. Cookies are cleared before the
                            // password-flow image is requested.
                            if (errorNum >= 3) {
                                showIvCodeDialogSing(1);
                                SuperApp.cookieStore.clear();
                                getAppPic();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    DialogUIUtils.showToast(result.getMsg());
                }
            }
        });
    }

    /**
     * Same URL rewrite, signing and image loading as getPic. The URL comes from
     * HttpUtils.getAppUserPic and serves the password flow. Request errors are ignored.
     */
    private void getAppPic() {
        HttpUtils.getAppUserPic(this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                String url = (String) JsonUtil.getJson(response, "url");
                if (url.startsWith("/api/")) {
                    url = Config.LOGIN_URL_HOST + url.substring(url.indexOf("/api/") + 5);
                }

                String v = url.substring(url.indexOf("?v=") + 3);
                Map<String, String> map = new HashMap<>();
                map.put("v", v);
                map.put("agentrel", ChannelUtil.getPYWChannel(LoginActivity.this));
                String signature = ORequest.getSignature(map);
                String signedUrl = url + "&signature" + "=" + signature;
                GlideUtils.loadImageView(LoginActivity.this, signedUrl, ivCode);
            }
        });
    }

    /**
     * Handles a relaunch of the existing instance. setIntent makes getIntent return the new
     * intent. A non-empty "phone" extra fills etPhone, moves focus to the password field and asks
     * for the soft keyboard. The field phone takes the extra's value in every case, and cookies
     * are always cleared.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        phone = intent.getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
            etPassword.setFocusable(true);
            etPassword.setFocusableInTouchMode(true);
            etPassword.requestFocus();
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        SuperApp.cookieStore.clear();
    }

    /**
     * Receives the QQ login result. A null response or an empty JSON object toasts a failure.
     * Otherwise the token fields go to initOpenidAndToken, and a parse error toasts its message.
     */
    @Override
    public void onComplete(Object response) {
        DialogUIUtils.showTie(this);
        try {
            if (null == response) {
                DialogUIUtils.showToast("QQ登录失败，请重试！");
                return;
            }
            JSONObject jsonResponse = new JSONObject(response.toString());
            if (null != jsonResponse && jsonResponse.length() == 0) {
                DialogUIUtils.showToast("QQ登录失败，请重试！");
                return;
            }
            Log.i("AAA", jsonResponse.toString());
            initOpenidAndToken(jsonResponse);
        } catch (JSONException e) {
            DialogUIUtils.showToast("QQ登录失败！" + e.getLocalizedMessage());
        }
    }

    /**
     * Stops when ret is non-zero. The token and openid are stored on mTencent only when all three
     * fields are non-empty, but doComplete runs with openId either way. getString throws for a
     * missing key, and the empty catch then ends the method silently.
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            int ret = jsonObject.getInt("ret");
            if (ret != 0) {
                return;
            }
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
            doComplete(openId);
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the QQ profile with the current token and sends openId plus the profile JSON to
     * HttpUtils.verifyQQUser. errcode 130007 is checked before the Result parse; it opens
     * BindPhoneActivity with the server's openid, the QQ nickname and the "QQ" tag, and returns
     * without finishing. errcode 0 follows the shared success steps.
     */
    protected void doComplete(String openId) {
        UserInfo qqInfo = new UserInfo(this, mTencent.getQQToken());
        qqInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject jsonResponse = (JSONObject) response;
                // The nickname is read before the verify request so the 130007 branch can pass it
                // on to BindPhoneActivity.
                final String nickname = (String) JsonUtil.getJson(jsonResponse.toString(), "nickname");
                HttpUtils.verifyQQUser(LoginActivity.this, openId, jsonResponse, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUIUtils.dismssTie();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DialogUIUtils.dismssTie();
                        int errcode = (int) JsonUtil.getJson(response, "errcode");
                        if (errcode == 130007) {
                            String openid = JsonUtil.getDataString(response, "openid");
                            BindPhoneActivity.openActivity(LoginActivity.this, openid, nickname, "QQ");
                            return;
                        }

                        Result<UserData> result = JsonUtil.fromJsonObject(response, UserData.class);
                        if (result.getErrcode() == 0) {
                            Prefs.putString(Config.APPTOKEN, result.getData().getAppToken());
                            Prefs.putString(Config.USERINFO, response);
                            setAlias(result.getData().getUser().getId() + "");
                            SingleCall.getInstance().doCall();
                            finish();
                        } else {
                            DialogUIUtils.showToast(result.getMsg());
                        }

                    }
                });
            }

            @Override
            public void onError(UiError error) {
                DialogUIUtils.showToast("拉取QQ用户信息失败！");
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * QQ login errors and cancellations are ignored; the form stays as it was.
     */
    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {
    }


    /**
     * Forwards every result to the Weibo SsoHandler. Only successful REQUEST_LOGIN results go to
     * Tencent, which then calls this activity's onComplete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        if (resultCode == RESULT_OK && requestCode == Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
    }

    /**
     * ButterKnife binding for the SMS button, whose clickability countDownTimer toggles during the
     * cooldown.
     */
    @OnClick(R.id.btn_sms_code)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sms_code:
                getSMSCode();
                break;
        }
    }

    /**
     * 微博授权回调
     */
    private class WeiboAuthListener implements WbAuthListener {
        /**
         * Once authorised, fetches the Weibo profile with the token and passes it to weiboLogin. A
         * failed profile request is ignored.
         */
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            HttpUtils.getWbInfo(LoginActivity.this, token, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    WeiboUserInfo weiboUserInfo = JsonUtil.getWeiboUserInfo(response);
                    weiboLogin(token, weiboUserInfo);
                }
            });

        }

        @Override
        public void cancel() {
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            DialogUIUtils.showToast("微博登录失败");
        }
    }

    /**
     * Follows the QQ verify step: 130007 goes to phone binding with the Weibo screen name and the
     * "微博" tag, and 0 stores the session. Here setAlias runs before the Prefs writes, while the
     * other flows write Prefs first.
     */
    private void weiboLogin(final Oauth2AccessToken token, final WeiboUserInfo weiboUserInfo) {
        DialogUIUtils.showTie(this);
        HttpUtils.weiboLogin(weiboUserInfo, this, token, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                // 130007: 账号未绑定手机号
                int errcode = (int) JsonUtil.getJson(response, "errcode");
                if (errcode == 130007) {
                    String openid = JsonUtil.getDataString(response, "openid");
                    BindPhoneActivity.openActivity(LoginActivity.this, openid, weiboUserInfo.getName(), "微博");
                    return;
                }
                Result<UserData> result = JsonUtil.fromJsonObject(response, UserData.class);
                if (result.getErrcode() == 0) {
                    setAlias(result.getData().getUser().getId() + "");
                    Prefs.putString(Config.APPTOKEN, result.getData().getAppToken());
                    Prefs.putString(Config.USERINFO, response);
                    SingleCall.getInstance().doCall();
                    finish();
                } else {
                    DialogUIUtils.showToast(result.getMsg());
                }
            }
        });
    }

    /**
     * Starts the cooldown before the request so repeat taps are blocked at once. Network errors
     * and non-zero errcodes undo it with cancel() plus a manual onFinish(); cancel alone would
     * leave the countdown label and the button unclickable. Errcode 101096 and every other
     * non-zero code both open the captcha dialog in type 2 and load a fresh SMS-flow image, and
     * only the latter also toasts the server message.
     */
    public void getSMSCode() {
        String phone = etPhone.getText().toString().trim();
        // Captcha text from the dialog, empty until the user fills it in.
        String iv_Code = etIvCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            DialogUIUtils.showToast("请输入手机号");
            return;
        }
        countDownTimer.start();

        HttpUtils.getsmsCode(phone, this, iv_Code, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                countDownTimer.cancel();
                countDownTimer.onFinish();
                DialogUIUtils.showToast("网络错误，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                EmptyData emptyData = JsonUtil.getEmptyData(response);
                if (emptyData.getErrcode() == 101096) {
                    showIvCodeDialogSing(2);
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                    SuperApp.cookieStore.clear();
                    getPic();
                } else if (emptyData.getErrcode() == 0) {
                    DialogUIUtils.showToast(emptyData.getMsg());
                } else {
                    showIvCodeDialogSing(2);
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                    SuperApp.cookieStore.clear();
                    getPic();
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                    DialogUIUtils.showToast(emptyData.getMsg());
                }
            }
        });
    }


    /**
     * Clears the old captcha input. Creates dialogsing from rootView on first use and reshows it
     * afterwards. Then stretches the window to full width with 35dp padding on each side. The
     * close and OK listeners are replaced on every call, so btn_ok always acts on the latest type.
     */
    public void showIvCodeDialogSing(final int type) {
        etIvCode.setText("");
        if (dialogsing == null) {
            dialogsing = DialogUIUtils.showCustomAlert(this, rootView, Gravity.CENTER, true, true).show();
        } else {
            dialogsing.show();
        }
        Window window = dialogsing.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(TimeUtils.dip2px(this, 35), 0, TimeUtils.dip2px(this, 35), 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width and height change takes effect only once written back through setAttributes.
        window.setAttributes(attributes);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogsing.dismiss();
            }
        });
        // type 1: 重新登录, 其他: 重新获取短信验证码
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogsing.dismiss();
                if (type == 1) {
                    login();
                } else {
                    getSMSCode();
                }
            }
        });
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

}
