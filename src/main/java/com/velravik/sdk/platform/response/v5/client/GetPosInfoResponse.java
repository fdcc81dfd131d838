package com.velravik.sdk.platform.response.v5.client;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.client.GetPosInfoRequest;

import java.util.List;

/**
 * GetPosInfo 的响应: 由地址反解析出的位置、IP 与地址
 */
public class GetPosInfoResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetPosInfoRequest> getRelateRequestClass() {
        return GetPosInfoRequest.class;
    }

    public class Body {
        public String location;
        public String ipaddr;
        public String address;
    }
}
