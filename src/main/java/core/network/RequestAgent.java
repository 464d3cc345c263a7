/*
 * One HTTP request made through xUtils' HttpManager, with this object as its progress callback. A
 * get or post call first reports the start to the listener. It then builds RequestParams from the
 * URL plus FinalRequest's global parameters, stored cookies, a user-agent header and the charset,
 * adds the per-call parameters and headers, and keeps the returned Cancelable. xUtils then calls
 * back into this object. A success is turned into a JSONObject for requestDidSuccess; an error or
 * a JSON failure goes to requestDidFailed, and a cancellation to requestDidCancel. Success and
 * error callbacks that arrive after cancel are dropped.
 */
package core.network;

import com.fenrero.sdk.util.TSYSDK;

import core.network.intf.NetRequestListener;
import core.network.intf.RequestController;
import core.util.CoreLog;

import java.io.File;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.HttpManager;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.cookie.DbCookieStore;
import org.xutils.x;

public class RequestAgent implements Callback.ProgressCallback<String> {

    /**
     * 日志-标签
     */
    private String TAG = getClass().getSimpleName();

    /**
     * 请求参数字符集编码
     */
    private String charSet = "UTF-8";

    /**
     * Rebuilt by initParams on every get or post, so an agent reused for a second request starts
     * from fresh parameters.
     */
    private RequestParams requestParams;
    private HttpManager httpManager;
    private List<HttpCookie> cookies;
    /**
     * Stays null until get or post has handed the request to HttpManager, so cancel() does nothing
     * before then.
     */
    private Callback.Cancelable cancelable;

    /**
     * Mirrors the URL and string parameters for the log line only; it is never sent.
     */
    private String urlForLog = "";

    private String requestTag;
    private NetRequestListener requestListener;

    /**
     * Compared by identity in belongsToController, which lets FinalRequest cancel every request of
     * one controller.
     */
    private RequestController controller;

    public RequestAgent(RequestController requestController, String requestTag, NetRequestListener requestListener, String charset) {
        this.requestTag = requestTag;
        this.requestListener = requestListener;
        this.controller = requestController;
        this.charSet = charset;
        httpManager = x.http();
    }

    /**
     * The request object must exist before setCookie, which reads its URI to find the host's
     * cookies. GET passes false for multipart and every POST passes true.
     */
    private void initParams(boolean isMultipart, String url) {
        String temp = addCommonParams(url);
        urlForLog = temp;
        requestParams = new RequestParams(temp);
        // 设置使用cookie
        requestParams.setUseCookie(true);
        // 设置cookie
        setCookie(requestParams);
        // 设置客户端标识
        requestParams.addHeader("user-agent", "GameSDK/android_" + TSYSDK.VERSION_NAME);
        // 多媒体上传
        if (isMultipart) {
            requestParams.setMultipart(true);
        }
        // 设置编码
        requestParams.setCharset(charSet);
    }

    /**
     * 在URL后追加全局公共参数
     */
    public static String addCommonParams(String url) {
        Map<String, String> params = FinalRequest.getParams();
        if (params.size() > 0) {
            if (url.contains("?")) {
                if (url.endsWith("/")) {
                    url = url.substring(0, url.length() - 1);
                }
                for (String key : params.keySet()) {
                    String temp = "&" + key + "=" + params.get(key);
                    url += temp;
                }
            } else {
                if (url.endsWith("/")) {
                    url = url.substring(0, url.length() - 1);
                }
                int index = 0;
                for (String key : params.keySet()) {
                    String temp = "&" + key + "=" + params.get(key);
                    // Only the first appended pair gets "?" when the URL has none yet; every later
                    // pair gets "&".
                    if (index == 0) {
                        temp = "?" + key + "=" + params.get(key);
                    }
                    index += 1;
                    url += temp;
                }
            }
        }
        return url;
    }

    /**
     * 创建一个GET请求, 不会判断是否有重复的请求
     */
    public void get(String url) {
        this.get(url, null);
    }

    /**
     * 创建一个GET请求, 不会判断是否有重复的请求
     */
    public void get(String url, Map<String, String> params) {
        this.get(url, null, params);
    }

    /**
     * 创建一个GET请求, 不会判断是否有重复的请求
     */
    public void get(String url, List<String[]> headers, Map<String, String> params) {
        // onStarted also reports the start when xUtils calls it, so a listener can get
        // requestDidStart more than once for one request.
        if (requestListener != null) {
            requestListener.requestDidStart(requestTag);
        }

        initParams(false, url);

        // 补充请求参数
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                requestParams.addParameter(key, value);
                // Always appended with "&", even when the URL had no query string yet; this
                // affects only the log text.
                urlForLog += "&" + key + "=" + value;
            }
        }

        CoreLog.d(TAG + ">url", urlForLog);

        int headerSize = headers == null ? 0 : headers.size();
        for (int i = 0; i < headerSize; i++) {
            String[] temp = headers.get(i);
            // Only two-element entries, name then value, become headers; null entries or entries
            // of any other length are skipped without error.
            if (temp != null && temp.length == 2) {
                requestParams.addHeader(temp[0], temp[1]);
            }
        }

        cancelable = httpManager.get(requestParams, this);
    }

    /**
     * 创建一个POST请求, 不会判断是否有重复的请求
     */
    public void post(String url) {
        this.post(url, null);
    }

    /**
     * 创建一个POST请求, 不会判断是否有重复的请求
     */
    public void post(String url, Map<String, Object> params) {
        this.post(url, null, params);
    }

    /**
     * 创建一个POST请求, 不会判断是否有重复的请求
     */
    public void post(String url, List<String[]> headers, Map<String, Object> params) {
        this.post(url, headers, params, charSet);
    }

    /**
     * 创建一个POST请求, 不会判断是否有重复的请求
     */
    public void post(String url, List<String[]> headers, Map<String, Object> params, String charset) {
        if (requestListener != null) {
            requestListener.requestDidStart(requestTag);
        }
        // The new charset stays on the agent and also applies to any later request it makes.
        charSet = charset;
        initParams(true, url);
        // 补充请求参数
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                Object temp = params.get(key);
                // File values go out as file parts of the multipart body. Every other value is
                // cast to String, so a value of any other type throws ClassCastException before
                // the request is sent.
                if (temp instanceof File) {
                    File item = (File) temp;
                    requestParams.addBodyParameter(key, item);
                } else {
                    String value = (String) temp;
                    requestParams.addBodyParameter(key, value);
                    // File parameters are left out of the log text.
                    urlForLog += "&" + key + "=" + value;
                }

            }
        }
        CoreLog.d(TAG + ">url", urlForLog);

        int headerSize = headers == null ? 0 : headers.size();
        for (int i = 0; i < headerSize; i++) {
            String[] temp = headers.get(i);
            if (temp != null && temp.length == 2) {
                requestParams.addHeader(temp[0], temp[1]);
            }
        }
        cancelable = httpManager.post(requestParams, this);

    }

    /**
     * 取消当前请求
     */
    public void cancel() {
        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    /**
     * 添加cookie到header
     */
    private void setCookie(RequestParams newRequest) {
        // The stored cookies for the request's host are sent, each as its toString() followed by ';'.
        try {
            URL requestUrl = new URL(newRequest.getUri());
            // Cookies are looked up by scheme and host only, so the port and path of the request
            // URL play no part.
            cookies = DbCookieStore.INSTANCE.get(URI.create(requestUrl.getProtocol() + "://" + requestUrl.getHost()));
        } catch (Exception e) {
            // If the URL or URI cannot be built, the request goes out without cookie headers.
            return;
        }
        if (cookies == null)
            return;

        StringBuffer cookieBuffer = new StringBuffer();
        for (HttpCookie item : cookies) {
            cookieBuffer.append(item.toString());
            cookieBuffer.append(";");
            DbCookieStore.INSTANCE.add(URI.create("shop.example"), item);
        }
        newRequest.addHeader("Set-cookie", cookieBuffer.toString());
        // The same cookie string goes out under both header names. For example, cookies printing
        // as a=1 and b=2 give "a=1;b=2;".
        newRequest.addHeader("Cookie", cookieBuffer.toString());
    }


    /**
     * 判断和给定的controller是否同一个
     */
    public boolean belongsToController(RequestController controller) {
        // Identity comparison: two different controller objects never match, even if they are
        // equal by equals().
        if (controller != null && this.controller != null && controller == this.controller) {
            return true;
        }
        return false;
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelledException) {
        if (requestListener != null) {
            requestListener.requestDidCancel(requestTag);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Errors that follow a cancel are not reported as failures, since onCancelled already
        // notifies the listener.
        if (cancelable.isCancelled()) {
            return;
        }
        CoreLog.d(TAG + "-requestTag: ***** " + requestTag + " *****", "********* 网络请求失败 Failure *********");
        CoreLog.d(TAG + "-requestTag: ***** " + requestTag + " *****", "  Message:" + ex.getMessage());
        CoreLog.d(TAG + "-requestTag: ***** " + requestTag + " *****", "Exception:\n" + ex.getLocalizedMessage());
        if (requestListener != null) {
            // The status argument is always -1 here; the text carries the exception's message.
            requestListener.requestDidFailed(requestTag, ex, -1, "网络请求失败 ：" + ex.getMessage());
        }
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String response) {
        JSONObject dataJsonObject = null;
        // A response that arrives after cancel is dropped without notifying the listener.
        if (cancelable.isCancelled()) {
            return;
        }
        // 转Json
        try {
            // Text that is not a JSON object is retried as a wrapper, except when the error text
            // contains "Unterminated", as for a truncated object, which is reported as a parse
            // failure.
            dataJsonObject = new JSONObject(response);
        } catch (JSONException e) {
            if (e.toString().contains("org.json.JSONException: Unterminated")) {
                parseJsonFailed(response, e);
                return;
            } else {
                try {
                    dataJsonObject = new JSONObject();
                    // Text shaped like an array is wrapped as {"data":[...]}, e.g. "[1,2]" gives
                    // {"data":[1,2]}. Any other text becomes a string value, e.g. "ok" gives
                    // {"data":"ok"}. So does "[1,2" without its closing bracket.
                    if (response.startsWith("[") && response.endsWith("]")) {
                        dataJsonObject.put("data", new JSONArray(response));
                    } else {
                        dataJsonObject.put("data", response);
                    }
                } catch (JSONException e1) {
                    // Reached when text that starts with "[" and ends with "]" is still not a
                    // valid JSON array.
                    parseJsonFailed(response, e1);
                    return;
                }

            }
        }
        // 执行下一步
        CoreLog.d(TAG + "-requestTag: ***** " + requestTag + " *****", "********* 网络请求成功 Success *********");
        CoreLog.d(TAG + "-requestTag: ***** " + requestTag + " *****", "response:" + response);
        // The listener always receives a JSONObject here: either the parsed response or the
        // wrapper built above.
        if (requestListener != null) {
            requestListener.requestDidSuccess(requestTag, dataJsonObject);
        }

    }

    @Override
    public void onWaiting() {

    }

    @Override
    public void onStarted() {
        if (requestListener != null) {
            requestListener.requestDidStart(requestTag);
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // The isUploading flag is not passed on, so upload and download progress reach the
        // listener the same way.
        if (requestListener != null) {
            requestListener.requestLoading(total, current);
        }


    }

    /**
     * json解析失败时打印日志并通知监听者
     */
    private void parseJsonFailed(String response, JSONException e) {
        CoreLog.d(TAG + "-requestTag: ***** " + requestTag + " *****", "********* 网络请求结束 requestDidFinished *********");
        CoreLog.d(TAG + "-requestTag: ***** " + requestTag + " *****", "********* Json 解析失败 *********");
        CoreLog.d(TAG + "-requestTag: ***** " + requestTag + " *****", "response:\n" + response);
        CoreLog.d(TAG + "-requestTag: ***** " + requestTag + " *****", "Exception:\n" + e.getLocalizedMessage());
        // The message includes the full raw response text, and the status argument is -1 as in
        // onError.
        if (requestListener != null) {
            requestListener.requestDidFailed(requestTag, e, -1, "网络请求失败 - Json解析失败 ：" + response);
        }
    }
}
