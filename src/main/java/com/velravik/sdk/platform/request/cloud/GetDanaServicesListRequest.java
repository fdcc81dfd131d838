/*
 * Builds a paged "GetDanaServiceList" body that asks for the cloud services of one type.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.cloud.ServiceType;

/**
 * <P>File：GetDanaServicesListRequest</P>
 * <p>获取指定类别的云服务列表.</p>
 */
public class GetDanaServicesListRequest extends V3BaseRequest {

    public GetDanaServicesListRequest(int request_id, ServiceType type, int num, int index) {
        // num and index go to the base request as paging values, not into the body.
        super("GetDanaServiceList", request_id, num, index);
        body = new Body();
        // Stores the enum's number; a null type throws NullPointerException.
        body.service_type = type.getNum();
    }

    public Body body;

    public class Body {

        /**
         * 用于指定云服务类型
         */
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
