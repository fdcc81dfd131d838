/*
 * Holds only the id of the event link to remove, with no channel field; a new instance carries id
 * 0 until setEventlink_id is called.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 删除事件联动
 */
public class DelEventLinkRequest extends BaseCmdRequest {

    public int getEventlink_id() {
        return eventlink_id;
    }

    public void setEventlink_id(int eventlink_id) {
        this.eventlink_id = eventlink_id;
    }

    public int eventlink_id;


    @Override
    public String toString() {
        return "DelEventLinkRequest{" +
                "eventlink_id=" + eventlink_id +
                '}';
    }
}
