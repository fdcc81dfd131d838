/*
 * Pairs this reply with ResetUserDevPwdRequest via getRelateRequestClass; the nested Body declares
 * no fields of its own.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.ResetUserDevPwdRequest;

public class ResetUserDevPwdResponse extends BaseResponse  {
    public Body body;

    @Override
    public Class<ResetUserDevPwdRequest> getRelateRequestClass() {
        return ResetUserDevPwdRequest.class;
    }

    public class Body {

    }
}
