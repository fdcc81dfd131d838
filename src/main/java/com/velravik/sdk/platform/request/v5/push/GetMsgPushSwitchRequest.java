/*
 * Builds a "GetMsgPushSwitch" request. The name and request type go to BaseRequest, the given
 * device id is kept in Body, and verifyParameters always returns true.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;

public class GetMsgPushSwitchRequest extends BaseRequest {

    public Body body;

    public GetMsgPushSwitchRequest(int requestType, String deviceId) {
        super("GetMsgPushSwitch", requestType);
        body = new Body();
        body.device_id = deviceId;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {

        /**
         * 设备id
         */
        public String device_id;
    }

}
