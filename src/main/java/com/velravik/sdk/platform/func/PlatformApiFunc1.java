package com.velravik.sdk.platform.func;

/**
 * 由响应构造出结果对象后的处理
 */
public interface PlatformApiFunc1<K> {
    void doWithResult( K result );
}
