/*
 * Builds a copy of an OkHttp client with an HTTP logging interceptor appended to its application
 * interceptors. The logger comes from the supplied provider when there is one. With no provider, a
 * new interceptor logging at BODY level is created instead.
 */
package com.velravik.sdk.http.okhttp.okhttpwraper;

import com.velravik.sdk.http.okhttp.intercept.log.HttpLogInterceptorInterface;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class LoggerOkHttpClient extends OkHttpClientWraper {

    private HttpLogInterceptorInterface mLogInterceptor;

    public LoggerOkHttpClient(OkHttpClient client, HttpLogInterceptorInterface logInterceptor) {
        // Assigned before wrapClient runs because getHttpLoggingInterceptor reads it while the
        // client is being built.
        mLogInterceptor = logInterceptor;
        mClient = wrapClient(client);
    }

    public LoggerOkHttpClient(OkHttpClientWraper wraper, HttpLogInterceptorInterface logInterceptor) {
        this(wraper.getOkHttpClient(), logInterceptor);
    }

    @Override
    protected OkHttpClient wrapClient(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("okHttpClient is null");
        }
        OkHttpClient.Builder builder = client.newBuilder();
        // Each call to getHttpLoggingInterceptor fetches or creates an interceptor anew. With no
        // provider, the check always passes, and a fresh BODY-level logger is what gets added.
        if (getHttpLoggingInterceptor() != null) {
            builder.interceptors().add(getHttpLoggingInterceptor());
        }
        return builder.build();
    }

    private HttpLoggingInterceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor logging;
        if (mLogInterceptor != null) {
            logging = mLogInterceptor.getHttpLogInterceptor();
        } else {
            // BODY level logs request and response lines, headers and bodies.
            logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        }
        return logging;
    }

}
