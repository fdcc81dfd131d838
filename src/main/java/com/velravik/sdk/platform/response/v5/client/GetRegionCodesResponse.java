package com.velravik.sdk.platform.response.v5.client;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.client.GetRegionCodesRequest;

import java.util.List;

/**
 * GetRegionCodes 的响应: 国家地区码列表
 */
public class GetRegionCodesResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetRegionCodesRequest> getRelateRequestClass() {
        return GetRegionCodesRequest.class;
    }

    public class Body {
        public String region_name;
        public String region_code;
        public String flag_url;
        public String phone_code;
        public int is_default;
    }
}
