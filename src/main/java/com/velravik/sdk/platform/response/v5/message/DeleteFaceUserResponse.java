package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.message.DeleteFaceUserRequestV5;

/**
 * HQfrsDelFaceUser 的响应: 只带结果说明与跟踪号
 */
public class DeleteFaceUserResponse extends BaseResponse {

    public String code_msg;
    public String trace_id;

    @Override
    public Class<DeleteFaceUserRequestV5> getRelateRequestClass() {
        return DeleteFaceUserRequestV5.class;
    }
}
