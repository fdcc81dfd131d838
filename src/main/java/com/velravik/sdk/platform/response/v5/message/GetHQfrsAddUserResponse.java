package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.message.AddFaceUserRequestV5;

/**
 * HQfrsAddFaceUser 的响应: 只带结果说明与跟踪号
 */
public class GetHQfrsAddUserResponse extends BaseResponse {

    public String code_msg;
    public String trace_id;

    @Override
    public Class<AddFaceUserRequestV5> getRelateRequestClass() {
        return AddFaceUserRequestV5.class;
    }
}
