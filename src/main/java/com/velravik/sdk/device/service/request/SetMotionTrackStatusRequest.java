/*
 * Carries a channel number and a motion-tracking status as a BaseCmdRequest, storing the status as
 * the integer taken from a MotionTrackStatus value.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetMotionTrackStatusRequest extends BaseCmdRequest {
    public int ch_no;

    public int status;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only the enum's getValue() integer is kept, so getStatus returns that raw int; a null status
     * throws NullPointerException.
     */
    public void setStatus(MotionTrackStatus status) {
        this.status = status.getValue();
    }


    @Override
    public String toString() {
        return "SetMotionTrackStatus{" +
                "ch_no=" + ch_no +
                "status=" + status +
                '}';
    }
}
