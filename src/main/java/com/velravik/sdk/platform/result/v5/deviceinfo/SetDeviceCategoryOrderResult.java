package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceCategoryOrderResponse;

/**
 * SetDeviceCategoryOrder 的结果，只表示成功与否
 */
public class SetDeviceCategoryOrderResult extends PlatformApiResult<SetDeviceCategoryOrderResponse> {

    public SetDeviceCategoryOrderResult(SetDeviceCategoryOrderResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetDeviceCategoryOrderResponse response) {
    }
}
