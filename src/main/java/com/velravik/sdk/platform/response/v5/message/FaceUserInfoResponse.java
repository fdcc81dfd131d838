package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.message.FaceUserInfoRequestV5;

import java.util.List;

/**
 * HQfrsFaceUserInfo 的响应: 人脸用户 id 与名称
 */
public class FaceUserInfoResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<FaceUserInfoRequestV5> getRelateRequestClass() {
        return FaceUserInfoRequestV5.class;
    }

    public class Body {
        public String face_user_id;
        public String face_user_name;
    }
}
