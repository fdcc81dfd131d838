/*
 * Lets a caller supply its own OkHttp client instance.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import okhttp3.OkHttpClient;

public interface CustomOkHttpClientInterface {

	OkHttpClient newOkHttpClient();
}
