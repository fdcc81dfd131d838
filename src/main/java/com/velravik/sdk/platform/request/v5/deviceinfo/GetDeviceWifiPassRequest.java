package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * 分页读取设备的 Wi-Fi 密码
 */
public class GetDeviceWifiPassRequest extends V5BaseRequest {

    public Body body;

    public GetDeviceWifiPassRequest(int seq, List<String> deviceIds, int page, int pageSize) {
        super("GetDeviceWifiPass", seq, page, pageSize);
        body = new Body();
        body.device_ids = deviceIds;
    }

    public class Body {
        public List<String> device_ids;
    }
}
