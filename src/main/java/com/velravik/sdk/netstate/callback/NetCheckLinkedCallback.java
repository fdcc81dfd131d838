package com.velravik.sdk.netstate.callback;

/**
 * Result of a check whether a URL can be reached.
 */
public interface NetCheckLinkedCallback {

    void checkNetLinked(boolean linked);
}
