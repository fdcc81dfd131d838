package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.message.UpdateFaceUserRequestV5;

/**
 * HQfrsUpdateFaceUser 的响应: 只带结果说明与跟踪号
 */
public class UpdateFaceUserResponse extends BaseResponse {

    public String code_msg;
    public String trace_id;

    @Override
    public Class<UpdateFaceUserRequestV5> getRelateRequestClass() {
        return UpdateFaceUserRequestV5.class;
    }
}
