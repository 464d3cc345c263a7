/*
 * Shared base for the app's screens. It checks login against the saved token, runs a share flow
 * that fetches share data plus a thumbnail and sends it to WeChat, shows centred custom dialogs,
 * opens the Matisse photo picker, registers a JPush alias, handles runtime permissions, gives two
 * root screens double-back-to-exit, and routes banner and notice taps to target screens.
 * getBaseShareData must run before wechatShare, which returns early while shareBean is null and
 * uses the launcher icon until the thumbnail download finishes. Alias registration goes through
 * mHandler, which retries after a delay on one JPush result code. Each permission request stores
 * its code in REQUEST_CODE_PERMISSION, so the result callback reacts only to the latest request.
 */
package com.garmeria.pianyiwan.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.pixplicity.easyprefs.library.Prefs;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.HtmlActivity;
import com.garmeria.pianyiwan.activity.HtmlTokenActivity;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.game.H5GameActivity;
import com.garmeria.pianyiwan.activity.game.NewBTDetailActivity;
import com.garmeria.pianyiwan.activity.jifenmall.GoodsColumnActivity;
import com.garmeria.pianyiwan.activity.jifenmall.GoodsDetailActivity;
import com.garmeria.pianyiwan.activity.login.LoginActivity;
import com.garmeria.pianyiwan.activity.task.TaskActivity;
import com.garmeria.pianyiwan.activity.vip.VipIntrActivity;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.libaction.action.SingleCall;
import com.garmeria.pianyiwan.model.AdsBean;
import com.garmeria.pianyiwan.model.NoticeData;
import com.garmeria.pianyiwan.model.ShareBean;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.teenager.TeenListActivity;
import com.garmeria.pianyiwan.tools.ExampleUtil;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.LoginValid;
import com.garmeria.pianyiwan.tools.NetworkUtil;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.garmeria.pianyiwan.tools.Utils;
import com.garmeria.pianyiwan.view.RotAnimation;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

/**
 * Subclasses inherit all these helpers and override permissionSuccess and permissionFail to react
 * to permission outcomes.
 */
public class BaseActivity extends AppCompatActivity {
    private boolean isshowshare;
    /**
     * True during the 2000 ms window after the first back press on a root screen; exitResetTask
     * sets it back to false.
     */
    private Boolean isExit = false;
    /**
     * Main-thread handler used only to schedule exitResetTask.
     */
    private Handler handler = new Handler();
    /**
     * Set by getBaseShareData when the request succeeds; stays null until then, and wechatShare
     * does nothing while it is null.
     */
    public ShareBean shareBean;
    /**
     * Share thumbnail loaded on a background thread after shareBean arrives; it stays null if the
     * load fails or has not finished.
     */
    private Bitmap thumBitmap;
    /**
     * Created again on each wechatShare call.
     */
    private IWXAPI wxApi;
    static{
        // Runs once when the class loads and lets compat views inflate vector drawables from
        // resources for every subclass.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Log tag for the default permission callbacks.
     */
    private final String TAG = "MPermissions";
    /**
     * Overwritten by each requestPermission call; onRequestPermissionsResult ignores results that
     * carry any other code.
     */
    private int REQUEST_CODE_PERMISSION = 0x00099;
    /**
     * Message id that mHandler turns into a JPush alias call.
     */
    private static final int MSG_SET_ALIAS = 1001;

    /**
     * Returns the saved app token, or an empty string when none is saved; every login check here
     * treats the empty string as logged out.
     */
    public String getToken() {
        return Prefs.getString(Config.APPTOKEN, "");
    }

    /**
     * Runs action through SingleCall with a LoginValid check bound to context; what happens when
     * the check fails is up to those classes.
     */
    public void loginGoOn(Context context, Action action) {
        SingleCall.getInstance()
                .addAction(action)//添加一个Action
                .addValid(new LoginValid(context))//添加验证
                .doCall();//执行调用
    }

    public boolean isLoginOpen() {
        // A non-empty token under Config.APPTOKEN counts as logged in.
        boolean isLogin = !TextUtils.isEmpty(Prefs.getString(Config.APPTOKEN, ""));
        if (!isLogin) {
            // Opens the login screen as a side effect, so a caller can simply return when this
            // gives false.
            LoginActivity.openActivity(this);
        }
        return isLogin;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void getBaseShareData() {
        // On success, stores the parsed share content and starts a thread that loads its icon as a
        // bitmap. Errors are ignored, which leaves shareBean and thumBitmap as they were.
        HttpUtils.getTSharedContent(BaseActivity.this, getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                shareBean = JsonUtil.getSharedContent(response);
                // Copied into a final local so the thread uses the bean from this response even if
                // shareBean is replaced later.
                final ShareBean bean = shareBean;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // submit().get() blocks until Glide delivers the bitmap, which is why
                            // this runs off the main thread; any exception leaves thumBitmap
                            // unchanged.
                            FutureTarget<Bitmap> submit = Glide.with(BaseActivity.this).asBitmap().load(bean.getIcon()).submit();
                            thumBitmap = submit.get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
    }

    public boolean isLogin() {
        boolean isLogin = !TextUtils.isEmpty(Prefs.getString(Config.APPTOKEN, ""));
        return isLogin;
    }

    /**
     * Shows the sign-in result dialog with text and tb in its two labels. Tapping OK shares with
     * shareTo 0, logs a share event labelled with the source dialog, and closes the dialog.
     */
    public void showDialogSing(String text, String tb) {
        View view = View.inflate(this, R.layout.custom_dialog_shared, null);
        Dialog dialogsing = DialogUIUtils.showCustomAlert(this, view, Gravity.CENTER, true, true).show();

        TextView tv_tbnum = view.findViewById(R.id.tv_tbnum);
        TextView hint_c = view.findViewById(R.id.hint_c);
        TextView btn_ok = view.findViewById(R.id.btn_ok);
        hint_c.setText(text);
        tv_tbnum.setText(tb + "");
        Window window = dialogsing.getWindow();
        window.setGravity(Gravity.CENTER);
        // 10 dp side padding on the decor view keeps the wrap-content dialog away from the screen
        // edges; the other dialogs use the same setup.
        window.getDecorView().setPadding(TimeUtils.dip2px(this, 10), 0, TimeUtils.dip2px(this, 10), 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        isshowshare = false;
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In wechatShare, 0 selects the timeline scene; 1 would select a chat session.
                wechatShare(0);
                MobclickAgent.onEvent(getApplicationContext(), UmengEvent.event_usershare, "签到弹窗");
                dialogsing.dismiss();
            }
        });
    }

    //微信分享
    public void wechatShare(int shareTo) {
        // Builds a webpage message from shareBean's url, title and content and sends it. It
        // returns silently when no share data is loaded or when Utils.isSupportWeiXin rejects the
        // API.
        if (shareBean == null) {
            return;
        }

        // The API object is created, and the app registered with Config.WXAPP_ID, on every call.
        wxApi = WXAPIFactory.createWXAPI(this, Config.WXAPP_ID);
        if (Utils.isSupportWeiXin(wxApi)) {
            wxApi.registerApp(Config.WXAPP_ID);

            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = shareBean.getUrl();
            WXMediaMessage msg = new WXMediaMessage(webPage);
            msg.title = shareBean.getTitle();
            msg.description = shareBean.getContent();
            Bitmap bitmap;
            // Falls back to the launcher icon while the downloaded thumbnail is missing.
            if (thumBitmap == null) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            } else {
                bitmap = thumBitmap;
            }
            msg.setThumbImage(bitmap);//缩略图
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = shareBean.getContent();
            req.message = msg;
            // Only shareTo == 1 selects a chat session; any other value, for example 0 or 2,
            // selects the timeline.
            req.scene = shareTo == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        }

    }

    /**
     * Shows the earnings-share dialog with a spinning image; OK opens the Config.AGENT_RULE page
     * in HtmlActivity and then closes the dialog.
     */
    public void showDialogShared() {
        RotAnimation animation = new RotAnimation();
        // INFINITE repeat keeps the image rotating for as long as the dialog shows it.
        animation.setRepeatCount(Animation.INFINITE);


        View view = View.inflate(this, R.layout.custom_dialog_shared1, null);
        Dialog dialogshared = DialogUIUtils.showCustomAlert(this, view, Gravity.CENTER, true, true).show();

        ImageView iv_tb = view.findViewById(R.id.iv_tb);
        TextView hint_c = view.findViewById(R.id.hint_c);
        TextView hint_cc = view.findViewById(R.id.hint_cc);
        hint_cc.setText("您的朋友通过分享链接使用便宜玩消费，您将获得分成。");
        TextView btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setVisibility(View.VISIBLE);
        iv_tb.startAnimation(animation);


        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HtmlActivity.openHtmlActivity(BaseActivity.this, Config.AGENT_RULE, "分成比率");
                dialogshared.dismiss();
            }
        });

        Window window = dialogshared.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(TimeUtils.dip2px(this, 10), 0, TimeUtils.dip2px(this, 10), 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Shows the CPS hint layout with one button that only closes it. It uses the same centring and
     * 10 dp padding as the other dialogs.
     */
    public void showDialogCPSHint() {

        View view = View.inflate(this, R.layout.custom_dialog_cpshint, null);
        Dialog dialogshared = DialogUIUtils.showCustomAlert(this, view, Gravity.CENTER, true, true).show();

        TextView hint_c = view.findViewById(R.id.hint_c);
        TextView btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setVisibility(View.VISIBLE);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogshared.dismiss();
            }
        });

        Window window = dialogshared.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(TimeUtils.dip2px(this, 10), 0, TimeUtils.dip2px(this, 10), 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }


    /**
     * @param activity            发起选择的Activity
     * @param maxSelectable       限制图片数量
     * @param REQUEST_CODE_CHOOSE 请求码
     */
    //只相册
    public void selectPhoto(Activity activity, int maxSelectable, int REQUEST_CODE_CHOOSE) {
        // Opens Matisse for images only, with numbered selection and at most maxSelectable picks.
        // The result comes back to activity's onActivityResult under REQUEST_CODE_CHOOSE.
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(maxSelectable)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * Same picker as selectPhoto with a camera entry added. Captured photos are saved through the
     * FileProvider authority passed to CaptureStrategy.
     */
    public void selectPhotoc(Activity activity, int maxSelectable, int REQUEST_CODE_CHOOSE) {
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)//调用拍摄
                .captureStrategy(new CaptureStrategy(true, "com.pianyiwan.fileprovider"))
                .maxSelectable(maxSelectable)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }


    /**
     * Queues a JPush alias registration. It does nothing when alias is empty, fails
     * ExampleUtil.isValidTagAndAlias, or equals the alias saved after the last successful
     * registration, so repeating a call with the same alias has no effect.
     */
    public void setAlias(String alias) {
        String jpushalias = Prefs.getString("alias", "");
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        if (!ExampleUtil.isValidTagAndAlias(alias)) {
            return;
        }
        if (alias.equals(jpushalias)) {
            return;
        }
        // 调用 Handler 来异步设置别名
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));


    }

    /**
     * Handles JPush's reply. Code 0 saves the alias so setAlias skips it next time, 6002 re-queues
     * the same alias, and any other code leaves the saved alias unchanged.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    //保存alias
                    Prefs.putString("alias", alias);
                    break;
                case 6002:
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    String logs = "Failed with errorCode = " + code;
            }
        }

    };

    /**
     * Runs on the main thread and makes the actual JPush call for each MSG_SET_ALIAS message,
     * whether it came from setAlias or from the retry.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // msg.obj holds the alias string placed there by setAlias or by the retry in
                    // mAliasCallback.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkHttp requests tagged with this activity so their callbacks do not run
        // after the screen is gone.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * @param permissions 在这里写自己的权限
     * @param requestCode 调用权限传的标识
     */
    public void requestPermission(String[] permissions, int requestCode) {
        // Stored before the check so the system callback can be matched; a second request made
        // before the first is answered replaces it.
        this.REQUEST_CODE_PERMISSION = requestCode;
        // When every permission is already granted, success fires at once and no system prompt
        // appears.
        if (checkPermissions(permissions)) {
            permissionSuccess(REQUEST_CODE_PERMISSION);
        } else {
            // Only the permissions returned by getDeniedPermissions go to the system prompt.
            List<String> needPermissions = getDeniedPermissions(permissions);
            ActivityCompat.requestPermissions(this, needPermissions.toArray(new String[needPermissions.size()]), REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * 检测是否所有的权限都已经授权
     */
    protected boolean checkPermissions(String[] permissions) {
        // Before Android 6.0, permissions are granted at install time, so every permission counts
        // as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            // A permission goes on the list when it is not granted or when the rationale check
            // returns true for it.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                needRequestPermissionList.add(permission);
            }
        }
        return needRequestPermissionList;
    }

    /**
     * 系统请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with any other request code are left to super and to subclasses.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (verifyPermissions(grantResults)) {
                permissionSuccess(REQUEST_CODE_PERMISSION);
            } else {
                permissionFail(REQUEST_CODE_PERMISSION);
                // Runs after the subclass failure hook and offers the app settings page.
                showTipsDialog();
            }
        }
    }


    /**
     * 确认所有的权限是否都已授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty grantResults array, for example from an interrupted request, counts as not
        // granted.
        if (grantResults.length == 0) {
            return false;
        }
        // A single non-granted entry fails the whole request; for example, results {granted,
        // denied} give false.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 显示提示对话框
     */
    private void showTipsDialog() {
        // Cancel only closes the dialog; confirm opens this app's system settings page.
        new AlertDialog.Builder(this)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                }).show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI tells the settings screen which app's detail page to open.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * 获取权限成功
     */
    public void permissionSuccess(int requestCode) {
        // Default hook only logs; subclasses override it to continue the guarded action. It is
        // also called directly by requestPermission when nothing is missing.
        Log.d(TAG, "获取权限成功=" + requestCode);
    }

    /**
     * 获取权限失败
     */
    public void permissionFail(int requestCode) {
        // Default hook only logs; showTipsDialog follows it in every case.
        Log.d(TAG, "获取权限失败=" + requestCode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double-back-to-exit applies only when the runtime class is exactly MainActivity or
        // TeenListActivity; comparing names leaves out their subclasses.
        if (keyCode == KeyEvent.KEYCODE_BACK && (getClass().getName().equals(MainActivity.class.getName()) || getClass().getName().equals(TeenListActivity.class.getName()))) {
            if (!isExit) {
                isExit = true;
                DialogUIUtils.showToast("再次点击退出");
                // The first press is consumed and starts the 2000 ms window; a second press inside
                // it falls through to the default back handling.
                handler.postDelayed(exitResetTask, 2000);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Ends the exit window so the next back press starts over.
     */
    private Runnable exitResetTask = new Runnable() {
        @Override
        public void run() {
            isExit = false;
        }
    };

    /**
     * Called when the user confirms the network hint dialog.
     */
    public interface NetWorkhintListener {
        public void netWorkHintListener();
    }

    /**
     * Shows a toast when there is no connection, then shows the hint dialog either way. Confirm
     * saves WifiHint as true in Prefs, calls listener and closes the dialog; cancel only closes
     * it.
     */
    public void showNetWorkHint(Activity activity, NetWorkhintListener listener) {

        if (!NetworkUtil.isNetworkConnected(activity)) {
            DialogUIUtils.showToast("网络未连接~");
        }
        View view = View.inflate(activity, R.layout.netword_hint, null);

        Dialog dialogshared = DialogUIUtils.showCustomAlert(activity, view, Gravity.CENTER, true, false).show();

        TextView btn_copy = view.findViewById(R.id.btn_copy);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);

        btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prefs.putBoolean("WifiHint", true);
                listener.netWorkHintListener();
                DialogUIUtils.dismiss(dialogshared);
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogshared.dismiss();
            }
        });
        Window window = dialogshared.getWindow();
        window.setGravity(Gravity.CENTER);
        // This dialog uses 20 dp side padding, wider than the 10 dp of the other dialogs.
        window.getDecorView().setPadding(TimeUtils.dip2px(activity, 20), 0, TimeUtils.dip2px(activity, 20), 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Routes a banner tap by adsBean.getTo(), passing href as a page URL or an id. game_h5 first
     * passes the login check, rank does nothing, and any unknown target opens href as a web page
     * with the target string as its title.
     */
    public void onBannerListener(final Context context, final AdsBean adsBean) {

        {
            if (adsBean.getTo().equals("href")) {
                HtmlTokenActivity.openHtmlActivity(context, adsBean.getHref(), adsBean.getTitle());
            } else if (adsBean.getTo().equals("game")) {
                // For this target, href must be a decimal game id, or Integer.parseInt throws
                // NumberFormatException.
                NewBTDetailActivity.openActivity(context, Integer.parseInt(adsBean.getHref()));
            } else if (adsBean.getTo().equals("goods")) {
                GoodsDetailActivity.openActivity(context, adsBean.getHref());
            } else if (adsBean.getTo().equals("jobs")) {
                TaskActivity.openActivity(context);
            } else if (adsBean.getTo().equals("goods_type")) {
                GoodsColumnActivity.openActivity(context, adsBean.getHref());
            } else if (adsBean.getTo().equals("subscribe")) {
                VipIntrActivity.openActivity(context);
            } else if (adsBean.getTo().equals("rank")) {
                // 排行榜不做跳转
            } else if (adsBean.getTo().equals("game_h5")) {
                // The H5 game opens only when the login validation lets the action run.
                loginGoOn(context, new Action() {
                    @Override
                    public void call() {
                        H5GameActivity.openH5GameActivity(context, adsBean.getPlayurl(), adsBean.getAppid());
                    }
                });

            } else if (adsBean.getTo().equals("service")) {
                // The service target opens MainActivity at tab index 4.
                MainActivity.openActivity(context, 4);
            } else if (adsBean.getTo().equals("toqq")) {
                try {
                    String url = Config.TOQQURL + adsBean.getHref();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // If no app can handle the built URL, the resulting exception lands in the
                    // catch and shows an install hint.
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUIUtils.showToast("请检查是否安装QQ");
                }

            } else {
                HtmlTokenActivity.openHtmlActivity(this, adsBean.getHref(), adsBean.getTo());
            }
        }
    }

    /**
     * Routes a notice tap like onBannerListener, with getToval as the payload. It handles fewer
     * targets: href and anything unrecognised open toval in HtmlActivity with a fixed title.
     */
    public void onNoticeClickListener(Context context, NoticeData data) {

        if (data.getTo().equals("href")) {
            HtmlActivity.openHtmlActivity(context, data.getToval(), "活动");
        } else if (data.getTo().equals("game")) {
            // toval must be a decimal game id here, or Integer.parseInt throws.
            NewBTDetailActivity.openActivity(context, Integer.parseInt(data.getToval()));
        } else if (data.getTo().equals("goods")) {
            GoodsDetailActivity.openActivity(context, data.getToval());
        } else if (data.getTo().equals("jobs")) {
            TaskActivity.openActivity(context);
        } else if (data.getTo().equals("goods_type")) {
            GoodsColumnActivity.openActivity(context, data.getToval());
        } else if (data.getTo().equals("toqq")) {
            try {
                String url = Config.TOQQURL + data.getToval();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Starts the view intent from context; a missing handler app falls into the catch
                // below.
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                DialogUIUtils.showToast("请检查是否安装QQ");
            }
        } else {
            HtmlActivity.openHtmlActivity(context, data.getToval(), "活动");
        }


    }

    /**
     * Fetches the search placeholder and writes the response's data field into tv. Errors keep
     * tv's current text, and a null tv drops the result.
     */
    protected void getSeekHint(final TextView tv) {
        HttpUtils.getSearchPlaceholder(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // The data field must be a string, or the cast throws ClassCastException.
                String placeholder = (String) JsonUtil.getJson(response, "data");
                if (tv != null) {
                    tv.setText(placeholder);
                }
            }
        });
    }


}
