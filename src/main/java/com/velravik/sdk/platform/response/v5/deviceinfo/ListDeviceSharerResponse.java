package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * ListDeviceSharer 的响应
 */
public class ListDeviceSharerResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String like_name;
        public String photo_path;
        public List<String> shared_devices;
        public String user_name;
    }
}
