package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Part of the okhttputils replacement: sends one built request on OkHttp's threads and hands the
 * outcome to the callback on the main thread, with the request's id. A call cancelled through
 * OkHttpUtils.cancelTag reaches the callback no more.
 */
public class RequestCall {
    private final Request request;
    private final int id;
    private Call call;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public Call getCall() {
        return call;
    }

    public void execute(Callback callback) {
        final Callback cb = callback != null ? callback : Callback.CALLBACK_DEFAULT;
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        call = utils.getOkHttpClient().newCall(request);
        final Call theCall = call;
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // onBefore is posted to the main thread, so it runs after execute has returned.
                // Okhttputils calls it directly inside execute, on the caller's thread.
                cb.onBefore(request, id);
            }
        });
        theCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                sendFail(utils, theCall, e, cb);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendFail(utils, theCall, new IOException("request failed , reponse's code is : " + response.code()), cb);
                        return;
                    }
                    final Object result = cb.parseNetworkResponse(response, id);
                    utils.runOnMain(new Runnable() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void run() {
                            if (theCall.isCanceled()) {
                                return;
                            }
                            cb.onResponse(result, id);
                            cb.onAfter(id);
                        }
                    });
                } catch (Exception e) {
                    sendFail(utils, theCall, e, cb);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private void sendFail(OkHttpUtils utils, final Call theCall, final Exception e, final Callback cb) {
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // A cancelled call is dropped without any callback. Okhttputils instead reports a
                // cancelled call to onError with a "Canceled!" IOException, then calls onAfter.
                if (theCall.isCanceled()) {
                    return;
                }
                cb.onError(theCall, e, id);
                cb.onAfter(id);
            }
        });
    }
}
