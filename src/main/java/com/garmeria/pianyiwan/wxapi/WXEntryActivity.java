/*
 * Handles the replies WeChat delivers to this screen. A sign-in reply with ERR_OK starts a chain
 * of three requests, each started from the previous one's success: the code is traded for an
 * access token and openid, the token for WeChat's user info, and the user info for the platform's
 * sign-in. A loading dialog opens at the first request, and each failure and the final reply close
 * it and finish the screen. Any other reply finishes at once, with a toast first when a sign-in
 * did not succeed.
 */
package com.garmeria.pianyiwan.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.elsania.dialogui.DialogUIUtils;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.activity.login.BindPhoneActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.libaction.action.SingleCall;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.UserData;
import com.garmeria.pianyiwan.model.WXUserInfo;
import com.garmeria.pianyiwan.model.WxToken;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.okhttp.ORequest;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.pixplicity.easyprefs.library.Prefs;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen WeChat answers (the WeChat SDK finds it by this package and name). An answer to
 * LoginActivity's SendAuth.Req trades its code for WeChat's access token and openid, then WeChat's
 * user info, then signs in with the platform, ending as LoginActivity's QQ and Weibo answers do.
 * An answer to a share (SendMessageToWX) just closes it.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI wxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxapi = WXAPIFactory.createWXAPI(this, Config.WXAPP_ID);
        // When handleIntent reports that it did not handle the intent, no onReq or onResp call
        // will follow, so the screen closes itself instead of staying open empty.
        if (!wxapi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this reply rather than the intent the
        // screen was first created with.
        setIntent(intent);
        if (!wxapi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests that WeChat sends to the app get no handling; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only sign-in replies are inspected; a share reply or any other type goes straight to
        // finish below.
        if (resp instanceof SendAuth.Resp) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    getAccessToken(((SendAuth.Resp) resp).code);
                    // Returns without finishing: the request chain keeps the screen open and
                    // finishes it at its end.
                    return;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    DialogUIUtils.showToast("微信登录已取消");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    DialogUIUtils.showToast("微信授权被拒绝");
                    break;
                default:
                    DialogUIUtils.showToast("微信登录失败");
                    break;
            }
        }
        finish();
    }

    private void getAccessToken(String code) {
        // This dialog stays up across all three requests; loginFailed or verify's reply dismisses
        // it.
        DialogUIUtils.showTie(this);
        Map<String, String> params = new HashMap<>();
        params.put("appid", Config.WXAPP_ID);
        params.put("secret", Config.WXAPP_SECRET);
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        HttpUtils.getAccesToken(params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loginFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                WxToken token = JsonUtil.getAccesToken(response);
                // A reply without an openid counts as failure, since both the user-info request
                // and the sign-in need it.
                if (TextUtils.isEmpty(token.getOpenid())) {
                    loginFailed();
                    return;
                }
                getUserInfo(token);
            }
        });
    }

    private void getUserInfo(WxToken token) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", token.getAccess_token());
        params.put("openid", token.getOpenid());
        HttpUtils.getWxUserInfo(params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loginFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                WXUserInfo info = JsonUtil.getWXUserInfo(response);
                // Checked again on the user info, whose openid is the one sent to the platform.
                if (TextUtils.isEmpty(info.getOpenid())) {
                    loginFailed();
                    return;
                }
                verify(info);
            }
        });
    }

    /** The platform's WeChat sign-in, signed as HttpUtils.verifyQQUser signs the QQ one. */
    private void verify(final WXUserInfo info) {
        Map<String, String> params = new HashMap<>();
        params.put("openid", info.getOpenid());
        // Appending "" turns whatever getSex returns into its string form for the parameter map.
        params.put("sex", info.getSex() + "");
        params.put("nickname", info.getNickname().trim());
        try {
            // The avatar URL is percent-encoded so its ':' '/' and '?' travel as one value; the
            // fallback uses the platform's default charset and runs only if UTF-8 were
            // unsupported.
            params.put("pic", URLEncoder.encode(info.getHeadimgurl(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            params.put("pic", URLEncoder.encode(info.getHeadimgurl()));
        }
        // regsource as the QQ and Weibo sign-ins send it; their "source" (25, 26) has no WeChat value in the code.
        params.put("regsource", "30");
        // The signature is computed over the parameters put so far, so it must come after every
        // other put; a parameter added later would not be part of it.
        params.put("signature", ORequest.getSignature(params));
        HttpUtils.verifyWechat(params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loginFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                // Dismissed before the reply is parsed, so the bind-phone branch and both result
                // branches leave no dialog behind.
                DialogUIUtils.dismssTie();
                // 130007: 账号未绑定手机号
                int errcode = (int) JsonUtil.getJson(response, "errcode");
                if (errcode == 130007) {
                    String openid = JsonUtil.getDataString(response, "openid");
                    // The bind-phone screen gets the openid from the platform's reply and the
                    // nickname as WeChat gave it, with the sign-in labelled as WeChat.
                    BindPhoneActivity.openActivity(WXEntryActivity.this, openid, info.getNickname(), "微信");
                    finish();
                    return;
                }
                Result<UserData> result = JsonUtil.fromJsonObject(response, UserData.class);
                if (result.getErrcode() == 0) {
                    // On success the app token and the whole reply JSON are stored, the alias is
                    // set to the user's id, SingleCall runs its call, and "CloseLogin" is posted
                    // on the default EventBus.
                    Prefs.putString(Config.APPTOKEN, result.getData().getAppToken());
                    Prefs.putString(Config.USERINFO, response);
                    setAlias(result.getData().getUser().getId() + "");
                    SingleCall.getInstance().doCall();
                    EventBus.getDefault().post("CloseLogin");
                } else {
                    // A non-zero errcode shows the server's message and closes the screen without
                    // storing anything.
                    DialogUIUtils.showToast(result.getMsg());
                }
                finish();
            }
        });
    }

    /**
     * Shared failure end for all three requests: dialog closed, one toast, screen finished.
     */
    private void loginFailed() {
        DialogUIUtils.dismssTie();
        DialogUIUtils.showToast("微信登录失败");
        finish();
    }
}
