/*
 * Turns a firmware check response into one RomCheckEntity per device and pushes the finished list
 * into the device cache. The constructor passes the response to the base class and then runs
 * createBy, so the list is ready as soon as the object exists.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.romupgrade.RomStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description IPC固件检测请求结果
 */

public class IpcRomCheckResult extends PlatformApiResult<IpcRomCheckResponse> {

    private List<RomCheckEntity> infoList;

    public IpcRomCheckResult(IpcRomCheckResponse response) {
        super(response);
        createBy(response);
    }

    public List<RomCheckEntity> getResult() {
        return infoList;
    }

    @Override
    public void createBy(IpcRomCheckResponse response) {
        // A null body leaves the list null, so getResult returns null and the cache is not
        // touched.
        if (null != response.body) {
            infoList = new ArrayList<>();
            for (IpcRomCheckResponse.Body body: response.body) {
                RomCheckEntity entity = new RomCheckEntity();
                entity.deviceId = body.device_id;
                entity.deviceRomStatus = RomStatus.getStatus(body.rom_status);
                entity.deviceRomCurVer = body.rom_cur_ver;
                entity.deviceRomNewVer = body.rom_ver;
                entity.deviceRomTime = body.create_time;
                entity.deviceRomChangeLog = body.change_log;
                infoList.add(entity);
            }
            DeviceCache.getInstance().updateRomState(infoList);
        }
    }

}
