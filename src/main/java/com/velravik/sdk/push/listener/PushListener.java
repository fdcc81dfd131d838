package com.velravik.sdk.push.listener;

import com.velravik.video.jni.DanaPush;

/**
 * Events of the push client: start/stop, status checks, login elsewhere and received messages.
 */
public interface PushListener {

    void onStart();

    void onStop();

    /**
     * @param ret whether the app is alive
     * @return the status to report back to the push client
     */
    boolean onCheckStatus(boolean ret);

    void onStartFailure();

    /** The account logged in on another phone. */
    void onOtherLogin();

    void onReceive(DanaPush.PushMsgInfo pushMsg);
}
