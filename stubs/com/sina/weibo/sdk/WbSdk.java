package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

/**
 * Part of the Weibo 4.x stand-in (com.sina.weibo.sdk, not served; the served 11.x is another API
 * under the same names): keeps the app's AuthInfo. No Weibo app is installed here.
 */
public class WbSdk {
    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static AuthInfo getAuthInfo() {
        return authInfo;
    }

    public static boolean isWbInstall(Context context) {
        return false;
    }
}
