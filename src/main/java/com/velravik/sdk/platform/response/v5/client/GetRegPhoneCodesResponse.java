package com.velravik.sdk.platform.response.v5.client;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.client.GetRegPhoneCodesRequest;

import java.util.List;

/**
 * GetRegPhoneCodes 的响应: 注册可用的国家码列表
 */
public class GetRegPhoneCodesResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetRegPhoneCodesRequest> getRelateRequestClass() {
        return GetRegPhoneCodesRequest.class;
    }

    public class Body {
        public String region_name;
        public String phone_region;
        public String flag_url;
        public String phone_code;
        public int is_default;
    }
}
