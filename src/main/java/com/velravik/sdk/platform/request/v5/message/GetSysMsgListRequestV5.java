/*
 * Builds a "GetSysMsgList" request carrying an end time and a count, and unlike
 * GetDevMsgListRequest it has no start time or device id.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetSysMsgListRequestV5 extends V5BaseRequest {

    public Body body;

    public GetSysMsgListRequestV5(int seq, long end_time, int total_num) {
        super("GetSysMsgList", seq);
        body=new Body();
        body.end_time=end_time;
        body.total_num=total_num;
    }

    public class Body {
       public long end_time;
       public int total_num ;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
