package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

/**
 * GenerateBraintreeToken 的响应：BrainTree 客户端 token 与 customer id
 */
public class GenerateBraintreeTokenResponse extends BaseResponse {

    public Body body;

    public class Body {
        public String token;
        public String customer_id;
    }
}
