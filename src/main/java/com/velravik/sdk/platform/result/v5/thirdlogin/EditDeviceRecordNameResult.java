package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.EditDeviceRecordNameResponse;

/**
 * EditDeviceRecordName 的结果，只表示成功与否
 */
public class EditDeviceRecordNameResult extends PlatformApiResult<EditDeviceRecordNameResponse> {

    public EditDeviceRecordNameResult(EditDeviceRecordNameResponse response) {
        super(response);
    }

    @Override
    public void createBy(EditDeviceRecordNameResponse response) {
    }
}
