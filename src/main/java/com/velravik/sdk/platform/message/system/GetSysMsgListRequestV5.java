/*
 * Builds the "GetSysMsgList" request, whose body carries an end time and a total count copied
 * unchanged from the constructor.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetSysMsgListRequestV5 extends V5BaseRequest {

    public Body body;

    public class Body {
        public long end_time;
        public int total_num;
    }

    public GetSysMsgListRequestV5(int requestId, long endTime, int totalNum) {
        super("GetSysMsgList", requestId);
        body = new Body();
        body.end_time = endTime;
        body.total_num = totalNum;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
