/*
 * Wraps one channel number for an alarm status query; the field is public, and its value stays 0
 * unless it is set.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetAlarmStatusRequest extends BaseCmdRequest {

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int ch_no;

    @Override
    public String toString() {
        return "GetAlarmStatusRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
