/*
 * Request naming the channel to take a screenshot from; only the channel number is held, and it
 * stays zero until set.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetScreenShotRequest extends BaseCmdRequest {
    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int ch_no;

    @Override
    public String toString() {
        return "GetScreenShotRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
