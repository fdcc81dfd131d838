/*
 * Converts an IoT ROM check response into one RomCheckEntity per device. The constructor runs
 * createBy at once, and createBy then updates the shared DeviceCache with the list. Unlike
 * RomCheckResult, it sets no download URL, MD5 or force flag, so those entity fields keep their
 * defaults.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.romupgrade.RomStatus;

import java.util.ArrayList;
import java.util.List;

public class IoTRomCheckResult extends PlatformApiResult<IoTRomCheckResponse> {

    private List<RomCheckEntity> result;

    public IoTRomCheckResult(IoTRomCheckResponse response) {
        super(response);
        createBy(response);
    }

    public List<RomCheckEntity> getRomCheckResult(){
        return result;
    }

    @Override
    public void createBy(IoTRomCheckResponse response) {
        // A null body leaves result null and skips the cache update.
        if(response.body != null){
            result = new ArrayList<RomCheckEntity>();
            for(IoTRomCheckResponse.Body bodyItem : response.body){
                RomCheckEntity romCheckEntity = new RomCheckEntity();
                romCheckEntity.deviceId = bodyItem.device_id;

                // Device and wifi status codes both go through RomStatus.getStatus; the version,
                // time and change-log strings are copied unchanged.
                romCheckEntity.deviceRomStatus = RomStatus.getStatus(bodyItem.rom_status);
                romCheckEntity.deviceRomNewVer = bodyItem.rom_ver;
                romCheckEntity.deviceRomCurVer = bodyItem.rom_cur_ver;
                romCheckEntity.deviceRomTime = bodyItem.create_time;
                romCheckEntity.deviceRomChangeLog = bodyItem.change_log;

                romCheckEntity.wifiId = bodyItem.wifi_device_id;
                romCheckEntity.wifiRomStatus = RomStatus.getStatus(bodyItem.wifi_rom_status);
                romCheckEntity.wifiRomNewVer = bodyItem.wifi_rom_ver;
                romCheckEntity.wifiRomCurVer = bodyItem.wifi_rom_cur_ver;
                romCheckEntity.wifiRomTime = bodyItem.wifi_create_time;
                romCheckEntity.wifiRomChangeLog = bodyItem.wifi_change_log;

                // The list keeps the response order and is passed whole to the device cache after
                // the loop.
                result.add(romCheckEntity);
            }

             //更新设备列表和缓存
            DeviceCache.getInstance().updateRomState(result);
            
        }

    }

}
