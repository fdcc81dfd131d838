package com.velravik.sdk.platform.response.family;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.family.FamilyListMemsRequest;

import java.util.List;

/**
 * FamilyListMems 的响应: 家庭成员列表，create_time 为秒
 */
public class FamilyListMemsResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<FamilyListMemsRequest> getRelateRequestClass() {
        return FamilyListMemsRequest.class;
    }

    public class Body {
        public String uid;
        public String user_name;
        public String like_name;
        public String phone_code;
        public String remark;
        public int is_confirm;
        public int src_req;
        public int status;
        public long create_time;
    }
}
