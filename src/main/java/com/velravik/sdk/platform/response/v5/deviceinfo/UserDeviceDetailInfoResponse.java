package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserDeviceDetailInfo 的响应
 */
public class UserDeviceDetailInfoResponse extends BaseResponse {

    public Body body;

    public class Body {
        public int channel_num;
        public String class_code;
        public String device_id;
        public String ipaddr;
        public String like_name;
        public String location;
        public int online;
        public String owner_like_name;
        public String owner_name;
        public String sn;
        public String sup_netset;
    }
}
