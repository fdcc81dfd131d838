package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetDeveloperAcc 的响应
 */
public class GetDeveloperAccResponse extends BaseResponse {

    public Body body;

    public class Body {
        public String app_id;
        public String app_scope;
        public String redirect_uri;
    }
}
