/*
 * Renames one channel. checkNull reports true only while the name is null.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetChannelNameRequest extends BaseCmdRequest {
    public int ch_no;
    public String chan_name;

    /**
     * Tests for null alone, so an empty string "" passes as a valid name.
     */
    @Override
    public boolean checkNull() {
        if (null == chan_name) {
            return true;
        }
        return false;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public String getChan_name() {
        return chan_name;
    }

    public void setChan_name(String chan_name) {
        this.chan_name = chan_name;
    }

    /**
     * The name is wrapped in single quotes; a null name prints as 'null'.
     */
    @Override
    public String toString() {
        return "SetChannelNameRequest{" +
                "ch_no=" + ch_no +
                ", chan_name='" + chan_name + '\'' +
                '}';
    }
}
