/*
 * Extends BaseCmdResponse with a single channel name string, chan_name, exposed as a public field
 * and through a plain getter and setter.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetChannelNameResponse extends BaseCmdResponse {

    public String chan_name;

    public String getChan_name() {
        return chan_name;
    }

    public void setChan_name(String chan_name) {
        this.chan_name = chan_name;
    }

    @Override
    public String toString() {
        // The name is wrapped in quotes, so an unset one prints as chan_name='null'.
        return "GetChannelNameResponse{" +
                "chan_name='" + chan_name + '\'' +
                '}';
    }
}
