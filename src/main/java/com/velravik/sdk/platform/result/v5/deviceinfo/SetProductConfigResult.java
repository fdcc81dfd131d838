package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetProductConfigResponse;

/**
 * SetProductConfig 的结果，只表示成功与否
 */
public class SetProductConfigResult extends PlatformApiResult<SetProductConfigResponse> {

    public SetProductConfigResult(SetProductConfigResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetProductConfigResponse response) {
    }
}
