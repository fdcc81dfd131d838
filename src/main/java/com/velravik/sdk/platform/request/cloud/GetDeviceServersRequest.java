/*
 * Builds a "GetDeviceServers" body holding the device ids whose servers are asked for.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * <P>File：GetDeviceServersRequest.java</P>
 */
public class GetDeviceServersRequest extends V3BaseRequest {
    public GetDeviceServersRequest(int requestId, List<String> deviceIds) {
        super("GetDeviceServers", requestId);
        body = new Body();
        // Copies the ids into a new list, so later changes to the caller's list do not reach the
        // body; null entries are copied too.
        body.device_ids = new ArrayList<>();
        for (String deviceId : deviceIds) {
            body.device_ids.add(deviceId);
        }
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
        // Accepts any body, including an empty id list.
        return true;
    }
}
