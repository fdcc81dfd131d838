/*
 * Maps message deletion codes, 0 for a single message and 1 for all messages, to constants.
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 * 删除消息的类型
 */

public enum DeleteMessageType {
    /**
     * 删除单条消息
     */
    CLEAR_SINGLE(0),
    /**
     * 删除全部消息
     */
    CLEAR_ALL(1);
    public int type;

    DeleteMessageType(int type) {
        this.type = type;
    }

    /**
     * Tests CLEAR_ALL first, though the order does not matter because the codes are distinct; any
     * code but 0 or 1 returns null.
     */
    public static DeleteMessageType getDeleteMessageType(int type) {
        if (type == CLEAR_ALL.getType()) {
            return CLEAR_ALL;
        } else if (type == CLEAR_SINGLE.getType()) {
            return CLEAR_SINGLE;
        }
        return null;
    }

    public int getType() {
        return type;
    }
}
