package com.velravik.sdk.platform.response.push;

/**
 * SetMsgPushStatus 的响应（与 v5.message.SetMsgPushStatusResponse 同形）
 */
public class SetMsgPushStatusResponse extends com.velravik.sdk.platform.response.v5.message.SetMsgPushStatusResponse {
}
