/*
 * Copies each device's id and config string from the response into a DeviceConfig holder, in
 * response order. createBy runs once, from the constructor.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceConfigResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * @hide
 */

public class GetDeviceConfigResult extends PlatformApiResult<GetDeviceConfigResponse> {
    /**
     * Empty, not null, when the body is null; repeated device ids give separate entries.
     */
    public List<DeviceConfig> deviceConfigs;

    public GetDeviceConfigResult(GetDeviceConfigResponse response) {
        super(response);
        createBy(response);
    }

    public List<DeviceConfig> getDeviceConfigs() {return deviceConfigs;}

    @Override
    public void createBy(GetDeviceConfigResponse response) {
        deviceConfigs = new ArrayList<>();
        List<GetDeviceConfigResponse.Body> bodys = response.body;
        if (bodys != null) {
            for (GetDeviceConfigResponse.Body body : bodys) {
                DeviceConfig config = new DeviceConfig();
                config.device_id = body.device_id;
                config.device_config = body.device_config;
                deviceConfigs.add(config);
            }
        }
    }

    /**
     * Holds the config string exactly as received, unparsed, next to its device id, in public
     * fields.
     */
    public static class DeviceConfig {
        public String device_config;
        public String device_id;

    }
}
