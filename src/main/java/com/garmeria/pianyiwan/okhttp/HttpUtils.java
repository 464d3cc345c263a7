/*
 * Static helpers that turn screen input into query or form parameters and hand them to
 * OkHttpUtils, with one Config endpoint per method; each result arrives only through the caller's
 * StringCallback, since every method returns before the response comes back. Many methods pass the
 * calling activity or fragment as the request tag, so the request can be cancelled by that tag,
 * and a few use the endpoint string itself as the tag. The login, register and account-change
 * calls first build a map, pass it to ORequest.getSignature, and then add the result under
 * "signature", so only entries already in the map at that moment feed the signature. Several
 * methods check connectivity first and return silently when the check fails, and then the callback
 * is never invoked. The class has no fields, so nothing is shared between calls.
 */
package com.garmeria.pianyiwan.okhttp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.WelcomeActivity;
import com.garmeria.pianyiwan.activity.game.CategoryActivity;
import com.garmeria.pianyiwan.activity.game.GameDetailGiftActivity;
import com.garmeria.pianyiwan.activity.game.H5GameActivity;
import com.garmeria.pianyiwan.activity.game.TransactionDetailActivity;
import com.garmeria.pianyiwan.activity.jifenmall.GoodsColumnActivity;
import com.garmeria.pianyiwan.activity.jifenmall.GoodsDetailActivity;
import com.garmeria.pianyiwan.activity.jifenmall.SerarchMallActivity;
import com.garmeria.pianyiwan.activity.login.LoginActivity;
import com.garmeria.pianyiwan.activity.mine.AccountActivity;
import com.garmeria.pianyiwan.activity.mine.AccountDetailActivity;
import com.garmeria.pianyiwan.activity.mine.AddressActivity;
import com.garmeria.pianyiwan.activity.mine.ExpenseDetailActivity;
import com.garmeria.pianyiwan.activity.mine.NewsDetailActvity;
import com.garmeria.pianyiwan.activity.mine.RealNameActivity;
import com.garmeria.pianyiwan.activity.mine.UserHomeActivity;
import com.garmeria.pianyiwan.activity.mine.UserInfoActivity;
import com.garmeria.pianyiwan.activity.notice.CommentActivityActivity;
import com.garmeria.pianyiwan.activity.remark.MyRemarkActivity;
import com.garmeria.pianyiwan.activity.remark.ReplyInfoActivity;
import com.garmeria.pianyiwan.activity.seek.SeekActivity;
import com.garmeria.pianyiwan.activity.task.AchievementTaskActivity;
import com.garmeria.pianyiwan.activity.task.EverydayTaskActivity;
import com.garmeria.pianyiwan.activity.task.NewUserTaskActivity;
import com.garmeria.pianyiwan.activity.task.SignActivity;
import com.garmeria.pianyiwan.activity.vip.VipLogDetailActivity;
import com.garmeria.pianyiwan.activity.vip.VipLogListActivity;
import com.garmeria.pianyiwan.activity.vip.VipOpenActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.garmeria.pianyiwan.fragment.game.FragmentCoupon;
import com.garmeria.pianyiwan.fragment.game.FragmentFavoriteGame;
import com.garmeria.pianyiwan.fragment.game.FragmentGameAchievement;
import com.garmeria.pianyiwan.fragment.game.OpenFragment;
import com.garmeria.pianyiwan.fragment.mall.FragmentGoodsFravorite;
import com.garmeria.pianyiwan.fragment.mall.FragmentMall;
import com.garmeria.pianyiwan.fragment.mall.GoodListFragment;
import com.garmeria.pianyiwan.fragment.mine.FargmentMine;
import com.garmeria.pianyiwan.fragment.mine.FragmentChange;
import com.garmeria.pianyiwan.fragment.mine.FragmentExpenseRecord;
import com.garmeria.pianyiwan.fragment.mine.FragmentGift;
import com.garmeria.pianyiwan.fragment.mine.FragmentTBRecord;
import com.garmeria.pianyiwan.fragment.mine.FragmentWalletRecord;
import com.garmeria.pianyiwan.fragment.news.NewsFragment;
import com.garmeria.pianyiwan.model.AddressDataBean;
import com.garmeria.pianyiwan.model.WeiboUserInfo;
import com.garmeria.pianyiwan.tools.ChannelUtil;
import com.garmeria.pianyiwan.tools.NetworkUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Has no fields, so calls are independent of each other. Any follow-up work, such as reading a
 * response field or starting a second request, has to go inside the StringCallback passed in,
 * because execute(callback) only queues the request and returns at once.
 */
public class HttpUtils {
    /**
     * Posts the username, password, both verification codes and the third-party openid as one
     * signed form. The activity is the tag, so cancelling that activity's tag also drops a pending
     * login.
     */
    public static void login(BaseActivity activity, String name, String pwd, String phoneCode, String vCode, String open_id, StringCallback callback) {
        // When the connectivity check fails the method just returns: no request is made and the
        // callback is never called, so a loading dialog shown by the caller has to be closed by
        // the caller.
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userName", name);
        params.put("password", pwd);
        params.put("picVerifyCode", vCode);
        params.put("smsVerifyCode", phoneCode);
        params.put("openid", open_id);
        // The signature is computed over the five entries present at this point and then stored
        // under its own key, so it never becomes part of its own input.
        String signature = ORequest.getSignature(params);

        params.put("signature", signature);

        OkHttpUtils.post().url(Config.URL_LOGIN).params(params).tag(activity).build().execute(callback);


    }

    /**
     * Fetches a picture verification code with a GET request. The two query values are part of the
     * signed set.
     */
    public static void getPic(Activity activity, StringCallback callback) {

        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Math.random() lies in [0, 1), so v lies in [0, 100001). For example, 0.25 gives
        // 25000.25, which is sent as "25000.25". A new value on each call makes consecutive
        // request URLs differ.
        double v = Math.random() * 100001;
        String s = String.valueOf(v);
        // refresh is always "1". It is written with string concatenation, so it is the text "1",
        // not a number.
        params.put("refresh", 1 + "");
        params.put("_", s);

        String signature = ORequest.getSignature(params);

        params.put("signature", signature);
        OkHttpUtils.get().url(Config.URL_LOGIN_PIC_CODE).params(params).tag(activity).build().execute(callback);


    }

    public static void getAppUserPic(Activity activity, StringCallback callback) {

        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        double v = Math.random() * 100001;
        String s = String.valueOf(v);
        params.put("refresh", 1 + "");
        params.put("_", s);
        // The channel value from ChannelUtil is added before signing, so, unlike in getPic, it is
        // covered by the signature together with refresh and the random value.
        params.put("agentrel", ChannelUtil.getPYWChannel(activity));

        String signature = ORequest.getSignature(params);

        params.put("signature", signature);
        OkHttpUtils.get().url(Config.APPUSER_CAPTCHA).params(params).tag(activity).build().execute(callback);


    }

    /**
     * Requests a reset-password SMS code. There is no tag and no connectivity check, so the
     * request always goes out and cannot be cancelled through a screen tag.
     */
    public static void sendVerifyCode(String mobile, String verifyPiccode, StringCallback callback) {

        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("sendType", "sms");


        params.put("picVerifyCode", verifyPiccode);

        String signature = ORequest.getSignature(params);
        params.put("signature", signature);
        OkHttpUtils.post().url(Config.RESET_PWD_SMS_CODE).params(params).build().execute(callback);

    }

    /**
     * The phone number is sent under the key userName, not mobile, alongside the openid, and both
     * are signed.
     */
    public static void getUserSmsCode(String phoneNum, Activity activity, String openid, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userName", phoneNum);
        params.put("openid", openid);

        String signature = ORequest.getSignature(params);
        params.put("signature", signature);
        OkHttpUtils.post().params(params).url(Config.USER_SEND_CODE).tag(activity).build().execute(callback);

    }

    /**
     * Registers a mobile account with a signed form. There is no connectivity check and no tag.
     */
    public static void register(String phoneNum, String pwd, String verifyCode, String openid, StringCallback callback) {

        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneNum);
        params.put("password", pwd);
        // The same pwd is sent as both password and passwordAgain, so any check that two typed
        // passwords match has to happen in the caller before this call.
        params.put("passwordAgain", pwd);
        params.put("smsVerifyCode", verifyCode);
        params.put("openid", openid);
        params.put("source", "30");
        // Signing happens here, before channel is added. The signature therefore covers mobile,
        // both passwords, the SMS code, openid and the fixed source "30", but not the fixed
        // channel value.
        params.put("signature", ORequest.getSignature(params));
        params.put("channel", "Channel_Default");
        OkHttpUtils.post().url(Config.URL_REGIEST).params(params).build().execute(callback);
    }

    /**
     * Requests a registration SMS code, gated by the picture code. It has the same shape as
     * sendVerifyCode but uses a different endpoint.
     */
    public static void getSMSCode(String phonoeNum, String piccode, StringCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phonoeNum);
        params.put("sendType", "sms");
        params.put("picVerifyCode", piccode);
        String signature = ORequest.getSignature(params);
        params.put("signature", signature);
        OkHttpUtils.post().url(Config.URL_REGIEST_SMS_CODE).params(params).build().execute(callback);


    }

    /**
     * Checks an SMS code against a mobile number. Both values are signed, and the request is
     * neither tagged nor gated on connectivity.
     */
    public static void checkCode(String mobile, String smsVerifyCode, StringCallback callback) {


        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("smsVerifyCode", smsVerifyCode);

        String signature = ORequest.getSignature(params);
        params.put("signature", signature);
        OkHttpUtils.post().url(Config.CHECK_CODE).params(params).build().execute(callback);
    }

    public static void reset(String pwd, String mobile, String smsVerifyCode, StringCallback callback) {


        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // userName is a single space, not an empty string, and that space is included in the
        // signed set together with mobile, password and the SMS code.
        params.put("userName", " ");
        params.put("password", pwd);
        params.put("smsVerifyCode", smsVerifyCode);

        String signature = ORequest.getSignature(params);
        params.put("signature", signature);
        OkHttpUtils.post().url(Config.RESET_PWD).params(params).build().execute(callback);
    }

    public static void setPassword(String token, String mobile, String pwd, StringCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", pwd);
        String signature = ORequest.getSignature(params);
        params.put("signature", signature);
        // AppToken is added after signing, so the signature covers only mobile and password, while
        // the token still travels in the same form.
        params.put("AppToken", token);
        OkHttpUtils.post().url(Config.SET_PASSWORD).params(params).build().execute(callback);
    }

    /**
     * Game keyword search. attr_length is fixed at 3, and page is sent as decimal text, for
     * example page 2 becomes "2".
     */
    public static void seekWorsd(SeekActivity activity, String event, int page, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        OkHttpUtils.get().tag(activity).url(Config.GAME_LIST).addParams("attr_length", "" + 3).addParams("keyword", event).addParams("page", page + "").build().execute(callback);
    }

    /**
     * Keyword autocomplete with autocomplete fixed at "1". Unlike seekWorsd it has no connectivity
     * check, so it is always sent.
     */
    public static void seekWorsdHint(SeekActivity activity, String event, int page, StringCallback callback) {

        OkHttpUtils.get().tag(activity).url(Config.SEARCH_KEYWORD).addParams("keyword", event).addParams("autocomplete", "" + 1).addParams("page", page + "").build().execute(callback);

    }

    public static void search(CategoryActivity activity, int page, String sort, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        // The sort argument is sent as the category value, not as a sort key.
        OkHttpUtils.get().tag(activity).url(Config.SEARCH_CATEGORY).addParams("category", sort).addParams("page", page + "").build().execute(callback);

    }

    public static void getCategory(Activity activity, String os, String pos, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        // The os argument is sent under publish and pos is sent under os, so callers must pass
        // them in that order.
        OkHttpUtils.get().tag(activity).url(Config.SEARCH_CATEGORY3).addParams("publish", os).addParams("os", pos).build().execute(callback);
    }

    public static void getHotWords(SeekActivity activity, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        OkHttpUtils.get().tag(activity).url(Config.HOT_WORDS).build().execute(callback);
    }

    public static void getMallHotWords(SerarchMallActivity activity, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        OkHttpUtils.get().tag(activity).url(Config.MALL_HOTWORDS).build().execute(callback);
    }

    public static void getHotSeArch(CategoryActivity activity, StringCallback callback) {

        // Has no connectivity check and no parameters, only the activity tag.
        OkHttpUtils.get().url(Config.SEARCH).tag(activity).build().execute(callback);
    }


    public static void verifyQQUser(LoginActivity activity, String openId, JSONObject info, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        // In practice this holds only when info is non-null and has at least one key. Otherwise a
        // toast is shown and nothing is sent, so the callback never runs.
        if (info != null && (info == null || info.length() != 0)) {
            String iconUrl = "";
            if (info != null) {
                // optString returns an empty string for a missing key, so the fallback to
                // figureurl_2 covers both a missing and an empty figureurl_qq_2.
                iconUrl = info.optString("figureurl_qq_2");
                if (TextUtils.isEmpty(iconUrl)) {
                    iconUrl = info.optString("figureurl_2");
                }
            }
            Map<String, String> params = new HashMap<>();
            params.put("openid", openId);
            params.put("sex", info.optString("gender"));
            // optString never returns null, so trim() is applied to an empty string at worst.
            params.put("nickname", info.optString("nickname").trim());
            try {
                // UTF-8 is a standard charset on every Java platform, so the catch branch, which
                // encodes with the platform default, is not expected to run.
                params.put("pic", URLEncoder.encode(iconUrl, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                params.put("pic", URLEncoder.encode(iconUrl));
                e.printStackTrace();
            }
            // The fixed source "25" and regsource "30" are both signed, together with openid, sex,
            // nickname and the encoded picture URL.
            params.put("source", "25");
            params.put("regsource", "30");

            String signature = ORequest.getSignature(params);
            params.put("signature", signature);
            OkHttpUtils.post().url(Config.QQ_LOGIN).params(params).tag(activity).build().execute(callback);
        } else {

            DialogUIUtils.showToast("获取QQ用户信息失败");
        }
    }

    public static void checklogin(MainActivity activity, String token, StringCallback callback) {
        // Sends only AppToken, tagged by the main activity, with no connectivity check.
        OkHttpUtils.get().addParams("AppToken", token).tag(activity).url(Config.MAIN_CHECKLOGIN).build().execute(callback);
    }

    public static void getHomeData3(String token, MainActivity activity, String event, StringCallback callback) {
        // Only AppToken is sent; the event argument does not reach the request.
        OkHttpUtils.get().tag(activity).addParams("AppToken", token).url(Config.MAIN_HOMEPAGE3).build().execute(callback);
    }

    /**
     * Maps its arguments as follows: pos goes to publish, os to os, length to attr_length,
     * releaseType to sort, type to category and page to page. Both ints are sent as decimal text.
     */
    public static void getGameList(BaseActivity activity, int length, String os, String pos, int page, String releaseType, String type, StringCallback callback) {
        String url = Config.GAME_LIST;
        OkHttpUtils.get().url(url).tag(activity)
                .addParams("publish", pos)
                .addParams("os", os)
                .addParams("attr_length", "" + length)
                .addParams("sort", releaseType)
                .addParams("category", type)
                .addParams("page", "" + page).build().execute(callback);
    }

    public static void getGameListhome(Activity activity, int length, int page, String type, StringCallback callback) {
        // A smaller game-list query with only attr_length, category and page. It can be tagged by
        // any Activity.
        OkHttpUtils.get().url(Config.GAME_LIST).tag(activity).addParams("attr_length", "" + length).addParams("category", type).addParams("page", "" + page).build().execute(callback);
    }

    public static void getGameDetail(String token, BaseActivity activity, int length, long gameId, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        // gameId is a long sent as decimal text, for example 1024 becomes "1024".
        OkHttpUtils.get().addParams("AppToken", token).addParams("gameid", "" + gameId).addParams("attr_length", "" + length).tag(activity).url(Config.GAMEDETAIL_INDEX).build().execute(callback);
    }

    public static void getShoppingMall(Fragment fragment, StringCallback callback) {
        // Tagged by the fragment, so the fragment's tag can cancel it. No parameters are sent.
        OkHttpUtils.get().tag(fragment).url(Config.MALL_HOMEPAGE).build().execute(callback);
    }

    public static void getShoppingMall2(MainActivity activity, StringCallback callback) {
        OkHttpUtils.get().tag(activity).url(Config.MALL_HOMEPAGE2).build().execute(callback);
    }

    public static void getShoppingMall3(String appToken, BaseActivity activity, int page, StringCallback callback) {
        // Paged mall data for a logged-in user. page becomes decimal text.
        OkHttpUtils.get().tag(activity).url(Config.MALL_HOMEPAGE3).addParams("page", "" + page).addParams("AppToken", appToken).build().execute(callback);
    }


    public static void getMallGoods(Fragment fragment, int type, int page, StringCallback callback) {
        // type and page are both ints and are sent as decimal text.
        OkHttpUtils.get().tag(fragment).url(Config.MALL_GOODS).addParams("type", "" + type).addParams("page", "" + page).build().execute(callback);
    }

    public static void getUserAssets(String appToken, FragmentActivity activity, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        // Tagged by the FragmentActivity. Returns early without a callback when there is no
        // connection.
        OkHttpUtils.get().addParams("AppToken", appToken).tag(activity).url(Config.USER_ASSETS).build().execute(callback);
    }

    public static void getGoodDetail(String appToken, GoodsDetailActivity activity, String id, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        // Goods detail for one id. The token rides as a query parameter.
        OkHttpUtils.get().tag(activity).url(Config.MALL_GOODS_INFO).addParams("AppToken", appToken).addParams("id", id).build().execute(callback);
    }

    /**
     * Posts a new address. The address argument is sent as name, the name argument as address, and
     * masg as location. isdefault is the int as text, for example 1 becomes "1". Not signed and
     * not tagged.
     */
    public static void addAddress(String appToken, String address, String phone, int dedufalt, String masg, String name, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("name", address);
        map.put("mobile", phone);
        map.put("AppToken", appToken);
        map.put("location", masg);
        map.put("address", name);
        map.put("isdefault", "" + dedufalt);
        OkHttpUtils.post().params(map).url(Config.MALL_ADDRESS_ADD).build().execute(callback);
    }

    public static void getAddressList(String appToken, AddressActivity activity, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        // Lists the user's addresses. Tagged by the address screen, so it can be cancelled with
        // it.
        OkHttpUtils.get().addParams("AppToken", appToken).tag(activity).url(Config.MALL_ADDRESS).build().execute(callback);
    }

    public static void getDefaultAddress(String appToken, StringCallback callback) {
        // Has no tag and no connectivity check, so the request always goes out and cannot be
        // cancelled by screen.
        OkHttpUtils.get().addParams("AppToken", appToken).url(Config.ADDRESS_DEFAULT).build().execute(callback);
    }

    public static void addOrder(String appToken, String goodId, AddressDataBean addressbean, StringCallback callback) {
        JSONObject object;
        // With an address, its name, mobile, location and address fields become a JSON object sent
        // as inputs. With null, inputs is the empty object "{}".
        if (addressbean != null) {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("name", addressbean.getName());
            map.put("mobile", addressbean.getMobile());
            map.put("location", addressbean.getLocation());
            map.put("address", addressbean.getAddress());
            object = new JSONObject(map);
        } else {
            object = new JSONObject();
        }
        // remark is always an empty string. The token and goods id go in the same form as inputs.
        OkHttpUtils.post().url(Config.MALL_ORDER_ADD).addParams("AppToken", appToken).addParams("goodsid", goodId).addParams("remark", "").addParams("inputs", object.toString()).build().execute(callback);
    }

    public static void getMyChangeList(FragmentChange fragmentChange, String appToken, int page, StringCallback callback) {
        // Paged order history, tagged by the fragment that shows it.
        OkHttpUtils.get().addParams("AppToken", appToken).addParams("page", "" + page).tag(fragmentChange).url(Config.MALL_ORDER).build().execute(callback);

    }

    /**
     * Uses the same argument-to-key mapping as addAddress, so address goes to name and name goes
     * to address, plus the id of the record to change.
     */
    public static void editAddress(String appToken, String id, String address, String phone, int dedufalt, String masg, String name, StringCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("name", address);
        map.put("mobile", phone);
        map.put("location", masg);
        map.put("AppToken", appToken);
        map.put("address", name);
        map.put("isdefault", "" + dedufalt);
        map.put("id", id);
        OkHttpUtils.post().params(map).url(Config.MALL_ADDRESS_EDIT).build().execute(callback);
    }

    public static void deleteAddress(String appToken, String id, StringCallback callback) {
        // Deletes one address by id with a POST. Not tagged.
        OkHttpUtils.post().addParams("AppToken", appToken).addParams("id", id).url(Config.MALL_ADDRESS_DEL).build().execute(callback);

    }

    public static void getMissions(String appToken, StringCallback callback) {

        // A POST that carries only the token.
        OkHttpUtils.post().addParams("AppToken", appToken).url(Config.SCORE_MISSIONS).build().execute(callback);
    }

    public static void getScoreLogs(FragmentTBRecord fragmentTBRecord, String appToken, int page, StringCallback callback) {
        // Paged points log, tagged by its fragment so it can be cancelled together with it.
        OkHttpUtils.get().addParams("AppToken", appToken).addParams("page", "" + page).tag(fragmentTBRecord).url(Config.SCORE_LOGS).build().execute(callback);

    }

    public static void getJifFenDetail(String appToken, String id, StringCallback callback) {
        // Detail of one points-log entry by id, with no tag.
        OkHttpUtils.get().addParams("AppToken", appToken).addParams("id", id).url(Config.SCORE_LOGS_INFO).build().execute(callback);

    }

    public static void sign(String object, StringCallback callback) {
        // The single string argument is sent as the AppToken.
        OkHttpUtils.post().addParams("AppToken", object).url(Config.SCORE_SIGN).build().execute(callback);
    }


    public static void getGiftData(String token, BaseActivity activity, long id, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        // id is a long game id sent as decimal text under gameid.
        OkHttpUtils.get().addParams("AppToken", token).url(Config.GIFT_LIST).tag(activity).addParams("gameid", "" + id).build().execute(callback);

    }

    public static void getQuotagiftlist(String token, String gameID, String quotaID, StringCallback callback) {
        // Lists a quota's gifts with a GET. getQuotagift posts the same three values to a
        // different endpoint.
        OkHttpUtils.get().addParams("AppToken", token).url(Config.GAMEDETAIL_QUOTAGIFTLIST).addParams("gameid", gameID).addParams("quotaid", quotaID).build().execute(callback);

    }

    public static void getQuotagift(String token, String gameID, String quotaID, StringCallback callback) {
        // A POST with token, gameid and quotaid, and no tag.
        OkHttpUtils.post().addParams("AppToken", token).url(Config.GAMEDETAIL_GETQUOTAGIFT).addParams("gameid", gameID).addParams("quotaid", quotaID).build().execute(callback);

    }

    public static void getGift(String token, Context context, String giftID, StringCallback callback) {
        // The connectivity check and the tag both use a plain Context, so this works from any
        // component that has one.
        if (!NetworkUtil.isNetworkConnected(context)) {
            return;
        }
        OkHttpUtils.post().url(Config.GIFT_TAKE).addParams("AppToken", token).tag(context).addParams("giftid", giftID).build().execute(callback);


    }

    public static void getCoupon_take(String token, String id, StringCallback callback) {
        // Claims a coupon by id. Not tagged and not gated on connectivity.
        OkHttpUtils.post().url(Config.COUPON_TAKE).addParams("AppToken", token).addParams("id", id).build().execute(callback);

    }

    public static void getMineData(String token, MainActivity activity, StringCallback callback) {
        // Tagged by the main activity. Sends only the token.
        OkHttpUtils.get().addParams("AppToken", token).tag(activity).url(Config.USER_HOMEPAGE).build().execute(callback);
    }

    public static void getUserInfoData(String token, BaseActivity activity, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        // Connectivity is checked first. The token is the only parameter.
        OkHttpUtils.get().addParams("AppToken", token).url(Config.USER_USERINFO).tag(activity).build().execute(callback);
    }

    public static void authenticationRealName(String token, RealNameActivity activity, String name, String cardNO, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        // Sends realname and certno with the token. Unsigned.
        OkHttpUtils.post().addParams("AppToken", token).addParams("realname", name).addParams("certno", cardNO).url(Config.USER_BIND_REALNAME).tag(activity).build().execute(callback);

    }
    public static void authenticationRealName2(String token, RealNameActivity activity, String name, String cardNO, String positivePath, String oppositePath, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        // positivePath is sent as certpic_front and oppositePath as certpic_back. Both are plain
        // string values in the form, not file parts.
        OkHttpUtils.post().addParams("AppToken", token).addParams("realname", name).addParams("certno", cardNO).addParams("certpic_back", oppositePath).addParams("certpic_front", positivePath).url(Config.USER_BIND_REALNAME2).tag(activity).build().execute(callback);

    }
    public static void getExpense(FragmentExpenseRecord expenseRecord, String token, int page, StringCallback callback) {

        // Paged trade log, tagged by the expense-record fragment.
        OkHttpUtils.get().addParams("AppToken", token).addParams("page", "" + page).tag(expenseRecord).url(Config.TRADE_LOGS).build().execute(callback);

    }

    public static void getExpenseDetail(String token, ExpenseDetailActivity activity, String id, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        // Detail of one trade by id.
        OkHttpUtils.get().addParams("AppToken", token).addParams("id", id).tag(activity).url(Config.TRADE_LOGS_INFO).build().execute(callback);
    }

    public static void getMyGameList(String token, BaseActivity activity, int page, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        // Paged list of the user's played games.
        OkHttpUtils.get().addParams("AppToken", token).tag(activity).url(Config.PLAY_LIST).addParams("page", "" + page).build().execute(callback);

    }

    public static void getMyGameDetail(String token, TransactionDetailActivity transactionDetailActivity, String id, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(transactionDetailActivity)) {
            return;
        }
        // Detail of one played game by id.
        OkHttpUtils.get().addParams("AppToken", token).tag(transactionDetailActivity).url(Config.PLAY_INFO).addParams("id", id).build().execute(callback);

    }

    public static void getGameExpenseDetail(String token, TransactionDetailActivity transactionDetailActivity, String id, int page, StringCallback callback) {
        // The id argument is sent as gameid, paged. There is no connectivity check, unlike
        // getMyGameDetail.
        OkHttpUtils.get().addParams("AppToken", token).addParams("gameid", id).url(Config.PLAY_LOGS).tag(transactionDetailActivity).addParams("page", "" + page).build().execute(callback);

    }

    public static void getMyGameAchievement(String token, FragmentGameAchievement achievement, String id, StringCallback callback) {
        // The id argument is sent as gameid. Tagged by the achievement fragment.
        OkHttpUtils.get().addParams("AppToken", token).addParams("gameid", id).tag(achievement).url(Config.PLAY_DEPOSIT).build().execute(callback);

    }

    public static void getMyGiftListData(FragmentGift fragmentGift, String token, int page, StringCallback callback) {
        // Paged gift history.
        OkHttpUtils.get().addParams("AppToken", token).addParams("page", "" + page).tag(fragmentGift).url(Config.GIFT_LOGS).build().execute(callback);

    }

    public static void getMyCouponList(FragmentCoupon fragmentGift, String token, int page, StringCallback callback) {
        // Paged coupon history. The fragment parameter is named fragmentGift but holds a
        // FragmentCoupon.
        OkHttpUtils.get().addParams("AppToken", token).addParams("page", "" + page).tag(fragmentGift).url(Config.COUPON_LOGS).build().execute(callback);
    }


    public static void getNewsListData(String token, NewsFragment newsFragment, int page, StringCallback callback) {
        // Paged message list, tagged by the news fragment.
        OkHttpUtils.get().addParams("AppToken", token).addParams("page", "" + page).tag(newsFragment).url(Config.USER_MESSAGE).build().execute(callback);

    }

    public static void readMessage(String token, NewsDetailActvity actvity, String id, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(actvity)) {
            return;
        }
        // Fetches a single message by id with a GET.
        OkHttpUtils.get().url(Config.USER_MESSAGE_INFO).addParams("AppToken", token).addParams("id", id).tag(actvity).build().execute(callback);

    }

    public static void commitOpinion(String token, String str, StringCallback callback) {
        // Posts the feedback text under message. Not tagged.
        OkHttpUtils.post().addParams("AppToken", token).addParams("message", str).url(Config.USER_FEEDBACK_ADD).build().execute(callback);

    }

    public static void weiboLogin(WeiboUserInfo weiboUserInfo, LoginActivity activity, Oauth2AccessToken oauth2AccessToken, StringCallback callback) {
        // The uid comes from the Weibo access token. Only the profile fields and uid are sent, not
        // the access token itself.
        String uid = oauth2AccessToken.getUid();
        oauth2AccessToken.getToken();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("nickname", weiboUserInfo.getScreen_name());
        try {
            // URLEncoder.encode throws NullPointerException on a null avatar URL, so a profile
            // without getAvatar_hd fails here before any request is built.
            params.put("pic", URLEncoder.encode(weiboUserInfo.getAvatar_hd(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            params.put("pic", URLEncoder.encode(weiboUserInfo.getAvatar_hd()));
            e.printStackTrace();
        }
        params.put("source", "26");
        params.put("regsource", "30");
        // clientip is an empty string, and it is signed along with uid, nickname, pic, source "26"
        // and regsource "30".
        params.put("clientip", "");

        String signature = ORequest.getSignature(params);
        params.put("signature", signature);
        OkHttpUtils.post().params(params).url(Config.URL_WEIBO_LOGIN).tag(activity).build().execute(callback);

    }


    public static void getWbInfo(LoginActivity activity, Oauth2AccessToken oauth2AccessToken, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        // Sends the Weibo access token and uid as query parameters, with screen_name empty.
        OkHttpUtils.get().url(Config.WEIBO_USERS).addParams("access_token", oauth2AccessToken.getToken()).addParams("uid", oauth2AccessToken.getUid()).addParams("screen_name", "").tag(activity).build().execute(callback);

    }

    /**
     * Unlike getSMSCode, adds type "0", and that value is part of the signed set with mobile,
     * sendType and the picture code.
     */
    public static void getsmsCode(String mobile, Activity activity, String picCode, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", "0");
        params.put("sendType", "sms");
        params.put("picVerifyCode", picCode);
        String signature = ORequest.getSignature(params);
        params.put("signature", signature);
        OkHttpUtils.post().params(params).url(Config.SMS_SEND_CODE).tag(activity).build().execute(callback);
    }

    /**
     * Has no connectivity check. The signature covers the old code, the new mobile and the new
     * code, and AppToken is added only after signing.
     */
    public static void bindPhone(String token, String smsOldVerifyCode, String phone, String smsVerifyCode, Activity activity, StringCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("smsOldVerifyCode", smsOldVerifyCode);
        params.put("mobile", phone);
        params.put("smsVerifyCode", smsVerifyCode);
        String signature = ORequest.getSignature(params);
        params.put("signature", signature);
        params.put("AppToken", token);
        OkHttpUtils.post().url(Config.APPUSER_UPDATE_MOBILE).params(params).tag(activity).build().execute(callback);
    }

    /**
     * Same order as bindPhone: the mobile and the SMS code are signed, and the token is appended
     * afterwards.
     */
    public static void checkMobile(String token, String mPhone, String smsCode, StringCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mPhone);
        params.put("smsVerifyCode", smsCode);

        String signature = ORequest.getSignature(params);
        params.put("signature", signature);
        params.put("AppToken", token);
        OkHttpUtils.post().url(Config.APPUSER_CHECK_MOBILE).params(params).build().execute(callback);
    }

    public static void getAccesToken(Map<String, String> parms, StringCallback callback) {

        // The caller's map is sent unchanged as query parameters. Nothing is signed or added here.
        OkHttpUtils.get().url(Config.URL_WECHAT_GET_ACCESS_TOKEN).params(parms).build().execute(callback);

    }

    public static void getWxUserInfo(Map<String, String> parms, StringCallback callback) {
        OkHttpUtils.get().url(Config.GET_WX_USERINFO).params(parms).build().execute(callback);

    }

    public static void verifyWechat(Map<String, String> params, StringCallback callback) {

        // Posts the caller's map as it is. Any signature the endpoint needs must already be in
        // params.
        OkHttpUtils.post().url(Config.URL_WECHAT_VERIFY).params(params).build().execute(callback);
    }

    public static void getSharedContent(String token, Activity activity, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        // Fetches share content for the logged-in user. Gated on connectivity.
        OkHttpUtils.get().url(Config.SHARE_GETSHAREINFO).addParams("AppToken", token).tag(activity).build().execute(callback);
    }

    public static void SharedReturn(String token, String port, Activity activity, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        // port is sent as given, alongside the token.
        OkHttpUtils.get().url(Config.SHARE_SHARERETURN).addParams("port", port).addParams("AppToken", token).tag(activity).build().execute(callback);
    }

    public static void getAccountToken(AccountActivity activity, String token, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        // Fetches the auth token used by the recharge calls below.
        OkHttpUtils.get().url(Config.API_AUTH_TOKEN).addParams("AppToken", token).tag(activity).build().execute(callback);
    }

    public static void create(int pageState, double account, Activity activity, String authtoken, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // pageState becomes text, for example 2 gives "2". account is a double, so 30 becomes
        // "30.0" and 0.1 becomes "0.1".
        params.put("paytype", pageState + "");
        params.put("total_fee", account + "");
        String signature = ORequest.getSignature(params);
        params.put("signature", signature);
        // The auth token travels in the URL query as ?token=… rather than in the form, so it lies
        // outside the signed map.
        OkHttpUtils.post().url(Config.COINRECHARGE_CREATE + "?token=" + authtoken).params(params).tag(activity).build().execute(callback);

    }

    public static void createvip(int pageState, String productType, Activity activity, String authtoken, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("paytype", pageState + "");
        // productType is sent as cardId. paytype and cardId are the only signed entries.
        params.put("cardId", productType);
        String signature = ORequest.getSignature(params);
        params.put("signature", signature);
        // The token is concatenated straight onto the VIPCARDPAY_CREATE string rather than placed
        // in the form.
        OkHttpUtils.post().url(Config.VIPCARDPAY_CREATE + "token=" + authtoken).params(params).tag(activity).build().execute(callback);

    }

    public static void coinrecharge(String token, Map<String, String> params, Activity activity, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        // The caller's params are posted as given, and the token goes in the URL query.
        OkHttpUtils.post().params(params).url(Config.COINRECHARGE_PAYING + "?token=" + token).tag(activity).build().execute(callback);
    }

    public static void coinrechargevip(String token, Map<String, String> params, Activity activity, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        // Same shape as coinrecharge, aimed at the VIP paying endpoint.
        OkHttpUtils.post().params(params).url(Config.VIPCARDPAY_PAYING + "?token=" + token).tag(activity).build().execute(callback);
    }

    public static void payingCancel(String token, Map<String, String> params, Activity activity, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        // Cancels a coin recharge. The caller supplies the form, and the token goes in the query.
        OkHttpUtils.post().params(params).url(Config.COINRECHARGE_CANCEL + "?token=" + token).tag(activity).build().execute(callback);
    }

    public static void payingCancelVip(String token, Map<String, String> params, Activity activity, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        // Cancels a VIP payment, with the same layout as payingCancel.
        OkHttpUtils.post().params(params).url(Config.VIPCARDPAY_CANCEL + "?token=" + token).tag(activity).build().execute(callback);
    }

    public static void getTSharedContent(Activity activity, String token, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        // Fetches share content from a different endpoint than getSharedContent. Gated on
        // connectivity.
        OkHttpUtils.get().url(Config.SHARE_GETSPREADSHARE).addParams("AppToken", token).tag(activity).build().execute(callback);
    }

    public static void getAccountListData(FragmentWalletRecord walletRecord, int page, String token, StringCallback callback) {
        // Paged recharge log, tagged by the wallet-record fragment.
        OkHttpUtils.get().url(Config.RECHARGE_LOGS).addParams("AppToken", token).addParams("page", "" + page).tag(walletRecord).build().execute(callback);
    }

    public static void resetNikeName(String token, String str, Activity activity, StringCallback callback) {

        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("nickname", str);
        String signature = ORequest.getSignature(params);
        params.put("signature", signature);
        // The signature covers only the nickname. AppToken is added afterwards.
        params.put("AppToken", token);
        OkHttpUtils.post().url(Config.APPUSER_UPDATENICKNAME_APP).params(params).tag(activity).build().execute(callback);

    }

    public static void setUserImg(UserInfoActivity userInfoActivity, String key, File file, String token, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(userInfoActivity)) {
            return;
        }
        // key is sent as username and is the only signed value. AppToken is added after signing.
        Map<String, String> params = new HashMap<>();
        params.put("username", key);
        String signature = ORequest.getSignature(params);
        params.put("signature", signature);
        params.put("AppToken", token);
        // The file goes as a multipart part named pic, with file.getName() as its filename, so a
        // null file throws here. The request is not tagged, so it cannot be cancelled through the
        // activity's tag.
        OkHttpUtils.post().url(Config.APPUSER_UPDATEAVATAR_APP).params(params).addFile("pic", file.getName(), file).build().execute(callback);

    }

    public static void initData(String agent, String key, StringCallback callback) {
        // The agent argument is sent as agent_rel and key as AppToken.
        OkHttpUtils.get().url(Config.USER_INIT).addParams("AppToken", key).addParams("agent_rel", agent).build().execute(callback);
    }

    public static void bind_mobile(String key, String agent, StringCallback callback) {
        // The order is the reverse of initData: key is sent as agent_rel and agent as AppToken.
        OkHttpUtils.get().url(Config.BIND_MOBILE).addParams("agent_rel", key).addParams("AppToken", agent).build().execute(callback);
    }

    public static void updataApp(Activity activity, String os, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        // os and channel are sent as the fixed strings "android" and "default".
        OkHttpUtils.get().url(Config.APP_RELEASE).tag(activity).addParams("os", "android").addParams("channel", "default").build().execute(callback);

    }

    public static void getAccountDetail(AccountDetailActivity activity, String id_in, String
            auth_token, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        // id_in is sent as id, together with the auth token under AppToken.
        OkHttpUtils.get().url(Config.RECHARGE_LOGS_INFO).tag(activity).addParams("id", id_in).addParams("AppToken", auth_token).build().execute(callback);
    }

    public static void getNoticeData(String token, NewsFragment newsFragment, int page, StringCallback callback) {
        // Paged notices. The news fragment is the tag here as well as in getNewsListData, so
        // cancelling that tag stops both.
        OkHttpUtils.get().url(Config.USER_NOTICE).tag(newsFragment).addParams("page", page + "").addParams("AppToken", token).build().execute(callback);

    }

    public static void getSearchPlaceholder(StringCallback callback) {
        // Has no tag, so it cannot be cancelled by screen.
        OkHttpUtils.get().url(Config.SEARCH_PLACEHOLDER).build().execute(callback);

    }

    public static void getEnterAd(WelcomeActivity activity, StringCallback callback) {
        // Tagged by the welcome screen. No parameters.
        OkHttpUtils.get().url(Config.APP_AD).tag(activity).build().execute(callback);
    }

    public static void getDataColumn(GoodsColumnActivity activity, StringCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            return;
        }
        // Gated on connectivity. Fetches the mall categories.
        OkHttpUtils.get().url(Config.MALL_CATEGORY).tag(activity).build().execute(callback);
    }

    public static void getGoodsList(GoodListFragment goodListFragment, String id, int page, StringCallback callback) {
        // Hits the same MALL_GOODS endpoint as getMallGoods and searchGoodsList, filtering by
        // category id instead.
        OkHttpUtils.get().url(Config.MALL_GOODS).tag(goodListFragment).addParams("category", id).addParams("page", page + "").build().execute(callback);

    }

    public static void searchGoodsList(SerarchMallActivity activity, String event, int i, StringCallback callback) {
        // Keyword search on MALL_GOODS. i is the page number, sent as text.
        OkHttpUtils.get().url(Config.MALL_GOODS).tag(activity).addParams("keyword", event).addParams("page", i + "").build().execute(callback);
    }

    public static void getMallSearchPlaceholder(FragmentMall mall, StringCallback callback) {
        // Tagged by the mall fragment.
        OkHttpUtils.get().url(Config.MALL_PLACEHOLDER).tag(mall).build().execute(callback);
    }

    public static void getSignHistory(String token, SignActivity activity, StringCallback callback) {
        // Sign-in history for the token. No connectivity check.
        OkHttpUtils.get().url(Config.SIGN_HISTORY).tag(activity).addParams("AppToken", token).build().execute(callback);
    }

    public static void getTopicList(MainActivity activity, int hot, int channel, StringCallback callback) {
        // hot and channel are ints sent as decimal text under is_hot and channel.
        OkHttpUtils.get().url(Config.TOPIC_LIST).tag(activity).addParams("is_hot", "" + hot).addParams("channel", "" + channel).build().execute(callback);
    }

    public static void getTopicInfo(Object tag, int length, String id, StringCallback callback) {
        // Accepts any object as the tag, so callers may use a screen or a string to cancel it.
        OkHttpUtils.get().url(Config.TOPIC_INFO).tag(tag).addParams("id", id).addParams("attr_length", "" + length).build().execute(callback);

    }

    public static void getTopicInfo2(Object tag, int length, String id, StringCallback callback) {
        // Same parameters as getTopicInfo, aimed at TOPIC_INFO2.
        OkHttpUtils.get().url(Config.TOPIC_INFO2).tag(tag).addParams("id", id).addParams("attr_length", "" + length).build().execute(callback);
    }

    public static void getNoticeList(String type, int page, StringCallback callback) {
        // The endpoint string is the tag, so every notice-list request shares one tag and
        // cancelling it stops all of them at once.
        OkHttpUtils.get().url(Config.NOTICE_INDEX).tag(Config.NOTICE_INDEX).addParams("type", type).addParams("page", "" + page).build().execute(callback);
    }

    public static void setFavorite(String token, long id, StringCallback callback) {
        // Tagged with its endpoint string, so repeated favourite toggles share one cancellable
        // tag.
        OkHttpUtils.post().url(Config.GAMEDETAIL_FAVORITE).tag(Config.GAMEDETAIL_FAVORITE).addParams("gameid", "" + id).addParams("AppToken", token).build().execute(callback);
    }

    public static void setGoodsFavorite(String token, String id, StringCallback callback) {
        // Same pattern for goods. The goods id is already a string.
        OkHttpUtils.post().url(Config.MALL_FAVORITE).tag(Config.MALL_FAVORITE).addParams("goodsid", id).addParams("AppToken", token).build().execute(callback);
    }

    public static void upFile(BaseActivity activity, String token, String fileName, File file, StringCallback callback) {

        // The file goes as a multipart part named file, with the caller's fileName, and the token
        // goes as a form field.
        OkHttpUtils.post().url(Config.COMMENT_UPLOADIMG).tag(activity).addFile("file", fileName, file).addParams("AppToken", token).build().execute(callback);
    }

    public static void comment(Activity activity, long id, String mRemrakTv, String replyId, String token, String url, StringCallback callback) {
        // The game comment form: the id is sent as gameid, replyId as comment_id, and url as
        // images.
        OkHttpUtils.post().url(Config.COMMENT_ADD).addParams("gameid", "" + id).addParams("AppToken", token).tag(activity).addParams("comment_id", replyId).addParams("content", mRemrakTv).addParams("images", url).build().execute(callback);

    }

    public static void commentNotice(BaseActivity activity, String noticeId, String mRemrakTv, String replyId, String token, String url, StringCallback callback) {
        // Posts to the same COMMENT_ADD endpoint as comment, but sends noticeid instead of gameid.
        OkHttpUtils.post().url(Config.COMMENT_ADD).addParams("noticeid", noticeId).addParams("AppToken", token).tag(activity).addParams("comment_id", replyId).addParams("content", mRemrakTv).addParams("images", url).build().execute(callback);

    }

    public static void getCommentList(String token, int page, long gameId, StringCallback callback) {
        // Shares the COMMENT_INDEX tag with getActiveCommentList, so cancelling that tag stops
        // both game and notice comment lists.
        OkHttpUtils.get().url(Config.COMMENT_INDEX).addParams("AppToken", token).addParams("page", "" + page).addParams("gameid", "" + gameId).tag(Config.COMMENT_INDEX).build().execute(callback);

    }

    public static void getActiveCommentList(String token, int page, String gameId, StringCallback callback) {
        // The gameId argument is sent as noticeid, which lists comments on a notice rather than a
        // game.
        OkHttpUtils.get().url(Config.COMMENT_INDEX).addParams("AppToken", token).addParams("page", "" + page).addParams("noticeid", gameId).tag(Config.COMMENT_INDEX).build().execute(callback);

    }


    public static void commentLike(String token, String id, StringCallback callback) {
        // "" + id only matters for a null id, which becomes the text "null".
        OkHttpUtils.post().url(Config.COMMENT_LIKE).addParams("AppToken", token).addParams("comment_id", "" + id).tag(Config.COMMENT_LIKE).build().execute(callback);
    }

    public static void commentInfo(ReplyInfoActivity activity, String token, String id, StringCallback callback) {
        // Comment detail fetched with a POST, tagged by the reply screen.
        OkHttpUtils.post().url(Config.COMMENT_INFO).addParams("AppToken", token).addParams("id", "" + id).tag(activity).build().execute(callback);
    }

    public static void getCommentReplyList(ReplyInfoActivity activity, String token, String id, int page, StringCallback callback) {
        // The id is sent as reply_id, paged.
        OkHttpUtils.get().url(Config.COMMENT_REPLY).addParams("AppToken", token).addParams("reply_id", "" + id).addParams("page", "" + page).tag(activity).build().execute(callback);

    }

    public static void getUserComment(int page, MyRemarkActivity activity, String token, StringCallback callback) {
        // Paged list of the user's own comments.
        OkHttpUtils.get().url(Config.USER_COMMENT).addParams("page", "" + page).addParams("AppToken", token).tag(activity).build().execute(callback);
    }

    public static void getFavoriteGame(int page, FragmentFavoriteGame fragmentFavoriteGame, String token, StringCallback callback) {
        // Paged favourite games, tagged by its fragment.
        OkHttpUtils.get().url(Config.USER_GAME_FAVORITE).addParams("page", "" + page).addParams("AppToken", token).tag(fragmentFavoriteGame).build().execute(callback);
    }

    public static void getFavoriteGoods(int page, FragmentGoodsFravorite fragmentGoodsFravorite, String token, StringCallback callback) {
        // Paged favourite goods, tagged by its fragment.
        OkHttpUtils.get().url(Config.USER_GOODS_FAVORITE).addParams("page", "" + page).addParams("AppToken", token).tag(fragmentGoodsFravorite).build().execute(callback);
    }

    public static void getHintText(FargmentMine fargmentMine, StringCallback callback) {
        // Placeholder text for the mine screen. No parameters.
        OkHttpUtils.get().url(Config.USER_PLACEHOLDER).tag(fargmentMine).build().execute(callback);
    }

    public static void getMissionsHomepage(BaseFragment fragment, String token, StringCallback callback) {
        // Accepts any BaseFragment as the tag.
        OkHttpUtils.get().url(Config.MISSIONS_HOMEPAGE).addParams("AppToken", token).tag(fragment).build().execute(callback);
    }

    public static void getMissionsSign(String token, SignActivity signActivity, StringCallback callback) {
        // Sign-in mission data, tagged by the sign screen.
        OkHttpUtils.get().url(Config.MISSIONS_SIGN).addParams("AppToken", token).tag(signActivity).build().execute(callback);
    }

    public static void getMissionsDaily(EverydayTaskActivity everydayTaskActivity, String token, StringCallback callback) {
        // Daily missions.
        OkHttpUtils.get().url(Config.MISSIONS_DAILY).addParams("AppToken", token).tag(everydayTaskActivity).build().execute(callback);
    }


    public static void getMissionsOnce(String token, NewUserTaskActivity newUserTaskActivity, StringCallback callback) {
        // One-time new-user missions.
        OkHttpUtils.get().url(Config.MISSIONS_ONCE).addParams("AppToken", token).tag(newUserTaskActivity).build().execute(callback);

    }

    public static void getMissionsAchieves(String token, AchievementTaskActivity achievementTaskActivity, StringCallback callback) {
        // Achievement missions.
        OkHttpUtils.get().url(Config.MISSIONS_ACHIEVES).addParams("AppToken", token).tag(achievementTaskActivity).build().execute(callback);
    }


    public static void changeAvatar(String token, StringCallback callback) {
        // A POST with only the token. Not tagged.
        OkHttpUtils.post().url(Config.CHANGE_AVATAR).addParams("AppToken", token).build().execute(callback);
    }

    public static void changeNickname(String token, StringCallback callback) {
        // A POST with only the token. Not tagged.
        OkHttpUtils.post().url(Config.CHANGE_NICKNAME).addParams("AppToken", token).build().execute(callback);
    }

    public static void growupTake(String token, String id, StringCallback callback) {
        // The id is sent under the key quota.
        OkHttpUtils.post().url(Config.GROWUP_TAKE).addParams("AppToken", token).addParams("quota", id).build().execute(callback);

    }

    public static void getZoneHomepage(UserHomeActivity activity, String token, String id, StringCallback callback) {
        // The id is sent as userid, to show another user's home page.
        OkHttpUtils.get().url(Config.ZONE_HOMEPAGE).tag(activity).addParams("AppToken", token).addParams("userid", id).build().execute(callback);
    }

    public static void isMobileExist(String phone, StringCallback callback) {
        // Sends only the mobile number. Unsigned and untagged.
        OkHttpUtils.post().url(Config.SMS_CHECK_MOBILE).addParams("mobile", phone).build().execute(callback);
    }

    public static void getCardList(MainActivity activity, int page, String token, StringCallback callback) {
        // pagesize is fixed at "10". page is sent as decimal text.
        OkHttpUtils.get().url(Config.CARD_LIST).tag(activity).addParams("AppToken", token).addParams("pagesize", "10").addParams("page", "" + page).build().execute(callback);
    }

    public static void getSearchHomepage(MainActivity activity, int data, StringCallback callback) {
        // Sends no parameters; data does not reach the request.
        OkHttpUtils.get().url(Config.SEARCH_HOMEPAGE).tag(activity).build().execute(callback);
    }

    public static void getNoticeInfo(CommentActivityActivity activity, String id, String token, StringCallback callback) {
        // Notice detail by id, with the token.
        OkHttpUtils.get().url(Config.NOTICE_INFO).tag(activity).addParams("id", id).addParams("AppToken", token).build().execute(callback);
    }

    public static void loginGame(H5GameActivity activity, String url, String token, StringCallback callback) {
        // The URL comes from the caller rather than Config. Only AppToken is added.
        OkHttpUtils.get().url(url).tag(activity).addParams("AppToken", token).build().execute(callback);
    }

    public static void jiguanlogin(Object tag, String token, String toLowerCase, StringCallback callback) {

        // type is fixed to "default" and mt to "Android". The toLowerCase argument is sent as
        // telecom.
        OkHttpUtils.post().url(Config.jiguan_login).tag(tag)
                .addParams("token", token)
                .addParams("type", "default")
                .addParams("mt", "Android")
                .addParams("telecom", toLowerCase)
                .build().execute(callback);

    }

    public static void protect_index(String token, StringCallback callback) {
        // A POST with only the token.
        OkHttpUtils.post().url(Config.PROTECT_INDEX).addParams("AppToken", token).build().execute(callback);
    }
    public static void protect_create(String token, String code, StringCallback callback) {
        // Sends the code with the token.
        OkHttpUtils.post().url(Config.PROTECT_CREATE).addParams("AppToken", token).addParams("code", code).build().execute(callback);
    }
    public static void protect_remove(String token, String code, StringCallback callback) {
        // The same form as protect_create, sent to the remove endpoint.
        OkHttpUtils.post().url(Config.PROTECT_REMOVE).addParams("AppToken", token).addParams("code", code).build().execute(callback);
    }

    public static void getRealnameInfo(String token, StringCallback callback) {
        // A POST with only the token.
        OkHttpUtils.post().url(Config.USER_REALNAME2).addParams("AppToken", token).build().execute(callback);
    }


    public static void geTentrance(Fragment tag, StringCallback callback) {
        // A POST with no parameters, tagged by the fragment.
        OkHttpUtils.post().url(Config.ENTRANCE).tag(tag).build().execute(callback);
    }
    public static void geTentrance2(MainActivity tag, StringCallback callback) {
        // The same as geTentrance, for the main activity and ENTRANCE2.
        OkHttpUtils.post().url(Config.ENTRANCE2).tag(tag).build().execute(callback);
    }

    public static void getAreNow(String areaType, OpenFragment openFragment, StringCallback callback) {
        String url = Config.GAME_AREA_NOW;
        // equals is called on areaType, so null throws NullPointerException. Only the exact
        // future-list label selects GAME_AREA_FUTURE; any other string keeps GAME_AREA_NOW.
        if (areaType.equals("明日开服"))
            url = Config.GAME_AREA_FUTURE;
        OkHttpUtils.get().url(url).tag(openFragment).build().execute(callback);
    }


    public static void getVipData(String token, BaseActivity tag, StringCallback callback) {
        // The VIP home page, fetched with a POST carrying the token.
        OkHttpUtils.post().tag(tag).url(Config.VIP_HOMEPAGE).addParams("AppToken", token).build().execute(callback);

    }

    public static void getVipList(VipOpenActivity tag, String token, StringCallback callback) {
        // The VIP product list, fetched with a POST.
        OkHttpUtils.post().tag(tag).url(Config.VIP_VIPS).addParams("AppToken", token).build().execute(callback);

    }

    public static void getVipLogList(VipLogListActivity tag, String token, StringCallback callback) {
        // The VIP purchase log, fetched with a POST.
        OkHttpUtils.post().tag(tag).url(Config.VIP_LOGS).addParams("AppToken", token).build().execute(callback);
    }

    public static void getViplogDetail(VipLogDetailActivity tag, String id, String token, StringCallback callback) {
        // One VIP log entry by id, fetched with a GET.
        OkHttpUtils.get().url(Config.VIP_LOGS_VIEW).tag(tag).addParams("id", id).addParams("AppToken", token).build().execute(callback);
    }

    public static void getCuopon(MainActivity activity, String token, StringCallback callback) {
        // A GET to COUPON. setCuopon posts to the same endpoint.
        OkHttpUtils.get().tag(activity).addParams("AppToken", token).url(Config.COUPON).build().execute(callback);
    }

    public static void getService_area(BaseActivity tag, long gameid, String token, StringCallback callback) {
        // gameid is a long sent as decimal text.
        OkHttpUtils.get().tag(tag).addParams("AppToken", token).addParams("gameid", "" + gameid).url(Config.SERVICE_AREA).build().execute(callback);
    }


    public static void setCuopon(MainActivity activity, String token, StringCallback callback) {
        // A POST to the same COUPON endpoint that getCuopon reads with a GET.
        OkHttpUtils.post().tag(activity).addParams("AppToken", token).url(Config.COUPON).build().execute(callback);
    }

    public static void getGDGift(GameDetailGiftActivity tag, long id, String token, StringCallback callback) {
        // Gift codes for one game. The long id is sent as text.
        OkHttpUtils.get().tag(tag).addParams("AppToken", token).addParams("gameid", "" + id).url(Config.GIFT_CODE).build().execute(callback);
    }

    public static void getGamedetail_coupon(BaseActivity tag, long gameid, String token, StringCallback callback) {
        // Coupons for one game. gameid is sent as text.
        OkHttpUtils.get().tag(tag).addParams("AppToken", token).addParams("gameid", "" + gameid).url(Config.GAMEDETAIL_COUPON).build().execute(callback);

    }

    /**
     * The 7-argument form without a category: publish is sent as decimal text.
     */
    public static void getGameList(BaseActivity activity, int length, String os, int publish, int page, String sort, StringCallback callback) {
        // No category parameter is added at all, unlike the overload that takes a type.
        OkHttpUtils.get().url(Config.GAME_LIST).tag(activity)
                .addParams("publish", "" + publish)
                .addParams("os", os)
                .addParams("attr_length", "" + length)
                .addParams("sort", sort)
                .addParams("page", "" + page).build().execute(callback);
    }

    /**
     * Header data (slides, notices, QQ group) of the game channel given by os and publish.
     */
    public static void getGameTopData(String token, Activity activity, String os, String publish, StringCallback callback) {
        // Both os and publish are passed through as given, with the token.
        OkHttpUtils.get().url(Config.GAME_TOP).tag(activity).addParams("AppToken", token).addParams("os", os).addParams("publish", publish).build().execute(callback);
    }

    /**
     * The coupons of one game.
     */
    public static void getCouponList(String token, Activity activity, String gameId, StringCallback callback) {
        // gameId is already a string and is passed through unchanged.
        OkHttpUtils.get().url(Config.GAMEDETAIL_COUPON_LIST).tag(activity).addParams("AppToken", token).addParams("gameid", gameId).build().execute(callback);
    }

    /**
     * One QQ group.
     */
    public static void getQQDetailData(String id, Activity activity, StringCallback callback) {
        OkHttpUtils.get().url(Config.QQ_GROUP_INFO).tag(activity).addParams("id", id).build().execute(callback);
    }

    /**
     * QQ groups for playing together (top and more), by group and game; page as decimal text.
     */
    public static void getGameTogetherDetail(int page, Activity activity, String groupid, String gameid, StringCallback callback) {
        // Not gated on connectivity. Tagged by the activity.
        OkHttpUtils.get().url(Config.QQ_GROUP_LIST).tag(activity).addParams("page", "" + page).addParams("groupid", groupid).addParams("gameid", gameid).build().execute(callback);
    }

    /**
     * Tagged with the URL string, which the referral screens cancel.
     */
    public static void getAgentHomePage(String token, StringCallback callback) {
        OkHttpUtils.get().url(Config.AGENT_HOMEPAGE).tag(Config.AGENT_HOMEPAGE).addParams("AppToken", token).build().execute(callback);
    }

    /**
     * The bound withdraw account; a non-zero errcode means none is bound.
     */
    public static void getAgentBank(String token, Activity activity, StringCallback callback) {
        // Gated only by the caller, with no connectivity check here.
        OkHttpUtils.get().url(Config.AGENT_BANK).tag(activity).addParams("AppToken", token).build().execute(callback);
    }

    /**
     * type "1" is Alipay, "4" WeChat; no is the account.
     */
    public static void bindAccount(String token, String type, String no, StringCallback callback) {
        // Not tagged, so it cannot be cancelled through a screen's tag. no is sent under the key
        // bankno.
        OkHttpUtils.post().url(Config.AGENT_BANK_BIND).addParams("AppToken", token).addParams("type", type).addParams("bankno", no).build().execute(callback);
    }

    /**
     * amount is the typed text, sent as it is.
     */
    public static void withdraw(String token, String amount, Activity activity, StringCallback callback) {
        // The request is tagged by the activity, so it can be cancelled with that screen.
        OkHttpUtils.post().url(Config.AGENT_WITHDRAW).tag(activity).addParams("AppToken", token).addParams("amount", amount).build().execute(callback);
    }

    public static void withdrawLogs(Activity activity, String token, int page, StringCallback callback) {
        // Paged withdraw history. page is sent as decimal text.
        OkHttpUtils.get().url(Config.AGENT_WITHDRAW_LOGS).tag(activity).addParams("AppToken", token).addParams("page", "" + page).build().execute(callback);
    }

    public static void getWithdrawInfo(String id, Activity activity, String token, StringCallback callback) {
        // One withdraw record by id.
        OkHttpUtils.get().url(Config.AGENT_WITHDRAW_INFO).tag(activity).addParams("AppToken", token).addParams("id", id).build().execute(callback);
    }

    /**
     * 我的徒弟: the users who joined through this user's referral, a page of ten.
     */
    public static void agentMembers(Activity activity, String token, int page, StringCallback callback) {
        // page is sent as decimal text. Tagged by the activity.
        OkHttpUtils.get().url(Config.AGENT_MEMBERS).tag(activity).addParams("AppToken", token).addParams("page", "" + page).build().execute(callback);
    }

    /**
     * 我的推广订单: the paid orders of those users with this user's share, a page of ten.
     */
    public static void agentOrders(Activity activity, String token, int page, StringCallback callback) {
        // Same layout as agentMembers, aimed at AGENT_ORDERS.
        OkHttpUtils.get().url(Config.AGENT_ORDERS).tag(activity).addParams("AppToken", token).addParams("page", "" + page).build().execute(callback);
    }
}
