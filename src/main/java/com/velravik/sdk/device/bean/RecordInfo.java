package com.velravik.sdk.device.bean;

/**
 * One SD-card recording: start time and length in seconds, and its record type.
 */
public class RecordInfo {

    public long start_time;
    public int length;
    public int record_type;

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getRecord_type() {
        return record_type;
    }

    @Override
    public String toString() {
        return "RecordInfo{start_time=" + start_time + ", length=" + length + ", record_type=" + record_type + '}';
    }
}
