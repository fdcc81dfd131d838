/*
 * Base for holders of an OkHttp client that a subclass rebuilds in wrapClient. Other wrappers can
 * be chained by passing one to a subclass constructor, which reads its client through
 * getOkHttpClient.
 */
package com.velravik.sdk.http.okhttp.okhttpwraper;

import okhttp3.OkHttpClient;

public abstract class OkHttpClientWraper {

    protected OkHttpClient mClient;


    /**
     * Throws rather than returning null when a subclass never assigned the client.
     */
    public OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            throw new NullPointerException("OkHttpClientWraper is null");
        }
        return mClient;
    }

    protected abstract OkHttpClient wrapClient(OkHttpClient client);

}
