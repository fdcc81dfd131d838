package com.velravik.video.device.bean;

import com.velravik.sdk.platform.constant.cloud.RecordType;

/**
 * One cloud or SD-card record of a device channel; times in milliseconds.
 */
public class CloudRecordInfo {

    private String deviceId;
    private int channel;
    private long startTime;
    private long timeLen;
    private RecordType recordType;

    public CloudRecordInfo() {
    }

    public CloudRecordInfo(String deviceId, int channel, long startTime, long timeLen, RecordType recordType) {
        this.deviceId = deviceId;
        this.channel = channel;
        this.startTime = startTime;
        this.timeLen = timeLen;
        this.recordType = recordType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimeLen(long timeLen) {
        this.timeLen = timeLen;
    }

    public void setRecordType(RecordType recordType) {
        this.recordType = recordType;
    }
}
