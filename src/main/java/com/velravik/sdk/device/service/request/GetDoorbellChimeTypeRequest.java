/*
 * Holds the channel number for a chime type query; its accessors are named getChannelNo and
 * setChannelNo, but they read and write the ch_no field.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 获取铃声类型.
 */
public class GetDoorbellChimeTypeRequest extends BaseCmdRequest {

    public int ch_no;

    public int getChannelNo() {
        return ch_no;
    }

    public void setChannelNo(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "GetDoorbellChimeTypeRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
