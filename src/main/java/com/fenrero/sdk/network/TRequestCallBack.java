/*
 * Wraps a caller's NetRequestListener so a request can show a CommonLoadingDialog. requestDidStart
 * shows the dialog, and every ending event (success, failure, cancel, other) hides it. Each event
 * is then forwarded unchanged to the wrapped listener. Progress events are only forwarded. The
 * wrapped listener may be null, in which case only the dialog reacts.
 */
package com.fenrero.sdk.network;

import android.app.Activity;
import android.content.Context;

import com.fenrero.sdk.view.CommonLoadingDialog.CommonLoadingDialog;

import core.network.intf.NetRequestListener;

import org.json.JSONObject;

/**
 * Passes a request's events on to the caller's listener and, when asked, shows a loading dialog
 * from the start of the request until it ends. The dialog needs an Activity; with any other
 * context (a service, the application) the request runs without one.
 */
public class TRequestCallBack implements NetRequestListener {

    private NetRequestListener listener;
    /**
     * Null unless an Activity context was passed, and for the first constructor also showDialog
     * was true; each dialog call checks for null.
     */
    private CommonLoadingDialog dialog;

    public TRequestCallBack(Context context, NetRequestListener listener, boolean showDialog) {
        this.listener = listener;
        if (showDialog && context instanceof Activity) {
            dialog = new CommonLoadingDialog(context);
        }
    }

    /**
     * A custom message always asks for the dialog, so this constructor has no showDialog flag.
     */
    public TRequestCallBack(Context context, NetRequestListener listener, String dialogMsg) {
        this.listener = listener;
        if (context instanceof Activity) {
            dialog = new CommonLoadingDialog(context, dialogMsg);
        }
    }

    private void showDialog() {
        // A second start event while the dialog is up changes nothing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void requestDidStart(String requestTag) {
        showDialog();
        if (listener != null) {
            listener.requestDidStart(requestTag);
        }
    }

    @Override
    public void requestDidSuccess(String requestTag, JSONObject response) {
        // The dialog is hidden before the listener is called, so the listener already sees it
        // closed and may show something else.
        dismissDialog();
        if (listener != null) {
            listener.requestDidSuccess(requestTag, response);
        }
    }

    @Override
    public void requestDidFailed(String requestTag, Throwable error, int errCode, String errMsg) {
        dismissDialog();
        if (listener != null) {
            listener.requestDidFailed(requestTag, error, errCode, errMsg);
        }
    }

    /**
     * Progress leaves the dialog as it is; only an ending event hides it.
     */
    @Override
    public void requestLoading(long total, long current) {
        if (listener != null) {
            listener.requestLoading(total, current);
        }
    }

    @Override
    public void requestDidCancel(String requestTag) {
        dismissDialog();
        if (listener != null) {
            listener.requestDidCancel(requestTag);
        }
    }

    @Override
    public void requestDidOther(String requestTag, JSONObject response) {
        dismissDialog();
        if (listener != null) {
            listener.requestDidOther(requestTag, response);
        }
    }
}
