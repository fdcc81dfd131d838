package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Opens or closes a garage door: action is the acknowledged control action.
 */
public class GarageDoorControlRequest extends BaseCmdRequest {

    public int ch_no;
    public int action;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setAction(int action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "GarageDoorControlRequest{ch_no=" + ch_no + ", action=" + action + '}';
    }
}
