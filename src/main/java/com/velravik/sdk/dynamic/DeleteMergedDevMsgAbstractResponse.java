package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.BaseResponse;

/**
 * DeleteMergedDeviceMsg 的响应
 */
public class DeleteMergedDevMsgAbstractResponse extends BaseResponse {

    @Override
    public Class<DeleteMergedDevMsgAbstractRequest> getRelateRequestClass() {
        return DeleteMergedDevMsgAbstractRequest.class;
    }
}
