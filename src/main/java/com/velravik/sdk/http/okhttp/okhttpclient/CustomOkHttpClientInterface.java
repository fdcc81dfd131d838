package com.velravik.sdk.http.okhttp.okhttpclient;

import p.b0;

public interface CustomOkHttpClientInterface {

	/**
	 * Implementations build the HTTP client the SDK uses in place of its own.
	 */
	b0 newOkHttpClient();
}
