package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetSpeedMeasurerInfo 的响应
 */
public class GetSpeedMeasurerInfoResponse extends BaseResponse {

    public List<SpeedMeasurerInfo> body;

    public class SpeedMeasurerInfo {
        public String device_id;
        public String downstream_url;
        public String upstream_url;
    }
}
