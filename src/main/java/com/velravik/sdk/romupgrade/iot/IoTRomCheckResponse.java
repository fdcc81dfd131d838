package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.romupgrade.ipc.IpcRomCheckResponse;

import java.util.List;

public class IoTRomCheckResponse extends BaseResponse {

    public List<Body> body;

    /** The IPC rom state with the Wi-Fi module's. */
    public static class Body extends IpcRomCheckResponse.Body {
        public String wifi_device_id;
        public int wifi_rom_status;
        public String wifi_rom_ver;
        public String wifi_rom_cur_ver;
        public long wifi_create_time;
        public String wifi_change_log;
    }

    @Override
    public Class<IoTRomCheckRequest> getRelateRequestClass() {
        return IoTRomCheckRequest.class;
    }
}
