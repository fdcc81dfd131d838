/*
 * Request naming the channel whose SD card is to be formatted; only that channel number is
 * carried, and it defaults to zero.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SdFormatRequest extends BaseCmdRequest {
    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int ch_no;

    @Override
    public String toString() {
        return "SdFormatRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
