/*
 * Maps the integer status codes 0 to 3 of a system message onto named handling states.
 */
package com.velravik.sdk.platform.message.system;

public enum SdkSysMsgHandleStatus {
    /**
     * 未处理
     */
    UNHANDLED(0),
    /**
     * 已同意
     */
    AGREED(1),
    /**
     * 已拒绝
     */
    REFUSED(2),
    /**
     * 已过期
     */
    TIMEOUT(3);

    private int type;

    SdkSysMsgHandleStatus(int type) {
        this.type = type;
    }

    /**
     * Searches the four constants in order; any other code, such as 4 or -1, returns null rather
     * than throwing.
     */
    public static SdkSysMsgHandleStatus status(int type) {
        for (SdkSysMsgHandleStatus status : SdkSysMsgHandleStatus.values()) {
            if (status.type == type) {
                return status;
            }
        }
        return null;
    }

    public int getType() {
        return type;
    }
}
