/*
 * Builds a "SetMsgPushSwitch" request that turns message push for one device on or off, handing
 * the name and request type to BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;

public class SetMsgPushSwitchRequest extends BaseRequest {

    public Body body;

    public SetMsgPushSwitchRequest(int requestType, String deviceId, boolean isPushMsg) {
        super("SetMsgPushSwitch", requestType);
        body = new Body();
        body.device_id = deviceId;
        // The boolean becomes an int flag, 1 for on and 0 for off.
        body.is_push_msg = isPushMsg ? 1 : 0;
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
        /** 是否接收消息推送 */
        public int is_push_msg;
    }

}
