package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.SetFreeServiceResponse;

/**
 * SetFreeService 的结果，只表示成功与否
 */
public class SetFreeServiceResult extends PlatformApiResult<SetFreeServiceResponse> {

    public SetFreeServiceResult(SetFreeServiceResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetFreeServiceResponse response) {
    }
}
