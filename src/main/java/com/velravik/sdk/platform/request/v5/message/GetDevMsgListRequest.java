/*
 * Builds a "GetDevMsgList" request for one device, a message type, a start and end time, and a
 * count.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

public class GetDevMsgListRequest extends V5BaseRequest {

    public Body body;
    public GetDevMsgListRequest(int seq, String devId,PushMsgType msgType,long startTime,long endTime,int num) {
        super("GetDevMsgList", seq);
        body=new Body();
        body.device_id=devId;
        // msgType is stored as its getNum() value, and passing null throws NullPointerException.
        body.msg_type=msgType.getNum();
        body.start_time=startTime;
        body.end_time=endTime;
        body.total_num=num;
    }

    public class Body  {
        public String device_id;
        public int msg_type;
        public long start_time;
        public long end_time;
        public int total_num;
        /**
         * The constructor never sets this, so it stays null.
         */
        public MsgTag msg_tag;

        private Body() {}
    }

    public class MsgTag {
        public String face_id;

        /**
         * The private constructor limits creation of MsgTag to code inside GetDevMsgListRequest.
         */
        private MsgTag() {}
    }
}
