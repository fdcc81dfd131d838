package com.velravik.sdk.throwable;

/**
 * 网络未连接，请求未发出
 */
public class NetworkDisconnectedError extends RuntimeException {

    public NetworkDisconnectedError() {
        super( "Network is disconnected" );
    }
}
