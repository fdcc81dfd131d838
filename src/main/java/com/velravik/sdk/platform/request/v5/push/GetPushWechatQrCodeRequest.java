/*
 * Builds a "GetPushWechatQrCode" request. The name and method code go to BaseRequest, the device
 * id is kept in Body, and verifyParameters always returns true.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;

public class GetPushWechatQrCodeRequest extends BaseRequest {

    public Body body;

    public GetPushWechatQrCodeRequest(int method, String deviceId) {
        super("GetPushWechatQrCode", method);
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
