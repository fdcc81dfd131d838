package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.response.message.v3.GetDevMsgListResponseV3;

/**
 * GetDevMsgList 的响应 (v5): the same body as the v3 one
 */
public class GetDevMsgListResponse extends GetDevMsgListResponseV3 {
}
