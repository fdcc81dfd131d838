package com.velravik.sdk.platform.entity.cloud;

/**
 * 设备与通道号
 */
public class DeviceChannel {

    private String deviceId;
    private int channel;

    public DeviceChannel() {
    }

    public DeviceChannel(String deviceId, int channel) {
        this.deviceId = deviceId;
        this.channel = channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

}
