/*
 * Holds the channel number for a cruise configuration query. The class adds no other state beyond
 * what BaseCmdRequest supplies and does no validation.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetCruiseConfRequest extends BaseCmdRequest {


    public int ch_no;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "GetCruiseConfRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
