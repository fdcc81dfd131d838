package com.velravik.sdk.platform.response.v5.client;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.client.GetCurrentRegionCodeRequest;

import java.util.List;

/**
 * GetCurrentRegionCode 的响应: 当前所在地区
 */
public class GetCurrentRegionCodeResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetCurrentRegionCodeRequest> getRelateRequestClass() {
        return GetCurrentRegionCodeRequest.class;
    }

    public class Body {
        public String region_name;
        public String region_code;
        public String flag_url;
        public String phone_code;
        public String phone_code_lan;
        public String ipaddr;
        public String location;
    }
}
