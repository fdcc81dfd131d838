/*
 * Extends BaseCmdResponse with a count and an array of BcInfo entries, both public fields that
 * also have plain getters and setters.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.BcInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

public class GetBcResponse extends BaseCmdResponse {

    /**
     * Stored apart from bcInfos; setBcInfos leaves it unchanged, so it can differ from
     * bcInfos.length.
     */
    public int bcCount;

    public BcInfo[] bcInfos;

    public int getBcCount() {
        return bcCount;
    }

    public BcInfo[] getBcInfos() {
        return bcInfos;
    }

    public void setBcCount(int bcCount) {
        this.bcCount = bcCount;
    }

    public void setBcInfos(BcInfo[] bcInfos) {
        this.bcInfos = bcInfos;
    }

    @Override
    public String toString() {
        // Arrays.toString prints bcInfos=null when the array is unset.
        return "GetBcResponse{" +
                "bcCount=" + bcCount +
                ", bcInfos=" + Arrays.toString(bcInfos) +
                '}';
    }
}
