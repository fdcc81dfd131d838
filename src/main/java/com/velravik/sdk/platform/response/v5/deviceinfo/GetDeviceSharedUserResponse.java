package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetDeviceSharedUser 的响应
 */
public class GetDeviceSharedUserResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String device_id;
        public List<ShareUserInfo> shared_users;

        public class ShareUserInfo {
            public String user_id;
            public String user_name;
            public String user_like_name;
            public String photo_path;
            public long share_time;
            public int is_confirm;
        }
    }
}
