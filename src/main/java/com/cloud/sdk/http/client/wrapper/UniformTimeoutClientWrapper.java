/*
 * Copies a client with the same millisecond timeout for connecting, reading and writing.
 */
package com.cloud.sdk.http.client.wrapper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 返回一个连接、读、写超时时间统一的client
 */
public class UniformTimeoutClientWrapper extends ClientWrapper {
    private final long timeout;

    public UniformTimeoutClientWrapper(OkHttpClient client, long timeout) {
        this.timeout = timeout;
        // Stored in timeoutClient with getClient overridden, so the inherited client field stays null.
        timeoutClient = configure(client);
    }

    public UniformTimeoutClientWrapper(ClientWrapper wrapper, long timeout) {
        this(wrapper.getClient(), timeout);
    }

    @Override
    public OkHttpClient getClient() {
        // Returns null when the wrapped client was null, because configure passes null through.
        return timeoutClient;
    }

    @Override
    public OkHttpClient configure(OkHttpClient client) {
        // Unlike the other wrappers, a null client is not an error here.
        if (client == null) {
            return null;
        }
        OkHttpClient.Builder builder = client.newBuilder();
        // Example: a timeout of 5000 gives 5 s each for connect, read and write.
        builder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
        builder.readTimeout(timeout, TimeUnit.MILLISECONDS);
        builder.writeTimeout(timeout, TimeUnit.MILLISECONDS);
        return builder.build();
    }

    private OkHttpClient timeoutClient;
}
