package com.velravik.sdk.platform.response.v5.message;

/**
 * GetDevMsgAbstract 的响应 (v5): the same body as the v3 one
 */
public class GetDevMsgAbstractResponse extends com.velravik.sdk.platform.response.message.v3.GetDevMsgAbstractResponse {
}
