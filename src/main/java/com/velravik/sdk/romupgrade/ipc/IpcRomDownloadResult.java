package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.PlatformApiResult;

/**
 * The cloud accepted the download order; success() tells whether it was taken.
 */
public class IpcRomDownloadResult extends PlatformApiResult<IpcRomDownloadResponse> {

    private String deviceId;

    public IpcRomDownloadResult(IpcRomDownloadResponse response) {
        super(response);
        createBy(response);
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public void createBy(IpcRomDownloadResponse response) {
        if (response.body != null) {
            deviceId = response.body.device_id;
        }
    }
}
