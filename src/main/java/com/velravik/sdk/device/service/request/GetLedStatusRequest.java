/*
 * Keeps the channel number for an LED status query in one public field; toString prints it, and
 * the default value is 0.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 获取灯状态
 */
public class GetLedStatusRequest extends BaseCmdRequest {

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int ch_no;

    @Override
    public String toString() {
        return "GetLedStatusRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
