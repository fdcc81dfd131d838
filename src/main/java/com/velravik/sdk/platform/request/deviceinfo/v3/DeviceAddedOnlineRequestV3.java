/*
 * Builds a paged "DeviceCheckIsAdded" request that carries a list of device ids in Body.
 * verifyParameters accepts it only when the list has at least one id and both page and page_size
 * are 1 or more, so page 0 fails.
 */
package com.velravik.sdk.platform.request.deviceinfo.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.List;

/**
 * 根据设备id批量验证是否添加
 */
public class DeviceAddedOnlineRequestV3 extends V3BaseRequest {
    private Body body = new Body();

    public DeviceAddedOnlineRequestV3(int seq, List<String> deviceIds, int page, int pageSize) {
        super("DeviceCheckIsAdded", seq, page, pageSize);
        this.body.device_ids = deviceIds;
    }

    @Override
    public boolean verifyParameters() {
        return body.device_ids != null && !body.device_ids.isEmpty() && page >= 1 && page_size >= 1;
    }

    public class Body {
        public List<String> device_ids;
    }
}
