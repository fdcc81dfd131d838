/*
 * Carries an int flag, a length and a time each paired with a has flag, and an int array of
 * regions with its own count, as public fields with getters and setters.
 */
package com.velravik.sdk.device.bean;

public class Modet {
    public int flag;
    public boolean hasLength;
    public int length;
    /**
     * regionCount is stored apart from region and no setter keeps the two equal, so check
     * region.length before indexing by the count; setRegion and getRegion pass the caller's array
     * itself, not a copy.
     */
    public int regionCount;

    public int[] region;

    public boolean hasTime;
    public int time;

    public int getFlag() {
        return flag;
    }

    public int getLength() {
        return length;
    }

    public int[] getRegion() {
        return region;
    }

    public int getRegionCount() {
        return regionCount;
    }

    public int getTime() {
        return time;
    }

    public boolean isHasLength() {
        return hasLength;
    }

    public boolean isHasTime() {
        return hasTime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setHasLength(boolean hasLength) {
        this.hasLength = hasLength;
    }

    public void setHasTime(boolean hasTime) {
        this.hasTime = hasTime;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setRegion(int[] region) {
        this.region = region;
    }

    public void setRegionCount(int regionCount) {
        this.regionCount = regionCount;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
