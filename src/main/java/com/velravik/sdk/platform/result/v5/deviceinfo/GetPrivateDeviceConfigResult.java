/*
 * Maps a private device configuration response into DeviceConfig pairs, one per body entry in
 * response order, each holding a device id and its configuration string untouched; createBy runs
 * from the constructor.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetPrivateDeviceConfigResponse;

import java.util.ArrayList;
import java.util.List;

public class GetPrivateDeviceConfigResult extends PlatformApiResult<GetPrivateDeviceConfigResponse> {
    public List<DeviceConfig> deviceConfigs;

    public GetPrivateDeviceConfigResult(GetPrivateDeviceConfigResponse response) {
        super(response);
        createBy(response);
    }

    public List<DeviceConfig> getDeviceConfigs() {
        return deviceConfigs;
    }

    @Override
    public void createBy(GetPrivateDeviceConfigResponse response) {
        // A fresh list is made on each call and left empty rather than null when the body is
        // missing. Duplicate device ids stay as separate entries.
        deviceConfigs = new ArrayList<>();
        List<GetPrivateDeviceConfigResponse.Body> bodies = response.body;
        if (bodies != null) {
            for (GetPrivateDeviceConfigResponse.Body b : bodies) {
                DeviceConfig config = new DeviceConfig();
                config.device_id = b.device_id;
                config.device_config = b.device_config;
                deviceConfigs.add(config);
            }
        }
    }

    public static class DeviceConfig {
        public String device_id;
        public String device_config;
    }
}
