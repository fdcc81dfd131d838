package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.CloudState;

/**
 * 设备通道的云录制开通状态
 */
public class CloudStateInfo extends DeviceChannel {

    private CloudState cloudState;

    public CloudState getCloudState() {
        return cloudState;
    }

    public void setCloudState(CloudState cloudState) {
        this.cloudState = cloudState;
    }

}
