package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.PlatformApiResult;

/**
 * DeleteMergedDeviceMsg 的结果，只表示成功与否
 */
public class DeleteMergedDevMsgAbstractResult extends PlatformApiResult<DeleteMergedDevMsgAbstractResponse> {

    public DeleteMergedDevMsgAbstractResult(DeleteMergedDevMsgAbstractResponse response) {
        super(response);
    }

    @Override
    public void createBy(DeleteMergedDevMsgAbstractResponse response) {
    }
}
