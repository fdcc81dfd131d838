package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.message.UpdateFaceRequestStatusV5;

/**
 * HQfrsUpdateFaceRStatus 的响应: 只带结果说明与跟踪号
 */
public class UpdateFaceUserRsStatusResponse extends BaseResponse {

    public String code_msg;
    public String trace_id;

    @Override
    public Class<UpdateFaceRequestStatusV5> getRelateRequestClass() {
        return UpdateFaceRequestStatusV5.class;
    }
}
