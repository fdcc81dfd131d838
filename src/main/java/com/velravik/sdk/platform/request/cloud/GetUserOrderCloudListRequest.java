/*
 * Builds a paged "UserOrderCloudList" body that limits the order list to a time range given in
 * milliseconds.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * <P>File：GetUserOrderCloudListRequest</P>
 */
public class GetUserOrderCloudListRequest extends V3BaseRequest {

    public GetUserOrderCloudListRequest(int request_id, int num, int index, long startTime, long endTime) {
        // num and index go to the base request as paging values.
        super("UserOrderCloudList", request_id, num, index);
        body = new Body();
        // Millisecond times are turned into whole seconds: integer division drops the remainder,
        // so 90500 becomes 90, and the int cast wraps any value outside the int range.
        body.start_time = (int) (startTime / 1000);
        body.end_time = (int) (endTime / 1000);
    }

    public Body body;

    public class Body {
        public int end_time;

        public int start_time;

        private Body() {}
    }

    /**
     * 输入数据验证
     */
    @Override
    public boolean verifyParameters() {
        // Accepts any range, including a start after the end.
        return true;
    }
}
