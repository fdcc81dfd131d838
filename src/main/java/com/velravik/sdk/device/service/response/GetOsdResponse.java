/*
 * Extends BaseCmdResponse with one OsdInfo object, kept in a public field with a plain getter and
 * setter. toString embeds that object's own string form, or null when it is unset.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.OsdInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetOsdResponse extends BaseCmdResponse {

    public OsdInfo osd;

    public OsdInfo getOsd() {
        return osd;
    }

    public void setOsd(OsdInfo osd) {
        this.osd = osd;
    }

    @Override
    public String toString() {
        return "GetOsdResponse{" +
                "osd=" + osd +
                '}';
    }
}
