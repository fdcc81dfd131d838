package com.velravik.sdk.platform.share;

/**
 * ListDeviceSharer 的响应（与 v5.deviceinfo.ListDeviceSharerResponse 同形）
 */
public class ListDeviceSharerResponse extends com.velravik.sdk.platform.response.v5.deviceinfo.ListDeviceSharerResponse {
}
