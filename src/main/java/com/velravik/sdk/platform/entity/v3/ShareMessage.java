package com.velravik.sdk.platform.entity.v3;

import java.io.Serializable;

/**
 * 分享消息的内容，随推送消息保存
 */
public class ShareMessage implements Serializable {
}
