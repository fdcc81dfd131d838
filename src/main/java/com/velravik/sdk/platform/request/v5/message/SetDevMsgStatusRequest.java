/*
 * Builds a "SetDevMsgStatus" request for one message id, extending BaseRequest rather than
 * V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.constant.push.MsgStatus;

public class SetDevMsgStatusRequest extends BaseRequest {

    public Body body;
    public SetDevMsgStatusRequest(int seq, String msg_id, MsgStatus status) {
        super("SetDevMsgStatus", seq);
        body=new Body();
        body.msg_id=msg_id;
        // The MsgStatus enum is stored as its getStatus() int, and a null status throws
        // NullPointerException.
        body.status=status.getStatus();
    }

    public class Body {
        public String msg_id;
        public int status;
    }
    @Override
    public boolean verifyParameters() {
        return true;
    }
}
