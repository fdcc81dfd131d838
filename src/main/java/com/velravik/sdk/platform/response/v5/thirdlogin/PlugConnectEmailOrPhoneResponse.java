package com.velravik.sdk.platform.response.v5.thirdlogin;

/**
 * PlugConnectEmailOrPhone 的响应 (the same body as ConnectEmailOrPhone's)
 */
public class PlugConnectEmailOrPhoneResponse extends ConnectEmailOrPhoneResponse {
}
