package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.PlatformApiResult;

/**
 * The cloud accepted the update order; success() tells whether it was taken.
 */
public class IpcRomUpdateResult extends PlatformApiResult<IpcRomUpdateResponse> {

    public IpcRomUpdateResult(IpcRomUpdateResponse response) {
        super(response);
    }

    @Override
    public void createBy(IpcRomUpdateResponse response) {
    }
}
