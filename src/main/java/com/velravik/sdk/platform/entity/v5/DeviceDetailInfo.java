/*
 * Describes one device in detail: device_id, owner_name, sn, owner_like_name, like_name, online
 * state, channel count, sup_netset, class_code, ipaddr and location. Fields are public and their
 * snake_case names match the accessors, so data can be filled field by field or through setters
 * with the same effect. Every string starts as null and channel_num starts at 0 until set. No
 * value is parsed or checked in this class.
 */
package com.velravik.sdk.platform.entity.v5;

import com.velravik.sdk.platform.constant.device.OnlineType;

public class DeviceDetailInfo {
    public String device_id;
    public String owner_name;
    public String sn;
    public String owner_like_name;
    public String like_name;
    public OnlineType online;
    public int channel_num;
    public String sup_netset;
    public String class_code;
    public String ipaddr;
    public String location;

    /**
     * Returns 0 when no channel count has been set.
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

    public String getIpaddr() {
        return ipaddr;
    }

    public String getLike_name() {
        return like_name;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Gives the online state as the OnlineType enum rather than a raw code, and returns null until
     * set.
     */
    public OnlineType getOnline() {
        return online;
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

    public String getSup_netset() {
        return sup_netset;
    }

    public void setChannel_num(int channel_num) {
        this.channel_num = channel_num;
    }

    public void setClass_code(String class_code) {
        this.class_code = class_code;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }

    public void setLike_name(String like_name) {
        this.like_name = like_name;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOnline(OnlineType online) {
        this.online = online;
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

    public void setSup_netset(String sup_netset) {
        this.sup_netset = sup_netset;
    }
}
