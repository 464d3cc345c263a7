/*
 * Adds fixed data to requests at the network layer. A Builder collects a User-Agent and ordered
 * query params, and build() turns them into an interceptor. intercept() then rebuilds each request
 * with the params appended to its URL and the header set, before passing it down the chain.
 */
package com.garmeria.pianyiwan.okhttp;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts the app's User-Agent header and the common query params (mt, agentrel) on every request,
 * GET and POST alike. Added after the request was built, so these params are never signed.
 */
public class BasicParamsInterceptor implements Interceptor {

    private final String userAgent;
    private final Map<String, String> queryParams;

    /**
     * Takes the builder's map itself, not a copy, so params added to that builder later also reach
     * this interceptor.
     */
    private BasicParamsInterceptor(Builder builder) {
        this.userAgent = builder.userAgent;
        this.queryParams = builder.queryParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        // addQueryParameter appends. A key the URL already carries is added a second time, not
        // replaced.
        for (Map.Entry<String, String> param : queryParams.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        Request.Builder requestBuilder = request.newBuilder().url(urlBuilder.build());
        // header() replaces any User-Agent already set; a null agent leaves the request's own
        // header alone.
        if (userAgent != null) {
            requestBuilder.header("User-Agent", userAgent);
        }
        return chain.proceed(requestBuilder.build());
    }

    public static class Builder {
        private final String userAgent;
        private final Map<String, String> queryParams = new LinkedHashMap<>();

        public Builder(String userAgent) {
            this.userAgent = userAgent;
        }

        public Builder addQueryParam(String key, String value) {
            queryParams.put(key, value);
            return this;
        }

        public BasicParamsInterceptor build() {
            return new BasicParamsInterceptor(this);
        }
    }
}
