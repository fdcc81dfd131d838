/*
 * Carries only the channel number, the same ch_no field that AlarmActionRequest pairs with its
 * action settings; it defaults to 0 and toString prints it.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetAlarmActionRequest extends BaseCmdRequest {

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
        return "GetAlarmActionRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
