/*
 * Rebuilds a given OkHttp client so that every call also passes through the supplied interceptor,
 * and keeps the rebuilt client in the inherited field. A null interceptor yields a plain copy of
 * the client.
 */
package com.velravik.sdk.http.okhttp.okhttpwraper;

import app.http.intercept.BaseInterceptor;

import okhttp3.OkHttpClient;

public class InterceptOkHttpClient extends OkHttpClientWraper {

    private BaseInterceptor mInterceptor;

    public InterceptOkHttpClient(OkHttpClient client, BaseInterceptor interceptor) {
        // Must be set before wrapClient runs, because wrapClient reads this field; reversing the
        // two lines would build a client without the interceptor.
        mInterceptor = interceptor;
        mClient = wrapClient(client);
    }

    public InterceptOkHttpClient(OkHttpClientWraper wraper, BaseInterceptor interceptor) {
        this(wraper.getOkHttpClient(), interceptor);
    }

    @Override
    protected OkHttpClient wrapClient(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("okHttpClient is null");
        }
        OkHttpClient.Builder builder = client.newBuilder();
        if (mInterceptor != null) {
            builder.addInterceptor(mInterceptor);
        }
        return builder.build();
    }

}
