/*
 * Holds a single public channel number for the alarm query; a fresh instance targets channel 0
 * until setCh_no or a direct field assignment changes it.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 获取设备报警信息
 *
 */
public class GetAlarmRequest extends BaseCmdRequest {

    /**
     * ch_no : 0
     */

    public int ch_no;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "GetAlarmRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
