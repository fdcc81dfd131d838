package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.GetUpLoadObjectInfoResponse;

/**
 * GetUploadObjectInfo 的结果，只表示成功与否
 */
public class GetUploadObjectInfoResult extends PlatformApiResult<GetUpLoadObjectInfoResponse> {

    public GetUploadObjectInfoResult(GetUpLoadObjectInfoResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetUpLoadObjectInfoResponse response) {
    }
}
