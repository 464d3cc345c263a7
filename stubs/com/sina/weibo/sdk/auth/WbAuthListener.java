package com.sina.weibo.sdk.auth;

/**
 * Part of the Weibo 4.x stand-in (not served): receives the outcome of an authorization.
 */
public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
