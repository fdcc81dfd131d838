package com.velravik.sdk.platform.response.v5.client;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.client.GetAppManualUrlRequest;

import java.util.List;

/**
 * GetAppManualUrl 的响应: 说明书地址列表
 */
public class GetAppManualUrlResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetAppManualUrlRequest> getRelateRequestClass() {
        return GetAppManualUrlRequest.class;
    }

    public class Body {
        public String url;
    }
}
