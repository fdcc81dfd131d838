package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * ObjectModify 的响应
 */
public class ObjectModifyResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
