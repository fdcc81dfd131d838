package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetLocationResponse;

/**
 * SetLocation 的结果，只表示成功与否
 */
public class SetLocationResult extends PlatformApiResult<SetLocationResponse> {

    public SetLocationResult(SetLocationResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetLocationResponse response) {
    }
}
