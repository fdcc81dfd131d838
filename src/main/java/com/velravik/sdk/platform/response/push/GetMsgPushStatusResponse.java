package com.velravik.sdk.platform.response.push;

/**
 * GetMsgPushStatus 的响应（与 v5.message.GetMsgPushStatusResponse 同形）
 */
public class GetMsgPushStatusResponse extends com.velravik.sdk.platform.response.v5.message.GetMsgPushStatusResponse {
}
