/*
 * Request asking an IPC device to download a given firmware version; isHota picks the name
 * "HotaIpcRomDownload" over "IpcRomDownload", and the body carries the device id and target
 * version.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.V4BaseRequest;

/**
 * Description IPC新固件下载请求方法
 */

public class IpcRomDownloadRequest extends V4BaseRequest {

    public IpcRomDownloadRequest(int requestType, String device_id, String new_rom_ver, boolean isHota) {
        super(isHota ? "HotaIpcRomDownload" : "IpcRomDownload", requestType);
        this.body = new Body();
        this.body.device_id = device_id;
        this.body.new_rom_ver = new_rom_ver;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public Body body;

    public class Body {
        public String device_id;
        public String new_rom_ver;
    }
}
