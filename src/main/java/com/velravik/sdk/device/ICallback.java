package com.velravik.sdk.device;

/**
 * Callbacks kept per device id.
 */
public interface ICallback<T> {

    int getCallbacksCount(String deviceId);

    void unregisterAll(String deviceId);

    void unregisterEveryThing();

    boolean containCallback(String deviceId, T callback);

    void register(String deviceId, T callback);

    void unregister(String deviceId, T callback);
}
