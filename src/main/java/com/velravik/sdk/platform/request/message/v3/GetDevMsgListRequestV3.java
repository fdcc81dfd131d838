/*
 * Packs a GetDevMsgList query for one device: the message type code, a start and end time, and a
 * total count are copied into the body unchanged.
 */
package com.velravik.sdk.platform.request.message.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

public class GetDevMsgListRequestV3 extends V3BaseRequest {

    public Body body;

    public GetDevMsgListRequestV3(int seqNumber, String deviceId, PushMsgType type, long startTime, long endTime, int totalNum) {
        super("GetDevMsgList", seqNumber);
        body = new Body();
        body.device_id = deviceId;
        // type must be non-null. No ordering check is made between startTime and endTime, and
        // totalNum has no bound.
        body.msg_type = type.getNum();
        body.start_time = startTime;
        body.end_time = endTime;
        body.total_num = totalNum;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public String device_id;
        public int msg_type;
        public long start_time;
        public long end_time;
        public int total_num;

        private Body() {}
    }
}
