/*
 * Last step of startLiveVideo: when the startVideo sent by RetryStartCallback emits, it reports
 * STARTED for the same unique id on the main thread.
 */
package app.device.session;

import app.device.listener.StreamState;

class StartRetryCallback extends DeviceSdkHelper.ResponseSubscriber {
    final RetryStartCallback retryCallback;

    public StartRetryCallback(RetryStartCallback retryCallback) {
        this.retryCallback = retryCallback;
    }

    @Override
    public void onNext(Object o) {
        retryCallback.controller.mediaStateListener.onVideoStateChanged(retryCallback.uniqueId, StreamState.STARTED);
    }
}
