/*
 * Holds the reply to GetDeviceCmdRequest, where body is a list with one entry per device, giving
 * its id, class code, configs and command list. Each DeviceCmd gives a command id and type plus
 * argument type, value and restriction, all strings except cmd_type.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceCmdRequest;

import java.util.List;

public class GetDeviceCmdResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetDeviceCmdRequest> getRelateRequestClass() {
        return GetDeviceCmdRequest.class;
    }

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
