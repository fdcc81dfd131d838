/*
 * Builds the "GetDataArchiveDay" request for one device and command. The command offset, end time
 * and day count are copied straight from the arguments.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDataArchiveDayRequest extends V5BaseRequest {
    public class Body {
        public String device_id;
        public String cmd_id;
        public int cmd_offset;
        /**
         * Declared as a long, so the caller's value is not narrowed, while the day count stays an
         * int. There are no range checks, so zero or negative counts pass.
         */
        public long end_time;
        public int days;

    }

    public Body body;

    public GetDataArchiveDayRequest(int seq, String device_id, String cmd_id, int cmd_offset, long end_time, int days) {
        super("GetDataArchiveDay", seq);
        body = new Body();
        body.device_id = device_id;
        body.cmd_id = cmd_id;
        body.cmd_offset = cmd_offset;
        body.end_time = end_time;
        body.days = days;
    }
}
