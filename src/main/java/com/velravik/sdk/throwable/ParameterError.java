package com.velravik.sdk.throwable;

/**
 * 请求参数校验失败
 */
public class ParameterError extends RuntimeException {

    public ParameterError() {
        super( "Request parameters are invalid" );
    }
}
