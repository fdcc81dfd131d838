package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetMsgPushStatusRequest extends V5BaseRequest {

    /**
     * body is built by its field initializer before this constructor body runs, so body.status
     * cannot hit a null body. Velravik must be initialised.
     */
    public SetMsgPushStatusRequest(int seqNumber, int status) {
        super("SetMsgPushStatus", seqNumber);
        body.status = status;
        app_core = Velravik.get().getBuilder().getApiType().getNum();
    }


    private Body body = new Body();
    private int app_core;

    public class Body {
        public int status;
    }
}
