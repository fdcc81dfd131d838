package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Asks for the SD-card state of a channel.
 */
public class GetSdcStatusRequest extends BaseCmdRequest {

    public int ch_no;

    public void setChannelNo(int ch_no) {
        this.ch_no = ch_no;
    }
}
