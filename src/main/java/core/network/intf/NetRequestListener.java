package core.network.intf;

import org.json.JSONObject;

/**
 * Receives the events of one request, identified by the tag it was sent with.
 */
public interface NetRequestListener {

    void requestDidStart(String requestTag);

    void requestDidSuccess(String requestTag, JSONObject response);

    void requestDidFailed(String requestTag, Throwable error, int errCode, String errMsg);

    void requestLoading(long total, long current);

    void requestDidCancel(String requestTag);

    void requestDidOther(String requestTag, JSONObject response);
}
