/*
 * Cruise configuration for one channel: a required mode plus two optional values, stay duration
 * and status. Each optional value has its own has_ flag. Accessors are plain and do not keep each
 * flag and value in step.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetCruiseConfRequest extends BaseCmdRequest {

    public int ch_no;
    /**
     * Required value with no presence flag; it starts at 0 if never set.
     */
    public int mode;
    /**
     * Starts false, so stay_duration is unmarked until this is set true, whatever value it holds.
     */
    public boolean has_stay_duration;
    public int stay_duration;
    /**
     * Presence flag for status, independent of has_stay_duration.
     */
    public boolean has_status;
    public int status;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isHas_stay_duration() {
        return has_stay_duration;
    }

    /**
     * Changes only the flag; stay_duration keeps its previous value.
     */
    public void setHas_stay_duration(boolean has_stay_duration) {
        this.has_stay_duration = has_stay_duration;
    }

    public int getStay_duration() {
        return stay_duration;
    }

    /**
     * Does not set has_stay_duration; set the flag too for the value to count as present.
     */
    public void setStay_duration(int stay_duration) {
        this.stay_duration = stay_duration;
    }

    public boolean isHas_status() {
        return has_status;
    }

    public void setHas_status(boolean has_status) {
        this.has_status = has_status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Same pattern: has_status must be set separately.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Lists each flag beside its value, so a log line shows both.
     */
    @Override
    public String toString() {
        return "SetCruiseConfRequest{" +
                "ch_no=" + ch_no +
                ", mode=" + mode +
                ", has_stay_duration=" + has_stay_duration +
                ", stay_duration=" + stay_duration +
                ", has_status=" + has_status +
                ", status=" + status +
                '}';
    }
}
