/*
 * Builds a "DeviceGetCloudState2" body listing device and channel pairs whose cloud state is asked
 * for.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * <P>File：DeviceGetCloudStateRequest.java</P>
 */
public class DeviceGetCloudStateRequest extends V3BaseRequest {

    public DeviceGetCloudStateRequest(int requestId, List<DeviceChannel> deviceChannels) {
        // The operation string carries a "2" suffix that the class name lacks.
        super("DeviceGetCloudState2", requestId);
        body = new Body();
        body.device_inf = new ArrayList<>();
        // Adds one Info per DeviceChannel in list order; an empty list gives an empty device_inf,
        // and a null list throws.
        for (DeviceChannel dc : deviceChannels) {
            Info deviceInfo = new Info(dc.getDeviceId(), dc.getChannel());
            body.device_inf.add(deviceInfo);
        }
    }

    public Body body;

    public class Body {
        public List<Info> device_inf;

        private Body() {}
    }

    /**
     * Unlike Body, Info has a public constructor that sets both fields.
     */
    public class Info {
        public Info(String deviceId, int channel) {
            device_id = deviceId;
            chan_no = channel;
        }

        public String device_id;
        public int chan_no;
    }

    /**
     * 输入数据验证
     */
    @Override
    public boolean verifyParameters() {
        // Accepts any body.
        return true;
    }
}
