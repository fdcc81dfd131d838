package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetMsgPushStatusRequest extends V5BaseRequest {

    /**
     * app_core is read from the global Velravik builder, so Velravik must be set up before this is
     * built.
     */
    public GetMsgPushStatusRequest(int seqNumber) {
        super("GetMsgPushStatus", seqNumber);
        app_core = Velravik.get().getBuilder().getApiType().getNum();
    }


    /**
     * The body is an empty object.
     */
    private Body body = new Body();
    private int app_core;

    public class Body {

    }
}
