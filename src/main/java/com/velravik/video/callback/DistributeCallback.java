package com.velravik.video.callback;

import com.velravik.sdk.device.bean.AvData;

/**
 * Receives the frames a stream dispatcher hands out for one channel.
 */
public interface DistributeCallback {

    void onDistributeAvData(String channelId, AvData avData);

    void release();
}
