/*
 * Builds a "ReportDeviceWatchInfo" request from a device id and a caller-supplied start time,
 * extending BaseRequest rather than V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

public class ReportDeviceWatchInfoRequest extends BaseRequest {
    public Body body;
    
    public ReportDeviceWatchInfoRequest(int seq, String device_id, long wh_start_time) {
        super("ReportDeviceWatchInfo", seq);
        this.body = new Body();
        this.body.device_id = device_id;
        this.body.wh_start_time = wh_start_time;
    }

    /**
     * Always reports the parameters as valid, so a null device id or a zero start time passes this
     * check.
     */
    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public String device_id;
        public long wh_start_time;
    }
}
