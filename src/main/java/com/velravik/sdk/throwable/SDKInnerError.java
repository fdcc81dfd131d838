package com.velravik.sdk.throwable;

/**
 * SDK 内部错误
 */
public class SDKInnerError extends RuntimeException {

    public SDKInnerError( String message ) {
        super( message );
    }
}
