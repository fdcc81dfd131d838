/*
 * Builds a "CheckBindWechatPush" request. The constructor passes that name and the caller's method
 * code to BaseRequest and keeps the device id in an inner Body, and verifyParameters accepts every
 * instance.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;

public class CheckBindWechatPushRequest extends BaseRequest {

    public Body body;

    public CheckBindWechatPushRequest(int method, String deviceId) {
        super("CheckBindWechatPush", method);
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
