/*
 * Request holding a single channel number for a network-info query, readable and writable through
 * the public field or its accessor pair.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetNetInfoRequest extends BaseCmdRequest {
    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int ch_no;

    @Override
    public String toString() {
        return "GetNetInfoRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
