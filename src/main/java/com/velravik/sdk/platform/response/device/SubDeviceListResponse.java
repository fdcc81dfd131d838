package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * SubDeviceList 的响应
 */
public class SubDeviceListResponse extends BaseResponse {

    public List<SubDeviceInfo> body;

    public class SubDeviceInfo {
        public int channel_num;
        public String class_code;
        public String device_feature;
        public String device_id;
        public String hub_id;
        public String ipaddr;
        public int is_like;
        public String like_name;
        public String location;
        public int online;
        public String owner_like_name;
        public String owner_name;
        public int share_type;
        public String sn;
        public String sup_netset;
    }
}
