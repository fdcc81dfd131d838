/*
 * Turns the pending device shares in the response into ShareDeviceInfo objects, one per body entry
 * in response order. createBy, run from the constructor, copies each field through the setters and
 * converts the raw device type with DeviceType.getDeviceType. The list is replaced on every
 * createBy call and is empty, not null, when the response has no body.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetUnHandledSharesResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * ###获取待处理设备分享记录
 * <p>
 * 返回当前账户收到但未处理（接受或拒绝）的设备分享记录
 */

public class GetUnHandledSharesResult extends PlatformApiResult<GetUnHandledSharesResponse> {

    /**
     * The public field and the getter return the same list, so changes made through either are
     * seen by the other.
     */
    public List<ShareDeviceInfo> shareDeviceInfos;

    public GetUnHandledSharesResult(GetUnHandledSharesResponse response) {
        super(response);
        createBy(response);
    }

    public List<ShareDeviceInfo> getShareDeviceInfos() {
        return shareDeviceInfos;
    }

    @Override
    public void createBy(GetUnHandledSharesResponse response) {
        shareDeviceInfos = new ArrayList<>();

        List<GetUnHandledSharesResponse.Body> bodys = response.body;
        if (bodys != null) {
            for (GetUnHandledSharesResponse.Body body : bodys) {
                ShareDeviceInfo shareDeviceInfo = new ShareDeviceInfo();
                shareDeviceInfo.setDevice_id(body.device_id);
                shareDeviceInfo.setLike_name(body.like_name);
                shareDeviceInfo.setSn(body.sn);
                // The raw device_type becomes a DeviceType here; what an unrecognised value turns
                // into is decided by DeviceType.getDeviceType.
                shareDeviceInfo.setDevice_type(DeviceType.getDeviceType(body.device_type));
                shareDeviceInfo.setChannel_num(body.channel_num);
                shareDeviceInfo.setOwner_name(body.owner_name);
                shareDeviceInfo.setOwner_like_name(body.owner_like_name);
                shareDeviceInfo.setClass_code(body.class_code);
                shareDeviceInfos.add(shareDeviceInfo);
            }


        }
    }

    /**
     * Holds one pending share. Its fields are public and also have getters and setters, so values
     * can be read or changed either way.
     */
    public static class ShareDeviceInfo {
        public String device_id;
        public String like_name;
        public String sn;
        public DeviceType device_type;
        public int channel_num;
        public String owner_name;
        public String owner_like_name;
        public String class_code;

        /**
         * Leaves the strings and device_type null, and channel_num 0, until the setters are
         * called.
         */
        public ShareDeviceInfo() {

        }


        /**
         * Getters return the stored values with no defaults and no copies.
         */
        public int getChannel_num() {
            return channel_num;
        }

        public String getClass_code() {
            return class_code;
        }

        public String getDevice_id() {
            return device_id;
        }

        public DeviceType getDevice_type() {
            return device_type;
        }

        public String getLike_name() {
            return like_name;
        }

        public String getOwner_like_name() {
            return owner_like_name;
        }

        public String getOwner_name() {
            return owner_name;
        }

        public String getSn() {
            return sn;
        }

        /**
         * Setters assign without checks; createBy fills every field through them.
         */
        public void setChannel_num(int channel_num) {
            this.channel_num = channel_num;
        }

        public void setClass_code(String class_code) {
            this.class_code = class_code;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setDevice_type(DeviceType device_type) {
            this.device_type = device_type;
        }

        public void setLike_name(String like_name) {
            this.like_name = like_name;
        }

        public void setOwner_like_name(String owner_like_name) {
            this.owner_like_name = owner_like_name;
        }

        public void setOwner_name(String owner_name) {
            this.owner_name = owner_name;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }

}
