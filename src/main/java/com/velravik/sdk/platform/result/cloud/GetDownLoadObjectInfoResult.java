package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.GetDownLoadObjectInfoResponse;

/**
 * GetDownLoadObjectInfo 的结果，只表示成功与否
 */
public class GetDownLoadObjectInfoResult extends PlatformApiResult<GetDownLoadObjectInfoResponse> {

    public GetDownLoadObjectInfoResult(GetDownLoadObjectInfoResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetDownLoadObjectInfoResponse response) {
    }
}
