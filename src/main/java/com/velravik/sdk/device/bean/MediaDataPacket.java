package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.MsgType;

/**
 * One frame from a device, queued between the native callback and the dispatch worker.
 */
public class MediaDataPacket {

    public String devId;
    public MsgType type;
    public AvData data;
    /** Frames lost before this one, as counted by the receiver (0 = none). */
    public int pktLoss;

    public MediaDataPacket(String devId, MsgType type, AvData data) {
        this.devId = devId;
        this.type = type;
        this.data = data;
    }
}
