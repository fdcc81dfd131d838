package com.velravik.sdk.platform.response.v5.deviceinfo;

/**
 * UserDeviceShare 的响应 (v5, the same body as the share one)
 */
public class UserDeviceShareResponse extends com.velravik.sdk.platform.share.UserDeviceShareResponse {
}
