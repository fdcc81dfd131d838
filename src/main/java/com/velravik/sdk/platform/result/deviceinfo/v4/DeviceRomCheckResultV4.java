package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceRomCheckResponseV4;

/**
 * DeviceRomCheckV4 的结果，只表示成功与否
 */
public class DeviceRomCheckResultV4 extends PlatformApiResult<DeviceRomCheckResponseV4> {

    public DeviceRomCheckResultV4(DeviceRomCheckResponseV4 response) {
        super(response);
    }

    @Override
    public void createBy(DeviceRomCheckResponseV4 response) {
    }
}
