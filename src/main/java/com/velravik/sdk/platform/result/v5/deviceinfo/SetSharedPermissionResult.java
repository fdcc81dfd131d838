package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetSharedPermissionResponse;

/**
 * SetSharedPermission 的结果，只表示成功与否
 */
public class SetSharedPermissionResult extends PlatformApiResult<SetSharedPermissionResponse> {

    public SetSharedPermissionResult(SetSharedPermissionResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetSharedPermissionResponse response) {
    }
}
