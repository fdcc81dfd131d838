/*
 * Links this reply to SetLocationRequest via getRelateRequestClass; its Body class declares no
 * fields of any kind.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetLocationRequest;

public class SetLocationResponse extends BaseResponse  {

    public Body body;

    @Override
    public Class<SetLocationRequest> getRelateRequestClass() {
        return SetLocationRequest.class;
    }


    public class Body {

    }
}
