/*
 * Holds the ch_no, mode and mode_lock integers of a garage-door-opener mode command as a
 * BaseCmdRequest. The no-argument constructor leaves all three at zero, and the accessors read and
 * write them unchanged.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetGarageDoorOpenerModeRequest extends BaseCmdRequest {
    public int ch_no;
    public int mode;
    public int mode_lock;

    public SetGarageDoorOpenerModeRequest() {
    }

    public int getCh_no() {
        return this.ch_no;
    }

    public int getMode() {
        return this.mode;
    }

    public int getMode_lock() {
        return this.mode_lock;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMode_lock(int mode_lock) {
        this.mode_lock = mode_lock;
    }
}
