/*
 * Builds a map from device id to DeviceRomState out of a firmware-check response. For both the
 * main module and the Wi-Fi module it copies the current version, the new version, the creation
 * time and the status; the change log and the Wi-Fi device id are copied once. Both raw status
 * codes are mapped through RomStatus.getType. createBy runs once, from the constructor.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.deviceinfo.RomStatus;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceRomState;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceRomCheckResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @hide
 */

public class DeviceRomCheckResult extends PlatformApiResult<DeviceRomCheckResponse> {
    /**
     * Keyed by device_id, so a repeated id keeps the last body's state. Empty, not null, when the
     * body is null.
     */
    public Map<String, DeviceRomState> romStateMap;

    public DeviceRomCheckResult(DeviceRomCheckResponse response) {
        super(response);
        createBy(response);
    }

    public Map<String, DeviceRomState> getRomStateMap() {return romStateMap;}


    @Override
    public void createBy(DeviceRomCheckResponse response) {
        romStateMap = new HashMap<>();
        List<DeviceRomCheckResponse.Body> bodys = response.body;
        if (bodys != null) {
            for (DeviceRomCheckResponse.Body body : bodys) {
                DeviceRomState state = new DeviceRomState();
                state.setDeviceId(body.device_id);
                state.setChangeLog(body.change_log);
                state.setCreateTime(body.create_time);
                state.setCurrentRomVer(body.rom_cur_ver);
                state.setCurrentWifiRomVer(body.wifi_rom_cur_ver);
                state.setNewRomVer(body.rom_ver);
                state.setNewWifiRomVer(body.wifi_rom_ver);
                state.setRomStatus(RomStatus.getType(body.rom_status));
                state.setWifiCreateTime(body.wifi_create_time);
                state.setWifiDeviceId(body.wifi_device_id);
                // The main and Wi-Fi statuses are decoded separately, so they can differ for the
                // same device.
                state.setWifiromStatus(RomStatus.getType(body.wifi_rom_status));
                // HashMap accepts a null key, so a body without a device_id is stored under null.
                romStateMap.put(body.device_id, state);
            }
        }
    }
}
