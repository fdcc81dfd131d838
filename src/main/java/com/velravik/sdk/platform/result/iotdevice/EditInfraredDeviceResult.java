package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.EditInfraredDeviceResponse;

/**
 * EditInfraredDevice 的结果，只表示成功与否
 */
public class EditInfraredDeviceResult extends PlatformApiResult<EditInfraredDeviceResponse> {

    public EditInfraredDeviceResult(EditInfraredDeviceResponse response) {
        super(response);
    }

    @Override
    public void createBy(EditInfraredDeviceResponse response) {
    }
}
