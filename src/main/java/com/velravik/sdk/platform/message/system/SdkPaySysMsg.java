package com.velravik.sdk.platform.message.system;

/**
 * 订阅支付系统消息
 */
public class SdkPaySysMsg extends SdkBaseSysMsg {
    public String serviceName;
    public String deviceName;
    public int trailTimeSize;
    public String trailTimeUnit;
    public String payDay;
    public String cardNumber;
    public String money;
    public String payMethod;
}
