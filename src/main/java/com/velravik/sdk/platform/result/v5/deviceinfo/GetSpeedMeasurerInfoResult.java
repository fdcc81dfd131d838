/*
 * Holds the device id and the upstream and downstream URLs from a speed-measurer response;
 * createBy reads only the first body entry.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.GetSpeedMeasurerInfoResponse;

import java.util.List;

public class GetSpeedMeasurerInfoResult extends PlatformApiResult<GetSpeedMeasurerInfoResponse> {

    /**
     * Private fields, written only by createBy and read through the getters.
     */
    private String deviceId;
    private String upstreamUrl;
    private String downstreamUrl;

    public GetSpeedMeasurerInfoResult(GetSpeedMeasurerInfoResponse response) {
        super(response);
        createBy(response);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDownstreamUrl() {
        return downstreamUrl;
    }

    public String getUpstreamUrl() {
        return upstreamUrl;
    }

    @Override
    public void createBy(GetSpeedMeasurerInfoResponse response) {
        List<GetSpeedMeasurerInfoResponse.SpeedMeasurerInfo> bodys = response.body;
        // With a null or empty body all three fields stay null; entries after the first are
        // ignored.
        if (bodys != null && bodys.size() > 0) {
            GetSpeedMeasurerInfoResponse.SpeedMeasurerInfo body = response.body.get(0);
            deviceId = body.device_id;
            upstreamUrl = body.upstream_url;
            downstreamUrl = body.downstream_url;

        }
    }
}
