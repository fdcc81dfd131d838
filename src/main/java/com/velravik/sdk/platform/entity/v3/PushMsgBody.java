package com.velravik.sdk.platform.entity.v3;

import java.io.Serializable;

/**
 * 推送消息体的基类；门锁消息为 LockMessage，其他类型没有附加内容
 */
public class PushMsgBody implements Serializable {
}
