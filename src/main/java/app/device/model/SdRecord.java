/*
 * Serializable description of one SD card recording: an id, a channel number and a start time. It
 * holds only a String, an int and a long, so Java serialization can write it whole.
 */
package app.device.model;

import java.io.Serializable;

/**
 * SD录像 单个录像
 */

public class SdRecord implements Serializable {

    public String id;
    public int channelNum;
    public long startTime;

    public int getChannelNum() {
        return channelNum;
    }

    public String getId() {
        return id;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return "SdRecord{" + "id='" + id + '\'' + ", channelNum=" + channelNum + ", startTime=" + startTime + '}';
    }
}
