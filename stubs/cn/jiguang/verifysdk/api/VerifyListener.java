package cn.jiguang.verifysdk.api;

/**
 * Part of the JVerification stand-in (not served): receives a login result (6000 is success).
 */
public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
