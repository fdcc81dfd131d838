/*
 * Carries the channel number for a flood light configuration query; its explicit constructor is
 * empty, and it does not override toString.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetFloodLightConfigureRequest extends BaseCmdRequest {

    public int ch_no;

    public GetFloodLightConfigureRequest() {
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }
}
