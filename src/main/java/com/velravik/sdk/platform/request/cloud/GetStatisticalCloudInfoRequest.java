/*
 * Builds a paged "GetStatisticalCloudInfo" body for one service type.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.cloud.ServiceType;

/**
 * <P>File：GetStatisticalCloudInfoRequest</P>
 */
public class GetStatisticalCloudInfoRequest extends V3BaseRequest {
    public GetStatisticalCloudInfoRequest(int request_id, ServiceType serviceType, int num, int index) {
        // num and index go to the base request as paging values, not into the body.
        super("GetStatisticalCloudInfo", request_id, num, index);
        body = new Body();
        // Stores the enum's number; a null serviceType throws NullPointerException.
        body.service_type = serviceType.getNum();
    }

    public Body body;

    public class Body {
        public int service_type;

        private Body() {}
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
