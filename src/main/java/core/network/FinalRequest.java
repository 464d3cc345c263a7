/*
 * Static facade that starts HTTP GET and POST requests through RequestAgent and keeps each agent
 * in a process-wide map keyed by its request tag. It also holds a global parameter map that
 * RequestAgent.addCommonParams appends to every request URL. Each get or post overload builds a
 * new agent, starts it, then stores it under the tag. A second request with the same tag therefore
 * replaces the map entry without cancelling the first agent. Cancelling by tag cancels and removes
 * the entry; cancelling by controller cancels matching agents but leaves them in the map. Both
 * static maps are plain HashMaps with no synchronization.
 */
package core.network;

import core.download.DownloadManager;
import core.download.DownloadViewHolder;
import core.network.intf.NetRequestListener;
import core.network.intf.RequestController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;

public class FinalRequest {


    /**
     * One agent per tag; a finished request stays here until removeRequestFromRequestQueueByKey
     * removes its tag, directly or through cancelRequestByRequestTag.
     */
    private static HashMap<String, RequestAgent> requestQueue = new HashMap<String, RequestAgent>();

    // 请求参数,全局唯一
    private static HashMap<String, String> params = new HashMap<String, String>();

    /**
     * Returns the live map itself, so a caller that changes it changes the query string of every
     * later request.
     */
    public static HashMap<String, String> getParams() {
        return params;
    }

    /**
     * 用给定的参数替换全部请求参数
     */
    public static void setParams(HashMap<String, String> newParments) {
        // Clearing happens first, so a null argument makes putAll throw after the old parameters
        // are already gone.
        params.clear();
        params.putAll(newParments);
    }

    /**
     * A missing key gives "" rather than null, but a key stored with a null value still returns
     * null.
     */
    public static String getParamsValueByKey(String id) {
        if (params.containsKey(id))
            return params.get(id);
        else
            return "";
    }

    /**
     * Same effect as putParam: the key ends up mapped to the new value, replacing any earlier one.
     */
    public static void setParamsValueForKey(String id, String value) {
        if (params.containsKey(id)) {
            params.remove(id);
        }
        params.put(id, value);
    }

    public static void putParam(String id, String value) {
        if (params.containsKey(id)) {
            params.remove(id);
        }
        params.put(id, value);
    }

    public static void removeParam(String key) {
        if (params.containsKey(key)) {
            params.remove(key);
        }
    }

    public static void clearParams() {
        if (params != null && params.size() > 0)
            params.clear();
    }


    /**
     * The string-less overloads all default the charset to "UTF-8".
     */
    public static void get(RequestController requestController, String requestTag, String url, NetRequestListener requestListener) {
        get(requestController, requestTag, url, requestListener, "UTF-8");
    }

    public static void get(RequestController requestController, String requestTag, String url, Map<String, String> requestParameters,
                           NetRequestListener requestListener) {
        get(requestController, requestTag, url, requestParameters, requestListener, "UTF-8");
    }

    public static void get(RequestController requestController, String requestTag, String url, List<String[]> headers, Map<String, String> requestParameters,
                           NetRequestListener requestListener) {
        get(requestController, requestTag, url, headers, requestParameters, requestListener, "UTF-8");
    }

    public static void get(RequestController requestController, String requestTag, String url, NetRequestListener requestListener, String charset) {
        final RequestAgent requestAgent = new RequestAgent(requestController, requestTag, requestListener, charset);
        // The agent fires requestDidStart synchronously before the tag is stored, so
        // isRequestExist returns false for this tag inside that callback.
        requestAgent.get(url);
        requestQueue.put(requestTag, requestAgent);
    }

    public static void get(RequestController requestController, String requestTag, String url, Map<String, String> requestParameters,
                           NetRequestListener requestListener, String charset) {
        final RequestAgent requestAgent = new RequestAgent(requestController, requestTag, requestListener, charset);
        if (requestParameters == null) {
            requestAgent.get(url);
        } else {
            requestAgent.get(url, requestParameters);
        }
        requestQueue.put(requestTag, requestAgent);
    }

    public static void get(RequestController requestController, String requestTag, String url, List<String[]> headers, Map<String, String> requestParameters,
                           NetRequestListener requestListener, String charset) {
        final RequestAgent requestAgent = new RequestAgent(requestController, requestTag, requestListener, charset);
        // With null parameters the plain get(url) is used, so any headers passed in are not sent.
        if (requestParameters == null) {
            requestAgent.get(url);
        } else {
            requestAgent.get(url, headers, requestParameters);
        }
        requestQueue.put(requestTag, requestAgent);
    }


    public static void post(RequestController requestController, String requestTag, String url, NetRequestListener requestListener) {
        post(requestController, requestTag, url, requestListener, "UTF-8");
    }

    public static void post(RequestController requestController, String requestTag, String url, Map<String, Object> requestParameters,
                            NetRequestListener requestListener) {
        post(requestController, requestTag, url, requestParameters, requestListener, "UTF-8");
    }

    public static void post(RequestController requestController, String requestTag, String url, List<String[]> headers, Map<String, Object> requestParameters, String charset,
                            NetRequestListener requestListener) {
        // The trailing "UTF-8" only seeds the agent's charset. RequestAgent.post replaces it with
        // the charset argument before the parameters are built, so the argument is what the
        // request uses.
        post(requestController, requestTag, url, headers, requestParameters, charset, requestListener, "UTF-8");
    }

    public static void post(RequestController requestController, String requestTag, String url, NetRequestListener requestListener, String charset) {
        RequestAgent requestAgent = new RequestAgent(requestController, requestTag, requestListener, charset);
        requestAgent.post(url);
        requestQueue.put(requestTag, requestAgent);
    }

    public static void post(RequestController requestController, String requestTag, String url, Map<String, Object> requestParameters,
                            NetRequestListener requestListener, String charset) {
        RequestAgent requestAgent = new RequestAgent(requestController, requestTag, requestListener, charset);
        requestAgent.post(url, requestParameters);
        requestQueue.put(requestTag, requestAgent);
    }

    public static void post(RequestController requestController, String requestTag, String url, List<String[]> headers,
                            Map<String, Object> requestParameters, String charset, NetRequestListener requestListener, String charset1) {
        // charset1 is only the agent's initial charset; charset, passed to post below, is the one
        // applied to the request.
        RequestAgent requestAgent = new RequestAgent(requestController, requestTag, requestListener, charset1);
        requestAgent.post(url, headers, requestParameters, charset);
        requestQueue.put(requestTag, requestAgent);
    }


    /**
     * 下载
     */
    public static void download(String url, String target, String label, DownloadViewHolder holder) throws DbException {
        DownloadManager.getInstance().startDownload(url, target, label, false, false, holder);
    }

    /**
     * Differs from the overload above only in the flags: it passes the caller's cancelable value
     * and true where that one passes false twice.
     */
    public static void download(String url, String target, String label, boolean cancelable, DownloadViewHolder holder) throws DbException {
        DownloadManager.getInstance().startDownload(url, target, label, cancelable, true, holder);
    }



    public static void cancelRequestByRequestTag(String requestTag) {
        if (requestQueue.containsKey(requestTag)) {
            requestQueue.get(requestTag).cancel();
            // Removal happens after cancel, so the tag no longer counts as existing once this
            // returns.
            removeRequestFromRequestQueueByKey(requestTag);
        }

    }

    public static void cancelRequestsByController(RequestController controller) {

        if (requestQueue == null || requestQueue.size() == 0)
            return;

        // The loop runs over a snapshot of the agents, so changes to requestQueue during cancel()
        // do not disturb the iteration.
        List<RequestAgent> copyList = new ArrayList<RequestAgent>();
        for (RequestAgent agent : requestQueue.values()) {
            copyList.add(agent);
        }

        for (RequestAgent agent : copyList) {
            // A null controller matches no agent, because belongsToController rejects null on
            // either side.
            if (agent.belongsToController(controller)) {
                agent.cancel();
            }
        }
    }

    public static void removeRequestFromRequestQueueByKey(String requestKey) {
        if (requestQueue.containsKey(requestKey)) {
            requestQueue.remove(requestKey);
        }
    }

    /**
     * 判断指定请求是否在队列中已存在
     *
     * @param requestTag 请求对应的标识
     * @return 指定请求是否存在
     */
    public static boolean isRequestExist(String requestTag){
        // Stays true after the request finishes, or is cancelled through its controller, until the
        // tag is removed from the map.
        return requestQueue.containsKey(requestTag);
    }

}
