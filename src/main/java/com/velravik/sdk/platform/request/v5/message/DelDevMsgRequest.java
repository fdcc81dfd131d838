/*
 * Builds a "DelDeviceMsg" request whose Body holds the list of message ids passed in, stored by
 * reference rather than copied.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class DelDevMsgRequest extends V5BaseRequest {

    public Body body;

    public DelDevMsgRequest(int seq,List<String> msg_ids) {
        super("DelDeviceMsg", seq);
        body=new Body();
        body.msg_ids=msg_ids;
    }

    public class Body {
        public List<String> msg_ids;
    }
}
