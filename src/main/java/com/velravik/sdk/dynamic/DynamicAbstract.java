package com.velravik.sdk.dynamic;

/**
 * 设备聚合消息的摘要
 */
public class DynamicAbstract {
    public String mergeId;          //聚合消息ID
    public String deviceId;         //设备ID
    public int[] msgType;           //消息所属的类型
    public long mergeTime;          //聚合消息时间戳
    public int msgCount;            //聚合消息中的消息个数
    public boolean hasAtt;          //是否有附件
    public String attPath;          //附件下载URL
    public boolean hasRecord;       //是否有视频
    public long offset;             //视频长度
    public String recordPath;       //视频URL
    public int chanNo;              //通道号
}
