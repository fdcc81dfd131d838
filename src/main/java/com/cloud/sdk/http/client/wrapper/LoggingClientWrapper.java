/*
 * Copies a client with an HTTP logging interceptor appended. The interceptor comes from the
 * supplied provider or, when no provider is given, is a new one at BODY level.
 */
package com.cloud.sdk.http.client.wrapper;

import com.velravik.sdk.http.okhttp.intercept.log.HttpLogInterceptorInterface;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 增加http通信日志的链接传输器，根据传入logInterceptor进行配置，如果logInterceptor = null,则使用默认level = BODY配置
 */
public class LoggingClientWrapper extends ClientWrapper {
    public LoggingClientWrapper(OkHttpClient client, HttpLogInterceptorInterface logInterceptor) {
        // Must be set before configure, which reads it through createLogInterceptor.
        this.logInterceptor = logInterceptor;
        super.client = configure(client);
    }

    public LoggingClientWrapper(ClientWrapper wrapper, HttpLogInterceptorInterface logInterceptor) {
        this(wrapper.getClient(), logInterceptor);
    }

    /**
     * With no provider, each call returns a new default interceptor; if the provider returns null,
     * no logging is added.
     */
    private HttpLoggingInterceptor createLogInterceptor() {
        HttpLoggingInterceptor logging;
        if (logInterceptor != null) {
            logging = logInterceptor.getHttpLogInterceptor();
        } else {
            logging = new HttpLoggingInterceptor();
            // BODY logs the request and response lines, headers and bodies.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        }
        return logging;
    }

    @Override
    public OkHttpClient configure(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("okHttpClient is null");
        }
        OkHttpClient.Builder builder = client.newBuilder();
        if (createLogInterceptor() != null) {
            // Adding to interceptors() appends an application interceptor, the same as
            // addInterceptor.
            builder.interceptors().add(createLogInterceptor());
        }
        return builder.build();
    }

    private HttpLogInterceptorInterface logInterceptor;
}
