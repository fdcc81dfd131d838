/*
 * Holds the channel number for a channel name query in one public int; it defaults to 0, and
 * toString includes it for logging.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetChannelNameRequest extends BaseCmdRequest {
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
        return "GetChannelNameRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
