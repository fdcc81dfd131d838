/*
 * Maps device sharing event codes 1 to 7, covering sharing, accepting, refusing, cancellation by
 * either side, device deletion and a permission change.
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 * 分享动作类型
 */

public enum ShareActionType {

    /**
     * 拥有者分享设备
     */
    OWN_SHARE_DEVICE(1),
    /**
     * 接收者接受
     */
    RECIEVER_ACCEPT(2),
    /**
     * 接受者拒绝
     */
    RECIEVER_REFUSE(3),
    /**
     * 拥有者取消分享
     */
    OWNER_CANNEL_SHARE(4),
    /**
     * 分享者取消分享
     */
    SHARER_CANNEL_SHARE(5),
    /**
     * 删除设备
     */
    DEVICE_DELETE_BY_USER(6),
    /**
     * 用户修改权限
     */
    PERMISSIONS_MODIFY_BY_USER(7);

    private int type;

    ShareActionType(int type) {
        this.type = type;
    }

    /**
     * Scans values() linearly, which builds a fresh array on each call, and returns the first
     * constant whose code matches; codes outside 1 to 7 return null.
     */
    public static ShareActionType type(int type) {
        ShareActionType[] values = ShareActionType.values();
        for (ShareActionType value : values) {
            if(value.type == type){
                return value;
            }
        }
        return null;
    }
    
    public int getType() {
        return type;
    }
}
