/*
 * Builds a "GetPayWebServers" body giving the minimum and maximum version bounds of the wanted
 * servers.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * <P>File：GetPayWebServersRequest</P>
 * <p>获取支付服务器地址.</p>
 */
public class GetPayWebServersRequest extends V3BaseRequest {

    /**
     * The bounds are stored unchecked, so a min above the max is still accepted.
     */
    public GetPayWebServersRequest(int request_id, int min_version, int max_version) {
        super("GetPayWebServers", request_id);
        body = new Body();
        body.min_version = min_version;
        body.max_version = max_version;
    }

    public Body body;

    public class Body {
        public int min_version;
        public int max_version;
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
