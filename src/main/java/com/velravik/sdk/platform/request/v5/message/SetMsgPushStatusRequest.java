/*
 * Builds a "SetMsgPushStatus" request carrying a raw int status, passed through without checks.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetMsgPushStatusRequest extends V5BaseRequest {

    private Body body;

    private int app_core ;

    public SetMsgPushStatusRequest(int seq,int status) {
        super("SetMsgPushStatus", seq);
        body=new Body();
        body.status=status;
        // As in GetMsgPushStatusRequest, app_core is read at construction time from the builder
        // reached through Velravik.get().
        app_core= Velravik.get().getBuilder().getApiType().getNum();
    }

    public class Body {
        public int status;
    }
}
