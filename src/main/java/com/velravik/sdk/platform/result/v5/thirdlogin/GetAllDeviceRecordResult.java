/*
 * Exposes the list of devices an account has logged in on, taken from the response body right
 * after base construction.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetAllDeviceRecordResponse;

import java.util.List;

/**
 * 模块:登录设备记录
 * 功能描述:【接口】获取账号登录过的设备信息
 */

public class GetAllDeviceRecordResult extends PlatformApiResult<GetAllDeviceRecordResponse> {
    public List<GetAllDeviceRecordResponse.LoginInfo> loginInfos;    /* 登录设备信息 */

    public GetAllDeviceRecordResult(GetAllDeviceRecordResponse response) {
        super(response);
        createBy(response);
    }

    public List<GetAllDeviceRecordResponse.LoginInfo> getAllDeviceRecord(){
        return loginInfos;
    }

    @Override
    public void createBy(GetAllDeviceRecordResponse response) {
        List<GetAllDeviceRecordResponse.LoginInfo> body = response.body;
        // A null body leaves loginInfos null rather than empty, so callers of getAllDeviceRecord
        // must check for null. A non-null list is the response's own list object, held by
        // reference.
        if (body != null) {
            this.loginInfos = body;
        }
    }
}
