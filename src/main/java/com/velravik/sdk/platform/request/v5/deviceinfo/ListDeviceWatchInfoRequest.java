/*
 * Builds a "ListDeviceWatchInfo" request for one device, asking for up to 500 entries and fixing
 * the end time at the moment the object is constructed.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

public class ListDeviceWatchInfoRequest extends BaseRequest {

    public ListDeviceWatchInfoRequest(int seq, String device_id) {
        super("ListDeviceWatchInfo", seq);
        this.body = new Body();
        body.device_id = device_id;
        // Wall-clock milliseconds are read once here, so a request built earlier and sent later
        // still carries its construction time.
        body.end_time = System.currentTimeMillis();
        body.total_num = 500;
    }

    public Body body;

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body{
        public String device_id;
        public long end_time;
        public int total_num;
    }
}
