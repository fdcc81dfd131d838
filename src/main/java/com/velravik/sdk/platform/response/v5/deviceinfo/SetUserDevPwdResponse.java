/*
 * Links this reply to SetUserDevPwdRequest via getRelateRequestClass, while its nested Body class
 * declares no fields at all.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetUserDevPwdRequest;

public class SetUserDevPwdResponse extends BaseResponse  {

    public Body body;

    @Override
    public Class<SetUserDevPwdRequest> getRelateRequestClass() {
        return SetUserDevPwdRequest.class;
    }


    public class Body {

    }
}
