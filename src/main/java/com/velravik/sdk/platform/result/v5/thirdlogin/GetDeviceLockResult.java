/*
 * Reduces the device-lock response to one boolean: whether the cover lock is open, read from the
 * body while the object is built.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetDeviceLockResponse;

/**
 * 功能描述:【接口】获取设备的皮套开锁锁屏状态
 */

public class GetDeviceLockResult extends PlatformApiResult<GetDeviceLockResponse> {
    public boolean isOpened;

    public GetDeviceLockResult(GetDeviceLockResponse response) {
        super(response);
        createBy(response);
    }

    public boolean isOpened() {
        return isOpened;
    }

    @Override
    public void createBy(GetDeviceLockResponse response) {
        // Only is_open_safe equal to 1 gives true, and 0 or any other number gives false. The body
        // must be non-null, or the constructor throws NullPointerException.
        isOpened = response.body.is_open_safe == 1;
    }
}
