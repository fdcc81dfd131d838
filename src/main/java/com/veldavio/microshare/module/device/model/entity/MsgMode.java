package com.veldavio.microshare.module.device.model.entity;

/**
 * One row of the messages tab: the system messages or one device's messages, by name and id.
 */
public class MsgMode {
    private String devName;
    private String devId;

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
