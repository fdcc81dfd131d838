/*
 * Request describing a time window on one channel, with a sampling interval, for a record-period
 * query. Unlike the other requests here its fields are private, so the four-argument constructor
 * or the setters are the only way to fill them.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetRecordPeriodRequest extends BaseCmdRequest {
    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public long getTm_interval() {
        return tm_interval;
    }

    public void setTm_interval(long tm_interval) {
        this.tm_interval = tm_interval;
    }

    public long getTm_start() {
        return tm_start;
    }

    public void setTm_start(long tm_start) {
        this.tm_start = tm_start;
    }

    public long getTm_stop() {
        return tm_stop;
    }

    public void setTm_stop(long tm_stop) {
        this.tm_stop = tm_stop;
    }

    private int ch_no;
    private long tm_start;//The start time
    private long tm_stop;//The end time
    private long tm_interval;//Sampling interval

    /**
     * Fills every field in one step; the argument order is channel, start, stop, interval, and all
     * three time values are longs.
     */
    public GetRecordPeriodRequest(int ch_no, long tm_start, long tm_stop, long tm_interval) {
        this.ch_no = ch_no;
        this.tm_start = tm_start;
        this.tm_stop = tm_stop;
        this.tm_interval = tm_interval;
    }

    /**
     * Leaves every field at zero, so callers fill them through the setters before the request is
     * used.
     */
    public GetRecordPeriodRequest() {
    }

    @Override
    public String toString() {
        return "GetRecordPeriodRequest{" +
                "ch_no=" + ch_no +
                ", tm_start=" + tm_start +
                ", tm_stop=" + tm_stop +
                ", tm_interval=" + tm_interval +
                '}';
    }
}
