/*
 * Static helpers that sign request parameters and route every GET and POST through the inherited
 * FinalRequest methods. getSignature copies the parameters into a TreeMap ordered by
 * MapKeyComparator, joins them as key=value pairs separated by &, and hands that text to
 * getVerifyCode, which hashes it with MD5 and then SHA-1. The many get and post overloads only
 * fill in defaults (progress dialog shown, charset UTF-8). Each chain ends in an overload that
 * wraps the caller's NetRequestListener in a TRequestCallBack, built from the Context and either a
 * show flag or a dialog text, before calling FinalRequest. The tag is passed down unchanged; the
 * activities here compare it with requestIdentify in their callbacks.
 */
package com.fenrero.sdk.network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenrero.sdk.common.MapKeyComparator;

import core.network.FinalRequest;
import core.network.intf.NetRequestListener;
import core.network.intf.RequestController;
import core.util.CoreLog;
import core.util.SHA;
import core.util.StrMD5;

import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

/**
 * description: 淘手游网络访问调用的封装
 */

public class TRequest extends FinalRequest {

    /**
     * Shared by sortMapByKey and the empty fallback in getSignature, so both produce the same key
     * order.
     */
    private static MapKeyComparator mapKeyComparator = new MapKeyComparator();

    /**
     * 数据加密
     */
    public static String getVerifyCode(String key) {
        // Hashes in two stages: StrMD5 digests the input, and the MD5 result string is then
        // digested with SHA-1, so the returned value is the SHA-1 text of the MD5 text.
        try {
            StrMD5 strMD5 = new StrMD5(key);
            String md5result = strMD5.getResult();
            String shaResult = SHA.getSHA1(md5result);
            return shaResult;
        } catch (NoSuchAlgorithmException e) {
            // If either stage reports its algorithm as unavailable, the caller gets an empty
            // string instead of an exception, so a request can still go out with an empty
            // signature.
            return "";
        }
    }

    /**
     * Builds the signature without touching args: entries are copied, ordered by MapKeyComparator,
     * joined as key=value&key=value and hashed. For two entries a=1 and b=2 that the comparator
     * orders as a then b, the text hashed is a=1&b=2. Entries are read as String pairs, as the
     * generic types here declare.
     */
    public static String getSignature(Map args) {
        Map<String, String> sortArgs = sortMapByKey(args);
        // sortMapByKey returns null for a null or empty map; an empty TreeMap is used instead, so
        // the loop runs zero times and the empty string is hashed.
        if (sortArgs == null) {
            sortArgs = new TreeMap<>(mapKeyComparator);
        }
        StringBuffer nativeBuffer = new StringBuffer();
        Iterator<Entry<String, String>> iter = sortArgs.entrySet().iterator();
        Entry<String, String> entry;
        while (iter.hasNext()) {
            entry = iter.next();
            // Every pair is prefixed with &, so the finished text always starts with one separator
            // too many, which is removed after the loop.
            nativeBuffer.append("&");
            nativeBuffer.append(entry.getKey()).append("=")
                    .append(entry.getValue());
        }
        // Clears only the sorted copy, never the caller's map; BindMobileActivity depends on this,
        // since it adds the signature to the same map right after signing.
        sortArgs.clear();
        // Guards the empty case, where deleteCharAt(0) on an empty buffer would throw
        // StringIndexOutOfBoundsException.
        if (nativeBuffer.length() > 0) {
            nativeBuffer.deleteCharAt(0);
        }
        String nativeSign = nativeBuffer.toString();
        // Logs the unhashed text, including every parameter value, before it is hashed.
        CoreLog.d("RequestAgent-PreSignature", nativeSign);
        nativeSign = getVerifyCode(nativeSign);
        return nativeSign;
    }

    /**
     * 使用 TreeMap按key进行排序
     */
    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        // Null and empty input both give null rather than an empty map, so callers have to handle
        // null, as getSignature does.
        if (map == null || map.isEmpty()) {
            return null;
        }
        // putAll fills a new TreeMap, so the result is a separate map iterated in comparator
        // order; if the comparator judges two keys equal, only one entry remains, holding the
        // value put last.
        Map<String, String> sortMap = new TreeMap<>(
                mapKeyComparator);
        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * GET overloads without a show flag or dialog text default to showing the progress dialog, and
     * those without a charset default to UTF-8; params and urlTails are passed down unchanged.
     */
    public static void get(Context context, RequestController controller, String tag, String uri,
                           NetRequestListener netRequestListener) {
        get(context, controller, tag, uri, netRequestListener, true);
    }

    public static void get(Context context, RequestController controller, String tag, String uri,
                           Map<String, String> params, NetRequestListener netRequestListener) {
        get(context, controller, tag, uri, params, netRequestListener, true);
    }

    public static void get(Context context, RequestController controller, String tag, String uri,
                           List<String[]> urlTails, Map<String, String> params, NetRequestListener netRequestListener) {
        get(context, controller, tag, uri, urlTails, params, netRequestListener, true);
    }

    /**
     * POST without body parameters, with the dialog shown and, further down the chain, UTF-8.
     */
    public static void post(Context context, RequestController controller, String tag, String uri,
                            NetRequestListener netRequestListener) {
        post(context, controller, tag, uri, netRequestListener, true);
    }

    /**
     * This group lets the caller choose the charset while still showing the dialog; here the
     * charset comes right after uri, whereas in the show-flag and dialog-text groups it is the
     * last argument.
     */
    public static void get(Context context, RequestController controller, String tag, String uri, String charsetName,
                           NetRequestListener netRequestListener) {
        get(context, controller, tag, uri, netRequestListener, true, charsetName);
    }

    public static void get(Context context, RequestController controller, String tag, String uri, String charsetName,
                           Map<String, String> params, NetRequestListener netRequestListener) {
        get(context, controller, tag, uri, params, netRequestListener, true, charsetName);
    }

    public static void get(Context context, RequestController controller, String tag, String uri, String charsetName,
                           List<String[]> urlTails, Map<String, String> params, NetRequestListener netRequestListener) {
        get(context, controller, tag, uri, urlTails, params, netRequestListener, true, charsetName);
    }

    public static void post(Context context, RequestController controller, String tag, String uri, String charsetName,
                            NetRequestListener netRequestListener) {
        post(context, controller, tag, uri, netRequestListener, true, charsetName);
    }

    /**
     * Caller decides whether the dialog is shown; the charset defaults to UTF-8.
     */
    public static void get(Context context, RequestController controller, String tag, String uri,
                           NetRequestListener netRequestListener, boolean showDialog) {
        get(context, controller, tag, uri, netRequestListener, showDialog, "UTF-8");
    }

    /**
     * AdActivity uses this form with null params and false, so the ad request runs without a
     * dialog.
     */
    public static void get(Context context, RequestController controller, String tag, String uri,
                           Map<String, String> params, NetRequestListener netRequestListener, boolean showDialog) {
        get(context, controller, tag, uri, params, netRequestListener, showDialog, "UTF-8");
    }

    public static void get(Context context, RequestController controller, String tag, String uri,
                           List<String[]> urlTails, Map<String, String> params, NetRequestListener netRequestListener, boolean showDialog) {
        get(context, controller, tag, uri, urlTails, params, netRequestListener, showDialog, "UTF-8");
    }

    public static void post(Context context, RequestController controller, String tag, String uri,
                            NetRequestListener netRequestListener, boolean showDialog) {
        post(context, controller, tag, uri, netRequestListener, showDialog, "UTF-8");
    }

    /**
     * End of the GET chain without params: the listener, Context and show flag go into one
     * TRequestCallBack, and that wrapper, not the listener, is handed to the inherited get.
     */
    public static void get(Context context, RequestController controller, String tag, String uri,
                           NetRequestListener netRequestListener, boolean showDialog, String charsetName) {
        get(controller, tag, uri, new TRequestCallBack(context, netRequestListener, showDialog), charsetName);
    }

    /**
     * Same wrapping as the form without params, with params passed through to the inherited get.
     */
    public static void get(Context context, RequestController controller, String tag, String uri,
                           Map<String, String> params, NetRequestListener netRequestListener, boolean showDialog,
                           String charsetName) {
        get(controller, tag, uri, params, new TRequestCallBack(context, netRequestListener, showDialog), charsetName);
    }

    public static void get(Context context, RequestController controller, String tag, String uri,
                           Map<String, String> params, NetRequestListener netRequestListener, boolean showDialog,
                           boolean position) {
        get(controller, tag, uri, params, new TRequestCallBack(context, netRequestListener, showDialog), "utf-8");
    }

    /**
     * Carries urlTails alongside params; both reach the inherited get as given.
     */
    public static void get(Context context, RequestController controller, String tag, String uri,
                           List<String[]> urlTails, Map<String, String> params, NetRequestListener netRequestListener,
                           boolean showDialog, String charsetName) {
        get(controller, tag, uri, urlTails, params, new TRequestCallBack(context, netRequestListener, showDialog),
                charsetName);
    }

    public static void post(Context context, RequestController controller, String tag, String uri,
                            NetRequestListener netRequestListener, boolean showDialog, String charsetName) {
        post(controller, tag, uri, new TRequestCallBack(context, netRequestListener, showDialog), charsetName);
    }


    /**
     * Dialog-text group: a message string goes to TRequestCallBack instead of a show flag, and the
     * charset defaults to UTF-8.
     */
    public static void get(Context context, RequestController controller, String tag, String uri,
                           NetRequestListener netRequestListener, String dialogMsg) {
        get(context, controller, tag, uri, netRequestListener, dialogMsg, "UTF-8");
    }

    public static void get(Context context, RequestController controller, String tag, String uri,
                           Map<String, String> params, NetRequestListener netRequestListener, String dialogMsg) {
        get(context, controller, tag, uri, params, netRequestListener, dialogMsg, "UTF-8");
    }

    public static void get(Context context, RequestController controller, String tag, String uri,
                           List<String[]> urlTails, Map<String, String> params, NetRequestListener netRequestListener, String dialogMsg) {
        get(context, controller, tag, uri, urlTails, params, netRequestListener, dialogMsg, "UTF-8");
    }

    public static void post(Context context, RequestController controller, String tag, String uri,
                            NetRequestListener netRequestListener, String dialogMsg) {
        post(context, controller, tag, uri, netRequestListener, dialogMsg, "UTF-8");
    }

    /**
     * End of the dialog-text GET chain; the TRequestCallBack is built from the message rather than
     * a flag.
     */
    public static void get(Context context, RequestController controller, String tag, String uri,
                           NetRequestListener netRequestListener, String dialogMsg, String charsetName) {
        get(controller, tag, uri, new TRequestCallBack(context, netRequestListener, dialogMsg), charsetName);
    }

    public static void get(Context context, RequestController controller, String tag, String uri,
                           Map<String, String> params, NetRequestListener netRequestListener, String dialogMsg,
                           String charsetName) {
        get(controller, tag, uri, params, new TRequestCallBack(context, netRequestListener, dialogMsg), charsetName);
    }

    public static void get(Context context, RequestController controller, String tag, String uri,
                           List<String[]> urlTails, Map<String, String> params, NetRequestListener netRequestListener,
                           String dialogMsg, String charsetName) {
        get(controller, tag, uri, urlTails, params, new TRequestCallBack(context, netRequestListener, dialogMsg),
                charsetName);
    }

    public static void post(Context context, RequestController controller, String tag, String uri,
                            NetRequestListener netRequestListener, String dialogMsg, String charsetName) {
        post(controller, tag, uri, new TRequestCallBack(context, netRequestListener, dialogMsg), charsetName);
    }

    /**
     * Method post : post request
     *
     * @param context            Context object
     * @param uri                request uri
     * @param params             request parameters
     * @param netRequestListener callback
     */
    public static void post(Context context, RequestController controller, String tag, String uri,
                            @NonNull Map<String, Object> params, NetRequestListener netRequestListener) {
        // POST parameters are a @NonNull Map<String, Object>, unlike the Map<String, String> taken
        // by GET; without a flag the dialog is shown and the charset is UTF-8.
        post(context, controller, tag, uri, params, netRequestListener, true);
    }

    public static void post(Context context, RequestController controller, String tag, String uri,
                            List<String[]> urlTails, @NonNull Map<String, Object> params, String postMsg,
                            NetRequestListener netRequestListener) {
        // Form with urlTails and a postMsg string next to params; both are handed to the inherited
        // post untouched.
        post(context, controller, tag, uri, urlTails, params, postMsg, netRequestListener, true);
    }

    /**
     * Method post : post request
     *
     * @param context            Context object
     * @param uri                request uri
     * @param charsetName        charset of the request
     * @param params             request parameters
     * @param netRequestListener callback
     */
    public static void post(Context context, RequestController controller, String tag, String uri,
                            String charsetName, @NonNull Map<String, Object> params, NetRequestListener netRequestListener) {
        // Caller-chosen charset, placed before params in this group, with the dialog shown.
        post(context, controller, tag, uri, params, netRequestListener, true, charsetName);
    }

    public static void post(Context context, RequestController controller, String tag, String uri,
                            String charsetName, List<String[]> urlTails, @NonNull Map<String, Object> params,
                            String postMsg, NetRequestListener netRequestListener) {
        post(context, controller, tag, uri, urlTails, params, postMsg, netRequestListener, true, charsetName);
    }

    public static void post(Context context, RequestController controller, String tag, String uri,
                            @NonNull Map<String, Object> params, NetRequestListener netRequestListener, boolean show) {
        post(context, controller, tag, uri, params, netRequestListener, show, "UTF-8");
    }

    public static void post(Context context, RequestController controller, String tag, String uri,
                            List<String[]> urlTails, @NonNull Map<String, Object> params, String postMsg,
                            NetRequestListener netRequestListener, boolean show) {
        post(context, controller, tag, uri, urlTails, params, postMsg, netRequestListener, show, "UTF-8");
    }

    public static void post(Context context, RequestController controller, String tag, String uri,
                            @NonNull Map<String, Object> params, NetRequestListener netRequestListener, boolean show,
                            String charsetName) {
        // End of the show-flag POST chain: the listener is wrapped in a TRequestCallBack and
        // passed, with params and charset, to the inherited post.
        post(controller, tag, uri, params, new TRequestCallBack(context, netRequestListener, show), charsetName);
    }

    public static void post(Context context, RequestController controller, String tag, String uri,
                            List<String[]> urlTails, @NonNull Map<String, Object> params, String postMsg,
                            NetRequestListener netRequestListener, boolean show, String charsetName) {
        post(controller, tag, uri, urlTails, params, postMsg, new TRequestCallBack(context, netRequestListener, show),
                charsetName);
    }

    public static void post(Context context, RequestController controller, String tag, String uri,
                            @NonNull Map<String, Object> params, NetRequestListener netRequestListener, String loadingMsg) {
        // loadingMsg is the dialog text given to TRequestCallBack instead of a show flag; the
        // charset defaults to UTF-8.
        post(context, controller, tag, uri, params, netRequestListener, loadingMsg, "UTF-8");
    }

    public static void post(Context context, RequestController controller, String tag, String uri, List<String[]> urlTails,
                            @NonNull Map<String, Object> params, String postMsg, NetRequestListener netRequestListener, String charsetName) {
        post(context, controller, tag, uri, urlTails, params, postMsg, netRequestListener, charsetName, "UTF-8");
    }

    public static void post(Context context, RequestController controller, String tag, String uri,
                            @NonNull Map<String, Object> params, NetRequestListener netRequestListener, String loadingMsg,
                            String charsetName) {
        // End of the dialog-text POST chain with params.
        post(controller, tag, uri, params, new TRequestCallBack(context, netRequestListener, loadingMsg), charsetName);
    }

    public static void post(Context context, RequestController controller, String tag, String uri,
                            List<String[]> urlTails, @NonNull Map<String, Object> params, String postMsg,
                            NetRequestListener netRequestListener, String loadingMsg, String charsetName) {
        // End of the dialog-text POST chain with urlTails and postMsg, which are passed through
        // unchanged.
        post(controller, tag, uri, urlTails, params, postMsg, new TRequestCallBack(context, netRequestListener,
                loadingMsg), charsetName);
    }

}
