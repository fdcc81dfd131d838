package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * DeleteDeviceRecord 的响应
 */
public class DeleteDeviceRecordResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
