package cn.jiguang.verifysdk.api;

import android.content.Context;

/**
 * Plain stand-in for JVerification's one-tap login (cn.jiguang.verifysdk, not served). There is
 * no SIM here, so checkVerifyEnable answers false and the app falls back to SMS login; a loginAuth
 * call still made reports code 6002 (login failed) to its listener. The UI configs are not shown.
 */
public class JVerificationInterface {
    public static void init(Context context) {
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        if (listener != null) {
            listener.onResult(6002, "one-tap login is not available", null);
        }
    }
}
