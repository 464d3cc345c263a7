/*
 * Runs the launch screen: it sets up the shared OkHttp client, starts and binds the APK download
 * service, and checks the server for a newer app version. With no network it offers retry or exit;
 * a newer patch brings an optional update, a newer major or minor a forced one, and otherwise
 * initView continues. initView stores deep-link data, asks the server whether teen mode applies,
 * and after three seconds opens TeenListActivity or MainActivity, loading a splash ad only on the
 * MainActivity path. Download progress arrives over EventBus and fills the update dialog's bar.
 */
package com.garmeria.pianyiwan.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.pixplicity.easyprefs.library.Prefs;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.downfile.UpDataApkService;
import com.garmeria.pianyiwan.event.UpDataProgress;
import com.garmeria.pianyiwan.model.AdsBean;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.UpDataAPP;
import com.garmeria.pianyiwan.okhttp.BasicParamsInterceptor;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.teenager.TeenListActivity;
import com.garmeria.pianyiwan.tools.CCookieJar;
import com.garmeria.pianyiwan.tools.ChannelUtil;
import com.garmeria.pianyiwan.tools.FileUtil;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.NetworkUtil;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.garmeria.pianyiwan.tools.Utils;
import com.garmeria.pianyiwan.view.CusDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class WelcomeActivity extends BaseActivity {
    /**
     * Delay before the timed jump away from the splash. It is counted from the teen-mode response
     * in initView, not from launch.
     */
    private final int SPLASH_DISPLAY_LENGHT = 3000; // 延迟三秒
    private final int SPLASH_DISPLAY_LENGHT1 = 1000; // 延迟一秒


    @BindView(R.id.ad_img)
    GifImageView adImg;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    private Intent intentgame;
    private ProgressBar progressBar;
    private TextView tv_progress;
    private CusDialog dialog;

    /**
     * Set when the service connects; the download button in showDialog uses it to start the APK
     * download.
     */
    private UpDataApkService.DownloadBinder downloadBinder;

    /**
     * Last loaded splash ad; an ad tap only acts when this ad has a non-empty href.
     */
    private AdsBean adsbean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // Registered here so UpDataProgress receives download events; it is unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        ImmersionBar.with(WelcomeActivity.this).init();

        // Runs before the first request below, so requests made through OkHttpUtils from here on
        // use the client built in initOKhttp.
        initOKhttp();

        Intent intent = new Intent(this, UpDataApkService.class);
        // Starting as well as binding keeps the service running after an unbind. Any failure here
        // is swallowed, and startup goes on.
        try {
            startService(intent);
            bindService(intent, connection, BIND_AUTO_CREATE);
        } catch (Exception e) {
        }

        // initView is reached only from this check's outcomes or from the update dialog, so
        // nothing in it starts before the version check settles.
        upDataApp();

    }

    private void initView() {
        getBaseShareData();
        // These preference flags are reset on every launch that gets past the update check.
        Prefs.putInt("nowifi", 0);
        Prefs.putBoolean("showDialog", true);
        Prefs.putBoolean("sharedHint", true);

        //点击连接唤起游戏
        Uri uri = getIntent().getData();
        String AppToken = null;
        // A deep link's AppToken is stored URL-encoded under Config.APPTOKEN, e.g. "a b" becomes
        // "a+b". A link without it leaves the stored value untouched.
        if (uri != null) {
            AppToken = uri.getQueryParameter("AppToken");
            if (!TextUtils.isEmpty(AppToken)) {
                try {
                    AppToken = URLEncoder.encode(AppToken, "utf-8");
                    Prefs.putString(Config.APPTOKEN, AppToken);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        // Replaces the field's initial handler. mainRunnable has to be posted and removed on the
        // same instance, and onViewClicked does this through the field.
        handler = new Handler();
        mainRunnable = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                // MainActivity gets act, gameid, goodid and openOther=true only when the app was
                // opened by a link; query parameters the link lacks become null extras.
                Uri uri1 = getIntent().getData();
                if (uri1 != null) {
                    String mAct = uri1.getQueryParameter("act");
                    String mGameid = uri1.getQueryParameter("gameid");
                    String mGoodId = uri1.getQueryParameter("goodid");
                    intent.putExtra("act", mAct);
                    intent.putExtra("gameid", mGameid);
                    intent.putExtra("goodid", mGoodId);
                    intent.putExtra("openOther", true);
                }
                intent.setClass(WelcomeActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        };
        // Held in a local variable, so, unlike mainRunnable, the skip and ad taps cannot remove
        // it.
        Runnable TeenRunnable = new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(WelcomeActivity.this, TeenListActivity.class);
                startActivity(intent);
                finish();
            }
        };

        // Errcode 0 with an empty "code" in data turns teen mode off. Errcode 0 with a non-empty
        // "code" turns it on and opens TeenListActivity with no ad. A network error or a non-zero
        // errcode goes to MainActivity with an ad and leaves TeenMode as stored.
        HttpUtils.protect_index(getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                getAd();
                handler.postDelayed(mainRunnable, SPLASH_DISPLAY_LENGHT);
            }

            @Override
            public void onResponse(String response, int id) {
                if (JsonUtil.getEmptyData(response).getErrcode() == 0) {
                    if (TextUtils.isEmpty(JsonUtil.getDataString(response, "code"))) {
                        Prefs.putBoolean("TeenMode", false);
                        handler.postDelayed(mainRunnable, SPLASH_DISPLAY_LENGHT);

                        getAd();

                    } else {
                        Prefs.putBoolean("TeenMode", true);
                        handler.postDelayed(TeenRunnable, SPLASH_DISPLAY_LENGHT);
                    }
                } else {
                    getAd();
                    handler.postDelayed(mainRunnable, SPLASH_DISPLAY_LENGHT);
                }
            }
        });

        //清除缓存
        if (Prefs.getBoolean(Config.AUTO_DELETE, true)) {
            String apkPath = Prefs.getString(Config.APK_PATh, "");
            if (!TextUtils.isEmpty(apkPath)) {
                if (FileUtil.deleteFile1(apkPath)) {
                    Prefs.putString(Config.APK_PATh, "");
                }
            }
        }
        Prefs.putBoolean("WifiHint", false);
        Prefs.putBoolean("remakeHint", false);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpDataProgress(UpDataProgress upDataProgress) {
        // Progress 0 to 99 updates the bar and label, e.g. 42 shows "42%"; 100 or a negative value
        // closes the update dialog. This relies on showDialog having set dialog, progressBar and
        // tv_progress.
        if (-1 < upDataProgress.getProgress() && upDataProgress.getProgress() < 100) {
            progressBar.setProgress(upDataProgress.getProgress());
            tv_progress.setText(upDataProgress.getProgress() + "%");
        } else {
            dialog.dismiss();
        }
    }

    private Runnable mainRunnable;
    /**
     * Initial instance; initView swaps in a new Handler before anything is posted.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        // All cleanup shares one try: unbindService throws IllegalArgumentException when the
        // service is not bound, and that must not skip super.onDestroy.
        try {
            OkHttpUtils.getInstance()
                    .cancelTag(this);
            EventBus.getDefault().unregister(this);
            unbindService(connection);
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    /**
     * 获取开屏广告
     */
    private void getAd() {
        // The ad request fires one second after this call while the three-second jump is already
        // pending, so a loaded ad shows for at most about two seconds unless tapped.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                HttpUtils.getEnterAd(WelcomeActivity.this, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        adsbean = AdsBean.getAdsbean(JsonUtil.getJsonString(response));
                        // The skip button appears only once an ad with a picture URL is loaded.
                        if (adsbean != null && !TextUtils.isEmpty(adsbean.getPicurl())) {
                            GlideUtils.loadBigImageView(WelcomeActivity.this, adsbean.getPicurl(), adImg);
                            tv_skip.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }, 1000);
    }

    private void upDataApp() {

        // Without a connection no check is attempted; the retry button in netShowDialog calls this
        // method again.
        if (!NetworkUtil.isNetworkConnected(this)) {
            netShowDialog();
            return;
        }

        HttpUtils.updataApp(this, ChannelUtil.getPYWChannel(this), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed check does not block startup.
                initView();
            }

            @Override
            public void onResponse(String response, int id) {
                Result result = JsonUtil.fromJsonObject(response, UpDataAPP.class);
                if (result.getErrcode() == 0) {
                    String version = Utils.appVersion(WelcomeActivity.this);
                    String newVersion = ((UpDataAPP) result.getData()).getVersion();
                    // Both versions are split on dots. The branches below read indices 0 to 2, so
                    // each version needs at least three numeric parts.
                    String[] split = version.split("\\.");
                    String[] newSplit = newVersion.split("\\.");
                    // Example: local 1.2.3 against remote 1.2.5 gives -1; major and minor are not
                    // behind but the patch is, so an optional dialog is shown. Against 1.3.0 the
                    // minor is behind, so a forced dialog is shown. Equal versions give 0 and
                    // reach initView through the inner else.
                    int number = compareVersion(split, newSplit);
                    if (number > 0) {//大于远程版本
                        initView();

                    } else if (Integer.parseInt(split[0]) >= Integer.parseInt(newSplit[0]) && Integer.parseInt(split[1]) >= Integer.parseInt(newSplit[1])) {
                        if (Integer.parseInt(split[2]) < Integer.parseInt(newSplit[2])) {
                            // Any file already at the path derived from the package URL is deleted
                            // before the update is offered.
                            File apk = FileUtil.getFileName(((UpDataAPP) result.getData()).getPackage_url());
                            if (apk.exists()) {
                                apk.delete();
                            }
                            showDialog(((UpDataAPP) result.getData()), false);
                        } else {
                            initView();
                        }
                    } else {
                        // Same deletion, followed by a forced dialog with no cancel button.
                        File apk = FileUtil.getFileName(((UpDataAPP) result.getData()).getPackage_url());
                        if (apk.exists()) {
                            apk.delete();
                        }
                        showDialog(((UpDataAPP) result.getData()), true);
                    }
                } else {
                    initView();
                }
            }
        });
    }

    /**
     * Compares segment by segment as integers and pads the shorter array with zeros: "1.10" vs
     * "1.9" gives 1, and "1.2" vs "1.2.0" gives 0. A non-numeric segment throws
     * NumberFormatException.
     */
    private int compareVersion(String[] a, String[] b) {
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    /**
     * Sets the dialog, progressBar and tv_progress fields that UpDataProgress later updates.
     * isforce hides the cancel button and makes a key press end the activity instead of continuing
     * startup.
     */
    private void showDialog(UpDataAPP upDataAPP, final boolean isforce) {
        View inflate = View.inflate(WelcomeActivity.this, R.layout.updata_app_hint, null);
        dialog = new CusDialog(WelcomeActivity.this, R.style.dialogui_datepick_tran);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(false);
        TextView btn_copy = (TextView) inflate.findViewById(R.id.btn_copy);
        TextView hint_c = (TextView) inflate.findViewById(R.id.hint_c);
        TextView tv_line = (TextView) inflate.findViewById(R.id.tv_line);
        TextView tv_hint = (TextView) inflate.findViewById(R.id.tv_hint);
        TextView bottom_line = (TextView) inflate.findViewById(R.id.bottom_line);
        LinearLayout ll_btn = (LinearLayout) inflate.findViewById(R.id.ll_btn);
        tv_progress = (TextView) inflate.findViewById(R.id.tv_progress);
        TextView btn_cancel = (TextView) inflate.findViewById(R.id.btn_cancel);
        progressBar = (ProgressBar) inflate.findViewById(R.id.bar);
        hint_c.setText(upDataAPP.getUpgrade_remark());

        if (isforce) {
            btn_cancel.setVisibility(View.GONE);
            tv_line.setVisibility(View.GONE);
        } else {
            tv_line.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);
        }

        btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without both storage permissions, this tap only requests them (code 1134) and
                // nothing downloads. With them, the dialog switches to its progress view and the
                // service starts downloading the package URL.
                if (checkPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                    hint_c.setVisibility(View.GONE);
                    ll_btn.setVisibility(View.GONE);
                    bottom_line.setVisibility(View.GONE);
                    tv_hint.setText("请稍后...");
                    progressBar.setVisibility(View.VISIBLE);
                    tv_progress.setVisibility(View.VISIBLE);
                    downloadBinder.startDownload(upDataAPP.getPackage_url());
                } else {
                    requestPermission(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"}, 1134);
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining an optional update continues normal startup.
                dialog.dismiss();
                initView();
            }
        });

        // Centred wrap-content window with 20 dp side padding on the decor view.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(TimeUtils.dip2px(WelcomeActivity.this, 20), 0, TimeUtils.dip2px(WelcomeActivity.this, 20), 0);

        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // The key-down callback closes an open dialog; a forced update then ends the activity, and
        // an optional one continues startup.
        dialog.setDialogOnKeyDownListener(new CusDialog.DialogOnKeyDownListener() {
            @Override
            public void onKeyDownListener(int isOn, KeyEvent event) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    if (isforce) {
                        finish();
                    } else {
                        initView();
                    }
                }
            }
        });
        dialog.show();
    }

    private void netShowDialog() {
        // Reuses the update layout as a no-network prompt whose two buttons become retry and exit.
        // Here the dialog is local, so UpDataProgress never touches it, but this method still
        // overwrites the progressBar and tv_progress fields.
        View inflate = View.inflate(WelcomeActivity.this, R.layout.updata_app_hint, null);
        CusDialog dialog = new CusDialog(WelcomeActivity.this, R.style.dialogui_datepick_tran);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(false);
        TextView btn_copy = (TextView) inflate.findViewById(R.id.btn_copy);
        TextView tv_hint = (TextView) inflate.findViewById(R.id.tv_hint);
        tv_progress = (TextView) inflate.findViewById(R.id.tv_progress);
        TextView btn_cancel = (TextView) inflate.findViewById(R.id.btn_cancel);
        progressBar = (ProgressBar) inflate.findViewById(R.id.bar);
        tv_hint.setText("请检查网络连接~");
        btn_cancel.setText("退出");
        btn_copy.setText("重试");

        btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry runs the whole update check again, which shows this dialog again if the
                // device is still offline.
                dialog.dismiss();
                upDataApp();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(TimeUtils.dip2px(WelcomeActivity.this, 20), 0, TimeUtils.dip2px(WelcomeActivity.this, 20), 0);

        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Any key press on the open dialog closes it and ends the activity, the same as the exit
        // button.
        dialog.setDialogOnKeyDownListener(new CusDialog.DialogOnKeyDownListener() {
            @Override
            public void onKeyDownListener(int isOn, KeyEvent event) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    finish();
                }
            }
        });
        dialog.show();
    }


    /**
     * Only the connected callback acts; on disconnect, downloadBinder keeps its last value.
     */
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (UpDataApkService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

    };

    private void initOKhttp() {
        // Requests through OkHttpUtils after initClient use CCookieJar for cookies, the
        // interceptor built from the user agent with the mt and agentrel query values, and
        // 30-second connect and read timeouts.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CCookieJar())
                .addInterceptor(new BasicParamsInterceptor.Builder(getUserAgent())
                        .addQueryParam("mt", "Android")
                        .addQueryParam("agentrel", ChannelUtil.getPYWChannel(this))
                        .build())
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .build();

        OkHttpUtils.initClient(mOkHttpClient);
    }

    /**
     * Uses ChannelUtil.getChannel, not the getPYWChannel value sent with requests.
     */
    public String getVersionChannel() {
        return ChannelUtil.getChannel(getApplicationContext());
    }

    @NonNull
    private String getUserAgent() {
        String userAgent = "";
        // Prefers the WebView default user agent on API 17 and later. It falls back to the
        // http.agent system property if that call throws, or on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(getApplicationContext());
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append("FenreroApp-pianyiwan-android");
        return sb.toString();
    }


    @OnClick({R.id.ad_img, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ad_img:
                // An ad tap only leaves when the ad has an href: the pending jump is removed,
                // MainActivity opens without the deep-link extras, and onBannerListener is given
                // the ad.
                if (adsbean != null && !TextUtils.isEmpty(adsbean.getHref())) {
                    handler.removeCallbacks(mainRunnable);
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    onBannerListener(this, adsbean);
                    finish();
                }
                break;
            case R.id.tv_skip:
                // Skip leaves at once, also without the deep-link extras that mainRunnable would
                // add.
                handler.removeCallbacks(mainRunnable);
                Intent intent2 = new Intent(this, MainActivity.class);
                startActivity(intent2);
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        // MobclickAgent.onResume here and onPause below are paired to record this screen's
        // sessions.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Returning true consumes every key, back included, so no key press can close the launch
     * screen while it waits.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return true;
    }
}
