package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class IpcRomCheckResponse extends BaseResponse {

    public List<Body> body;

    public static class Body {
        public String device_id;
        public int rom_status;
        public String rom_cur_ver;
        public String rom_ver;
        public long create_time;
        public String change_log;
    }

    @Override
    public Class<IpcRomCheckRequest> getRelateRequestClass() {
        return IpcRomCheckRequest.class;
    }
}
