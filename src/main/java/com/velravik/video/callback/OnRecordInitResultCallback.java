package com.velravik.video.callback;

/**
 * Tells whether a recording could start.
 */
public interface OnRecordInitResultCallback {

    void onRecordInitSucess();

    void onRecordInitFailure();
}
