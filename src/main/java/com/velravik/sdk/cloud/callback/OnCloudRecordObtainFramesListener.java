package com.velravik.sdk.cloud.callback;

import com.velravik.video.jni.CloudPlayback;

/**
 * Frames fetched from a cloud record (e.g. for thumbnails).
 */
public interface OnCloudRecordObtainFramesListener {

    /**
     * @param key the record's key
     * @return true when no more frames are needed
     */
    boolean onObtainFrameDatasCallback(String key, CloudPlayback.RecordFrameData recordFrameData);

    void onObtainFailed(String key);
}
