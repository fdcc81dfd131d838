package com.velravik.sdk.throwable;

/**
 * 平台接口返回非0错误码时抛出
 */
public class PlatformApiError extends RuntimeException {

    private final int mPlatformErrorCode;

    public PlatformApiError( int platformErrorCode ) {
        super( "Platform api error, code: " + platformErrorCode );
        this.mPlatformErrorCode = platformErrorCode;
    }

    public int getPlatformErrorCode() {
        return mPlatformErrorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
