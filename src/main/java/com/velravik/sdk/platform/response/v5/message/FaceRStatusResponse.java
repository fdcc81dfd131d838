package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.message.GetFaceUserRequestStatusV5;

import java.util.List;

/**
 * HQfrsGetFaceRStatus 的响应: 每台设备的人脸识别状态
 */
public class FaceRStatusResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetFaceUserRequestStatusV5> getRelateRequestClass() {
        return GetFaceUserRequestStatusV5.class;
    }

    public class Body {
        public String device_id;
        public String facer_status;
    }
}
