package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetRecordPeriodRequest;

import java.util.List;

/**
 * GetRecordPeriod 的响应: is_existed holds one flag per day asked (1 = a record exists).
 */
public class GetRecordPeriodResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetRecordPeriodRequest> getRelateRequestClass() {
        return GetRecordPeriodRequest.class;
    }

    public class Body {
        public List<Integer> is_existed;
    }
}
