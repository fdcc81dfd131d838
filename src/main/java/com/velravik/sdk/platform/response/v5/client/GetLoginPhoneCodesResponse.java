package com.velravik.sdk.platform.response.v5.client;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.client.GetLoginPhoneCodesRequest;

import java.util.List;

/**
 * GetLoginPhoneCodes 的响应: 登录可用的国家码列表
 */
public class GetLoginPhoneCodesResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetLoginPhoneCodesRequest> getRelateRequestClass() {
        return GetLoginPhoneCodesRequest.class;
    }

    public class Body {
        public String region_name;
        public String phone_region;
        public String flag_url;
        public String phone_code;
        public int is_default;
    }
}
