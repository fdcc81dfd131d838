/*
 * Builds a "GetMsgPushStatus" request whose Body has no fields.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetMsgPushStatusRequest extends V5BaseRequest {

    private Body body;

    private int app_core ;

    public GetMsgPushStatusRequest(int seq) {
        super("GetMsgPushStatus", seq);
        body=new Body();
        // app_core comes from the API type on the builder returned through Velravik.get(), so that
        // object must be set up before this constructor runs.
        app_core= Velravik.get().getBuilder().getApiType().getNum();
    }

    public class Body {
    }
}
