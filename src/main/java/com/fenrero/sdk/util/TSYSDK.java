/*
 * Serves as the process-wide entry point a host game calls for setup, login, logout, entering a
 * game, payment, the member center and the floating view's lifecycle. init stores the app id,
 * channel and app token in static fields and seeds shared request parameters in TRequest. Later
 * calls read those parameters back, and the TOKEN parameter decides whether login and the member
 * center open the login screen or go straight on. The singleton is also the network listener,
 * routing responses by their action name ("login" or "onEnterGame") to whichever listener was
 * stored last. Each call overwrites the stored listener and context, so only the latest one is
 * used.
 */
package com.fenrero.sdk.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrero.sdk.common.Constants;
import com.fenrero.sdk.common.URLConstants;
import com.fenrero.sdk.intf.TSYInterface;
import com.fenrero.sdk.network.TRequest;
import com.fenrero.sdk.service.PollingService;
import com.fenrero.sdk.ui.login.LoginActivity;
import com.fenrero.sdk.ui.membercenter.TSYMainActivity;
import com.fenrero.sdk.ui.pay.PayActivity;
import com.fenrero.sdk.view.floatView.FloatingView;

import core.network.intf.NetRequestListener;
import core.network.intf.RequestController;
import core.util.CoreLibrary;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.cookie.DbCookieStore;
import org.xutils.x;

public class TSYSDK implements RequestController, NetRequestListener{

    /**
     * Created on the first getInstance call and then kept in this static field for the rest of the
     * process.
     */
    private static TSYSDK instance;

    public static String app_id;
    public static String channel;
    public static String appToken;
    public static String USER_SIGN = "";
    private TSYInterface.OnInitListener onInitListener;
    private TSYInterface.OnLoginListener onLoginListener;
    public TSYInterface.OnLogoutListener onLogoutListener;
    private TSYInterface.OnPayListener onPayListener;
    private TSYInterface.OnEnterGameListener onEnterGameListener;
    private SharedPreferences sharedPreferences;
    public static String VERSION_NAME="2.0.1";

    /**
     * Holds the last context given to init, onStop, onPause or onResume. Toasts, preferences and
     * the enter-game request all use it, so one of those calls must come first.
     */
    public Context context;

    private TSYSDK() {}

    public static TSYSDK getInstance() {
        if (instance == null) {
            instance = new TSYSDK();
        }
        return instance;
    }

    /**
     * Call this before the others. It sets up the core library and xUtils, stores the ids, keeps
     * the activity as the context, then puts the app id, the channel and the system value "h5"
     * into TRequest's shared parameters. The channel parameter comes from ChannelUtil, not from
     * the channel argument.
     */
    public static void init(Activity act,String id, String channel,String appToken) {
        CoreLibrary.InJect(act);
        x.Ext.init(act.getApplication());
        TSYSDK.app_id = id;
        TSYSDK.channel = channel;
        TSYSDK.appToken = appToken;
        TSYSDK.getInstance().setContext(act);
        // getAppId ignores its context and returns the app_id field, so this line must stay after
        // that field is assigned.
        TRequest.putParam(Constants.APPID, getAppId(act));
        TRequest.putParam(Constants.AGENT_REL, ChannelUtil.getChannel(act));
        TRequest.putParam(Constants.SYSTEM, "h5");
    }

    /**
     * Resets the static ids to empty strings; the TRequest parameters and the stored context keep
     * their values.
     */
    public static void destory() {
        TSYSDK.app_id = "";
        TSYSDK.channel = "";
        TSYSDK.appToken = "";
    }

    /**
     * An empty TOKEN parameter means no session. The listener is then stored and the login screen
     * opened, and the result arrives later through the request callbacks. With a token present,
     * the listener is answered at once and is not stored.
     */
    public void onSDKLogin(@NonNull Context context, @NonNull String notifyUrl, @NonNull TSYInterface.OnLoginListener onLoginListener) {
        if(sharedPreferences==null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        if (TextUtils.isEmpty(TRequest.getParamsValueByKey(Constants.TOKEN))) {
            this.onLoginListener = onLoginListener;
            LoginActivity.launch(context);
        } else {
            // The stored user id falls back to "" if it was never saved. For example, user id 42
            // and token abc give {"userId":"42","token":"abc"}.
            onLoginListener.onLoginSuccess("{\"userId\":\"" + sharedPreferences.getString(Constants.USER_ID, "") + "\",\"token\":\"" + TRequest.getParamsValueByKey(Constants.TOKEN) + "\"}");
        }
    }

    public void bindLogoutListener(@NonNull TSYInterface.OnLogoutListener onLogoutListener) {
        this.onLogoutListener = onLogoutListener;
    }

    /**
     * Clears cookies, stops the polling service and removes the "token" request parameter, then
     * reports success at once; no server request is made.
     */
    public void onSDKLogout(@NonNull Context context, @NonNull TSYInterface.OnLogoutListener onLogoutListener) {
        this.onLogoutListener = onLogoutListener;
        if (context instanceof Activity) {
            // Makes sure xUtils is set up with the application before its cookie store is cleared.
            x.Ext.init(((Activity) context).getApplication());
        }
        DbCookieStore.INSTANCE.removeAll();
        PollingUtils.stopPollingService(
                context, PollingService.class, "com.fenrero.sdk.service.PollingService");
        TRequest.removeParam("token");
        if (onLogoutListener != null) {
            onLogoutListener.onLogoutSuccess("{\"state\":\"0\",\"msg\":\"退出成功\"}");
        }
    }

    /**
     * A null listener leaves the earlier one in place. The outcome arrives through
     * requestDidSuccess or requestDidFailed with the action "onEnterGame".
     */
    public void onEnterGame(String userId, @Nullable TSYInterface.OnEnterGameListener onEnterGameListener) {
        if (onEnterGameListener != null) {
            this.onEnterGameListener = onEnterGameListener;
        }
        if (context instanceof Activity) {
            x.Ext.init(((Activity) context).getApplication());
        }
        Map<String, Object> map = new HashMap();
        map.put("info",userId);
        // The signature covers only the entries already in the map, so any new field must be added
        // before this line.
        map.put("signature",TRequest.getSignature(map));
        TRequest.post(context, null, "onEnterGame", URLConstants.URL_ENTER_GAME, map, this,false);
    }

    /**
     * Token present leads to the member center; otherwise the login screen opens with the two
     * flags given here.
     */
    public void onEnterMemberCenter(Context context) {
        if (!TextUtils.isEmpty(TRequest.getParamsValueByKey(Constants.TOKEN))) {
            TSYMainActivity.launch(context);
        } else {
            LoginActivity.launch(context,false,true);
        }
    }

    /**
     * The listener is only stored here for getOnPayListener; this method reports no result itself.
     */
    public void onSDKPay(@NonNull Context context, @NonNull String info, @NonNull String productId, @NonNull String productName, @NonNull String price, @NonNull String serverId, @NonNull String extra, @NonNull TSYInterface.OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
        PayActivity.launch(context, info, productId, productName, price, serverId, extra);
    }

    /**
     * On API 23 and up, the service is stopped only while overlay permission is granted, the same
     * condition under which onResume starts it.
     */
    @SuppressLint("NewApi")
    public static void onStop(Context context) {
        TSYSDK.getInstance().setContext(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context.getApplicationContext())) {
                return;
            } else {
                context.stopService(new Intent(context, FloatingView.class));
            }
        } else {
            context.stopService(new Intent(context, FloatingView.class));
        }
    }

    /**
     * Applies the same permission check and service stop as onStop.
     */
    @SuppressLint("NewApi")
    public static void onPause(Context context) {
        TSYSDK.getInstance().setContext(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context.getApplicationContext())) {
                return;
            } else {
                context.stopService(new Intent(context, FloatingView.class));
            }
        } else {
            context.stopService(new Intent(context, FloatingView.class));
        }
    }

    /**
     * Counts overlay-permission requests. It rises only when permission is missing, and once it is
     * above zero every later onResume returns early. So the settings page opens at most once per
     * process, and the floating view is never started from onResume after that.
     */
    private static int fristopen=0;

    @SuppressLint("NewApi")
    public static void onResume(Context context) {
        TSYSDK.getInstance().setContext(context);
        if(fristopen>0){
            return ;
        }

        // Below API 23 overlay permission needs no runtime grant, so the service starts directly.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(!Settings.canDrawOverlays(context.getApplicationContext())) {
                fristopen++;
                context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName())));
                return;
            } else {
                context.startService(new Intent(context, FloatingView.class));
            }
        } else {
            context.startService(new Intent(context, FloatingView.class));
        }
    }


    /**
     * Returns null before init and "" after destory.
     */
    public static String getAppId(Context context) {
        return TSYSDK.app_id;
    }

    @Override
    public void onContextPause() {

    }

    @Override
    public void requestDidStart(String action) {

    }

    /**
     * Only login cancellations are forwarded; cancellations of other actions are ignored.
     */
    @Override
    public void requestDidCancel(String action) {
        if (onLoginListener != null && "login".equals(action)) {
            onLoginListener.onLoginCancel();
        }
    }

    @Override
    public void requestDidSuccess(String action, JSONObject jsonObject) {
        // Success means errcode is exactly the string "0". A missing errcode gives "" from
        // optString and so counts as a failure.
        if (!"0".equals(jsonObject.optString("errcode"))) {
            if (onLoginListener != null && "login".equals(action)) {
                Toast.makeText(context, jsonObject.optString("errmsg"), Toast.LENGTH_SHORT).show();
                onLoginListener.onloginFailed(0);
                // For this errcode, any saved login password is also deleted from the default
                // preferences.
                if ("101002".equals(jsonObject.optString("errcode"))) {
                    if(sharedPreferences==null) {
                        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    }
                    if (sharedPreferences.contains(Constants.LOGIN_USER_PASSWORD)) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.remove(Constants.LOGIN_USER_PASSWORD);
                        editor.commit();
                    }
                }
            } else if ("onEnterGame".equals(action)) {
                // For example, errcode 5 with errmsg x becomes {"state":"5","msg":"x"}. Failures
                // for other actions are dropped.
                if (onEnterGameListener != null) {
                    onEnterGameListener.onEnterGameFailed("{\"state\":\"" + jsonObject.optString("errcode") + "\",\"msg\":\"" + jsonObject.optString("errmsg") + "\"}");
                }
            }
        } else {
            if ("login".equals(action)) {
                JSONObject data = jsonObject.optJSONObject("data");
                // The token is stored even without a login listener, so later onSDKLogin and
                // onEnterMemberCenter calls treat the user as logged in.
                TRequest.putParam(Constants.TOKEN, data.optString("token"));
                if (onLoginListener != null) {
                    try {
                        if(sharedPreferences==null) {
                            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                        }
                        String userid = data.optJSONObject("user_info").optString("userid");
                        // Saves the user id that the token fast path in onSDKLogin reads back.
                        sharedPreferences.edit().putString(Constants.USER_ID, userid).commit();

                        JSONObject obj = new JSONObject();
                        obj.put("userId", userid);
                        obj.put("token", data.optString("token"));
                        onLoginListener.onLoginSuccess(obj.toString());
                    } catch (JSONException e) {
                    }
                }
            } else if ("onEnterGame".equals(action)) {
                if (onEnterGameListener != null) {
                    onEnterGameListener.onEnterGameSuccess("{\"state\":\"0\",\"msg\":\"进入游戏\"}");
                }
            }
        }
    }

    @Override
    public void requestDidFailed(String action, Throwable error, int errCode, String errMsg) {
        // Transport failures: login gets onloginFailed(0), and enter-game gets the numeric code as
        // its state. For example, 404 and "Not Found" give {"state":"404","msg":"Not Found"}.
        if ("login".equals(action)) {
            if (onLoginListener != null) {
                onLoginListener.onloginFailed(0);
            }
        } else if ("onEnterGame".equals(action)) {
            if (onEnterGameListener != null) {
                onEnterGameListener.onEnterGameFailed("{\"state\":\"" + errCode + "\",\"msg\":\"" + errMsg + "\"}");
            }
        }
    }

    @Override
    public void requestLoading(long total, long current) {

    }

    @Override
    public void requestDidOther(String action, JSONObject response) {

    }

    /**
     * Shows the channel in a toast using the stored context, which must already be set.
     */
    public static void getChannel() {
        Toast.makeText(getInstance().getContext(), ChannelUtil.getChannel(getInstance().getContext()), Toast.LENGTH_SHORT).show();
    }

    public Context getContext() {
        return context;
    }

    private void setContext(Context context) {
        this.context = context;
    }

    public TSYInterface.OnInitListener getOnInitListener() {
        return onInitListener;
    }

    public TSYInterface.OnLoginListener getOnLoginListener() {
        return onLoginListener;
    }

    public TSYInterface.OnLogoutListener getOnLogoutListener() {
        return onLogoutListener;
    }

    public TSYInterface.OnPayListener getOnPayListener() {
        return onPayListener;
    }

    public TSYInterface.OnEnterGameListener getOnEnterGame() {
        return onEnterGameListener;
    }
}
