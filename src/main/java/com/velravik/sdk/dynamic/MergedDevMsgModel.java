package com.velravik.sdk.dynamic;

/**
 * 一条待删除的设备聚合消息
 */
public class MergedDevMsgModel {
    public String device_id;        //设备ID
    public String merge_id;         //聚合消息ID
    public Long merge_time;         //聚合消息时间戳
}
