package com.velravik.sdk.throwable;

/**
 * HTTP 请求失败（非2xx）
 */
public class HttpError extends RuntimeException {

    private final int mHttpCode;

    public HttpError( int httpCode, String message ) {
        super( message );
        this.mHttpCode = httpCode;
    }

    public int getHttpCode() {
        return mHttpCode;
    }
}
