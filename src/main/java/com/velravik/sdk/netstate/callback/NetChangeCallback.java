package com.velravik.sdk.netstate.callback;

import com.velravik.sdk.netstate.constant.NetDetailType;

/**
 * Told when the network changes.
 */
public interface NetChangeCallback {

    void netChangeCall(NetDetailType type);

    /** Whether to be told also when the network goes away. */
    boolean isNoNetNotify();
}
