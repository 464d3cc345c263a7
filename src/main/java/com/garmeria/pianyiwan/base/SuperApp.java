package com.garmeria.pianyiwan.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import com.blankj.utilcode.util.Utils;
import com.elsania.dialogui.DialogUIUtils;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.okhttp.BasicParamsInterceptor;
import com.garmeria.pianyiwan.tools.CCookieJar;
import com.garmeria.pianyiwan.tools.ChannelUtil;
import com.pixplicity.easyprefs.library.Prefs;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import org.litepal.LitePal;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;
import okhttp3.Cookie;
import okhttp3.OkHttpClient;

/**
 * The application: sets up Prefs, the HTTP client (for starts that skip the splash screen),
 * LitePal, the dialog helper, the utility library and the sign-in and push SDKs.
 */
public class SuperApp extends Application {

    private static SuperApp instance;
    private static String userAgent;

    /**
     * Cookies per host, shared by every client's CCookieJar. Cleared before each new captcha so
     * that it starts a new server session.
     */
    public static final Map<String, List<Cookie>> cookieStore = Collections.synchronizedMap(new HashMap<String, List<Cookie>>());

    public static SuperApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        new Prefs.Builder()
                .setContext(this)
                .setMode(Context.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();

        initOKhttp();
        LitePal.initialize(this);
        DialogUIUtils.init(this);
        Utils.init(this);

        JPushInterface.init(this);
        JVerificationInterface.init(this);
        WbSdk.install(this, new AuthInfo(this, Config.WB_APP_KEY, Config.WB_REDIRECT_URL, Config.WB_SCOPE));
    }

    /** The same client WelcomeActivity builds, so requests work whichever screen starts first. */
    private void initOKhttp() {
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
     * The WebView's default user agent (characters outside printable ASCII escaped as \\uXXXX)
     * followed by the app's mark.
     */
    public static String getUserAgent() {
        if (userAgent != null) {
            return userAgent;
        }
        String agent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                agent = WebSettings.getDefaultUserAgent(instance);
            } catch (Exception e) {
                agent = System.getProperty("http.agent");
            }
        } else {
            agent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = agent.length(); i < length; i++) {
            char c = agent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append("FenreroApp-pianyiwan-android");
        userAgent = sb.toString();
        return userAgent;
    }
}
