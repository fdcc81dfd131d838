/*
 * Turns a battery-status response into one BatteryInfo per body, in response order. It copies
 * capacity, free amount, standby and working power, and update time, and maps the raw status
 * through BatteryInfo.BatteryStatus.getBatteryStatus. createBy runs once, from the constructor.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.BatteryInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceBatteryStatusResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * @hide
 */

public class GetDeviceBatteryStatusResult extends PlatformApiResult<GetDeviceBatteryStatusResponse> {

    /**
     * Null when the response body is null; otherwise one entry per body, duplicates kept.
     */
    private List<BatteryInfo> batteryInfos;

    public GetDeviceBatteryStatusResult(GetDeviceBatteryStatusResponse response) {
        super(response);
        createBy(response);
    }

    public List<BatteryInfo> getBatteryInfos() {
        return batteryInfos;
    }

    @Override
    public void createBy(GetDeviceBatteryStatusResponse response) {
        List<GetDeviceBatteryStatusResponse.Body> bodies = response.body;
        if (bodies != null) {
            batteryInfos = new ArrayList<>();
            for (GetDeviceBatteryStatusResponse.Body body : bodies) {
                BatteryInfo batteryInfo = new BatteryInfo();
                batteryInfo.setDeviceId(body.device_id);
                batteryInfo.setBatterySize(body.battery_size);
                batteryInfo.setBatteryFree(body.battery_free);
                batteryInfo.setStandbyPower(body.standby_power);
                batteryInfo.setWorkPower(body.work_power);
                batteryInfo.setUpdateTime(body.update_time);
                // The raw status code is decoded by the enum lookup; its result for unknown codes
                // depends on that method.
                batteryInfo.setBatteryStatus(BatteryInfo.BatteryStatus.getBatteryStatus(body.status));
                batteryInfos.add(batteryInfo);
            }
        }
    }
}
