/*
 * Builds a "UserCloudInfo_v2" body for one service type and an optional list of device and channel
 * pairs.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.cloud.ServiceType;

import java.util.ArrayList;
import java.util.List;

/**
 * <P>File：GetUserCloudInfoRequest</P>
 */
public class GetUserCloudInfoRequest extends V5BaseRequest {

    public GetUserCloudInfoRequest(int request_id, ServiceType type, List<String> deviceid, List<Integer> channel_id) {
        super("UserCloudInfo_v2", request_id);
        body = new Body();
        // body must exist first, because setRequestData writes into it.
        setRequestData(type, deviceid, channel_id);
    }

    public Body body;

    /**
     * If either list is null, device_info stays an empty list, never null. Otherwise pairs are
     * made by index up to deviceid.size(), so ["d1"] with [2] gives one entry; a shorter channel
     * list throws IndexOutOfBoundsException and a null channel throws on unboxing.
     */
    private void setRequestData(ServiceType type, List<String> deviceid, List<Integer> channel_id) {
        // A null type throws NullPointerException before any device entry is built.
        body.service_type = type.getNum();
        body.device_info = new ArrayList<>();
        if (deviceid != null && channel_id != null) {
            for (int i = 0; i < deviceid.size(); i++) {
                DevideInfo d = new DevideInfo();
                d.device_id = deviceid.get(i);
                d.chan_no = channel_id.get(i);
                body.device_info.add(d);
            }
        }
    }

    public class Body {
        public int service_type;

        public List<DevideInfo> device_info;

        private Body() {}
    }

    /**
     * One device and channel pair; created only by the enclosing request.
     */
    public class DevideInfo {
        public String device_id;

        public int chan_no;

        private DevideInfo() {}
    }

    /**
     * 输入数据验证
     */
    @Override
    public boolean verifyParameters() {
        // Accepts any body, including an empty device list.
        return true;
    }
}
