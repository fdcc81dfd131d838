/*
 * Request carrying one channel number for an OSD query; the field and the accessors touch the same
 * public int, which starts at zero.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetOsdRequest extends BaseCmdRequest {
    public int ch_no;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "GetOsdRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
