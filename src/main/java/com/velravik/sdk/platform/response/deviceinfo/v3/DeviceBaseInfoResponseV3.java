package com.velravik.sdk.platform.response.deviceinfo.v3;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * DeviceBaseInfoV3 的响应
 */
public class DeviceBaseInfoResponseV3 extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String class_code;
        public String device_id;
        public String fac_logopath;
        public String fac_mallsite;
        public String fac_name;
        public String fac_website;
        public int is_media;
        public String photo_path;
        public String product_code;
        public String sup_netset;
    }
}
