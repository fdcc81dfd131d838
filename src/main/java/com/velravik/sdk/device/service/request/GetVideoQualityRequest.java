/*
 * Request holding the channel number whose video quality is asked for; the value stays zero unless
 * set through the field or the setter.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetVideoQualityRequest extends BaseCmdRequest {
    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int ch_no;

    @Override
    public String toString() {
        return "GetVideoQualityRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
