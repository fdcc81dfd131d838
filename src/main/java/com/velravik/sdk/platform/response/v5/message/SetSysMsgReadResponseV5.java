package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * SetSysMsgReadV5 的响应
 */
public class SetSysMsgReadResponseV5 extends BaseResponse {

    public Body body;

    public class Body {
    }
}
