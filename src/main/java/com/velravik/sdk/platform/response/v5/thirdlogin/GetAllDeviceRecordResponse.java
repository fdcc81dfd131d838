package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetAllDeviceRecord 的响应
 */
public class GetAllDeviceRecordResponse extends BaseResponse {

    public List<LoginInfo> body;

    public class LoginInfo {
    }
}
