package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 读取账号设置（设备锁 is_open_safe），与 SetDeviceLockRequest 成对
 */
public class GetDeviceLockRequest extends V5BaseRequest {

    public Body body;

    public GetDeviceLockRequest() {
        super("GetUserSetting");
        body = new Body();
    }

    public class Body {
    }
}
