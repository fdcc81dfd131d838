/*
 * Extends BaseCmdResponse with a cruise mode plus two optional values, stay_duration and status,
 * each paired with a has_ flag. Flag and value are written through separate setters or public
 * fields, and no getter consults a flag.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetCruiseConfResponse extends BaseCmdResponse {

    /**
     * Setting stay_duration or status does not raise its flag, and a false flag leaves the paired
     * int at whatever was last written, 0 by default.
     */
    public boolean has_status;
    public boolean has_stay_duration;

    public int mode;
    public int stay_duration;
    public int status;

    public int getMode() {
        return mode;
    }

    public int getStatus() {
        return status;
    }

    public int getStay_duration() {
        return stay_duration;
    }

    public boolean isHas_status() {
        return has_status;
    }

    public boolean isHas_stay_duration() {
        return has_stay_duration;
    }

    public void setHas_status(boolean has_status) {
        this.has_status = has_status;
    }

    public void setHas_stay_duration(boolean has_stay_duration) {
        this.has_stay_duration = has_stay_duration;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStay_duration(int stay_duration) {
        this.stay_duration = stay_duration;
    }

    @Override
    public String toString() {
        // Prints each flag beside its value, so a 0 stored with a false flag shows as such.
        return "GetCruiseConfResponse{" +
                "mode=" + mode +
                ", has_stay_duration=" + has_stay_duration +
                ", stay_duration=" + stay_duration +
                ", has_status=" + has_status +
                ", status=" + status +
                '}';
    }
}
