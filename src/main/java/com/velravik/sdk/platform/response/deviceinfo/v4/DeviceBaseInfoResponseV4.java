package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * DeviceBaseInfoV4 的响应
 */
public class DeviceBaseInfoResponseV4 extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String class_code;
        public String device_id;
        public String fac_logopath;
        public String fac_mallsite;
        public String fac_name;
        public String fac_website;
        public int is_media;
        public String mac;
        public String photo_path;
        public String product_mode;
        public String sn;
        public String sup_netset;
    }
}
