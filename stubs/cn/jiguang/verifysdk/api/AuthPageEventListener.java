package cn.jiguang.verifysdk.api;

/**
 * Part of the JVerification stand-in (not served): events of the one-tap login page.
 */
public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
