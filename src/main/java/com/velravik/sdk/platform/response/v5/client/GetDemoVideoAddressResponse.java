package com.velravik.sdk.platform.response.v5.client;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.client.GetDemoVideoAddressRequest;

/**
 * GetDemoVideoAddress 的响应: 演示视频地址
 */
public class GetDemoVideoAddressResponse extends BaseResponse {

    public Body body;

    @Override
    public Class<GetDemoVideoAddressRequest> getRelateRequestClass() {
        return GetDemoVideoAddressRequest.class;
    }

    public class Body {
        public String video_address;
    }
}
