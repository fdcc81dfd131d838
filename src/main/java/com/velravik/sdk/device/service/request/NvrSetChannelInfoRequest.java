/*
 * Request that writes channel info to one NVR channel, pairing the channel number with an
 * NvrChannelInfo object.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.NvrChannelInfo;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class NvrSetChannelInfoRequest extends BaseCmdRequest {
    public int channelNo;
    public NvrChannelInfo channelInfo;

    /**
     * Reports missing data: true when channelInfo is absent, otherwise whatever
     * channelInfo.checkNull returns; channelNo is not checked, so a zero channel passes.
     */
    @Override
    public boolean checkNull() {
        boolean isNull = channelInfo == null;
        return !isNull ? channelInfo.checkNull() : isNull;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public NvrChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(NvrChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    @Override
    public String toString() {
        return "NvrSetChannelInfoRequest{" +
                "channelNo=" + channelNo +
                ", channelInfo=" + channelInfo +
                '}';
    }
}
