package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetDeviceCategoryOrder 的响应
 */
public class GetDeviceCategoryOrderResponse extends BaseResponse {

    public Body body;

    public class Body {
        public String category_order;
    }
}
