package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.ObjectAddResponse;

/**
 * ObjectAdd 的结果，只表示成功与否
 */
public class ObjectAddResult extends PlatformApiResult<ObjectAddResponse> {

    public ObjectAddResult(ObjectAddResponse response) {
        super(response);
    }

    @Override
    public void createBy(ObjectAddResponse response) {
    }
}
