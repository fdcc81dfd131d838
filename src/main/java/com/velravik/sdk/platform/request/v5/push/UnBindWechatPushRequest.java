/*
 * Builds a request named "UnbindWechatPush", with a lowercase b unlike the class name. The device
 * id is kept in Body and verifyParameters always returns true.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;

public class UnBindWechatPushRequest extends BaseRequest {

    public Body body;

    public UnBindWechatPushRequest(int method, String deviceId) {
        super("UnbindWechatPush", method);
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
