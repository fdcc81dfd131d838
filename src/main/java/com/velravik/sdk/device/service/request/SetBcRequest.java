/*
 * Request for one channel that carries a list of BcInfo entries with a separate count. checkNull
 * reports missing data when the list itself is null or when any entry's own checkNull returns
 * true.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.BcInfo;
import com.velravik.sdk.device.service.BaseCmdRequest;

import java.util.List;

public class SetBcRequest extends BaseCmdRequest {

    public int channelNo;
    /**
     * Set independently of bcInfos; nothing here keeps it equal to the list's size.
     */
    public int bcCount;
    public List<BcInfo> bcInfos;

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    @Override
    public String toString() {
        return "SetBcRequest{" +
                "channelNo=" + channelNo +
                ", bcCount=" + bcCount +
                ", bcInfos=" + bcInfos +
                '}';
    }

    /**
     * Delegates to each element, so a single incomplete entry makes the whole request report true.
     */
    @Override
    public boolean checkNull() {
        if (null == bcInfos) {
            return true;
        }

        for (BcInfo bcInfo : bcInfos) {
            if (bcInfo.checkNull()) {
                return true;
            }
        }
        // An empty list reaches here with no entries checked and counts as complete.
        return false;
    }

}
