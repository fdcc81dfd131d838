package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.BaseResponse;

public class IpcRomUpdateResponse extends BaseResponse {

    public Body body;

    public class Body {
        public String device_id;
    }

    @Override
    public Class<IpcRomUpdateRequest> getRelateRequestClass() {
        return IpcRomUpdateRequest.class;
    }
}
