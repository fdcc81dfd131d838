/*
 * Copies a client with new connect and read timeouts in milliseconds; the write timeout and all
 * other settings stay as the source client had them.
 */
package com.cloud.sdk.http.client.wrapper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class TimeoutClientWrapper extends ClientWrapper {
    private static final long defaultConnectTimeout = 8000L;
    private static final long defaultReadTimeout = 8000L;
    private long readTimeout = defaultReadTimeout;
    private long connectTimeout = defaultConnectTimeout;

    public TimeoutClientWrapper(OkHttpClient client, long connectTimeout, long readTimeout) {
        // Both values are assigned before configure, which reads them.
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        // The result is kept in timeoutClient rather than the inherited client field, which is why
        // getClient is overridden to return it.
        timeoutClient = configure(client);
    }

    public TimeoutClientWrapper(ClientWrapper wrapper, long connectTimeout, long readTimeout) {
        this(wrapper.getClient(), connectTimeout, readTimeout);
    }

    @Override
    public OkHttpClient getClient() {
        return timeoutClient;
    }

    @Override
    public OkHttpClient configure(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("OkHttpClient is null");
        }
        OkHttpClient.Builder builder = client.newBuilder();
        // In OkHttp a value of 0 means no timeout, and the builder rejects negative values.
        return builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    private OkHttpClient timeoutClient;
}
