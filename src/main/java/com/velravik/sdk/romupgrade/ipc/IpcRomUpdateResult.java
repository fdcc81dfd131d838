package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.PlatformApiResult;

/**
 * The cloud accepted the update order; success() tells whether it was taken.
 */
public class IpcRomUpdateResult extends PlatformApiResult<IpcRomUpdateResponse> {

    private String deviceId;

    public IpcRomUpdateResult(IpcRomUpdateResponse response) {
        super(response);
        createBy(response);
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public void createBy(IpcRomUpdateResponse response) {
        if (response.body != null) {
            deviceId = response.body.device_id;
        }
    }
}
