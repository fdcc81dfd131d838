/*
 * Holds one device's cloud storage row: the device id, an in-use flag, the user's cloud info, the
 * device entity and the computed CloudDetailState, each with a getter and setter.
 * CloudStateAdapter reads the id to look up the alias, and the state and cloud info to pick the
 * displayed text. It reads the device when a button is clicked.
 */
package com.velravik.video.cloud.model;

import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.entity.device.Device;

public class DeviceCloudInfo {
    private String deviceId; //设备ID
    private boolean isUsed; //设备是否在用
    private UserCloudInfo cloudInfo; //云服务信息
    private Device device; //设备信息
    private CloudDetailState cloudState;

    public UserCloudInfo getCloudInfo() {
        return cloudInfo;
    }

    public CloudDetailState getCloudState() {
        return cloudState;
    }

    public Device getDevice() {
        return device;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setCloudInfo(UserCloudInfo cloudInfo) {
        this.cloudInfo = cloudInfo;
    }

    public void setCloudState(CloudDetailState cloudState) {
        this.cloudState = cloudState;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    public void update(DeviceCloudInfo other) {

    }
}
