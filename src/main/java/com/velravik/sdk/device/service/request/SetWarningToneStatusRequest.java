/*
 * Carries a channel number, a status integer and a volume for a warning-tone command as a
 * BaseCmdRequest. It can be built through one of three constructors or filled in through the
 * setters.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetWarningToneStatusRequest extends BaseCmdRequest {

    public int ch_no;

    public int status;

    public int volume;

    /**
     * Leaves all three fields at zero, so volume stays 0 unless it is set later.
     */
    public SetWarningToneStatusRequest() {
    }

    public SetWarningToneStatusRequest(int ch_no, int status, int volume) {
        this.ch_no = ch_no;
        this.status = status;
        this.volume = volume;
    }

    /**
     * Maps true to 1 and false to 0 and fixes volume at 100. For example, (2, true) gives ch_no 2,
     * status 1 and volume 100.
     */
    public SetWarningToneStatusRequest(int ch_no, boolean status) {
        this.ch_no = ch_no;
        this.status = status ? 1 : 0;
        this.volume = 100;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        return "SetWarningToneStatusRequest{" +
                "ch_no=" + ch_no +
                ", status=" + status +
                ", volume=" + volume +
                '}';
    }
}
