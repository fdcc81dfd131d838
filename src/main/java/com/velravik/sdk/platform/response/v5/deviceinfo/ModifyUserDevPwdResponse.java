/*
 * Pairs this reply with ModifyUserDevPwdRequest via getRelateRequestClass; its Body type is
 * declared empty, with no fields.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.ModifyUserDevPwdRequest;

public class ModifyUserDevPwdResponse extends BaseResponse  {

    public Body body;

    @Override
    public Class<ModifyUserDevPwdRequest> getRelateRequestClass() {
        return ModifyUserDevPwdRequest.class;
    }


    public class Body {

    }
}
