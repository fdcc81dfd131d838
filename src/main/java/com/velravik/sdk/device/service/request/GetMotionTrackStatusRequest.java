/*
 * Request carrying one channel number for a motion-track status query; the field is public, so it
 * can be set directly or through the setter.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetMotionTrackStatusRequest extends BaseCmdRequest {

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int ch_no;

    @Override
    public String toString() {
        return "SetMotionTrackStatus{" +
                "ch_no=" + ch_no +
                '}';
    }
}
