package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetAssuranceService 的响应
 */
public class GetAssuranceServiceResponse extends BaseResponse {

    public Body body;

    public class Body {
        public int state;
    }
}
