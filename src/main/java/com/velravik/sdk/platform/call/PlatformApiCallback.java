package com.velravik.sdk.platform.call;

/**
 * PlatformApiCall的结果回调
 */
public interface PlatformApiCallback<K> {
    void onSuccess( K result );

    void onFailure( Throwable throwable );
}
