package com.velravik.sdk.platform.response.v5.userreg;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * CommonDeviceRecordCheck 的响应
 */
public class CommonDeviceRecordCheckResponse extends BaseResponse {

    public Body body;

    public class Body {
        public String access_token;
        public int is_perfect;
        public int is_terminal;
        public String phone_code;
        public String user_id;
        public String user_name;
        public int user_type;
    }
}
