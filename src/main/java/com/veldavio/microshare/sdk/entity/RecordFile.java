package com.veldavio.microshare.sdk.entity;

import java.io.Serializable;

/**
 * One recording on the device's SD card, as DeviceSDK reads it from the "file_record" list:
 * file name, start and end time (device seconds) and the recording type.
 */
public class RecordFile implements Serializable {

    private String fileName;
    private long startTime;
    private long endTime;
    private int fileType;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
