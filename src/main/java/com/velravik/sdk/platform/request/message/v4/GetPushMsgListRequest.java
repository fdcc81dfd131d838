/*
 * Builds the same GetDevMsgList action as the V3 list request, but on the V5 base. Here msgType is
 * a raw int instead of a PushMsgType, so any int value is sent as given.
 */
package com.velravik.sdk.platform.request.message.v4;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetPushMsgListRequest extends V5BaseRequest {

    public GetPushMsgListRequest(int seqNumber, String deviceId, int msgType, long startTime, long endTime,
                                 int totalNum) {
        super("GetDevMsgList", seqNumber);
        body = new Body();
        body.device_id = deviceId;
        body.msg_type = msgType;
        body.start_time = startTime;
        body.end_time = endTime;
        body.total_num = totalNum;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public Body body;

    public class Body {
        public String device_id;
        public int msg_type;
        public long start_time;
        public long end_time;
        public int total_num;
    }
}
