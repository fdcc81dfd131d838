package com.velravik.sdk.platform.result.v5.userreg;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userreg.CommonDeviceRecordResponse;

/**
 * CommonDeviceRecord 的结果，只表示成功与否
 */
public class CommonDeviceRecordResult extends PlatformApiResult<CommonDeviceRecordResponse> {

    public CommonDeviceRecordResult(CommonDeviceRecordResponse response) {
        super(response);
    }

    @Override
    public void createBy(CommonDeviceRecordResponse response) {
    }
}
