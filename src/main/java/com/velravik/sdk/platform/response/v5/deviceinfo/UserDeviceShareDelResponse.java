/*
 * Maps this reply to UserDeviceShareDelRequest through getRelateRequestClass; its nested Body
 * class holds no declared fields of any kind.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareDelRequest;

public class UserDeviceShareDelResponse extends BaseResponse  {

    public Body body;

    @Override
    public Class<UserDeviceShareDelRequest> getRelateRequestClass() {
        return UserDeviceShareDelRequest.class;
    }


    public class Body {

    }
}
