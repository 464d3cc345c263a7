/*
 * Groups the callback interfaces through which the SDK reports the results of initialization,
 * login, logout, entering the game and payment back to the caller.
 */
package com.fenrero.sdk.intf;

/**
 * description: 接口
 */

public class TSYInterface {

    /**
     * 初始化监听
     */
    public interface OnInitListener {
        void onInitFailed();

        void onInitSuccess(String user_id);
    }

    /**
     * 登录回调监听
     */
    public interface OnLoginListener {
        /**
         * Login failure carries an integer state code, while entering the game reports its failure
         * as a string error code.
         */
        void onloginFailed(int loginstate);

        void onLoginCancel();

        void onLoginSuccess(String username);
    }

    /**
     * 注销
     */
    public interface OnLogoutListener {
        void onLogoutSuccess(String userid);
    }

    /**
     * 进入游戏
     */
    public interface OnEnterGameListener {
        void onEnterGameSuccess(String msg);

        void onEnterGameFailed(String errcode);
    }


    /**
     * 支付
     */
    public interface OnPayListener {
        void onPaySuccess(String orderid);

        void onPayFailed();

        void onPayCancel();
    }


}
