package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * ListDevLocalUser 的响应
 */
public class ListDevLocalUserResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String dana_name;
        public String local_name;
        public String user_desc;
    }
}
