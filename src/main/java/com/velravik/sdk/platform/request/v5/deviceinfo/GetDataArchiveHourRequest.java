/*
 * Hourly counterpart of the day archive request, sent as "GetDataArchiveHour". The body differs
 * only in holding an hour count instead of a day count.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDataArchiveHourRequest extends V5BaseRequest {
    public class Body {
        public String device_id;
        public String cmd_id;
        public int cmd_offset;
        public long end_time;
        public int hours;

    }

    public Body body;

    /**
     * Copies each argument as is, so zero or negative hours and an end time of zero are not
     * rejected here.
     */
    public GetDataArchiveHourRequest(int seq, String device_id, String cmd_id, int cmd_offset, long end_time, int hours) {
        super("GetDataArchiveHour", seq);
        body = new Body();
        body.device_id = device_id;
        body.cmd_id = cmd_id;
        body.cmd_offset = cmd_offset;
        body.end_time = end_time;
        body.hours = hours;
    }
}
