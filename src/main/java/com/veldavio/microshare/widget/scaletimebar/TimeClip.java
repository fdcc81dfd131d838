package com.veldavio.microshare.widget.scaletimebar;

/**
 * One recorded span on the time bar, in ms (UTC, without the device offset), with the record's
 * file type (plain or alarm recording).
 */
public class TimeClip {
    private final long startTime;
    private final long endTime;
    private final int type;

    public TimeClip(long startTime, long endTime, int type) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getType() {
        return type;
    }
}
