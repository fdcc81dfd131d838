package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.ObjectDelResponse;

/**
 * ObjectDel 的结果，只表示成功与否
 */
public class ObjectDelResult extends PlatformApiResult<ObjectDelResponse> {

    public ObjectDelResult(ObjectDelResponse response) {
        super(response);
    }

    @Override
    public void createBy(ObjectDelResponse response) {
    }
}
