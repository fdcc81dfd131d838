package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * ListDeviceSharer 的响应：每个被分享用户一项
 */
public class ListDeviceSharerResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String user_name;
        public String like_name;
        public String photo_path;
        public List<String> shared_devices;
    }
}
