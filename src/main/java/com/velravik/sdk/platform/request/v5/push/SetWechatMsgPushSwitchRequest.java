/*
 * Builds a "SetWechatMsgPushSwitch" request that sets whether one device receives Wechat message
 * pushes, handing the name and request type to BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;

public class SetWechatMsgPushSwitchRequest extends BaseRequest {

    public Body body;

    public SetWechatMsgPushSwitchRequest(int requestType, String deviceId, boolean isPushWechatMsg) {
        super("SetWechatMsgPushSwitch", requestType);
        body = new Body();
        body.device_id = deviceId;
        // True becomes 1 and false becomes 0, in a field named the same as in the plain message
        // push switch request.
        body.is_push_msg = isPushWechatMsg ? 1 : 0;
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
        /** 是否接收Wechat消息推送 */
        public int is_push_msg;
    }

}
