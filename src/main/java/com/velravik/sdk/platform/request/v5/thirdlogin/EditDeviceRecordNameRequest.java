package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 修改登录过的终端设备名称
 */
public class EditDeviceRecordNameRequest extends V5BaseRequest {

    public Body body;

    public EditDeviceRecordNameRequest(String terminal_device_id, String terminal_device_name) {
        super("EditTerminalDeviceName");
        body = new Body();
        body.terminal_device_id = terminal_device_id;
        body.terminal_device_name = terminal_device_name;
    }

    public class Body {
        public String terminal_device_id;
        public String terminal_device_name;
    }
}
