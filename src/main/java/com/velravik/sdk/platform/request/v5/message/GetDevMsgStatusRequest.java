/*
 * Builds a "GetDevMsgStatus" request for a single message id, extending BaseRequest rather than
 * V5BaseRequest like most requests here.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

public class GetDevMsgStatusRequest extends BaseRequest {

    public Body body;
    public GetDevMsgStatusRequest(int seq, String msg_id) {
        super("GetDevMsgStatus", seq);
        body=new Body();
        body.msg_id=msg_id;
    }

    public class Body {
        public String msg_id;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
