/*
 * Wraps one channel number for a function list query; the value is stored as given, with no range
 * check, and toString prints it.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetFuncListRequest extends BaseCmdRequest {
    // {"ch_no":0}
    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int ch_no;//通道号

    @Override
    public String toString() {
        return "GetFuncListRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
