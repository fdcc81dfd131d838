package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetDownLoadObjectInfo 的响应
 */
public class GetDownLoadObjectInfoResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
