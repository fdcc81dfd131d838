/*
 * Sets a doorbell chime type for one channel, with an optional duration marked by has_duration.
 * The flag's accessors are named hasDuration and setHasDuration, not the isHas_ form used
 * elsewhere.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetDoorbellChimeTypeRequest extends BaseCmdRequest {

    public int ch_no;
    public int type;
    /**
     * Starts false, so duration is unmarked until setHasDuration(true) is called.
     */
    public boolean has_duration;
    public int duration;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean hasDuration() {
        return has_duration;
    }

    /**
     * Changes only the flag; the duration value stays as it was.
     */
    public void setHasDuration(boolean has_duration) {
        this.has_duration = has_duration;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Does not set has_duration.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

}
