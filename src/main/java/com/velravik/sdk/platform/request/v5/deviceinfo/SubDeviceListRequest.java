/*
 * Lists a hub's sub-devices; it sends the command "HubSubDeviceList" rather than its own class
 * name and passes 1 and 65535 to the base constructor.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SubDeviceListRequest extends V5BaseRequest{
    public SubDeviceListRequest(int seq,String hub_id) {
        super("HubSubDeviceList", seq,1,65535);
        this.body = new Body();
        body.hub_id = hub_id;
    }

    public Body body;

    public class Body{
        public String hub_id;
    }
}
