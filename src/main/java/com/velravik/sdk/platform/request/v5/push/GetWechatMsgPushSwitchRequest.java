/*
 * Builds a "GetWechatMsgPushSwitch" request. BaseRequest gets the name and request type, Body
 * holds the device id, and verifyParameters accepts every instance.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;

public class GetWechatMsgPushSwitchRequest extends BaseRequest {
    public Body body;

    public GetWechatMsgPushSwitchRequest(int requestType, String deviceId) {
        super("GetWechatMsgPushSwitch", requestType);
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
