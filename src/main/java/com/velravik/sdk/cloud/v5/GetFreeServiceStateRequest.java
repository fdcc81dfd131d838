package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.PlatformCmd;
import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * 查询账户免费云存服务状态的请求（无参数）
 */
public class GetFreeServiceStateRequest extends V3BaseRequest {

    public GetFreeServiceStateRequest(int requestId) {
        super(PlatformCmd.V5_GET_FREE_SERVICE_STATE, requestId);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
