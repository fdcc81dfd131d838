/*
 * Builds a SetDevMsgReadTime request on the V5 base that records a read time for one device.
 */
package com.velravik.sdk.platform.request.message.v3;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetDevMsgReadTimeRequest extends V5BaseRequest {

    public Body body;

    public SetDevMsgReadTimeRequest(int seqNumber, String deviceId, long readTime) {
        super("SetDevMsgReadTime", seqNumber);
        body = new Body();
        body.device_id = deviceId;
        // msg_type is fixed at 0 here rather than taken from the caller.
        body.msg_type = 0;
        body.read_time = readTime;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public String device_id;
        public int msg_type;
        public long read_time;
    }
}
