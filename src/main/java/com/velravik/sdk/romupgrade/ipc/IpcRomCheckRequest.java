/*
 * Request for checking new firmware on a list of IPC devices: the constructor names it
 * "IpcRomCheck", keeps the caller's request type and stores the id list in the body.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

/**
 * Description IPC新固件检测请求
 */

public class IpcRomCheckRequest extends V4BaseRequest {

    public IpcRomCheckRequest(int requestType, List<String> device_ids) {
        super("IpcRomCheck", requestType);
        this.body = new Body();
        this.body.device_ids = device_ids;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public Body body;

    public class Body {
        public List<String> device_ids;
    }
}
