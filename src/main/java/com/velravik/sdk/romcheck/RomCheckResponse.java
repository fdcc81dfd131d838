package com.velravik.sdk.romcheck;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.romupgrade.iot.IoTRomCheckResponse;

import java.util.List;

public class RomCheckResponse extends BaseResponse {

    public List<Body> body;

    public static class Body extends IoTRomCheckResponse.Body {
        public String down_url;
        public String rom_md5;
        public int rom_update_type;
        public int wifi_update_type;
    }

    @Override
    public Class<RomCheckRequest> getRelateRequestClass() {
        return RomCheckRequest.class;
    }
}
