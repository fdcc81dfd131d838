package com.velravik.sdk.platform.message.system;

/**
 * 云服务到期系统消息
 */
public class SdkCloudExpireSysMsg extends SdkBaseSysMsg {
    public String device_name;
    public String plan_name;
    public int trial_duration;
}
