package com.velravik.sdk.http.okhttp.intercept.log;

import p.m0.a;

public interface HttpLogInterceptorInterface {
	
	/**
	 * Each implementation supplies the interceptor used for HTTP logging.
	 */
	a getHttpLogInterceptor();

}
