/*
 * Ties this reply to SetDeviceCategoryOrderRequest through getRelateRequestClass, and its Body
 * class is empty, holding no fields at all.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetDeviceCategoryOrderRequest;

public class SetDeviceCategoryOrderResponse extends BaseResponse  {

    public Body body;

    @Override
    public Class<SetDeviceCategoryOrderRequest> getRelateRequestClass() {
        return SetDeviceCategoryOrderRequest.class;
    }


    public class Body {
    }
}
