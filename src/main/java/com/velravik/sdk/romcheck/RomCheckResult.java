/*
 * Converts a ROM check response into one RomCheckEntity per returned device. The constructor runs
 * createBy at once. createBy copies the device and wifi ROM fields, maps the status codes through
 * RomStatus, and sets a force flag. It then pushes the whole list into the shared DeviceCache, so
 * building a result also updates cached device state.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.romupgrade.RomStatus;

import java.util.ArrayList;
import java.util.List;

public class RomCheckResult extends PlatformApiResult<RomCheckResponse> {

    private List<RomCheckEntity> result;

    /**
     * Conversion runs inside the constructor, so the list and the cache update are ready as soon
     * as the object exists.
     */
    public RomCheckResult(RomCheckResponse response) {
        super(response);
        createBy(response);
    }

    public List<RomCheckEntity> getRomCheckResult(){
        return result;
    }

    @Override
    public void createBy(RomCheckResponse response) {
        // When the body is null no list is created, getRomCheckResult returns null, and the cache
        // is left untouched.
        if(response.body != null){
            result = new ArrayList<RomCheckEntity>();
            for(RomCheckResponse.Body bodyItem : response.body){
                RomCheckEntity romCheckEntity = new RomCheckEntity();
                romCheckEntity.deviceId = bodyItem.device_id;

                romCheckEntity.deviceRomStatus = RomStatus.getStatus(bodyItem.rom_status);
                romCheckEntity.deviceRomNewVer = bodyItem.rom_ver;
                romCheckEntity.deviceRomCurVer = bodyItem.rom_cur_ver;
                romCheckEntity.deviceRomTime = bodyItem.create_time;
                romCheckEntity.deviceRomChangeLog = bodyItem.change_log;
                romCheckEntity.downUrl = bodyItem.down_url;
                romCheckEntity.romMd5 = bodyItem.rom_md5;

                romCheckEntity.wifiId = bodyItem.wifi_device_id;
                romCheckEntity.wifiRomStatus = RomStatus.getStatus(bodyItem.wifi_rom_status);
                romCheckEntity.wifiRomNewVer = bodyItem.wifi_rom_ver;
                romCheckEntity.wifiRomCurVer = bodyItem.wifi_rom_cur_ver;
                romCheckEntity.wifiRomTime = bodyItem.wifi_create_time;
                romCheckEntity.wifiRomChangeLog = bodyItem.wifi_change_log;

                // forceUpdate is true if either update type equals 2. For example, rom_update_type
                // 1 with wifi_update_type 2 gives true, and 1 with 0 gives false.
                if (bodyItem.rom_update_type == 2 || bodyItem.wifi_update_type == 2){
                    romCheckEntity.forceUpdate = true;
                }else {
                    romCheckEntity.forceUpdate = false;
                }

                // Entities keep the server's order, and the finished list is what the device cache
                // receives after the loop.
                result.add(romCheckEntity);
            }
             //更新设备列表和缓存
            DeviceCache.getInstance().updateRomState(result);
            
        }

    }

}
