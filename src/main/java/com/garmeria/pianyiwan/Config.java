/*
 * Holds every server endpoint as a public static string built once, when the class is first
 * loaded. Three base hosts come from host(), and each endpoint is its base followed by a fixed
 * relative path. Static initializers run top to bottom, so the bases are resolved before the
 * fields that join onto them, and the system property only matters at that moment. The fields are
 * not final, so giving a base a new value later leaves the endpoints already built unchanged. The
 * class also holds third-party app ids and the keys under which values are kept in Prefs.
 */
package com.garmeria.pianyiwan;

/**
 * Server addresses, third-party app ids and Prefs keys of the app.
 * <p>
 * Every host below can be pointed elsewhere with the system property {@code pianyiwan.server}
 * (e.g. {@code -Dpianyiwan.server=http://127.0.0.1:8089}): when it is set, it replaces the scheme
 * and host of every host here and the path stays as written. Unset, the default host names apply.
 * <p>
 * Paths: the app's API lives under {@code /app/...}, its sign-in and SMS calls under
 * {@code /api/appuser/...} (LOGIN_URL_HOST ends in "/api/", since captcha urls come back as
 * "/api/..." and callers put LOGIN_URL_HOST in place of that prefix), its web pages under
 * {@code /app/page/...}.
 */
public class Config {

    /** The scheme and host of {@code def} replaced by the {@code pianyiwan.server} setting, if any. */
    private static String host(String def) {
        // host() is private and is called only from static field initializers, so setting the
        // property after Config has loaded has no effect.
        String server = System.getProperty("pianyiwan.server");
        // A value that is blank after trimming counts as unset, and def is returned unchanged.
        if (server == null || server.trim().length() == 0) {
            return def;
        }
        server = server.trim();
        // Trailing slashes are stripped so the kept path adds the only slash. For example, a
        // server of X// and a def path of /api/ leave X, giving X/api/.
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        int start = def.indexOf("://") + 3;
        int slash = def.indexOf('/', start);
        // A def with no slash after its host gets a single slash, so the relative paths joined on
        // later still start in the right place.
        return server + (slash < 0 ? "/" : def.substring(slash));
    }

    /**
     * These three must stay above every field that uses them. A static String read before its own
     * initializer has run is still null, and concatenation would then build a url starting with
     * the text null. When the property is set, all three share the one override server and differ
     * only by path.
     */
    public static String URL_HOST = host("https://api.pianyiwan.example/");
    public static String URL_H5_HOST = host("https://m.pianyiwan.example/");
    public static String LOGIN_URL_HOST = host("https://passport.pianyiwan.example/api/");

    // Sign-in, register, passwords, captcha and SMS codes
    public static String URL_LOGIN = LOGIN_URL_HOST + "appuser/login";
    /**
     * Each path here is relative and has no leading slash, because LOGIN_URL_HOST already ends in
     * /api/. With the default base, URL_LOGIN therefore ends in /api/appuser/login.
     */
    public static String URL_LOGIN_PIC_CODE = LOGIN_URL_HOST + "appuser/captcha";
    public static String APPUSER_CAPTCHA = LOGIN_URL_HOST + "appuser/captcha-app";
    /**
     * The SMS entries share the appuser/sms/ prefix but are separate endpoints, each with its own
     * last segment.
     */
    public static String SMS_SEND_CODE = LOGIN_URL_HOST + "appuser/sms/send-code";
    public static String URL_REGIEST_SMS_CODE = LOGIN_URL_HOST + "appuser/sms/reg-code";
    public static String RESET_PWD_SMS_CODE = LOGIN_URL_HOST + "appuser/sms/pwd-code";
    public static String SMS_CHECK_MOBILE = LOGIN_URL_HOST + "appuser/sms/check-mobile";
    public static String USER_SEND_CODE = LOGIN_URL_HOST + "appuser/sms/user-send-code";
    public static String URL_REGIEST = LOGIN_URL_HOST + "appuser/register";
    public static String SET_PASSWORD = LOGIN_URL_HOST + "appuser/set-password";
    public static String CHECK_CODE = LOGIN_URL_HOST + "appuser/check-code";
    public static String RESET_PWD = LOGIN_URL_HOST + "appuser/reset-password";
    public static String QQ_LOGIN = LOGIN_URL_HOST + "appuser/qq-login";
    public static String URL_WEIBO_LOGIN = LOGIN_URL_HOST + "appuser/weibo-login";
    public static String URL_WECHAT_VERIFY = LOGIN_URL_HOST + "appuser/wechat-login";
    public static String jiguan_login = LOGIN_URL_HOST + "appuser/jverify-login";
    public static String APPUSER_CHECK_MOBILE = LOGIN_URL_HOST + "appuser/check-mobile";
    public static String APPUSER_UPDATE_MOBILE = LOGIN_URL_HOST + "appuser/update-mobile";
    public static String APPUSER_UPDATEAVATAR_APP = LOGIN_URL_HOST + "appuser/update-avatar";
    public static String APPUSER_UPDATENICKNAME_APP = LOGIN_URL_HOST + "appuser/update-nickname";

    // Home, game lists, search, topics
    public static String MAIN_CHECKLOGIN = URL_HOST + "app/main/checklogin";
    /**
     * Numbered names such as MAIN_HOMEPAGE3, ENTRANCE2 or TOPIC_INFO2 are distinct paths, not
     * aliases: each differs from the unnumbered one in its last segment.
     */
    public static String MAIN_HOMEPAGE3 = URL_HOST + "app/main/homepage3";
    public static String ENTRANCE = URL_HOST + "app/main/entrance";
    public static String ENTRANCE2 = URL_HOST + "app/main/entrance2";
    public static String SEARCH_PLACEHOLDER = URL_HOST + "app/search/placeholder";
    public static String CARD_LIST = URL_HOST + "app/main/card-list";
    public static String GAME_LIST = URL_HOST + "app/game/list";
    public static String GAME_TOP = URL_HOST + "app/game/top";
    public static String SEARCH_CATEGORY3 = URL_HOST + "app/search/category3";
    public static String SEARCH_CATEGORY = URL_HOST + "app/search/category";
    public static String HOT_WORDS = URL_HOST + "app/search/hot-words";
    public static String SEARCH_KEYWORD = URL_HOST + "app/search/keyword";
    public static String SEARCH = URL_HOST + "app/search/index";
    public static String SEARCH_HOMEPAGE = URL_HOST + "app/search/homepage";
    public static String TOPIC_LIST = URL_HOST + "app/topic/list";
    public static String TOPIC_INFO = URL_HOST + "app/topic/info";
    public static String TOPIC_INFO2 = URL_HOST + "app/topic/info2";
    public static String GAME_AREA_NOW = URL_HOST + "app/game/area-now";
    public static String GAME_AREA_FUTURE = URL_HOST + "app/game/area-future";

    // Game detail, gifts, coupons, servers, my games, QQ groups
    public static String GAMEDETAIL_INDEX = URL_HOST + "app/gamedetail/index";
    public static String GAMEDETAIL_FAVORITE = URL_HOST + "app/gamedetail/favorite";
    public static String GAMEDETAIL_COUPON = URL_HOST + "app/gamedetail/coupon";
    public static String GAMEDETAIL_COUPON_LIST = URL_HOST + "app/gamedetail/coupon-list";
    public static String GAMEDETAIL_QUOTAGIFTLIST = URL_HOST + "app/gamedetail/quotagift-list";
    public static String GAMEDETAIL_GETQUOTAGIFT = URL_HOST + "app/gamedetail/get-quotagift";
    public static String GIFT_CODE = URL_HOST + "app/gift/code";
    public static String GIFT_LIST = URL_HOST + "app/gift/list";
    public static String GIFT_TAKE = URL_HOST + "app/gift/take";
    public static String GIFT_LOGS = URL_HOST + "app/gift/logs";
    public static String COUPON = URL_HOST + "app/coupon/index";
    public static String COUPON_TAKE = URL_HOST + "app/coupon/take";
    public static String COUPON_LOGS = URL_HOST + "app/coupon/logs";
    public static String SERVICE_AREA = URL_HOST + "app/game/service-area";
    public static String PLAY_DEPOSIT = URL_HOST + "app/play/deposit";
    public static String PLAY_LIST = URL_HOST + "app/play/list";
    public static String PLAY_INFO = URL_HOST + "app/play/info";
    public static String PLAY_LOGS = URL_HOST + "app/play/logs";
    /**
     * USER_GAME_FAVORITE sits under app/user, apart from GAMEDETAIL_FAVORITE under app/gamedetail,
     * so the two are different endpoints.
     */
    public static String USER_GAME_FAVORITE = URL_HOST + "app/user/game-favorite";
    public static String QQ_GROUP_INFO = URL_HOST + "app/qqgroup/info";
    public static String QQ_GROUP_LIST = URL_HOST + "app/qqgroup/list";

    // Comments
    public static String COMMENT_UPLOADIMG = URL_HOST + "app/comment/upload-img";
    public static String COMMENT_ADD = URL_HOST + "app/comment/add";
    public static String COMMENT_INDEX = URL_HOST + "app/comment/index";
    public static String COMMENT_LIKE = URL_HOST + "app/comment/like";
    public static String COMMENT_INFO = URL_HOST + "app/comment/info";
    public static String COMMENT_REPLY = URL_HOST + "app/comment/reply";
    public static String USER_COMMENT = URL_HOST + "app/user/comment";

    // Mall, goods, orders, addresses
    public static String MALL_HOMEPAGE = URL_HOST + "app/mall/homepage";
    public static String MALL_HOMEPAGE2 = URL_HOST + "app/mall/homepage2";
    public static String MALL_HOMEPAGE3 = URL_HOST + "app/mall/homepage3";
    public static String MALL_GOODS = URL_HOST + "app/mall/goods";
    public static String MALL_CATEGORY = URL_HOST + "app/mall/category";
    public static String MALL_HOTWORDS = URL_HOST + "app/mall/hot-words";
    public static String MALL_PLACEHOLDER = URL_HOST + "app/mall/placeholder";
    public static String MALL_GOODS_INFO = URL_HOST + "app/mall/goods-info";
    public static String MALL_FAVORITE = URL_HOST + "app/mall/favorite";
    public static String USER_GOODS_FAVORITE = URL_HOST + "app/user/goods-favorite";
    public static String MALL_ORDER_ADD = URL_HOST + "app/mall/order-add";
    public static String MALL_ORDER = URL_HOST + "app/mall/order";
    public static String MALL_ADDRESS = URL_HOST + "app/mall/address";
    public static String ADDRESS_DEFAULT = URL_HOST + "app/mall/address-default";
    public static String MALL_ADDRESS_ADD = URL_HOST + "app/mall/address-add";
    public static String MALL_ADDRESS_EDIT = URL_HOST + "app/mall/address-edit";
    public static String MALL_ADDRESS_DEL = URL_HOST + "app/mall/address-del";

    // Tasks, sign-in, score
    public static String MISSIONS_HOMEPAGE = URL_HOST + "app/missions/homepage";
    public static String MISSIONS_SIGN = URL_HOST + "app/missions/sign";
    public static String MISSIONS_DAILY = URL_HOST + "app/missions/daily";
    public static String MISSIONS_ONCE = URL_HOST + "app/missions/once";
    public static String MISSIONS_ACHIEVES = URL_HOST + "app/missions/achieves";
    public static String GROWUP_TAKE = URL_HOST + "app/missions/growup-take";
    public static String SIGN_HISTORY = URL_HOST + "app/missions/sign-history";
    public static String SCORE_SIGN = URL_HOST + "app/score/sign";
    public static String SCORE_MISSIONS = URL_HOST + "app/score/missions";
    public static String SCORE_LOGS = URL_HOST + "app/score/logs";
    public static String SCORE_LOGS_INFO = URL_HOST + "app/score/logs-info";
    public static String CHANGE_AVATAR = URL_HOST + "app/missions/change-avatar";
    public static String CHANGE_NICKNAME = URL_HOST + "app/missions/change-nickname";

    // VIP
    public static String VIP_HOMEPAGE = URL_HOST + "app/vip/homepage";
    public static String VIP_VIPS = URL_HOST + "app/vip/vips";
    public static String VIP_LOGS = URL_HOST + "app/vip/logs";
    public static String VIP_LOGS_VIEW = URL_HOST + "app/vip/logs-view";

    // Referral (generalize) and withdraw
    public static String AGENT_HOMEPAGE = URL_HOST + "app/agent/homepage";
    public static String AGENT_BANK = URL_HOST + "app/agent/bank";
    public static String AGENT_BANK_BIND = URL_HOST + "app/agent/bank-bind";
    public static String AGENT_WITHDRAW = URL_HOST + "app/agent/withdraw";
    public static String AGENT_WITHDRAW_LOGS = URL_HOST + "app/agent/withdraw-logs";
    public static String AGENT_WITHDRAW_INFO = URL_HOST + "app/agent/withdraw-info";
    public static String AGENT_MEMBERS = URL_HOST + "app/agent/members";
    public static String AGENT_ORDERS = URL_HOST + "app/agent/orders";
    public static String SHARE_GETSPREADSHARE = URL_HOST + "app/share/spread-share";
    public static String SHARE_GETSHAREINFO = URL_HOST + "app/share/share-info";
    public static String SHARE_SHARERETURN = URL_HOST + "app/share/share-return";

    // Wallet and records
    public static String USER_ASSETS = URL_HOST + "app/user/assets";
    /**
     * API_AUTH_TOKEN sits under app/pay like the pay pages below, but it does not end in a
     * question mark.
     */
    public static String API_AUTH_TOKEN = URL_HOST + "app/pay/auth-token";
    public static String RECHARGE_LOGS = URL_HOST + "app/recharge/logs";
    public static String RECHARGE_LOGS_INFO = URL_HOST + "app/recharge/logs-info";
    public static String TRADE_LOGS = URL_HOST + "app/trade/logs";
    public static String TRADE_LOGS_INFO = URL_HOST + "app/trade/logs-info";

    // User info, real name, messages
    public static String USER_HOMEPAGE = URL_HOST + "app/user/homepage";
    public static String USER_PLACEHOLDER = URL_HOST + "app/user/placeholder";
    public static String USER_USERINFO = URL_HOST + "app/user/userinfo";
    public static String USER_BIND_REALNAME = URL_HOST + "app/user/bind-realname";
    public static String USER_BIND_REALNAME2 = URL_HOST + "app/user/bind-realname2";
    public static String USER_REALNAME2 = URL_HOST + "app/user/realname2";
    public static String BIND_MOBILE = URL_HOST + "app/user/bind-mobile";
    public static String USER_INIT = URL_HOST + "app/user/init";
    public static String USER_FEEDBACK_ADD = URL_HOST + "app/user/feedback-add";
    public static String ZONE_HOMEPAGE = URL_HOST + "app/zone/homepage";
    public static String NOTICE_INDEX = URL_HOST + "app/notice/index";
    public static String NOTICE_INFO = URL_HOST + "app/notice/info";
    public static String USER_MESSAGE = URL_HOST + "app/user/message";
    public static String USER_NOTICE = URL_HOST + "app/user/notice";
    public static String USER_MESSAGE_INFO = URL_HOST + "app/user/message-info";

    // Teen mode
    public static String PROTECT_INDEX = URL_HOST + "app/protect/index";
    public static String PROTECT_CREATE = URL_HOST + "app/protect/create";
    public static String PROTECT_REMOVE = URL_HOST + "app/protect/remove";

    // App update, splash ad
    public static String APP_RELEASE = URL_HOST + "app/release/index";
    public static String APP_AD = URL_HOST + "app/ad/index";

    // Recharge and VIP card pay: callers append "?token=" + order token; VIPCARDPAY_CREATE ends in "?"
    public static String COINRECHARGE_CREATE = URL_HOST + "app/coinrecharge/create";
    public static String COINRECHARGE_PAYING = URL_HOST + "app/coinrecharge/paying";
    public static String COINRECHARGE_CANCEL = URL_HOST + "app/coinrecharge/cancel";
    public static String VIPCARDPAY_CREATE = URL_HOST + "app/vipcardpay/create?";
    public static String VIPCARDPAY_PAYING = URL_HOST + "app/vipcardpay/paying";
    public static String VIPCARDPAY_CANCEL = URL_HOST + "app/vipcardpay/cancel";
    // Third-party pay pages (web view, POST bizno + signature); each ends in "?" for "token=" + order token
    public static String URL_WECHAT_PAY = URL_HOST + "app/pay/wxpay?";
    /**
     * For example, URL_TENCENT_PAY + "token=" + t ends in app/pay/tenpay?token=t.
     */
    public static String URL_TENCENT_PAY = URL_HOST + "app/pay/tenpay?";
    public static String URL_UNION_PAY = URL_HOST + "app/pay/unionpay?";
    public static String URL_VIP_WECHAT_PAY = URL_HOST + "app/pay/vip-wxpay?";

    // Web pages (shown in HtmlActivity / HtmlTokenActivity); ARTICLE_ID is followed by an article id
    public static String REGISTER_AGREEMENT = URL_H5_HOST + "app/page/agreement";
    public static String SERVICE_CONTACT = URL_H5_HOST + "app/page/service";
    public static String AGENT_RULE = URL_H5_HOST + "app/page/agent-rule";
    public static String SCORE_RULE = URL_H5_HOST + "app/page/score-rule";
    public static String TASKS_CHEAPER = URL_H5_HOST + "app/page/tasks-cheaper";
    public static String TASKS_INVITE = URL_H5_HOST + "app/page/tasks-invite";
    public static String TASKS_OUTAGE = URL_H5_HOST + "app/page/tasks-outage";
    public static String ABOUT_US = URL_H5_HOST + "app/page/about";
    /**
     * ARTICLE_ID ends in id=, so appending 42 gives a url ending in app/page/article?id=42.
     */
    public static String ARTICLE_ID = URL_H5_HOST + "app/page/article?id=";

    // Third-party sign-in APIs (Weibo users/show, WeChat OAuth)
    public static String WEIBO_USERS = host("https://api.weibo.com/") + "2/users/show.json";
    public static String URL_WECHAT_GET_ACCESS_TOKEN = host("https://api.weixin.qq.com/") + "sns/oauth2/access_token";
    public static String GET_WX_USERINFO = host("https://api.weixin.qq.com/") + "sns/userinfo";

    /** Opens QQ's "join group" page; the group key is appended. */
    public static String TOQQURL = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D";
    /** Download urls of games that carry the platform SDK contain this mark. */
    public static String tsysdk = "tsysdk";

    // Third-party app ids: QQ (Tencent open platform) and WeChat
    public static String APP_ID = "1106000000";
    public static String WXAPP_ID = "wx0000000000000000";
    /** WeChat app secret, sent with a login code for WeChat's access token (wxapi.WXEntryActivity). */
    public static String WXAPP_SECRET = "00000000000000000000000000000000";
    // Weibo open platform app key, redirect url and scope (SuperApp)
    public static String WB_APP_KEY = "1000000000";
    /**
     * Not passed through host(), so the redirect url stays fixed even when the server property is
     * set.
     */
    public static String WB_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    public static String WB_SCOPE = "all";

    // Prefs keys
    public static final String APPTOKEN = "AppToken";
    public static final String USERINFO = "userInfo";
    /** Path of the last downloaded update apk. */
    public static final String APK_PATh = "apkPath";
    /** Whether that apk is deleted on the next start (default true). */
    public static final String AUTO_DELETE = "autoDelete";
}
