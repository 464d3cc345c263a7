/*
 * Builds SDK endpoint URLs by appending paths to base hosts, each of which first passes through
 * host(), so a system property can point them all at another server. Static fields initialize in
 * textual order, so the bases are set before the endpoint fields below read them. The property is
 * read only then, at class initialization; later changes to it or to a base don't reach endpoint
 * strings already built.
 */
package com.fenrero.sdk.common;

public class URLConstants {
    /**
     * Unlike the other bases it has no trailing slash, so under an override host() returns the
     * server alone, and paths appended to it need their own leading slash.
     */
    public static String URL_IMG_HOST = host("https://img.sdk-vendor.example");

    public static String URL_HOST = host("https://sdk.sdk-vendor.example/");
    public static String URL_H5_GAME_CENTER_HOST = host("https://9.sdk-vendor.example/");

    /**
     * Login, registration, password and token endpoints use this base, and its /api/ path survives
     * an override.
     */
    public static String LOGIN_URL_HOST = host("https://passport.sdk-vendor.example/api/");

    /**
     * The system property "tsysdk.server" (e.g. http://127.0.0.1:8089) replaces the scheme and
     * host of the default host; its path stays. Unset, the default host is used.
     */
    private static String host(String defaultHost) {
        String server = System.getProperty("tsysdk.server");
        if (server == null || server.trim().length() == 0) {
            return defaultHost;
        }
        server = server.trim();
        // The trailing slash is dropped because the kept path starts with one; S/ plus /api/ would
        // otherwise give a double slash.
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        // Finds the first slash after the scheme separator. Example: for the passport default,
        // indexOf("://") is 5, so the search starts at 8 and stops at the slash before api/; with
        // the server trimmed to S, the result is S/api/, and URL_LOGIN becomes
        // S/api/sdkuser/login.
        int pathStart = defaultHost.indexOf('/', defaultHost.indexOf("://") + 3);
        // With no path in the default, as for URL_IMG_HOST, pathStart is -1 and the server alone
        // is used.
        return pathStart < 0 ? server : server + defaultHost.substring(pathStart);
    }
    //登陆
    public static String URL_LOGIN = LOGIN_URL_HOST + "sdkuser/login";
    public static String URL_LOGIN_PIC_CODE = LOGIN_URL_HOST + "sdkuser/captcha";
    public static String URL_LOGIN_SMS_CODE = LOGIN_URL_HOST + "sdkuser/user-send-code";

    //注册
    public static String URL_REGIEST = LOGIN_URL_HOST + "sdkuser/register";
    public static String URL_REGIEST_VERIFY_CODE = LOGIN_URL_HOST + "sms/reg-code";

    /**
     * This one and the voice-code endpoint use URL_HOST, while the neighboring SMS endpoints use
     * LOGIN_URL_HOST.
     */
    public static String URL_GET_SMS_CODE = URLConstants.URL_HOST + "siteauth/verifycode/sms";
    public static String URL_SEND_VERIFY_CODE_NEW = LOGIN_URL_HOST + "sms/send-code";
    public static String URL_GET_VOICE_CODE = URLConstants.URL_HOST + "siteauth/verifycode/voice";


    public static String URL_RETAKE_PASSWORD = LOGIN_URL_HOST + "sdkuser/updatepwd";
    public static String URL_RETAKE_PASSWORD_VERIFY_CODE = LOGIN_URL_HOST + "sms/pwd-code";

    //会员信息
    public static String URL_PROFILE = URLConstants.URL_HOST + "user/profile/get";
    /**
     * Pages on this base and on URL_HOST both pass HtmlActivity.isSdkPage, so their JavaScript may
     * trigger the logout.
     */
    public static String URL_H5_EXTRACTION = URLConstants.URL_H5_GAME_CENTER_HOST
            + "usercenter/extraction";
    public static String URL_H5_EXTRACTION_LIST = URLConstants.URL_H5_GAME_CENTER_HOST
            + "usercenter/extraction/list";
    public static String URL_H5_BANK = URLConstants.URL_H5_GAME_CENTER_HOST
            + "usercenter/bank";

    public static String URL_H5_MY_GIFT = URLConstants.URL_H5_GAME_CENTER_HOST
            + "user/my-gift";
    public static String URL_H5_MY_CRET = URLConstants.URL_H5_GAME_CENTER_HOST
            + "sdk/cert";
    public static String URL_H5_MY_GAME = URLConstants.URL_H5_GAME_CENTER_HOST
            + "usercenter/mygame";
    public static String URL_PROFILE_EDIT = URLConstants.URL_HOST + "user/profile/edit";

    //改密码
    public static String URL_CHANGE_PWD = URLConstants.URL_HOST + "siteauth/change-password";
    //改手机
    public static String URL_VERIFY_OLD_PHONE = URLConstants.URL_HOST + "siteauth/old-verify-mobile";
    public static String URL_CHANGE_MOBILE = URLConstants.URL_HOST + "siteauth/change-mobile";
    //能否绑定账号
    public static String URL_BIND_MOBILE = URLConstants.URL_HOST + "siteauth/change-mobile/bindmobile";

    //反馈中心
    public static String URL_FEEDBACK = URLConstants.URL_HOST + "help/default?appid=";

    //充值交易记录
    public static String URL_TRADE_CREATE = URLConstants.URL_HOST + "tradelogs/create";
    public static String URL_TRADE_PAY = URLConstants.URL_HOST + "tradelogs/paying";
    public static String URL_TRADE_CANCEL = URLConstants.URL_HOST + "tradelogs/cancel";

    public static String URL_RECHARGE = URLConstants.URL_HOST + "recharge/create";
    /**
     * The pay endpoints end with ?, and URL_FEEDBACK and URL_AD_DIALOG end with =, so callers
     * append query text directly; URL_FEEDBACK takes the appid value.
     */
    public static String URL_TENCENT_PAY = URLConstants.URL_HOST + "pay/tenpaycall?";
    public static String URL_WECHAT_PAY = URLConstants.URL_HOST + "pay/wxpaycall?";
    public static String URL_UNION_PAY = URLConstants.URL_HOST + "pay/unionpaycall?";
    public static String URL_RECHARGE_LIST = URLConstants.URL_HOST + "recharge/list";
    public static String URL_TRADE_LIST = URLConstants.URL_HOST + "tradelogs/list";

    //更多更新
    public static String URL_MORE = URLConstants.URL_HOST + "user/columns";
    public static String URL_MORE_CHECK = URLConstants.URL_HOST + "user/columns/check-update";

    //进入游戏信息采集
    public static String URL_ENTER_GAME = URLConstants.URL_HOST + "user/gameinfo/edit";
    public static String URL_QUIT_GAME = URLConstants.URL_HOST + "user/mygames/quit";

    //启动统计
    public static String URL_LAUNCH_COUNT = URLConstants.URL_HOST + "counter/launch";

    //闪屏动画
    public static String URL_LAUNCH_ANIM = URLConstants.URL_HOST + "siteauth/startpage";

    //一键注册
    public static String URL_QUICK_REGIEST = LOGIN_URL_HOST + "sdkuser/fast";

    //我的游戏
    public static String URL_MY_GAME = URLConstants.URL_HOST + "user/mygames/index";
    //查没查玩游戏
    public static String URL_IS_QUIT_GAME = URLConstants.URL_HOST + "siteauth/pollexit/is-quit-game";
    //修改用户名
    public static String URL_MODIFY_USER_NAME = LOGIN_URL_HOST + "sdkuser/updateusername-sdk";

    //用户优惠券列表
    public static String URL_COUPON_LIST=URL_HOST+"user/profile/get-coupon-list";
    //订单价格信息
    public static String URL_COUPON_PRICE_INDEX=URL_HOST+"tradelogs/create/check-coupon";
    //广告
    public static String URL_AD_DIALOG=URL_HOST+"pagead/index/index?position=";

    public static String USER_PROFILE_GET_GAME_INFO = URL_HOST+"user/profile/get-game-info";
    public static String USER_PROFILE_GET_CERT = URL_HOST+"user/profile/get-cert";

    public static String USER_COLUNNS_GET = URL_HOST+"user/columns/get";

    public static String USER_AD_GET = URL_HOST+"pagead/user/index";

    /**
     * Built on the game-center base, so an override moves this download page to the override
     * server as well.
     */
    public static String PYW_APP_URL = URL_H5_GAME_CENTER_HOST + "download/android";

    //获取token
    public static String SITEAUTH_AUTH_TOKEN = LOGIN_URL_HOST + "sdkmuser/token";
}
