/*
 * Builds a "BindServiceToDevice" body that opens or cancels a cloud service for one device
 * channel.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.cloud.ActionState;

/**
 * <P>File：BindServiceToDeviceRequest</P>
 */
public class BindServiceToDeviceRequest extends V3BaseRequest {

    public BindServiceToDeviceRequest(int requestId, ActionState action, String deviceId, int channel, String cloudId) {
        super("BindServiceToDevice", requestId);
        body = new Body();
        // Stores the enum's number; a null action throws NullPointerException here.
        body.action = action.getNum();
        body.device_id = deviceId;
        body.chan_no = channel;
        body.id = cloudId;
    }

    public Body body;

    public class Body {

        /**
         * 开通或解约操作
         */
        public int action;

        /**
         * 设备ID
         */
        public String device_id;

        /**
         * 通道号
         */
        public int chan_no;

        /**
         * 服务id
         */
        public String id;

        /**
         * Private, so only the enclosing request creates a body.
         */
        private Body() {}
    }

    /**
     * 输入数据验证
     */
    @Override
    public boolean verifyParameters() {
        // Accepts any body, including null device or service ids.
        return true;
    }

}
