/*
 * Extends BaseCmdResponse with one EventInfo, kept in the public field event and accessed through
 * getEventInfo and setEventInfo.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.EventInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetEventLinkResponse extends BaseCmdResponse {

    public EventInfo event;

    public EventInfo getEventInfo() {
        return event;
    }

    public void setEventInfo(EventInfo event) {
        this.event = event;
    }
}
