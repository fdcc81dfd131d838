package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * DelDeviceSharer 的响应
 */
public class DelDeviceSharerResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
