package com.velravik.sdk.platform.response.romupdate;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.romupdate.RomUpdateRequestV4;

import java.util.List;

/**
 * RomUpdate (v4) 的响应: 固件与 wifi 模块的升级结果，0 表示成功
 */
public class RomUpdateResponseV4 extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<RomUpdateRequestV4> getRelateRequestClass() {
        return RomUpdateRequestV4.class;
    }

    public class Body {
        public String device_id;
        public int update_rom_result;
        public int update_wifi_result;
    }
}
