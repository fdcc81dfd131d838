/*
 * Builds a single RomUpdate from the first entry of a firmware update response. It copies the
 * device id and turns two result codes into flags, where 0 means success for the ROM and Wi-Fi
 * updates respectively.
 */
package com.velravik.sdk.platform.result.romupdate;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v4.RomUpdate;
import com.velravik.sdk.platform.response.romupdate.RomUpdateResponseV4;

/**
 * Rom更新
 */
public class RomUpdateResultV4 extends PlatformApiResult<RomUpdateResponseV4> {

    private RomUpdate romUpdate;

    public RomUpdateResultV4(RomUpdateResponseV4 result) {
        super(result);
    }

    @Override
    public void createBy(RomUpdateResponseV4 result) {
        // Only index 0 is read and any later entries are ignored; an empty body list makes get(0)
        // throw.
        RomUpdateResponseV4.Body body = result.body.get(0);
        romUpdate = new RomUpdate();
        romUpdate.setDeviceId(body.device_id);
        romUpdate.setRomUpdateSuccess(body.update_rom_result == 0);
        romUpdate.setWifiUpdateSuccess(body.update_wifi_result == 0);
    }
}
