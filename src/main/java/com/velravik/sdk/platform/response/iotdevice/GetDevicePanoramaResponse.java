package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.GetDevicePanoramaRequest;

/**
 * GetDevicePanorama 的响应: 全景图地址，md5 在其查询串中
 */
public class GetDevicePanoramaResponse extends BaseResponse {

    public Body body;

    @Override
    public Class<GetDevicePanoramaRequest> getRelateRequestClass() {
        return GetDevicePanoramaRequest.class;
    }

    public class Body {
        public String url;
    }
}
