/*
 * Links the reply to HandleUserDeviceShareRequest through getRelateRequestClass, and its nested
 * Body class declares no fields at all.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.HandleUserDeviceShareRequest;

public class HandleUserDeviceShareResponse extends BaseResponse  {

    public Body body;

    @Override
    public Class<HandleUserDeviceShareRequest> getRelateRequestClass() {
        return HandleUserDeviceShareRequest.class;
    }


    public class Body {

    }
}
