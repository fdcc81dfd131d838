/*
 * Builds a "CheckDeviceStreamType" body holding the list of device ids to check.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.List;

/**
 * <P>File：CheckDeviceStreamTypeRequest.java</P>
 * <p>检测设备推流类型</p>
 */
public class CheckDeviceStreamTypeRequest extends V3BaseRequest {
    public CheckDeviceStreamTypeRequest(int request_id, List<String> checkDeviceIds) {
        super("CheckDeviceStreamType", request_id);
        body = new Body();
        // Stores the caller's list itself, so later changes to that list show up in the body.
        body.device_ids = checkDeviceIds;
    }

    public Body body;

    public class Body {
        public List<String> device_ids;

        private Body() {}
    }

    /**
     * 输入数据验证
     */
    @Override
    public boolean verifyParameters() {
        // Accepts any body, including a null or empty id list.
        return true;
    }
}
