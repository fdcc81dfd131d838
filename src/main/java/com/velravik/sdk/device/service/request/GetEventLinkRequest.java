/*
 * Selects one event link by id for a read query, with the same single eventlink_id field as
 * DelEventLinkRequest and no channel number.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetEventLinkRequest extends BaseCmdRequest {

    public int getEventlink_id() {
        return eventlink_id;
    }

    public void setEventlink_id(int eventlink_id) {
        this.eventlink_id = eventlink_id;
    }

    public int eventlink_id;

    @Override
    public String toString() {
        return "GetEventLinkRequest{" +
                "eventlink_id=" + eventlink_id +
                '}';
    }
}
