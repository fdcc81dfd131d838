package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;

/**
 * Which device a command goes to, with its login and the channel to use.
 */
public class CmdDeviceInfo {

    public String device_id;
    public String device_name;
    public String device_pass;
    public DeviceType device_type;
    public LiveType live_type;
    /** Magic name of the ConnectWay, as the native layer reads it. */
    public String connectWay;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevice_pass(String device_pass) {
        this.device_pass = device_pass;
    }

    public void setDevice_type(DeviceType device_type) {
        this.device_type = device_type;
    }

    public void setLive_type(LiveType live_type) {
        this.live_type = live_type;
    }

    public String getConnectWay() {
        return connectWay;
    }

    public void setConnectWay(ConnectWay connectWay) {
        this.connectWay = connectWay == null ? null : connectWay.getMagicName();
    }

    @Override
    public String toString() {
        return "CmdDeviceInfo{device_id='" + device_id + "', device_type=" + device_type
                + ", live_type=" + live_type + ", connectWay='" + connectWay + "'}";
    }
}
