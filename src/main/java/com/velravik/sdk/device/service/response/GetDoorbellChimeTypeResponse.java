/*
 * Extends BaseCmdResponse with a chime type and an optional duration whose presence is marked by
 * has_duration, read through hasDuration.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetDoorbellChimeTypeResponse extends BaseCmdResponse {

    public int type;
    /**
     * setDuration does not set this flag; the flag and the duration are written separately.
     */
    public boolean has_duration;
    public int duration;

    public int getDuration() {
        return duration;
    }

    public int getType() {
        return type;
    }

    public boolean hasDuration() {
        return has_duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHasDuration(boolean has_duration) {
        this.has_duration = has_duration;
    }

    public void setType(int type) {
        this.type = type;
    }

}
