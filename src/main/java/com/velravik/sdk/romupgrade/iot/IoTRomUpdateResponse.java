package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.BaseResponse;

public class IoTRomUpdateResponse extends BaseResponse {

    public Body body;

    public class Body {
        public String device_id;
        /** 0: the Wi-Fi update order was sent */
        public int update_wfi_result;
        /** 0: the ROM update order was sent */
        public int update_rom_result;
    }

    @Override
    public Class<IoTRomUpdateRequest> getRelateRequestClass() {
        return IoTRomUpdateRequest.class;
    }
}
