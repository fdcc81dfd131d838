package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetDevClassPermission 的响应
 */
public class GetDevClassPermissionResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String class_code;
        public String permission_format;
    }
}
