/*
 * Ties this reply to SetDeviceConfigRequest through getRelateRequestClass; the nested Body class
 * has no fields declared in it.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetDeviceConfigRequest;

public class SetDeviceConfigResponse extends BaseResponse  {

    public Body body;

    @Override
    public Class<SetDeviceConfigRequest> getRelateRequestClass() {
        return SetDeviceConfigRequest.class;
    }


    public class Body {

    }
}
