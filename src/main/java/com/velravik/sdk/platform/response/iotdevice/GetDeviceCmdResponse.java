package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetDeviceCmd 的响应（与 v5.deviceinfo.GetDeviceCmdResponse 同形）
 */
public class GetDeviceCmdResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String class_code;
        public List<DeviceCmd> device_cmds;
        public String device_config;
        public String device_id;
        public String product_config;
    }

    public class DeviceCmd {
        public String arg_type;
        public String arg_value;
        public String arg_value_restrict;
        public String class_code;
        public String cmd_id;
        public int cmd_type;
    }
}
