package com.velravik.sdk.platform.message.system;

/**
 * 系统消息的公共字段
 */
public class SdkBaseSysMsg implements java.io.Serializable {
    public SdkSysMsgType msgType;
    public String msgId;
    public long createTime;
    public boolean hasRead;
    public SdkSysMsgHandleStatus status;
}
