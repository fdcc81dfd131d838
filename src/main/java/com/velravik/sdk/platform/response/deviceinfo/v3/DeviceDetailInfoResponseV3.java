package com.velravik.sdk.platform.response.deviceinfo.v3;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * DeviceDetailInfoV3 的响应
 */
public class DeviceDetailInfoResponseV3 extends BaseResponse {

    public Body body;

    public class Body {
        public int channel_num;
        public String class_code;
        public String device_id;
        public int device_type;
        public String ipaddr;
        public String like_name;
        public String location;
        public int online;
        public String owner_like_name;
        public String owner_name;
        public String sn;
        public List<Integer> sup_netset;
    }
}
