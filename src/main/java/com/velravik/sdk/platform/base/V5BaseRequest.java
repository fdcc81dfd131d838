package com.velravik.sdk.platform.base;

/**
 * v5版本的接口需要继承V5BaseRequest；v5请求由token鉴权，不另加字段
 */
public abstract class V5BaseRequest extends BaseRequest {

    public V5BaseRequest( String cmd ) {
        super( cmd );
    }

    public V5BaseRequest( String cmd, int requestId ) {
        super( cmd, requestId );
    }

    public V5BaseRequest( String cmd, int requestId, int page, int pageSize ) {
        super( cmd, requestId, page, pageSize );
    }

    // Requests without their own check are always valid.
    @Override
    public boolean verifyParameters() {
        return true;
    }
}
