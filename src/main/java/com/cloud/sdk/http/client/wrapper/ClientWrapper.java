/*
 * Base for stackable OkHttp client decorators; each subclass builds its configured copy in the
 * constructor and returns it from getClient.
 */
package com.cloud.sdk.http.client.wrapper;

import okhttp3.OkHttpClient;

/**
 * 对客户端进行配置
 */
public abstract class ClientWrapper {
    /**
     * 返回客户端
     */
    public OkHttpClient getClient() {
        if (client == null) {
            throw new NullPointerException("OkHttpClientWraper is null");
        }
        return client;
    }

    /**
     * 根据功能对client加以配置
     */
    public abstract OkHttpClient configure(OkHttpClient client);

    public OkHttpClient client;
}
