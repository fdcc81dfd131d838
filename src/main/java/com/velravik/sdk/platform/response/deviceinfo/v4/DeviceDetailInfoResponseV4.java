package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * DeviceDetailInfoV4 的响应
 */
public class DeviceDetailInfoResponseV4 extends BaseResponse {

    public Body body;

    public static class Body {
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
        public List<Integer> sup_netset;
    }
}
