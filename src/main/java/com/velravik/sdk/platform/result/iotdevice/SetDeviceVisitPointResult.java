package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.SetDeviceVisitPointResponse;

/**
 * SetDeviceVisitPoint 的结果，只表示成功与否
 */
public class SetDeviceVisitPointResult extends PlatformApiResult<SetDeviceVisitPointResponse> {

    public SetDeviceVisitPointResult(SetDeviceVisitPointResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetDeviceVisitPointResponse response) {
    }
}
