package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * SwapUserServicesPrice 的响应
 */
public class SwapUserServicesPriceResponse extends BaseResponse {

    public Body body;

    public class Body {
        public String currency;
        public String total_fee;
    }
}
