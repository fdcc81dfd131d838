package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.PlatformApiResult;

/**
 * The cloud accepted the download order; success() tells whether it was taken.
 */
public class IpcRomDownloadResult extends PlatformApiResult<IpcRomDownloadResponse> {

    public IpcRomDownloadResult(IpcRomDownloadResponse response) {
        super(response);
    }

    @Override
    public void createBy(IpcRomDownloadResponse response) {
    }
}
