/*
 * Request asking an IPC device to install firmware after a delay; isHota picks "HotaIpcRomUpdate"
 * over "IpcRomUpdate", and the body carries the device id and the delay, neither of which is
 * checked.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.V4BaseRequest;

/**
 * Description IPC新固件更新请求
 */

public class IpcRomUpdateRequest extends V4BaseRequest{

    public IpcRomUpdateRequest(int requestType, String device_id, int delay_time, boolean isHota) {
        super(isHota ? "HotaIpcRomUpdate" : "IpcRomUpdate", requestType);
        this.body = new Body();
        this.body.device_id = device_id;
        this.body.delay_time = delay_time;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public Body body;

    public class Body {
        public String device_id;
        //设备更新延迟执行时长
        public int delay_time;
    }
}
