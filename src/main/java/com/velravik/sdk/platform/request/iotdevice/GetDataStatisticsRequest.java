/*
 * Builds a request under the name "GetDataArchiveHour" for a device's data over a span of hours
 * ending at end_time, turning the command and query-type values into the ids stored in body.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V4BaseRequest;
import com.velravik.sdk.platform.constant.iotdevice.QueryArgType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;

public class GetDataStatisticsRequest extends V4BaseRequest {
    private Body body;

    public GetDataStatisticsRequest(int seq, String device_id, SupportControlCmd cmd, QueryArgType type, long
            end_time, int hours) {
        super("GetDataArchiveHour", seq);
        body = new Body();
        body.device_id = device_id;
        // cmd and type are dereferenced here, so a null for either throws NullPointerException
        // during construction.
        body.cmd_id = cmd.getCmd();
        body.cmd_offset = type.getType();
        body.end_time = end_time;
        body.hours = hours;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public String device_id;
        public String cmd_id;
        public int cmd_offset;
        public long end_time;
        public int hours;
    }
}
