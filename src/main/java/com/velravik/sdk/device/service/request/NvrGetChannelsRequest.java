/*
 * Request naming which NVR channel type to list; the type is fixed at construction, has no setter,
 * and is exposed either as the object or as its number.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.NvrChannelType;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class NvrGetChannelsRequest extends BaseCmdRequest {

    public NvrGetChannelsRequest(NvrChannelType channelType) {
        mChannelType = channelType;
    }

    private final NvrChannelType mChannelType;

    /**
     * Maps the type to its number, returning 0 when the constructor was given null.
     */
    public int getNvrChannelType() {
        return mChannelType == null ? 0 : mChannelType.getNum();
    }

    public NvrChannelType getmChannelType() {
        return mChannelType;
    }

    @Override
    public String toString() {
        return "NvrGetChannelsRequest{" +
                "mChannelType=" + mChannelType +
                '}';
    }
}
