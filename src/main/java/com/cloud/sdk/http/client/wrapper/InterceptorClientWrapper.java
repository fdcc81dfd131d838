/*
 * Copies a client and appends one application interceptor, taking the client either directly or
 * from another wrapper.
 */
package com.cloud.sdk.http.client.wrapper;

import app.http.intercept.BaseInterceptor;

import okhttp3.OkHttpClient;

/**
 * 为client增加拦截器的链接传输器
 */
public class InterceptorClientWrapper extends ClientWrapper {
    public InterceptorClientWrapper(OkHttpClient client, BaseInterceptor interceptor) {
        // Assigned before configure runs, because configure reads it.
        this.interceptor = interceptor;
        super.client = configure(client);
    }

    public InterceptorClientWrapper(ClientWrapper wrapper, BaseInterceptor interceptor) {
        this(wrapper.getClient(), interceptor);
    }

    @Override
    public OkHttpClient configure(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("okHttpClient is null");
        }
        // newBuilder keeps the source client's settings and interceptors, so this interceptor runs
        // after those already added and the source client stays unchanged.
        OkHttpClient.Builder builder = client.newBuilder();
        // A null interceptor yields a plain copy.
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    private BaseInterceptor interceptor;
}
