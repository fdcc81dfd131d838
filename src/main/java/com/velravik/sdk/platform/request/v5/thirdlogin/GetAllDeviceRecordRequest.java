package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 列出登录过的终端设备
 */
public class GetAllDeviceRecordRequest extends V5BaseRequest {

    public Body body;

    public GetAllDeviceRecordRequest() {
        super("GetAllTerminalDevice");
        body = new Body();
    }

    public class Body {
    }
}
