package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * ObjectAdd 的响应
 */
public class ObjectAddResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
