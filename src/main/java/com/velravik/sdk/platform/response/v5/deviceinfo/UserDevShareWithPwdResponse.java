/*
 * Maps this reply to UserDevShareWithPwdRequest through getRelateRequestClass; its nested Body
 * class holds no declared fields of any kind.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDevShareWithPwdRequest;

public class UserDevShareWithPwdResponse extends BaseResponse  {

    public Body body;

    @Override
    public Class<UserDevShareWithPwdRequest> getRelateRequestClass() {
        return UserDevShareWithPwdRequest.class;
    }


    public class Body {

    }
}
