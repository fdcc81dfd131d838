/*
 * Lets a caller supply the OkHttp logging interceptor used for HTTP traffic.
 */
package com.velravik.sdk.http.okhttp.intercept.log;

import okhttp3.logging.HttpLoggingInterceptor;

public interface HttpLogInterceptorInterface {
	
	HttpLoggingInterceptor getHttpLogInterceptor();

}
