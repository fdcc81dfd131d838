package com.velravik.sdk.platform.response.family;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.family.FamilySearchRequest;

import java.util.List;

/**
 * FamilySearch 的响应: 查到的家庭及其创建者
 */
public class FamilySearchResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<FamilySearchRequest> getRelateRequestClass() {
        return FamilySearchRequest.class;
    }

    public class Body {
        public int family_id;
        public String name;
        public long create_time;
        public String creater_uid;
        public String creater_user_name;
        public String creater_like_name;
        public String creater_phone_code;
    }
}
