package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.message.GetFaceListRequestV5;

import java.util.List;

/**
 * HQfrsListFaceUsers 的响应: 按名称分组的人脸用户，每个用户带其人脸图片
 */
public class FaceUserListResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetFaceListRequestV5> getRelateRequestClass() {
        return GetFaceListRequestV5.class;
    }

    public class Body {
        public String face_user_name;
        public List<FaceUser> face_users;
    }

    public class FaceUser {
        public String face_user_id;
        public List<Face> faces;
    }

    public class Face {
        public String image_url;
        public String face_url;
    }
}
