package com.velravik.sdk.platform.func;

/**
 * 收到接口响应后的统一处理
 */
public interface PlatformApiFunc0<T> {
    void doWithResponse( T response );
}
