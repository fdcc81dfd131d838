package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserDeviceList 的响应
 */
public class UserDeviceListResponse extends BaseResponse {

    public List<DeviceInfo> body;

    public static class DeviceInfo {
        public int channel_num;
        public String class_code;
        public String device_feature;
        public String device_id;
        public int get_type;
        public String hub_id;
        public String ipaddr;
        public int is_like;
        public String like_name;
        public String location;
        public long offline_time;
        public int online;
        public String owner_like_name;
        public String owner_name;
        public String product_code;
        public String product_config;
        public int share_type;
        public String sn;
        public String sup_netset;
    }
}
