/*
 * Turns the response of deleting one login-device record into a single success flag, which is set
 * from the response code right after the base class is built.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.DeleteDeviceRecordResponse;

/**
 * 模块:登录设备记录
 * 功能描述:【接口】删除账号中的一条登录记录
 */

public class DeleteDeviceRecordResult extends PlatformApiResult<DeleteDeviceRecordResponse> {
    public boolean deleteRecordSuccess;   /* 是否删除成功 */

    public DeleteDeviceRecordResult(DeleteDeviceRecordResponse response) {
        super(response);
        createBy(response);
    }

    public boolean deleteRecordSuccess(){
        return deleteRecordSuccess;
    }

    @Override
    public void createBy(DeleteDeviceRecordResponse response) {
        // Only code 0 counts as success, and any other code gives false. The body is never read.
        deleteRecordSuccess = response.getCode() == 0;
    }
}
