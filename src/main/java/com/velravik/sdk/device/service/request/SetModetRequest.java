package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

import java.util.Arrays;

/**
 * Request setting detection regions on a channel. It is valid for sending only when region is
 * present.
 */
public class SetModetRequest extends BaseCmdRequest {
    public int channelNo;
    public int flag;
    public int regionCount;
    public int[] region;
    public boolean hasLength;
    public int length;
    public boolean hasTime;
    public int time;

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    /**
     * This returns true when region is null, matching the polarity of the other
     * checkNull overrides here, where true means a required field is missing.
     */
    @Override
    public boolean checkNull() {
        return region == null;
    }

    @Override
    public String toString() {
        return "SetModetRequest{" +
                "channelNo=" + channelNo +
                ", flag=" + flag +
                ", regionCount=" + regionCount +
                ", region=" + Arrays.toString(region) +
                ", hasLength=" + hasLength +
                ", length=" + length +
                ", hasTime=" + hasTime +
                ", time=" + time +
                '}';
    }
}
