/*
 * Wraps a channel number for a cruise plan query, with the same ch_no layout as
 * GetCruiseConfRequest; the value is not validated here.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetCruisePlanRequest extends BaseCmdRequest {

    public int ch_no;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "GetCruisePlanRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
