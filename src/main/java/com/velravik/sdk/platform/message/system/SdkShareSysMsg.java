package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.constant.v3.message.ShareActionType;

/**
 * 设备分享系统消息
 */
public class SdkShareSysMsg extends SdkBaseSysMsg {
    public String deviceId;
    public String deviceName;
    public String senderId;
    public String senderName;
    public String receiverName;
    public ShareActionType shareType;
}
