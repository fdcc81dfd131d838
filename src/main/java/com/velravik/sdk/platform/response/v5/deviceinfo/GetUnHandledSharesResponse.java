package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetUnHandledShares 的响应
 */
public class GetUnHandledSharesResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public int channel_num;
        public String class_code;
        public String device_id;
        public int device_type;
        public String like_name;
        public String owner_like_name;
        public String owner_name;
        public String sn;
    }
}
