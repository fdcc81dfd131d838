package com.velravik.sdk.platform.response.iotdevice;

/**
 * GetDeviceCmd 的响应（与 v5.deviceinfo.GetDeviceCmdResponse 同形）
 */
public class GetDeviceCmdResponse extends com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceCmdResponse {
}
