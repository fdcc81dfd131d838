package com.velravik.sdk.platform.share;

/**
 * DelDeviceSharer 的响应（与 v5.deviceinfo.DelDeviceSharerResponse 同形）
 */
public class DelDeviceSharerResponse extends com.velravik.sdk.platform.response.v5.deviceinfo.DelDeviceSharerResponse {
}
