package com.fenrero.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.fenrero.sdk.common.Constants;
import com.fenrero.sdk.common.URLConstants;
import com.fenrero.sdk.network.TRequest;
import com.fenrero.sdk.util.PollingUtils;
import com.fenrero.sdk.util.TSYSDK;

import core.network.intf.NetRequestListener;
import core.network.intf.RequestController;

import org.json.JSONObject;
import org.xutils.http.cookie.DbCookieStore;

/**
 * Started by PollingUtils every few minutes while a user is logged in. Each run asks the server
 * whether the user has quit the game (URL_IS_QUIT_GAME, reply data.isquit "1"); if so the SDK
 * logs out as it does when the user quits on an H5 page: the token and cookies are dropped,
 * polling stops and the game's logout listener is told.
 */
public class PollingService extends Service implements RequestController, NetRequestListener {

    public static final String ACTION = "com.fenrero.sdk.service.PollingService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (TextUtils.isEmpty(TRequest.getParamsValueByKey(Constants.TOKEN))) {
            PollingUtils.stopPollingService(this, PollingService.class, ACTION);
            stopSelf();
        } else {
            TRequest.get(this, this, "isQuitGame", URLConstants.URL_IS_QUIT_GAME, this, false);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void requestDidSuccess(String requestTag, JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        if ("0".equals(response.optString("errcode")) && data != null && "1".equals(data.optString("isquit"))) {
            TRequest.removeParam(Constants.TOKEN);
            DbCookieStore.INSTANCE.removeAll();
            PollingUtils.stopPollingService(this, PollingService.class, ACTION);
            if (TSYSDK.getInstance().onLogoutListener != null) {
                TSYSDK.getInstance().onLogoutListener.onLogoutSuccess("{\"state\":\"0\",\"msg\":\"退出成功\"}");
            }
        }
        stopSelf();
    }

    @Override
    public void requestDidFailed(String requestTag, Throwable error, int errCode, String errMsg) {
        stopSelf();
    }

    @Override
    public void requestDidCancel(String requestTag) {
        stopSelf();
    }

    @Override
    public void onContextPause() {
    }

    @Override
    public void requestDidStart(String requestTag) {
    }

    @Override
    public void requestLoading(long total, long current) {
    }

    @Override
    public void requestDidOther(String requestTag, JSONObject response) {
    }
}
