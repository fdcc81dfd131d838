package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.ObjectModifyResponse;

/**
 * ObjectModify 的结果，只表示成功与否
 */
public class ObjectModifyResult extends PlatformApiResult<ObjectModifyResponse> {

    public ObjectModifyResult(ObjectModifyResponse response) {
        super(response);
    }

    @Override
    public void createBy(ObjectModifyResponse response) {
    }
}
