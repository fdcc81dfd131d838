package com.velravik.sdk.platform.response.romupdate;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.romupdate.CheckDeviceRomRequest;

import java.util.List;

/**
 * CheckDeviceRom 的响应: 每台设备的固件版本信息，rom_status 为 1 表示有新版本
 */
public class CheckDeviceRomResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<CheckDeviceRomRequest> getRelateRequestClass() {
        return CheckDeviceRomRequest.class;
    }

    public class Body {
        public String device_id;
        public String rom_cur_ver;
        public String rom_ver;
        public int rom_status;
        public String down_url;
        public String rom_md5;
        public String change_log;
        public long create_time;
    }
}
