package com.velravik.sdk.platform.base;

/**
 * v4版本的接口需要继承V4BaseRequest
 */
public abstract class V4BaseRequest extends BaseRequest {

    public V4BaseRequest( String cmd, int requestId ) {
        super( cmd, requestId );
    }

    public V4BaseRequest( String cmd, int requestId, int page, int pageSize ) {
        super( cmd, requestId, page, pageSize );
    }
}
