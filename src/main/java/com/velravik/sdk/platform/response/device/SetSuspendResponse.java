package com.velravik.sdk.platform.response.device;

/**
 * SetSuspend 的响应（与 v5.deviceinfo.SetSuspendResponse 同形）
 */
public class SetSuspendResponse extends com.velravik.sdk.platform.response.v5.deviceinfo.SetSuspendResponse {
}
