package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * DeviceRomCheck 的响应
 */
public class DeviceRomCheckResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String change_log;
        public long create_time;
        public String device_id;
        public String rom_cur_ver;
        public int rom_status;
        public String rom_ver;
        public long wifi_create_time;
        public String wifi_device_id;
        public String wifi_rom_cur_ver;
        public int wifi_rom_status;
        public String wifi_rom_ver;
    }
}
