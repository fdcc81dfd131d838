/*
 * Request holding the channel number for a security-key query; unlike the other requests here the
 * number is a long, so the getter and setter use long too.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetSecKeyRequest extends BaseCmdRequest {
    public long getCh_no() {
        return ch_no;
    }

    public void setCh_no(long ch_no) {
        this.ch_no = ch_no;
    }

    public long ch_no;

    @Override
    public String toString() {
        return "GetSecKeyRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
