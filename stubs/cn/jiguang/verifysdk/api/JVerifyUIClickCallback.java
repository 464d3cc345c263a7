package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

/**
 * Part of the JVerification stand-in (not served): a click on a custom view of the login page.
 */
public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
