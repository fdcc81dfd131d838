/*
 * Gives one DeviceOnlineInfo per response body, copying the device id and the raw online value, in
 * response order. createBy runs once, from the constructor.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceOnlineInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceOnlineInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * @hide
 */

public class GetDeviceOnlineInfoResult extends PlatformApiResult<GetDeviceOnlineInfoResponse> {
    /**
     * Empty, not null, when the body is null; duplicates are kept.
     */
    public List<DeviceOnlineInfo> deviceOnlineInfos;

    public GetDeviceOnlineInfoResult(GetDeviceOnlineInfoResponse response) {
        super(response);
        createBy(response);
    }

    public List<DeviceOnlineInfo> getDeviceOnlineInfos() {return deviceOnlineInfos;}

    @Override
    public void createBy(GetDeviceOnlineInfoResponse response) {
        deviceOnlineInfos = new ArrayList<>();
        List<GetDeviceOnlineInfoResponse.Body> bodies = response.body;
        if (bodies != null) {
            for (GetDeviceOnlineInfoResponse.Body body : bodies) {
                DeviceOnlineInfo deviceOnlineInfo = new DeviceOnlineInfo();
                deviceOnlineInfo.setDeviceId(body.device_id);
                // Hands the raw online value over with no constant lookup.
                deviceOnlineInfo.setOnlineType(body.online);
                deviceOnlineInfos.add(deviceOnlineInfo);
            }
        }
    }
}
