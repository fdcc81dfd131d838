/*
 * Builds a "GetDevMsgAbstract" request for a list of devices and one message type.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

import java.util.List;

public class GetDevMsgAbstractRequest extends V5BaseRequest {

    public Body body;

    public GetDevMsgAbstractRequest(int seq, List<String> device_ids, PushMsgType type) {
        super("GetDevMsgAbstract", seq);
        body=new Body();
        body.device_ids=device_ids;
        // The PushMsgType enum is reduced to its getNum() value, and a null type throws
        // NullPointerException here.
        body.msg_type=type.getNum();
    }

    public class Body {
        public List<String> device_ids;
        public int msg_type;
    }
}
