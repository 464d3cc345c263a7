/*
 * Runs a login with no visible form: it takes the app token held in TSYSDK, exchanges it with the
 * server, stores the returned session and reports the outcome to the registered login listener
 * before closing. onCreate sets no content view; it posts the token request, or finishes at once
 * when no token is set, and in both cases fires a launch-count request. A successful "H5login"
 * response flows into saveInfo, which stores the token and user id, notifies the listener,
 * optionally opens the member center and starts the polling service. onActivityResult also accepts
 * result code 2017 with flag set.
 */
package com.fenrero.sdk.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenrero.sdk.R;
import com.fenrero.sdk.base.BaseActivity;
import com.fenrero.sdk.common.Constants;
import com.fenrero.sdk.common.URLConstants;
import com.fenrero.sdk.network.TRequest;
import com.fenrero.sdk.service.PollingService;
import com.fenrero.sdk.ui.membercenter.TSYMainActivity;
import com.fenrero.sdk.util.PollingUtils;
import com.fenrero.sdk.util.TSYSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Read once from the launching intent; it defaults to false, so the member center opens only
     * when a caller asks for it.
     */
    private boolean isEnterMemberCenter; // 是否进入会员中心

    private SharedPreferences sharedPreferences;
    private JSONObject jsonObject;

    public static void launch(@NonNull Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void launch(@NonNull Context context, boolean isLogout) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isLogout",isLogout);
        context.startActivity(intent);
    }
    /**
     * The only overload that sets isEnterMemberCenter, which initView reads.
     */
    public static void launch(@NonNull Context context, boolean isLogout, boolean isEnterMemberCenter) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isLogout",isLogout);
        intent.putExtra("isEnterMemberCenter",isEnterMemberCenter);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // With no app token there is nothing to log in with, so the activity closes right away;
        // launchCount below still runs either way.
        if (!TextUtils.isEmpty(TSYSDK.appToken))
            AppTokenLogin();
        else
            finish();
        launchCount();
    }

    @Override
    public void finish() {
        super.finish();
        // The keep animation is used for both exit and entry of the transition.
        overridePendingTransition(R.anim.keep, R.anim.keep);
    }

    /**
     * 传入token登录
     */
    private void AppTokenLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("AppToken", TSYSDK.appToken);
        // The signature covers only the AppToken entry, so it is computed after that entry is
        // added.
        params.put("signature", TRequest.getSignature(params));
        TRequest.post(this,this,"H5login",URLConstants.SITEAUTH_AUTH_TOKEN, params, this,false);
    }

    /**
     * 统计启动次数
     */
    private void launchCount() {
        // Tag "launch" matches no branch in requestDidSuccess or requestDidFailed, so its outcome
        // is not acted on here.
        TRequest.get(getApplicationContext(),this, "launch", URLConstants.URL_LAUNCH_COUNT, this,false);
    }

    /**
     * 初始化布局
     */
    private void initView() {
        isEnterMemberCenter = getIntent().getBooleanExtra("isEnterMemberCenter",false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    protected void handleTitleBarEvent(int msgId) {
        // Title-bar event 2 is treated as a cancel: the listener hears onLoginCancel before the
        // base class handles the event.
        if (msgId == 2){
            if (TSYSDK.getInstance().getOnLoginListener() != null)
                TSYSDK.getInstance().getOnLoginListener().onLoginCancel();
        }
        super.handleTitleBarEvent(msgId);
    }

    @Override
    public void requestDidSuccess(String responseTag, JSONObject object) {
        super.requestDidSuccess(responseTag, object);
        if ("H5login".equals(responseTag)) {
            object.optString("errcode");
            jsonObject = object.optJSONObject("data");
            // A missing data or data.user object counts as failure: the listener gets
            // onloginFailed(0) and the screen closes; errcode is never checked.
            JSONObject userObject = jsonObject == null ? null : jsonObject.optJSONObject("user");
            if (userObject == null) {
                if (TSYSDK.getInstance().getOnLoginListener() != null)
                    TSYSDK.getInstance().getOnLoginListener().onloginFailed(0);
                finish();
                return;
            }
            // The token and userSign come from data, the user id from data.user.gameuserid;
            // optString gives "" for any missing key.
            saveInfo(jsonObject.optString("token"), jsonObject.optString("userSign"), userObject.optString( "gameuserid"));
        }
    }

    @Override
    public void requestDidFailed(String responseTag, Throwable error, int status, String exception) {
        super.requestDidFailed(responseTag, error, status, exception);
        if ("H5login".equals(responseTag)) {
            if (TSYSDK.getInstance().getOnLoginListener() != null)
                TSYSDK.getInstance().getOnLoginListener().onloginFailed(0);
            finish();
        }
    }

    private void saveInfo(String token, String usersign, String userid) {
        // Kept in static TSYSDK state so other screens can read it.
        TSYSDK.USER_SIGN = usersign;
        TRequest.putParam(Constants.TOKEN, token);
        // commit writes synchronously, so the user id is saved before the listener and the polling
        // service run.
        sharedPreferences.edit().putString(Constants.USER_ID, userid).commit();
        if (TSYSDK.getInstance().getOnLoginListener() != null) {
            try {
                // The listener receives a string like {"userId":"123","token":"abc"}; the
                // JSONException branch is empty.
                JSONObject obj  = new JSONObject();
                obj.put("userId",userid);
                obj.put("token",token);
                TSYSDK.getInstance().getOnLoginListener().onLoginSuccess(obj.toString());
            } catch (JSONException e) {
            }
        }
        enterMemberCenter();
        // 启动轮询服务
        PollingUtils.startPollingService(this, 300, PollingService.class, "com.fenrero.sdk.service.PollingService");
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 返回登录页面
         */
        if (requestCode == 2016 && resultCode == 2017){
            if (null != data && data.getBooleanExtra("flag", false)) {
                enterMemberCenter();
                finish();
            }
        }
    }

    /**
     * 进入会员中心
     */
    private void enterMemberCenter() {
        // TSYMainActivity opens only when the launcher asked for it; callers then finish this
        // screen.
        if (isEnterMemberCenter) {
            TSYMainActivity.launch(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
